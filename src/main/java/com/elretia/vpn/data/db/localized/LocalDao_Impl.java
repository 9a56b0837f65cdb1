/*
 * Room's LocalDao implementation for table_localconfigs. insert and delete each run a prepared
 * statement inside a transaction on Room's transaction dispatcher: the insert writes every field
 * of a configuration, and the delete uses only its id. getAll builds a Flow that reads the whole
 * table into LocalConfiguration objects. That Flow runs again whenever the invalidation tracker
 * reports a write to the table, so each insert or delete here sends collectors a fresh list.
 */
package com.elretia.vpn.data.db.localized;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elretia.vpn.data.models.LocalConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDao_Impl implements LocalDao {
  private final RoomDatabase __db;

  // Prepared once per DAO; each insert binds a configuration and runs the cached statement.
  private final EntityInsertionAdapter<LocalConfiguration> __insertionAdapterOfLocalConfiguration;

  // The delete matches on id alone, so a configuration whose other fields are stale still deletes
  // its row.
  private final EntityDeletionOrUpdateAdapter<LocalConfiguration> __deletionAdapterOfLocalConfiguration;

  public LocalDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalConfiguration = new EntityInsertionAdapter<LocalConfiguration>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // As in VpnDao_Impl, nullif lets an unsaved configuration (id 0) get its key from the database.
        return "INSERT OR REPLACE INTO `table_localconfigs` (`profileName`,`userName`,`password`,`config`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalConfiguration entity) {
        // profileName and config go into NOT NULL columns and are bound without a null check. A
        // missing userName or password becomes SQL NULL.
        statement.bindString(1, entity.getProfileName());
        if (entity.getUserName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserName());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPassword());
        }
        statement.bindString(4, entity.getConfig());
        // The id is bound to the fifth placeholder. For example, id 7 replaces any stored row 7,
        // while an id that has no row inserts a new row under that id.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__deletionAdapterOfLocalConfiguration = new EntityDeletionOrUpdateAdapter<LocalConfiguration>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes by primary key; an id with no row deletes nothing and raises no error.
        return "DELETE FROM `table_localconfigs` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalConfiguration entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final LocalConfiguration config,
      final Continuation<? super Unit> $completion) {
    // true sends the work to Room's transaction dispatcher, and the explicit transaction below
    // rolls the insert back if it throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalConfiguration.insert(config);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final LocalConfiguration config,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, which is not passed on, so delete completes
          // normally even when nothing matched.
          __deletionAdapterOfLocalConfiguration.handle(config);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<LocalConfiguration>> getAll() {
    final String _sql = "select * from table_localconfigs";
    // The statement has no bind arguments. It lives as long as the flow's callable and is released
    // in finalize, because each table change runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow observes table_localconfigs, which inserts and deletes here both invalidate, so
    // collectors receive a new list after each one.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"table_localconfigs"}, new Callable<List<LocalConfiguration>>() {
      @Override
      @NonNull
      public List<LocalConfiguration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so select * works whatever order the table stores them
          // in; a missing column throws.
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // An empty table gives an empty list, never null.
          final List<LocalConfiguration> _result = new ArrayList<LocalConfiguration>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpUserName = _cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName);
            final String _tmpPassword = _cursor.isNull(_cursorIndexOfPassword) ? null : _cursor.getString(_cursorIndexOfPassword);
            // The constructor takes four fields, and the id is set afterwards, read with getInt
            // from the INTEGER column.
            final LocalConfiguration _item = new LocalConfiguration(_cursor.getString(_cursorIndexOfProfileName), _tmpUserName, _tmpPassword, _cursor.getString(_cursorIndexOfConfig));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool only once the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
