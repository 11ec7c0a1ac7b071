/*
 * Maps three tables (profiles, profile_applications and profile_time_slots) to Profile,
 * ProfileApplication and ProfileTimeSlot objects through Room, and implements the abstract
 * ProfileDao on top of them. Each write opens its own transaction and goes through either an
 * insertion or update adapter, or a pooled single-statement delete or update keyed by a profile
 * id. The two read paths load profile rows first, gather their ids, then batch-load every
 * application and time slot row with an IN query and attach them to each profile as
 * ProfileWithAppsTimeSlots. The write-with-relations methods delegate to the parent class inside
 * one outer transaction, so their inserts, deletes and updates commit together.
 */
package com.apps.dsimpletools.helpmefocus.database.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.apps.dsimpletools.helpmefocus.model.Profile;
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication;
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot;
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every statement object is built once in the constructor against the single RoomDatabase passed
 * in, and is reused by every method call for the life of this instance.
 */
@SuppressWarnings("unchecked")
public final class ProfileDaoImpl extends ProfileDao {
  /**
   * Shared by all methods: opens and ends transactions, runs cursor queries and supplies the
   * invalidation tracker that drives observeAll.
   */
  private final RoomDatabase __db;
  
  /**
   * Writes whole Profile rows. Its bind order must match the column list in its query, from
   * days_of_week first to _id at position 13.
   */
  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;
  
  /**
   * Writes ProfileApplication rows for insertApps, in the order application_id, _id, profile_id.
   */
  private final EntityInsertionAdapter<ProfileApplication> __insertionAdapterOfProfileApplication;
  
  /**
   * Writes ProfileTimeSlot rows for insertTimeSlots, with start and end hour and minute first and
   * the two keys last.
   */
  private final EntityInsertionAdapter<ProfileTimeSlot> __insertionAdapterOfProfileTimeSlot;
  
  /**
   * Rewrites every profiles column of the row whose _id matches the Profile's id; used only by
   * updateProfile.
   */
  private final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;
  
  /**
   * Pooled delete of all application rows for one profile id; acquired and released around each
   * call to deleteAppsByProfile.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteApplications;
  
  /**
   * Pooled delete of all time slot rows for one profile id, used by deleteTimeSlots.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTimeSlots;
  
  /**
   * Pooled delete of one profiles row by _id. Child rows are removed only by the separate delete
   * statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;
  
  /**
   * Pooled statement that sets enabled to 1 for one profile id, leaving every other column as it
   * was.
   */
  private final SharedSQLiteStatement __preparedStmtOfEnableProfile;
  
  /**
   * Pooled statement that sets enabled to 0 for one profile id; the counterpart of the enable
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDisableProfile;
  
  /**
   * Builds every adapter and pooled statement up front. Their SQL text is only requested when a
   * statement is first compiled, so constructing this object does not touch the database.
   */
  public ProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with a unique constraint replaces the stored
        // row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `profiles` (`days_of_week`,`enabled`,`label`,`restrict_motivation_text`,`restrict_timeout`,`restrict_notifications`,`restrict_applications`,`restrict_type`,`time_frame_type`,`per_day_usage_limit`,`per_day_launch_count_limit`,`created_time`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Positions follow the column list above, so moving a column in the query without moving
        // its bind call would write values into the wrong columns.
        stmt.bindLong(1, value.getDaysOfWeek());
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The read paths turn
        // any nonzero value back into true.
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // A null label is written as SQL NULL rather than an empty string; the motivation text at
        // position 4 follows the same rule.
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getRestrictMotivationText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRestrictMotivationText());
        }
        stmt.bindLong(5, value.getRestrictTimeout());
        final int _tmp_1;
        _tmp_1 = value.getRestrictNotifications() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getRestrictAppLaunch() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        // The restrict_type column holds the getAllowAppAccessWithPwd flag, and both read paths
        // map it back to that same constructor argument.
        _tmp_3 = value.getAllowAppAccessWithPwd() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        stmt.bindLong(9, value.getProfileTimeFrameType());
        // The usage limit and created time are bound as longs. The read paths fetch the usage
        // limit and created time as long, but the launch count limit as int.
        stmt.bindLong(10, value.getProfileDayUsageLimit());
        stmt.bindLong(11, value.getProfileDayLaunchCountLimit());
        stmt.bindLong(12, value.getCreatedTime());
        // A Profile with no id binds NULL for _id. The id that insertAndReturnId hands back is the
        // row id SQLite assigned to the stored row.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
      }
    };
    this.__insertionAdapterOfProfileApplication = new EntityInsertionAdapter<ProfileApplication>(__db) {
      @Override
      public String createQuery() {
        // The same OR REPLACE conflict rule as for profiles applies here, and a null application
        // id, row id or profile id is each stored as NULL.
        return "INSERT OR REPLACE INTO `profile_applications` (`application_id`,`_id`,`profile_id`) VALUES (?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileApplication value) {
        if (value.getApplicationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApplicationId());
        }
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
    this.__insertionAdapterOfProfileTimeSlot = new EntityInsertionAdapter<ProfileTimeSlot>(__db) {
      @Override
      public String createQuery() {
        // Hours and minutes are stored as four separate integer columns; nothing here checks their
        // range or whether the end comes after the start.
        return "INSERT OR REPLACE INTO `profile_time_slots` (`profile_start_hour`,`profile_start_minute`,`profile_end_hour`,`profile_end_minute`,`_id`,`profile_id`) VALUES (?,?,?,?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileTimeSlot value) {
        stmt.bindLong(1, value.getProfileStartHour());
        stmt.bindLong(2, value.getProfileStartMinute());
        stmt.bindLong(3, value.getProfileEndHour());
        stmt.bindLong(4, value.getProfileEndMinute());
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getProfileId());
        }
      }
    };
    // Deletion adapter for profiles; created but never kept
    new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `profiles` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Counts each matched row toward the total that handle() returns, which updateProfile passes
    // back to its caller.
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure cancel this statement, and the exception it raises
        // rolls back the enclosing transaction in updateProfile.
        return "UPDATE OR ABORT `profiles` SET `days_of_week` = ?,`enabled` = ?,`label` = ?,`restrict_motivation_text` = ?,`restrict_timeout` = ?,`restrict_notifications` = ?,`restrict_applications` = ?,`restrict_type` = ?,`time_frame_type` = ?,`per_day_usage_limit` = ?,`per_day_launch_count_limit` = ?,`created_time` = ?,`_id` = ? WHERE `_id` = ?";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        stmt.bindLong(1, value.getDaysOfWeek());
        final int _tmp;
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getRestrictMotivationText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRestrictMotivationText());
        }
        stmt.bindLong(5, value.getRestrictTimeout());
        final int _tmp_1;
        _tmp_1 = value.getRestrictNotifications() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getRestrictAppLaunch() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAllowAppAccessWithPwd() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        stmt.bindLong(9, value.getProfileTimeFrameType());
        stmt.bindLong(10, value.getProfileDayUsageLimit());
        stmt.bindLong(11, value.getProfileDayLaunchCountLimit());
        stmt.bindLong(12, value.getCreatedTime());
        // The id is bound twice: once as the new _id value at position 13 and again in the WHERE
        // clause at position 14. A null id gives "WHERE _id = NULL", which matches no row, so the
        // update count is 0.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteApplications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The leading space before DELETE does not change how SQLite parses the statement.
        final String _query = " DELETE FROM profile_applications WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTimeSlots = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profile_time_slots WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profiles WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEnableProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE profiles SET enabled = 1 WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDisableProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE profiles SET enabled = 0 WHERE _id = ?";
        return _query;
      }
    };
  }

  /**
   * Fills the caller's per-profile lists with matching profile_applications rows. Each map key is
   * a profile id, and each value is a list that the caller reads back after this returns.
   */
  private void __fetchRelationshipprofileApplicationsAsorgApps(
      LongSparseArray<ArrayList<ProfileApplication>> _map) {
    // With no keys, an "IN ()" query would be malformed, so the method returns before building
    // one.
    if (_map.isEmpty()) {
      return;
    }
    // Keeps the number of bound parameters under Room's cap by splitting the keys into batches and
    // recursing on each batch. With a cap of 999 and 2,000 keys, the batches hold 999, 999 and 2
    // keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ProfileApplication>> _tmpInnerMap = new LongSparseArray<ArrayList<ProfileApplication>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as the full map, so rows added during a
        // recursive call land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipprofileApplicationsAsorgApps(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ProfileApplication>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch, for example the last 2 keys in the 2,000-key case; an exact
      // multiple of the cap leaves nothing here.
      if (_tmpIndex > 0) {
        __fetchRelationshipprofileApplicationsAsorgApps(_tmpInnerMap);
      }
      return;
    }
    // Builds "... IN (?,?,?)" with one placeholder per key. For keys 4, 7 and 9, three
    // placeholders are appended and bound in that order starting at index 1.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `application_id`,`_id`,`profile_id` FROM `profile_applications` WHERE `profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is closed in the finally block below even when a column lookup or row read
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "profile_id");
      // Without a profile_id column, rows cannot be matched to profiles, so every list is left as
      // it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndex(_cursor, "application_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndex(_cursor, "profile_id");
      while(_cursor.moveToNext()) {
        // Rows whose profile_id is NULL cannot belong to any requested profile and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // A profile_id that is not a key in this map, which cannot come from the IN list but is
          // checked anyway, yields null and the row is dropped.
          final ArrayList<ProfileApplication> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ProfileApplication _item_1;
            final String _tmpApplicationId;
            // A missing column gives a null field instead of an error, so a partial projection
            // still builds objects.
            if (_cursorIndexOfApplicationId == -1) {
              _tmpApplicationId = null;
            } else {
              _tmpApplicationId = _cursor.getString(_cursorIndexOfApplicationId);
            }
            final Long _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpProfileId;
            if (_cursorIndexOfProfileId == -1 || _cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            }
            _item_1 = new ProfileApplication(_tmpApplicationId,_tmpId,_tmpProfileId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Works like the applications loader, but fills per-profile lists of ProfileTimeSlot rows from
   * profile_time_slots, using the same batching and the same key matching.
   */
  private void __fetchRelationshipprofileTimeSlotsAsorgTimeSlots(
      LongSparseArray<ArrayList<ProfileTimeSlot>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ProfileTimeSlot>> _tmpInnerMap = new LongSparseArray<ArrayList<ProfileTimeSlot>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipprofileTimeSlotsAsorgTimeSlots(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ProfileTimeSlot>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipprofileTimeSlotsAsorgTimeSlots(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `profile_start_hour`,`profile_start_minute`,`profile_end_hour`,`profile_end_minute`,`_id`,`profile_id` FROM `profile_time_slots` WHERE `profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfProfileStartHour = CursorUtil.getColumnIndex(_cursor, "profile_start_hour");
      final int _cursorIndexOfProfileStartMinute = CursorUtil.getColumnIndex(_cursor, "profile_start_minute");
      final int _cursorIndexOfProfileEndHour = CursorUtil.getColumnIndex(_cursor, "profile_end_hour");
      final int _cursorIndexOfProfileEndMinute = CursorUtil.getColumnIndex(_cursor, "profile_end_minute");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndex(_cursor, "profile_id");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<ProfileTimeSlot> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ProfileTimeSlot _item_1;
            final int _tmpProfileStartHour;
            // A missing hour or minute column becomes 0, so a slot could read as 00:00 rather than
            // failing.
            if (_cursorIndexOfProfileStartHour == -1) {
              _tmpProfileStartHour = 0;
            } else {
              _tmpProfileStartHour = _cursor.getInt(_cursorIndexOfProfileStartHour);
            }
            final int _tmpProfileStartMinute;
            if (_cursorIndexOfProfileStartMinute == -1) {
              _tmpProfileStartMinute = 0;
            } else {
              _tmpProfileStartMinute = _cursor.getInt(_cursorIndexOfProfileStartMinute);
            }
            final int _tmpProfileEndHour;
            if (_cursorIndexOfProfileEndHour == -1) {
              _tmpProfileEndHour = 0;
            } else {
              _tmpProfileEndHour = _cursor.getInt(_cursorIndexOfProfileEndHour);
            }
            final int _tmpProfileEndMinute;
            if (_cursorIndexOfProfileEndMinute == -1) {
              _tmpProfileEndMinute = 0;
            } else {
              _tmpProfileEndMinute = _cursor.getInt(_cursorIndexOfProfileEndMinute);
            }
            final Long _tmpId;
            // The row id and profile id stay nullable Longs: a NULL column and a missing column
            // both give null.
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpProfileId;
            if (_cursorIndexOfProfileId == -1 || _cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            }
            _item_1 = new ProfileTimeSlot(_tmpProfileStartHour,_tmpProfileStartMinute,_tmpProfileEndHour,_tmpProfileEndMinute,_tmpId,_tmpProfileId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void deleteAppsByProfile(final long profileId) {
    // Room throws if this runs on the main thread, unless the database was built to allow
    // main-thread queries.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApplications.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, profileId);
    // The transaction wraps the single statement, so when it is called from
    // updateProfileWithRelations it joins that outer transaction instead of committing on its own.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the compiled statement to its pool even if execution throws,
      // so later calls can acquire it again.
      __preparedStmtOfDeleteApplications.release(_stmt);
    }
  }

  @Override
  public int deleteProfile(final long profileId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, profileId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProfile.release(_stmt);
    }
  }

  @Override
  public void deleteTimeSlots(final long profileId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTimeSlots.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, profileId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTimeSlots.release(_stmt);
    }
  }

  @Override
  public int disableProfile(final long profileId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDisableProfile.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, profileId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDisableProfile.release(_stmt);
    }
  }

  @Override
  public int enableProfile(final long profileId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEnableProfile.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, profileId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfEnableProfile.release(_stmt);
    }
  }

  @Override
  public int countApps(final long profileId) {
    // count(*) always yields one row, so "limit 1" does not change the result; the value is the
    // number of application rows for the profile.
    return count("SELECT count(*) FROM profile_applications WHERE profile_id = ? limit 1", profileId);
  }

  @Override
  public int countTimeSlots(final long profileId) {
    return count("SELECT count(*) FROM profile_time_slots WHERE profile_id = ? limit 1", profileId);
  }

  @Override
  public int countProfiles(final long profileId) {
    // Because it filters on _id, the result tells whether this profile id is stored.
    return count("SELECT count(*) FROM profiles WHERE _id = ? limit 1", profileId);
  }

  // Runs a count query bound to one profile id; the table is left unchanged.
  private int count(final String _sql, final long profileId) {
    __db.assertNotMainThread();
    // Acquires a statement with exactly one argument slot, which matches the single "?" in each of
    // the three count queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, profileId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // If no row comes back, the method returns 0 rather than throwing.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement is released, and both happen even when reading
      // throws.
      _statement.release();
    }
  }

  @Override
  public List<Long> insertApps(final List<ProfileApplication> appList) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfProfileApplication.insertAndReturnIdsList(appList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertProfile(final Profile profile) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertProfileWithRelations(final ProfileWithAppsTimeSlots relations) {
    __db.beginTransaction();
    try {
      long _result = super.insertProfileWithRelations(relations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertTimeSlots(final List<ProfileTimeSlot> timeSlotList) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfProfileTimeSlot.insertAndReturnIdsList(timeSlotList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ProfileWithAppsTimeSlots getProfileWithRelations(final long profileId) {
    String _sql = "select * from profiles where _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The cursor is queried inside the transaction, so the child loaders below read the same
      // database state as this row.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // These lookups throw if a column is missing, unlike the child loaders, which fall back to
        // null or 0.
        final int _cursorIndexOfDaysOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "days_of_week");
        final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfRestrictMotivationText = CursorUtil.getColumnIndexOrThrow(_cursor, "restrict_motivation_text");
        final int _cursorIndexOfRestrictTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "restrict_timeout");
        final int _cursorIndexOfRestrictNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "restrict_notifications");
        final int _cursorIndexOfRestrictAppLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "restrict_applications");
        // The restrict_type column feeds the flag argument named AllowAppAccessWithPwd.
        final int _cursorIndexOfAllowAppAccessWithPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "restrict_type");
        final int _cursorIndexOfProfileTimeFrameType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_frame_type");
        final int _cursorIndexOfProfileDayUsageLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "per_day_usage_limit");
        final int _cursorIndexOfProfileDayLaunchCountLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "per_day_launch_count_limit");
        final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final LongSparseArray<ArrayList<ProfileTimeSlot>> _collectionTimeSlots = new LongSparseArray<ArrayList<ProfileTimeSlot>>();
        final LongSparseArray<ArrayList<ProfileApplication>> _collectionOrgApps = new LongSparseArray<ArrayList<ProfileApplication>>();;
        // The first pass only registers an empty list for each non-null profile id, so the loaders
        // know which ids to fetch. Calling get before put means a repeated id shares one list.
        while(_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<ProfileTimeSlot> _tmpTimeSlotsCollection = _collectionTimeSlots.get(_tmpKey);
            if (_tmpTimeSlotsCollection == null) {
              _tmpTimeSlotsCollection = new ArrayList<ProfileTimeSlot>();
              _collectionTimeSlots.put(_tmpKey, _tmpTimeSlotsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<ProfileApplication> _tmpOrgAppsCollection = _collectionOrgApps.get(_tmpKey_1);
            if (_tmpOrgAppsCollection == null) {
              _tmpOrgAppsCollection = new ArrayList<ProfileApplication>();
              _collectionOrgApps.put(_tmpKey_1, _tmpOrgAppsCollection);
            }
          }
        }
        // Rewinds the cursor before the row-building pass. The code after this point moves to the
        // first row explicitly, so the rewind only affects cursor position.
        _cursor.moveToPosition(-1);
        // Both loaders must run before any result is built, because the result takes its lists
        // from these maps.
        __fetchRelationshipprofileTimeSlotsAsorgTimeSlots(_collectionTimeSlots);
        __fetchRelationshipprofileApplicationsAsorgApps(_collectionOrgApps);
        final ProfileWithAppsTimeSlots _result;
        // Only the first row is used. If more than one row had this _id, the others would be
        // ignored.
        if(_cursor.moveToFirst()) {
          final Profile _tmpProfile;
          // A Profile is built unless all thirteen columns are NULL. A row with only some NULLs is
          // still read, with getInt and getLong returning their values for NULL.
          if (! (_cursor.isNull(_cursorIndexOfDaysOfWeek) && _cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfRestrictMotivationText) && _cursor.isNull(_cursorIndexOfRestrictTimeout) && _cursor.isNull(_cursorIndexOfRestrictNotifications) && _cursor.isNull(_cursorIndexOfRestrictAppLaunch) && _cursor.isNull(_cursorIndexOfAllowAppAccessWithPwd) && _cursor.isNull(_cursorIndexOfProfileTimeFrameType) && _cursor.isNull(_cursorIndexOfProfileDayUsageLimit) && _cursor.isNull(_cursorIndexOfProfileDayLaunchCountLimit) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfId))) {
            final int _tmpDaysOfWeek;
            _tmpDaysOfWeek = _cursor.getInt(_cursorIndexOfDaysOfWeek);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any nonzero stored value reads as true. For example, 2 becomes true, and only 0
            // becomes false.
            _tmpEnabled = _tmp != 0;
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpRestrictMotivationText;
            _tmpRestrictMotivationText = _cursor.getString(_cursorIndexOfRestrictMotivationText);
            final int _tmpRestrictTimeout;
            _tmpRestrictTimeout = _cursor.getInt(_cursorIndexOfRestrictTimeout);
            final boolean _tmpRestrictNotifications;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRestrictNotifications);
            _tmpRestrictNotifications = _tmp_1 != 0;
            final boolean _tmpRestrictAppLaunch;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRestrictAppLaunch);
            _tmpRestrictAppLaunch = _tmp_2 != 0;
            final boolean _tmpAllowAppAccessWithPwd;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAllowAppAccessWithPwd);
            _tmpAllowAppAccessWithPwd = _tmp_3 != 0;
            final int _tmpProfileTimeFrameType;
            _tmpProfileTimeFrameType = _cursor.getInt(_cursorIndexOfProfileTimeFrameType);
            final long _tmpProfileDayUsageLimit;
            _tmpProfileDayUsageLimit = _cursor.getLong(_cursorIndexOfProfileDayUsageLimit);
            final int _tmpProfileDayLaunchCountLimit;
            _tmpProfileDayLaunchCountLimit = _cursor.getInt(_cursorIndexOfProfileDayLaunchCountLimit);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _tmpProfile = new Profile(_tmpDaysOfWeek,_tmpEnabled,_tmpLabel,_tmpRestrictMotivationText,_tmpRestrictTimeout,_tmpRestrictNotifications,_tmpRestrictAppLaunch,_tmpAllowAppAccessWithPwd,_tmpProfileTimeFrameType,_tmpProfileDayUsageLimit,_tmpProfileDayLaunchCountLimit,_tmpCreatedTime,_tmpId);
          }  else  {
            _tmpProfile = null;
          }
          // A null id or a missing map entry falls back to an empty list, so callers receive an
          // empty list rather than null for the relations.
          ArrayList<ProfileTimeSlot> _tmpTimeSlotsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpTimeSlotsCollection_1 = _collectionTimeSlots.get(_tmpKey_2);
          }
          if (_tmpTimeSlotsCollection_1 == null) {
            _tmpTimeSlotsCollection_1 = new ArrayList<ProfileTimeSlot>();
          }
          ArrayList<ProfileApplication> _tmpOrgAppsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpOrgAppsCollection_1 = _collectionOrgApps.get(_tmpKey_3);
          }
          if (_tmpOrgAppsCollection_1 == null) {
            _tmpOrgAppsCollection_1 = new ArrayList<ProfileApplication>();
          }
          _result = new ProfileWithAppsTimeSlots();
          _result.setProfile(_tmpProfile);
          _result.setTimeSlots(_tmpTimeSlotsCollection_1);
          _result.setApplications(_tmpOrgAppsCollection_1);
        } else {
          // No matching row yields a null result, not an empty wrapper.
          _result = null;
        }
        // The transaction is marked successful just before returning. If mapping throws earlier,
        // endTransaction rolls back, which has no effect on a read.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ProfileWithAppsTimeSlots>> observeAll() {
    final String _sql = "SELECT * FROM profiles ORDER BY time_frame_type ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing all three tables means a change to only an app or time slot row still refreshes the
    // list. The true argument makes each recompute run with the transaction handling shown in
    // call().
    return __db.getInvalidationTracker().createLiveData(new String[] {"profile_time_slots","profile_applications","profiles"}, true, new Callable<List<ProfileWithAppsTimeSlots>>() {
      @Override
      public List<ProfileWithAppsTimeSlots> call() throws Exception {
        __db.beginTransaction();
        try {
          // Each recompute reuses the same statement, which has no arguments, and so reads all
          // profiles fresh.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfDaysOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "days_of_week");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfRestrictMotivationText = CursorUtil.getColumnIndexOrThrow(_cursor, "restrict_motivation_text");
            final int _cursorIndexOfRestrictTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "restrict_timeout");
            final int _cursorIndexOfRestrictNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "restrict_notifications");
            final int _cursorIndexOfRestrictAppLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "restrict_applications");
            final int _cursorIndexOfAllowAppAccessWithPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "restrict_type");
            final int _cursorIndexOfProfileTimeFrameType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_frame_type");
            final int _cursorIndexOfProfileDayUsageLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "per_day_usage_limit");
            final int _cursorIndexOfProfileDayLaunchCountLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "per_day_launch_count_limit");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final LongSparseArray<ArrayList<ProfileTimeSlot>> _collectionTimeSlots = new LongSparseArray<ArrayList<ProfileTimeSlot>>();
            final LongSparseArray<ArrayList<ProfileApplication>> _collectionOrgApps = new LongSparseArray<ArrayList<ProfileApplication>>();;
            // The first pass collects every profile id. The loaders then run one IN query per
            // batch, rather than one query per profile.
            while(_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                ArrayList<ProfileTimeSlot> _tmpTimeSlotsCollection = _collectionTimeSlots.get(_tmpKey);
                if (_tmpTimeSlotsCollection == null) {
                  _tmpTimeSlotsCollection = new ArrayList<ProfileTimeSlot>();
                  _collectionTimeSlots.put(_tmpKey, _tmpTimeSlotsCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<ProfileApplication> _tmpOrgAppsCollection = _collectionOrgApps.get(_tmpKey_1);
                if (_tmpOrgAppsCollection == null) {
                  _tmpOrgAppsCollection = new ArrayList<ProfileApplication>();
                  _collectionOrgApps.put(_tmpKey_1, _tmpOrgAppsCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipprofileTimeSlotsAsorgTimeSlots(_collectionTimeSlots);
            __fetchRelationshipprofileApplicationsAsorgApps(_collectionOrgApps);
            // The list is sized to the row count, and one wrapper is added per row, including a
            // row whose Profile came out null.
            final List<ProfileWithAppsTimeSlots> _result = new ArrayList<ProfileWithAppsTimeSlots>(_cursor.getCount());
            // The second pass builds one wrapper per profile row, in the order the query returned
            // them, and attaches the lists the loaders filled.
            while(_cursor.moveToNext()) {
              final ProfileWithAppsTimeSlots _item;
              _item = new ProfileWithAppsTimeSlots();
              final Profile _tmpProfile;
              if (! (_cursor.isNull(_cursorIndexOfDaysOfWeek) && _cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfRestrictMotivationText) && _cursor.isNull(_cursorIndexOfRestrictTimeout) && _cursor.isNull(_cursorIndexOfRestrictNotifications) && _cursor.isNull(_cursorIndexOfRestrictAppLaunch) && _cursor.isNull(_cursorIndexOfAllowAppAccessWithPwd) && _cursor.isNull(_cursorIndexOfProfileTimeFrameType) && _cursor.isNull(_cursorIndexOfProfileDayUsageLimit) && _cursor.isNull(_cursorIndexOfProfileDayLaunchCountLimit) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfId))) {
                final int _tmpDaysOfWeek;
                _tmpDaysOfWeek = _cursor.getInt(_cursorIndexOfDaysOfWeek);
                final boolean _tmpEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp != 0;
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final String _tmpRestrictMotivationText;
                _tmpRestrictMotivationText = _cursor.getString(_cursorIndexOfRestrictMotivationText);
                final int _tmpRestrictTimeout;
                _tmpRestrictTimeout = _cursor.getInt(_cursorIndexOfRestrictTimeout);
                final boolean _tmpRestrictNotifications;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRestrictNotifications);
                _tmpRestrictNotifications = _tmp_1 != 0;
                final boolean _tmpRestrictAppLaunch;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRestrictAppLaunch);
                _tmpRestrictAppLaunch = _tmp_2 != 0;
                final boolean _tmpAllowAppAccessWithPwd;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfAllowAppAccessWithPwd);
                _tmpAllowAppAccessWithPwd = _tmp_3 != 0;
                final int _tmpProfileTimeFrameType;
                _tmpProfileTimeFrameType = _cursor.getInt(_cursorIndexOfProfileTimeFrameType);
                final long _tmpProfileDayUsageLimit;
                _tmpProfileDayUsageLimit = _cursor.getLong(_cursorIndexOfProfileDayUsageLimit);
                final int _tmpProfileDayLaunchCountLimit;
                _tmpProfileDayLaunchCountLimit = _cursor.getInt(_cursorIndexOfProfileDayLaunchCountLimit);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _tmpProfile = new Profile(_tmpDaysOfWeek,_tmpEnabled,_tmpLabel,_tmpRestrictMotivationText,_tmpRestrictTimeout,_tmpRestrictNotifications,_tmpRestrictAppLaunch,_tmpAllowAppAccessWithPwd,_tmpProfileTimeFrameType,_tmpProfileDayUsageLimit,_tmpProfileDayLaunchCountLimit,_tmpCreatedTime,_tmpId);
              }  else  {
                _tmpProfile = null;
              }
              ArrayList<ProfileTimeSlot> _tmpTimeSlotsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                _tmpTimeSlotsCollection_1 = _collectionTimeSlots.get(_tmpKey_2);
              }
              if (_tmpTimeSlotsCollection_1 == null) {
                _tmpTimeSlotsCollection_1 = new ArrayList<ProfileTimeSlot>();
              }
              ArrayList<ProfileApplication> _tmpOrgAppsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                _tmpOrgAppsCollection_1 = _collectionOrgApps.get(_tmpKey_3);
              }
              if (_tmpOrgAppsCollection_1 == null) {
                _tmpOrgAppsCollection_1 = new ArrayList<ProfileApplication>();
              }
              _item.setProfile(_tmpProfile);
              _item.setTimeSlots(_tmpTimeSlotsCollection_1);
              _item.setApplications(_tmpOrgAppsCollection_1);
              _result.add(_item);
            }
            // Marks the read transaction successful before returning the list; an exception
            // earlier rolls it back and is raised from call().
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is kept alive across every recompute and is only released when this Callable
      // is finalized, because call() may run many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int updateProfile(final Profile profile) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle() runs the update adapter's statement for this single profile and returns how many
      // rows it changed.
      _total += __updateAdapterOfProfile.handle(profile);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateProfileWithRelations(final ProfileWithAppsTimeSlots relations) {
    __db.beginTransaction();
    try {
      int _result = super.updateProfileWithRelations(relations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
