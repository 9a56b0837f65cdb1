/*
 * Room's VpnBookDao implementation over table_vpnbook. insert binds the password and username to
 * one reused INSERT OR REPLACE with the fixed id 0, so a second call overwrites the first login
 * instead of adding a row. get reads that row once, in a query that can be cancelled, and maps it
 * to AppSettings.Vpnbook.
 */
package com.elretia.vpn.data.db.localized;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elretia.vpn.data.models.AppSettings;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VpnBookDao_Impl implements VpnBookDao {
  private final RoomDatabase __db;

  // SharedSQLiteStatement compiles the statement once and lends it out; each acquire must be
  // paired with a release, which the outer finally block ensures.
  private final SharedSQLiteStatement __preparedStmtOfInsert;

  public VpnBookDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "insert or replace into table_vpnbook (id, password, username) values (0, ?, ?)";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final String password, final String username,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Arguments are bound before the transaction starts: the password goes to the first
        // placeholder and the username to the second, matching the column list.
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsert.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, password);
        _argIndex = 2;
        _stmt.bindString(_argIndex, username);
        try {
          // The transaction commits only if executeInsert returns. On an exception it rolls back,
          // and the statement is still released.
          __db.beginTransaction();
          try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfInsert.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final Continuation<? super AppSettings.Vpnbook> $completion) {
    final String _sql = "select password, username from table_vpnbook where id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room cancel the running query when the calling coroutine is cancelled; false below
    // marks this as a plain read, not one for the transaction dispatcher.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppSettings.Vpnbook>() {
      @Override
      public AppSettings.Vpnbook call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are in the order the query names them; no row gives null.
          final AppSettings.Vpnbook _result;
          if (_cursor.moveToFirst()) {
            // Vpnbook receives the password first, then the username.
            _result = new AppSettings.Vpnbook(_cursor.getString(0), _cursor.getString(1));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single read, unlike the Flow queries, which keep their
          // statements until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
