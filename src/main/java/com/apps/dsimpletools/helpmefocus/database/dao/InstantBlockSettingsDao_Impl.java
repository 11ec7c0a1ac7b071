/*
 * Stores and observes the instant-block settings row in `instant_block_Settings`. insert binds the
 * flags as 1 or 0 and the quote as text or NULL, and turns the blocked-app list into a single text
 * column through the shared Converters instance. observeById reverses that mapping, including
 * Converters.toList, to build a new InstantBlockSettings each time Room's invalidation tracker
 * reports a write to the table. insert asserts it is off the main thread and runs in its own
 * transaction.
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

import com.apps.dsimpletools.helpmefocus.database.Converters;
import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings;

import java.util.List;
import java.util.concurrent.Callable;

public final class InstantBlockSettingsDao_Impl extends InstantBlockSettingsDao {
  /**
   * Database that the insert adapter and the observed query run against.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter built once in the constructor and reused on every insert call.
   */
  private final EntityInsertionAdapter<InstantBlockSettings> __insertionAdapterOfInstantBlockSettings;

  /**
   * One Converters object serves both directions: the list is written with fromList and read back
   * with toList. Changing either method's format means rows already stored must still parse.
   */
  private final Converters __converters = new Converters();

  public InstantBlockSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInstantBlockSettings = new EntityInsertionAdapter<InstantBlockSettings>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces any row with the same `_id`, so insert also overwrites
        // existing settings. This column order fixes bind indexes 1 to 12.
        return "INSERT OR REPLACE INTO `instant_block_Settings` (`enabled`,`block_app_launch`,`block_app_notifications`,`block_app_pwd_access`,`instant_block_notification_quote`,`instant_blocked_apps`,`instant_block_start_time`,`instant_block_end_time`,`instant_block_stop_option`,`instant_block_default_block_hours`,`instant_block_default_block_mins`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstantBlockSettings value) {
        // Each boolean flag is stored as 1 or 0. On read, any nonzero value counts as true.
        final int _tmp;
        _tmp = value.isInstantBlockEnabled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isBlockAppLaunch() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBlockAppNotifications() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isBlockAppPwdAccess() ? 1 : 0;
        stmt.bindLong(4, _tmp_3);
        // A null quote is bound as SQL NULL rather than passed to bindString.
        if (value.getInstantBlockMotivationalQuote() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInstantBlockMotivationalQuote());
        }
        // The blocked-app list becomes one string through fromList. If that call returns null, the
        // column gets SQL NULL.
        final String _tmp_4 = __converters.fromList(value.getBlockedApps());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        // Start and end times are longs bound unchanged, and observeById reads them back with
        // getLong.
        stmt.bindLong(7, value.getBlockStartTime());
        stmt.bindLong(8, value.getBlockEndTime());
        final int _tmp_5;
        _tmp_5 = value.isEnableStopOption() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        // Default hours and minutes are ints widened to long, with no range check here.
        stmt.bindLong(10, value.getDefaultBlockHours());
        stmt.bindLong(11, value.getDefaultBlockMins());
        // `_id` goes last, at index 12, matching its place in the column list.
        stmt.bindLong(12, value.getRowId());
      }
    };
    // Delete adapter, constructed but not kept.
    new EntityDeletionOrUpdateAdapter<InstantBlockSettings>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `instant_block_Settings` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstantBlockSettings value) {
        stmt.bindLong(1, value.getRowId());
      }
    };
    // Update adapter, constructed but not kept.
    new EntityDeletionOrUpdateAdapter<InstantBlockSettings>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `instant_block_Settings` SET `enabled` = ?,`block_app_launch` = ?,`block_app_notifications` = ?,`block_app_pwd_access` = ?,`instant_block_notification_quote` = ?,`instant_blocked_apps` = ?,`instant_block_start_time` = ?,`instant_block_end_time` = ?,`instant_block_stop_option` = ?,`instant_block_default_block_hours` = ?,`instant_block_default_block_mins` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstantBlockSettings value) {
        final int _tmp;
        _tmp = value.isInstantBlockEnabled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isBlockAppLaunch() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBlockAppNotifications() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isBlockAppPwdAccess() ? 1 : 0;
        stmt.bindLong(4, _tmp_3);
        if (value.getInstantBlockMotivationalQuote() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInstantBlockMotivationalQuote());
        }
        final String _tmp_4 = __converters.fromList(value.getBlockedApps());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        stmt.bindLong(7, value.getBlockStartTime());
        stmt.bindLong(8, value.getBlockEndTime());
        final int _tmp_5;
        _tmp_5 = value.isEnableStopOption() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        stmt.bindLong(10, value.getDefaultBlockHours());
        stmt.bindLong(11, value.getDefaultBlockMins());
        stmt.bindLong(12, value.getRowId());
        stmt.bindLong(13, value.getRowId());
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
  public void insert(final InstantBlockSettings instantBlockSetting) {
    // Throws if called on the main thread, unless the database allows main-thread queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // __db.setTransactionSuccessful() is reached only if the insert returns normally. The finally block runs __db.endTransaction()
      // either way.
      __insertionAdapterOfInstantBlockSettings.insert(instantBlockSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<InstantBlockSettings> observeById(final int id) {
    final String _sql = "SELECT * FROM instant_block_Settings WHERE _id = ?";
    // Takes a pooled query with one argument slot. It stays bound for the LiveData's lifetime and
    // is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The callable reruns whenever the tracker sees a write to `instant_block_Settings`, so every
    // emission holds a new object.
    return __db.getInvalidationTracker().createLiveData(new String[]{"instant_block_Settings"}, false, new Callable<InstantBlockSettings>() {
      @Override
      public InstantBlockSettings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each read looks up column indexes by name. A missing column throws instead of silently
          // reading the wrong data.
          final int _cursorIndexOfIsInstantBlockEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfIsBlockAppLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "block_app_launch");
          final int _cursorIndexOfIsBlockAppNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "block_app_notifications");
          final int _cursorIndexOfIsBlockAppPwdAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "block_app_pwd_access");
          final int _cursorIndexOfInstantBlockMotivationalQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_block_notification_quote");
          final int _cursorIndexOfBlockedApps = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_blocked_apps");
          final int _cursorIndexOfBlockStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_block_start_time");
          final int _cursorIndexOfBlockEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_block_end_time");
          final int _cursorIndexOfIsEnableStopOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_block_stop_option");
          final int _cursorIndexOfDefaultBlockHours = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_block_default_block_hours");
          final int _cursorIndexOfDefaultBlockMins = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_block_default_block_mins");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final InstantBlockSettings _result;
          // Only the first row is used. If no row has the id, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final boolean _tmpIsInstantBlockEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsInstantBlockEnabled);
            _tmpIsInstantBlockEnabled = _tmp != 0;
            final boolean _tmpIsBlockAppLaunch;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockAppLaunch);
            _tmpIsBlockAppLaunch = _tmp_1 != 0;
            final boolean _tmpIsBlockAppNotifications;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlockAppNotifications);
            _tmpIsBlockAppNotifications = _tmp_2 != 0;
            final boolean _tmpIsBlockAppPwdAccess;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBlockAppPwdAccess);
            _tmpIsBlockAppPwdAccess = _tmp_3 != 0;
            final String _tmpInstantBlockMotivationalQuote;
            // getString returns null for a NULL quote, which keeps the value as it was written.
            _tmpInstantBlockMotivationalQuote = _cursor.getString(_cursorIndexOfInstantBlockMotivationalQuote);
            final List<String> _tmpBlockedApps;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBlockedApps);
            // The stored text goes back through the same Converters instance. When the column is
            // NULL, toList receives null.
            _tmpBlockedApps = __converters.toList(_tmp_4);
            final long _tmpBlockStartTime;
            _tmpBlockStartTime = _cursor.getLong(_cursorIndexOfBlockStartTime);
            final long _tmpBlockEndTime;
            _tmpBlockEndTime = _cursor.getLong(_cursorIndexOfBlockEndTime);
            final boolean _tmpIsEnableStopOption;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsEnableStopOption);
            _tmpIsEnableStopOption = _tmp_5 != 0;
            final int _tmpDefaultBlockHours;
            _tmpDefaultBlockHours = _cursor.getInt(_cursorIndexOfDefaultBlockHours);
            final int _tmpDefaultBlockMins;
            _tmpDefaultBlockMins = _cursor.getInt(_cursorIndexOfDefaultBlockMins);
            final int _tmpRowId;
            // `_id` is read as an int to match the constructor parameter.
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            // The argument order must match the InstantBlockSettings constructor; swapping two
            // same-typed values would not be caught by the compiler.
            _result = new InstantBlockSettings(_tmpIsInstantBlockEnabled,_tmpIsBlockAppLaunch,_tmpIsBlockAppNotifications,_tmpIsBlockAppPwdAccess,_tmpInstantBlockMotivationalQuote,_tmpBlockedApps,_tmpBlockStartTime,_tmpBlockEndTime,_tmpIsEnableStopOption,_tmpDefaultBlockHours,_tmpDefaultBlockMins,_tmpRowId);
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
        // Returns the pooled query when the callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
