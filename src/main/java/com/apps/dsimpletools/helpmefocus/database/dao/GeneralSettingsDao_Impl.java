/*
 * Stores one settings record in `general_Settings` through Room and publishes it as LiveData. The
 * constructor builds the insert and update adapters once; both write the thirteen columns in the
 * same order, storing booleans as 1 or 0 and null strings or timestamps as SQL NULL. insert is an
 * upsert through INSERT OR REPLACE, and update matches rows by `_id`. observeById gives Room's
 * invalidation tracker a query callable, so observers get a freshly read object after every write
 * to the table. Both write methods assert they are off the main thread and commit only when the
 * statement returns normally.
 */
package com.apps.dsimpletools.helpmefocus.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.apps.dsimpletools.helpmefocus.model.GeneralSettings;

import java.util.concurrent.Callable;

public final class GeneralSettingsDao_Impl extends GeneralSettingsDao {
  /**
   * Database that every adapter, statement and query in this object is bound to; it is passed in
   * by the caller and kept for the object's lifetime.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter built once and reused by insert, so the INSERT statement text is fixed here.
   */
  private final EntityInsertionAdapter<GeneralSettings> __insertionAdapterOfGeneralSettings;

  /**
   * Update adapter used by update; handleMultiple runs its statement once for each object passed
   * in.
   */
  private final EntityDeletionOrUpdateAdapter<GeneralSettings> __updateAdapterOfGeneralSettings;

  public GeneralSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeneralSettings = new EntityInsertionAdapter<GeneralSettings>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on `_id` or another unique constraint is deleted
        // and the new row is written, so insert also overwrites existing settings. The column
        // order here fixes bind indexes 1 to 13 below.
        return "INSERT OR REPLACE INTO `general_Settings` (`super_strict_mode`,`schedule_super_strict_mode_deactivation`,`super_strict_mode_deactivation_time_stamp`,`uninstall_prevention`,`restriction_bypass_count`,`general_password`,`ssm_default_deactivation_time`,`block_screen_theme`,`password_type`,`user_email`,`ignore_user_email`,`app_paused`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeneralSettings value) {
        // Booleans are stored as INTEGER: true becomes 1 and false becomes 0. observeById reads
        // any nonzero value back as true.
        final int _tmp;
        _tmp = value.isSuperStrictModeActivated() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isScheduleSuperStrictModeDeactivation() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        // The timestamp getter returns a boxed Long. Null is therefore bound as SQL NULL, because
        // passing it to bindLong would unbox it and throw NullPointerException.
        if (value.getSuperStrictModeDeactivationTimeStamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSuperStrictModeDeactivationTimeStamp());
        }
        final int _tmp_2;
        _tmp_2 = value.isUninstallPreventionEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        // Int fields are widened to long for bindLong, with no range check.
        stmt.bindLong(5, value.getRestrictionBypassCount());
        if (value.getGeneralPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGeneralPassword());
        }
        stmt.bindLong(7, value.getSuperStrictModeDefaultDeActivationTime());
        stmt.bindLong(8, value.getBlockScreenTheme());
        stmt.bindLong(9, value.getPasswordType());
        if (value.getUserEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserEmail());
        }
        final int _tmp_3;
        _tmp_3 = value.isIgnoreUserEmail() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isAppPaused() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // `_id` is bound last, at index 13, to match the column list. Under REPLACE, an existing
        // row with this id is replaced as a whole.
        stmt.bindLong(13, value.getRowId());
      }
    };
    // Delete adapter, constructed but not kept.
    new EntityDeletionOrUpdateAdapter<GeneralSettings>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `general_Settings` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeneralSettings value) {
        stmt.bindLong(1, value.getRowId());
      }
    };
    this.__updateAdapterOfGeneralSettings = new EntityDeletionOrUpdateAdapter<GeneralSettings>(__db) {
      @Override
      public String createQuery() {
        // `_id` appears twice: index 13 is in SET and index 14 is in WHERE. Both get the same
        // getRowId, so the key never changes. OR REPLACE removes any other row the new values
        // would clash with on a unique constraint.
        return "UPDATE OR REPLACE `general_Settings` SET `super_strict_mode` = ?,`schedule_super_strict_mode_deactivation` = ?,`super_strict_mode_deactivation_time_stamp` = ?,`uninstall_prevention` = ?,`restriction_bypass_count` = ?,`general_password` = ?,`ssm_default_deactivation_time` = ?,`block_screen_theme` = ?,`password_type` = ?,`user_email` = ?,`ignore_user_email` = ?,`app_paused` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeneralSettings value) {
        final int _tmp;
        _tmp = value.isSuperStrictModeActivated() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isScheduleSuperStrictModeDeactivation() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        if (value.getSuperStrictModeDeactivationTimeStamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSuperStrictModeDeactivationTimeStamp());
        }
        final int _tmp_2;
        _tmp_2 = value.isUninstallPreventionEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        stmt.bindLong(5, value.getRestrictionBypassCount());
        if (value.getGeneralPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGeneralPassword());
        }
        stmt.bindLong(7, value.getSuperStrictModeDefaultDeActivationTime());
        stmt.bindLong(8, value.getBlockScreenTheme());
        stmt.bindLong(9, value.getPasswordType());
        if (value.getUserEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserEmail());
        }
        final int _tmp_3;
        _tmp_3 = value.isIgnoreUserEmail() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isAppPaused() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        stmt.bindLong(13, value.getRowId());
        // Index 14 selects the row. An id that matches no row updates nothing and raises no error.
        stmt.bindLong(14, value.getRowId());
      }
    };
    // Prepared statement, constructed but not kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM instant_block_Settings WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final GeneralSettings generalSetting) {
    // Room throws IllegalStateException here when called on the main thread, unless the database
    // was built to allow main-thread queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    // __db.setTransactionSuccessful() is reached only if the insert returns normally. The finally block runs __db.endTransaction() on
    // both success and exception.
    try {
      // Returns the rowid SQLite reports for the row just written.
      long _result = __insertionAdapterOfGeneralSettings.insertAndReturnId(generalSetting);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<GeneralSettings> observeById(final int id) {
    final String _sql = "SELECT * FROM general_Settings WHERE _id = ?";
    // Takes a pooled query with one argument slot. The query is released only in the callable's
    // finalize, because the LiveData reruns this same bound statement on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The false flag means the query is not wrapped in a transaction. The callable runs while the
    // LiveData is observed, and runs again whenever the tracker sees a write to
    // `general_Settings`.
    return __db.getInvalidationTracker().createLiveData(new String[]{"general_Settings"}, false, new Callable<GeneralSettings>() {
      @Override
      public GeneralSettings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run. getColumnIndexOrThrow throws if a
          // column is missing, so renaming a column breaks reads as well as writes.
          final int _cursorIndexOfSuperStrictModeActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "super_strict_mode");
          final int _cursorIndexOfScheduleSuperStrictModeDeactivation = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_super_strict_mode_deactivation");
          final int _cursorIndexOfSuperStrictModeDeactivationTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "super_strict_mode_deactivation_time_stamp");
          final int _cursorIndexOfUninstallPreventionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "uninstall_prevention");
          final int _cursorIndexOfRestrictionBypassCount = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction_bypass_count");
          final int _cursorIndexOfGeneralPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "general_password");
          final int _cursorIndexOfSuperStrictModeDefaultDeActivationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ssm_default_deactivation_time");
          final int _cursorIndexOfBlockScreenTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "block_screen_theme");
          final int _cursorIndexOfPasswordType = CursorUtil.getColumnIndexOrThrow(_cursor, "password_type");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email");
          final int _cursorIndexOfIgnoreUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore_user_email");
          final int _cursorIndexOfAppPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "app_paused");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final GeneralSettings _result;
          // Only the first row is read. If no row has the id, the LiveData emits null, and
          // observers must handle that.
          if(_cursor.moveToFirst()) {
            final boolean _tmpSuperStrictModeActivated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSuperStrictModeActivated);
            // Any nonzero stored value becomes true, for example 1 gives true and 0 gives false.
            _tmpSuperStrictModeActivated = _tmp != 0;
            final boolean _tmpScheduleSuperStrictModeDeactivation;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfScheduleSuperStrictModeDeactivation);
            _tmpScheduleSuperStrictModeDeactivation = _tmp_1 != 0;
            final Long _tmpSuperStrictModeDeactivationTimeStamp;
            // The isNull check keeps a NULL timestamp as null, since getLong has no way to report
            // NULL.
            if (_cursor.isNull(_cursorIndexOfSuperStrictModeDeactivationTimeStamp)) {
              _tmpSuperStrictModeDeactivationTimeStamp = null;
            } else {
              _tmpSuperStrictModeDeactivationTimeStamp = _cursor.getLong(_cursorIndexOfSuperStrictModeDeactivationTimeStamp);
            }
            final boolean _tmpUninstallPreventionEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUninstallPreventionEnabled);
            _tmpUninstallPreventionEnabled = _tmp_2 != 0;
            final int _tmpRestrictionBypassCount;
            _tmpRestrictionBypassCount = _cursor.getInt(_cursorIndexOfRestrictionBypassCount);
            final String _tmpGeneralPassword;
            // getString returns null for a NULL column, so the password and email need no separate
            // isNull check.
            _tmpGeneralPassword = _cursor.getString(_cursorIndexOfGeneralPassword);
            final int _tmpSuperStrictModeDefaultDeActivationTime;
            _tmpSuperStrictModeDefaultDeActivationTime = _cursor.getInt(_cursorIndexOfSuperStrictModeDefaultDeActivationTime);
            final int _tmpBlockScreenTheme;
            _tmpBlockScreenTheme = _cursor.getInt(_cursorIndexOfBlockScreenTheme);
            final int _tmpPasswordType;
            _tmpPasswordType = _cursor.getInt(_cursorIndexOfPasswordType);
            final String _tmpUserEmail;
            _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
            final boolean _tmpIgnoreUserEmail;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIgnoreUserEmail);
            _tmpIgnoreUserEmail = _tmp_3 != 0;
            final boolean _tmpAppPaused;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAppPaused);
            _tmpAppPaused = _tmp_4 != 0;
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            // The arguments must follow the GeneralSettings constructor's parameter order, which
            // here matches the column order used by the writes.
            _result = new GeneralSettings(_tmpSuperStrictModeActivated,_tmpScheduleSuperStrictModeDeactivation,_tmpSuperStrictModeDeactivationTimeStamp,_tmpUninstallPreventionEnabled,_tmpRestrictionBypassCount,_tmpGeneralPassword,_tmpSuperStrictModeDefaultDeActivationTime,_tmpBlockScreenTheme,_tmpPasswordType,_tmpUserEmail,_tmpIgnoreUserEmail,_tmpAppPaused,_tmpRowId);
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
        // Returns the pooled query once the callable is garbage-collected, which happens after the
        // LiveData is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public void update(final GeneralSettings... generalSetting) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    // All objects in the array are updated inside one try, so a throw partway through skips
    // __db.setTransactionSuccessful() for the whole batch. An empty array updates nothing.
    try {
      // Binds and executes the update statement for each element in array order.
      __updateAdapterOfGeneralSettings.handleMultiple(generalSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
