/*
 * Links application ids to profiles in `profile_applications`. insert adds or replaces one link,
 * deleteByPackage removes every link for an application id, and findByPackage lists them. All
 * three methods assert they are off the main thread. The insert adapter and the delete statement
 * are built once and reused; the delete statement is acquired and released around each call, and
 * findByPackage takes a pooled query that it releases after reading.
 */
package com.apps.dsimpletools.helpmefocus.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.apps.dsimpletools.helpmefocus.model.ProfileApplication;

import java.util.ArrayList;
import java.util.List;

public final class ProfileApplicationDao_Impl extends ProfileApplicationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProfileApplication> __insertionAdapterOfProfileApplication;

  /**
   * Shared compiled DELETE statement. Every acquire in deleteByPackage is paired with a release in
   * its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPackage;

  public ProfileApplicationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileApplication = new EntityInsertionAdapter<ProfileApplication>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row that has the same `_id` or clashes on another
        // unique constraint.
        return "INSERT OR REPLACE INTO `profile_applications` (`application_id`,`_id`,`profile_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileApplication value) {
        if (value.getApplicationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApplicationId());
        }
        // The id and profile id are boxed Longs, so null becomes SQL NULL instead of an unboxing
        // exception.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getProfileId());
        }
      }
    };
    this.__preparedStmtOfDeleteByPackage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = " DELETE FROM profile_applications WHERE application_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ProfileApplication profileApplication) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The result is returned only after __db.setTransactionSuccessful() has run. The finally block still runs __db.endTransaction()
      // if the insert throws.
      long _result = __insertionAdapterOfProfileApplication.insertAndReturnId(profileApplication);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPackage(final String packageName) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackage.acquire();
    int _argIndex = 1;
    // A null package binds NULL, and `application_id = NULL` is never true in SQL, so nothing is
    // deleted.
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    __db.beginTransaction();
    try {
      // Deletes every matching row; zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in finally after the transaction ends, so it returns to the
      // shared slot even if the delete throws.
      __preparedStmtOfDeleteByPackage.release(_stmt);
    }
  }

  @Override
  public List<ProfileApplication> findByPackage(final String packageName) {
    // A null package binds NULL, so this query returns an empty list rather than rows with a NULL
    // id.
    final String _sql = "select * from profile_applications where application_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "application_id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      // The list is sized to the row count and is empty when nothing matches, never null.
      final List<ProfileApplication> _result = new ArrayList<ProfileApplication>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProfileApplication _item;
        final String _tmpApplicationId;
        _tmpApplicationId = _cursor.getString(_cursorIndexOfApplicationId);
        final Long _tmpId;
        // NULL `_id` and `profile_id` values stay null because the model uses boxed Longs.
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfRowId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        _item = new ProfileApplication(_tmpApplicationId,_tmpId,_tmpProfileId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right after the cursor closes, because this method reads once rather
      // than feeding a LiveData.
      _statement.release();
    }
  }
}
