/*
 * Room's FlagDao implementation. insert writes a whole list of flags through one prepared INSERT
 * OR REPLACE inside a transaction. getFlagUrlByCountry turns a single-column lookup into a Flow
 * that queries again after writes to the observed table. Both methods work on the RoomDatabase
 * passed to the constructor.
 */
package com.elretia.vpn.data.db.localized;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elretia.vpn.data.models.Flag;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FlagDao_Impl implements FlagDao {
  private final RoomDatabase __db;

  // Built once and reused for every insert call.
  private final EntityInsertionAdapter<Flag> __insertionAdapterOfFlag;

  public FlagDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFlag = new EntityInsertionAdapter<Flag>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // REPLACE acts on the country key: inserting [FR→a, FR→b] leaves one row, FR→b.
        return "INSERT OR REPLACE INTO `" + Flag.TABLE_NAME + "` (`country`,`flagUrl`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Flag entity) {
        statement.bindString(1, entity.getCountry());
        statement.bindString(2, entity.getFlagUrl());
      }
    };
  }

  @Override
  public Object insert(final List<Flag> list, final Continuation<? super Unit> $completion) {
    // true runs the block on Room's transaction dispatcher. The transaction inside makes the list
    // insert all-or-nothing, and an empty list commits no rows.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFlag.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<String> getFlagUrlByCountry(final String country) {
    final String _sql = "select flagUrl from " + Flag.TABLE_NAME + " where country = ?";
    // The statement takes one bind argument, the country. It is kept across re-runs of the flow
    // and released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, country);
    // The flow queries again each time the invalidation tracker reports a change to the table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {Flag.TABLE_NAME}, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // country is the primary key, so there is at most one row; a country with no row yields
          // null.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when the callable is collected, because the flow may
        // run the query many times.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
