/*
 * Stores and reads VpnConfiguration rows in the SQLite table table_vpnconfigs through Room,
 * exposing each operation as a Kotlin suspend function whose trailing Continuation is handed to
 * Room's coroutine helpers. Writes use one of two statements built once in the constructor: an
 * insert-or-replace adapter used by upsert and a delete-all statement used by clearAll, each run
 * inside a transaction on the shared RoomDatabase. insertAll wraps the interface's default body in
 * a Room transaction, and getAll maps every selected row back to an object, column by column.
 */
package com.elretia.vpn.data.db.localized;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elretia.vpn.data.models.VpnConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VpnDao_Impl implements VpnDao {
  // Database every operation runs against; both statement holders below are bound to this same
  // instance.
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds one VpnConfiguration per row, so repeated upserts reuse the
  // statement instead of rebuilding the SQL.
  private final EntityInsertionAdapter<VpnConfiguration> __insertionAdapterOfVpnConfiguration;

  // Pooled DELETE statement; whoever acquires it must release it afterwards, as clearAll does in
  // its finally block.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public VpnDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVpnConfiguration = new EntityInsertionAdapter<VpnConfiguration>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Fourteen placeholders in column order, and bind below must use the same indexes. nullif
        // turns an id of 0 into NULL, so if id is the integer primary key SQLite picks a new key
        // for it; a nonzero id that matches an existing row makes OR REPLACE remove that row and
        // insert this one. Example: id 0 binds NULL and adds a row, while id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `table_vpnconfigs` (`country`,`countryFlagUrl`,`ip`,`sessions`,`upTime`,`speed`,`configTCP`,`configUDP`,`score`,`expireTime`,`username`,`password`,`premium`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VpnConfiguration entity) {
        // Absent text fields are stored as SQL NULL; getAll reads them back as null, so a null
        // survives the round trip.
        if (entity.getCountry() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCountry());
        }
        if (entity.getCountryFlagUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCountryFlagUrl());
        }
        if (entity.getIp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIp());
        }
        if (entity.getSessions() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSessions());
        }
        if (entity.getUpTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpTime());
        }
        if (entity.getSpeed() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSpeed());
        }
        if (entity.getConfigTCP() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getConfigTCP());
        }
        if (entity.getConfigUDP() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getConfigUDP());
        }
        // score and expireTime have no null branch, so they are always stored as numbers.
        statement.bindLong(9, entity.getScore());
        statement.bindLong(10, entity.getExpireTime());
        if (entity.getUsername() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUsername());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPassword());
        }
        final int _tmp;
        // SQLite has no boolean type, so premium is stored as 1 or 0; getAll turns any nonzero
        // value back into true.
        _tmp = entity.getPremium() ? 1 : 0;
        statement.bindLong(13, _tmp);
        // Bound last to match the nullif(?, 0) placeholder that ends the VALUES list.
        statement.bindLong(14, entity.getId());
      }
    };
    // No WHERE clause, so every row is removed while the table itself is kept.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from table_vpnconfigs";
        return _query;
      }
    };
  }

  // Runs the insert on Room's coroutine dispatcher with inTransaction true. The explicit begin,
  // mark-successful and end steps mean a failure partway through the list rolls back the rows
  // already written, so the table gets either the whole list or none of it. An empty list commits
  // an empty transaction. The return type is Object because a suspend function may hand back a
  // suspension marker instead of Unit.
  @Override
  public Object upsert(final List<VpnConfiguration> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVpnConfiguration.insert(list);
          // Must run before endTransaction; if it is skipped, endTransaction rolls the inserts
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the default body declared on VpnDao (reached through DefaultImpls) inside
  // withTransaction, so every DAO call that body makes commits or rolls back together.
  @Override
  public Object insertAll(final List<VpnConfiguration> list,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VpnDao.DefaultImpls.insertAll(VpnDao_Impl.this, list, __cont), $completion);
  }

  // Empties the table in one transaction; running it on an empty table is harmless.
  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // pooled statement goes back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads every row with no ORDER BY, so the row order is whatever SQLite returns. The query is
  // taken from Room's pool outside the callable and released in its finally block. The
  // cancellation signal lets a cancelled coroutine stop the running query, and inTransaction is
  // false because this is a plain read.
  @Override
  public Object getAll(final Continuation<? super List<VpnConfiguration>> $completion) {
    final String _sql = "select * from table_vpnconfigs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VpnConfiguration>>() {
      @Override
      @NonNull
      public List<VpnConfiguration> call() throws Exception {
        // Each column position is looked up by name, so the column order of select * need not
        // match the constructor order; a missing column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCountryFlagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "countryFlagUrl");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "sessions");
          final int _cursorIndexOfUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upTime");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfConfigTCP = CursorUtil.getColumnIndexOrThrow(_cursor, "configTCP");
          final int _cursorIndexOfConfigUDP = CursorUtil.getColumnIndexOrThrow(_cursor, "configUDP");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<VpnConfiguration> _result = new ArrayList<VpnConfiguration>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VpnConfiguration _item;
            final String _tmpCountry;
            // Null checks mirror the bind side, so stored NULLs come back as null and not as empty
            // strings.
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpCountryFlagUrl;
            if (_cursor.isNull(_cursorIndexOfCountryFlagUrl)) {
              _tmpCountryFlagUrl = null;
            } else {
              _tmpCountryFlagUrl = _cursor.getString(_cursorIndexOfCountryFlagUrl);
            }
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final String _tmpSessions;
            if (_cursor.isNull(_cursorIndexOfSessions)) {
              _tmpSessions = null;
            } else {
              _tmpSessions = _cursor.getString(_cursorIndexOfSessions);
            }
            final String _tmpUpTime;
            if (_cursor.isNull(_cursorIndexOfUpTime)) {
              _tmpUpTime = null;
            } else {
              _tmpUpTime = _cursor.getString(_cursorIndexOfUpTime);
            }
            final String _tmpSpeed;
            if (_cursor.isNull(_cursorIndexOfSpeed)) {
              _tmpSpeed = null;
            } else {
              _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
            }
            final String _tmpConfigTCP;
            if (_cursor.isNull(_cursorIndexOfConfigTCP)) {
              _tmpConfigTCP = null;
            } else {
              _tmpConfigTCP = _cursor.getString(_cursorIndexOfConfigTCP);
            }
            final String _tmpConfigUDP;
            if (_cursor.isNull(_cursorIndexOfConfigUDP)) {
              _tmpConfigUDP = null;
            } else {
              _tmpConfigUDP = _cursor.getString(_cursorIndexOfConfigUDP);
            }
            final long _tmpScore;
            _tmpScore = _cursor.getLong(_cursorIndexOfScore);
            final long _tmpExpireTime;
            _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final boolean _tmpPremium;
            final int _tmp;
            // Any nonzero stored value means premium, for example 1 gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfPremium);
            _tmpPremium = _tmp != 0;
            // The constructor takes thirteen fields; id is not one of them, so it is set
            // afterwards with setId.
            _item = new VpnConfiguration(_tmpCountry,_tmpCountryFlagUrl,_tmpIp,_tmpSessions,_tmpUpTime,_tmpSpeed,_tmpConfigTCP,_tmpConfigUDP,_tmpScore,_tmpExpireTime,_tmpUsername,_tmpPassword,_tmpPremium);
            final int _tmpId;
            // id is read as an int even though bind wrote it with bindLong.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if mapping throws; the
          // statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Every column maps to a string, long, int or boolean, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
