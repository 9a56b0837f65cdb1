/*
 * Room's concrete VpnDatabase with three tables: table_vpnconfigs, table_vpnbook and
 * table_localconfigs. The open helper from createOpenHelper creates them, checks the stored
 * identity hash and, on open, starts the invalidation tracker that lets the DAOs' Flow queries
 * react to writes. Each DAO getter builds its implementation once, on first use, and all three
 * DAOs share this database's transactions and tracker. clearAllTables empties all three tables in
 * one transaction, so a failure leaves every table as it was.
 */
package com.elretia.vpn.data.db.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elretia.vpn.data.db.localized.LocalDao;
import com.elretia.vpn.data.db.localized.LocalDao_Impl;
import com.elretia.vpn.data.db.localized.VpnBookDao;
import com.elretia.vpn.data.db.localized.VpnBookDao_Impl;
import com.elretia.vpn.data.db.localized.VpnDao;
import com.elretia.vpn.data.db.localized.VpnDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VpnDatabase_Impl extends VpnDatabase {
  // Each DAO field is volatile so that the double-checked getters below publish a fully built
  // instance.
  private volatile VpnDao _vpnDao;

  private volatile VpnBookDao _vpnBookDao;

  private volatile LocalDao _localDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // This is the version 1 schema. RoomOpenHelper compares the identity hash passed after the
    // delegate with the one createAllTables writes, and refuses a file whose hash differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The string columns of table_vpnconfigs accept NULL, as VpnDao_Impl's bind expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_vpnconfigs` (`country` TEXT, `countryFlagUrl` TEXT, `ip` TEXT, `sessions` TEXT, `upTime` TEXT, `speed` TEXT, `configTCP` TEXT, `configUDP` TEXT, `score` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL, `username` TEXT, `password` TEXT, `premium` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // This id has no AUTOINCREMENT, and VpnBookDao's insert writes id 0, so the table holds at
        // most one login row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_vpnbook` (`id` INTEGER NOT NULL, `password` TEXT NOT NULL, `username` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // profileName and config are NOT NULL, while userName and password may be NULL, matching
        // the null checks in LocalDao_Impl's bind. AUTOINCREMENT keeps SQLite from reusing an id
        // after its row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_localconfigs` (`profileName` TEXT NOT NULL, `userName` TEXT, `password` TEXT, `config` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '06f8ba55299a31cc7e0be70b52b419c7')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // In a destructive rebuild all three tables and their rows are dropped, and then the
        // callbacks receive onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `table_vpnconfigs`");
        db.execSQL("DROP TABLE IF EXISTS `table_vpnbook`");
        db.execSQL("DROP TABLE IF EXISTS `table_localconfigs`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored and change tracking starts before user callbacks run, so from
        // here on getAll and the other Flow queries receive invalidations.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // None of the three tables is an FTS table, so there are no sync triggers to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }
    }, "06f8ba55299a31cc7e0be70b52b419c7");
    // The configured factory creates the helper, and the callback above runs when the named file
    // is opened, created or upgraded.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, and the tracker watches the three tables by name; a
    // Flow query can only observe table names listed here.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_vpnconfigs","table_vpnbook","table_localconfigs");
  }

  @Override
  public void clearAllTables() {
    // Rejects the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers all three DELETEs: if any of them fails, endTransaction rolls back
      // all three.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_vpnconfigs`");
      _db.execSQL("DELETE FROM `table_vpnbook`");
      _db.execSQL("DELETE FROM `table_localconfigs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes the write-ahead log into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM within a transaction, so it runs only when no transaction is open on
      // this connection, such as one the caller began.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // None of the three DAOs needs type converters.
    _typeConvertersMap.put(VpnDao.class, VpnDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VpnBookDao.class, VpnBookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalDao.class, LocalDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // The schema has no auto-migrations, so the spec set is empty, as is the list returned below.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public VpnDao vpnDao() {
    // The fast path takes no lock. Only the first callers enter synchronized, where the recheck
    // keeps the database to one VpnDao_Impl.
    if (_vpnDao != null) {
      return _vpnDao;
    } else {
      synchronized(this) {
        if(_vpnDao == null) {
          _vpnDao = new VpnDao_Impl(this);
        }
        return _vpnDao;
      }
    }
  }

  @Override
  public VpnBookDao vpnBookDao() {
    // The login DAO follows the same pattern, with one VpnBookDao_Impl per database.
    if (_vpnBookDao != null) {
      return _vpnBookDao;
    } else {
      synchronized(this) {
        if(_vpnBookDao == null) {
          _vpnBookDao = new VpnBookDao_Impl(this);
        }
        return _vpnBookDao;
      }
    }
  }

  @Override
  public LocalDao localDao() {
    // LocalDao_Impl follows the same pattern, and it shares this database's transactions and
    // invalidation tracker with the other two DAOs.
    if (_localDao != null) {
      return _localDao;
    } else {
      synchronized(this) {
        if(_localDao == null) {
          _localDao = new LocalDao_Impl(this);
        }
        return _localDao;
      }
    }
  }
}
