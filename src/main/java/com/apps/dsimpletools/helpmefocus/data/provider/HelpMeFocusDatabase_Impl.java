/*
 * Backs HelpMeFocusDatabase with a Room SQLite schema of ten app tables and hands out one DAO
 * object per getter, each built on first request with this instance as its database handle. On
 * opening, the delegate in createOpenHelper creates the tables on a fresh file, drops them on a
 * destructive migration, turns on foreign-key enforcement and checks each table against its
 * expected columns, keys and foreign keys. The invalidation tracker watches the same ten table
 * names, so observers hear of writes to them. clearAllTables empties all ten in one transaction
 * and must run off the main thread.
 */
package com.apps.dsimpletools.helpmefocus.data.provider;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.apps.dsimpletools.helpmefocus.billing.AugmentedSkuDetailsDaoImpl;
import com.apps.dsimpletools.helpmefocus.billing.SkuDetailsCache;
import com.apps.dsimpletools.helpmefocus.database.dao.AppStateDaoImpl;
import com.apps.dsimpletools.helpmefocus.database.dao.AppStateDaoImpl2;
import com.apps.dsimpletools.helpmefocus.database.dao.DeletedProfileApplicationDaoImpl;
import com.apps.dsimpletools.helpmefocus.database.dao.EntitlementStore;
import com.apps.dsimpletools.helpmefocus.database.dao.GeneralSettingsDao_Impl;
import com.apps.dsimpletools.helpmefocus.database.dao.InstantBlockSettingsDao_Impl;
import com.apps.dsimpletools.helpmefocus.database.dao.ProUserDaoImpl;
import com.apps.dsimpletools.helpmefocus.database.dao.ProfileApplicationDao;
import com.apps.dsimpletools.helpmefocus.database.dao.ProfileApplicationDao_Impl;
import com.apps.dsimpletools.helpmefocus.database.dao.ProfileDao;
import com.apps.dsimpletools.helpmefocus.database.dao.ProfileDaoImpl;
import com.apps.dsimpletools.helpmefocus.database.dao.DeletedProfileApplicationDao;
import com.apps.dsimpletools.helpmefocus.database.dao.PurchaseRepository;
import com.apps.dsimpletools.helpmefocus.database.dao.InstantBlockSettingsDao;
import com.apps.dsimpletools.helpmefocus.database.dao.GeneralSettingsDao;
import com.apps.dsimpletools.helpmefocus.database.dao.AppStateDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Each DAO getter below uses the same double-checked locking: a lock-free read of a volatile
 * field, then a second check and a single construction under the lock on this instance. A new DAO
 * receives this database, so every DAO shares the one open helper and invalidation tracker.
 */
public final class HelpMeFocusDatabase_Impl extends HelpMeFocusDatabase {
  /**
   * Every DAO field starts null and is set at most once, by its getter. volatile lets a thread
   * that takes the lock-free path see a fully constructed object rather than a partly built one.
   */
  private volatile ProfileDao profileDao;

  private volatile InstantBlockSettingsDao instantBlockSettingsDao;

  private volatile ProfileApplicationDao profileApplicationDao;

  private volatile DeletedProfileApplicationDao deletedProfileApplicationDao;

  private volatile GeneralSettingsDao generalSettingsDao;

  /**
   * Filled by getAppStateDao with an AppStateDaoImpl. It is a different field from appStateDao
   * below, so the two getters never share an instance.
   */
  private volatile AppStateDao _appStateDao;

  /**
   * Holds the PurchaseRepository returned by getSessionDao, built as an AppStateDaoImpl2.
   */
  private volatile PurchaseRepository appStateDao;

  /**
   * Holds the SkuDetailsCache returned by getStatsDao, built as an AugmentedSkuDetailsDaoImpl.
   */
  private volatile SkuDetailsCache purchaseDao;

  /**
   * Holds the EntitlementStore returned by getAppDao, built as a ProUserDaoImpl.
   */
  private volatile EntitlementStore skuDetailsDao;

  /**
   * Returns the single GeneralSettingsDao_Impl for this database. Suppose two threads call it
   * while the field is null: both pass the first check, one enters the lock and builds the object,
   * and the other then enters, finds the field set and returns that same instance.
   */
  @Override
  public GeneralSettingsDao getGeneralSettingsDao() {
    // Fast path: once the field is set, callers never take the lock.
    if (generalSettingsDao != null) {
      return generalSettingsDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock, because another thread may have filled the field between the
        // first check and acquiring the lock.
        if(generalSettingsDao == null) {
          generalSettingsDao = new GeneralSettingsDao_Impl(this);
        }
        return generalSettingsDao;
      }
    }
  }

  /**
   * Returns one shared InstantBlockSettingsDao_Impl, built on the first call under the same lock
   * as the other getters.
   */
  @Override
  public InstantBlockSettingsDao getInstantBlockSettingsDao() {
    if (instantBlockSettingsDao != null) {
      return instantBlockSettingsDao;
    } else {
      synchronized(this) {
        if(instantBlockSettingsDao == null) {
          instantBlockSettingsDao = new InstantBlockSettingsDao_Impl(this);
        }
        return instantBlockSettingsDao;
      }
    }
  }

  /**
   * Returns one shared ProfileApplicationDao_Impl, lazily built the same way.
   */
  @Override
  public ProfileApplicationDao getProfileApplicationDao() {
    if (profileApplicationDao != null) {
      return profileApplicationDao;
    } else {
      synchronized(this) {
        if(profileApplicationDao == null) {
          profileApplicationDao = new ProfileApplicationDao_Impl(this);
        }
        return profileApplicationDao;
      }
    }
  }

  /**
   * Returns one shared ProfileDaoImpl. Because every getter locks on this instance, first-time
   * construction of different DAOs is serialized, not run in parallel.
   */
  @Override
  public ProfileDao getProfileDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new ProfileDaoImpl(this);
        }
        return profileDao;
      }
    }
  }

  /**
   * Returns the PurchaseRepository stored in the appStateDao field, building an AppStateDaoImpl2
   * on first use.
   */
  @Override
  public PurchaseRepository getSessionDao() {
    if (appStateDao != null) {
      return appStateDao;
    } else {
      synchronized(this) {
        if(appStateDao == null) {
          appStateDao = new AppStateDaoImpl2(this);
        }
        return appStateDao;
      }
    }
  }

  /**
   * Returns the SkuDetailsCache stored in the purchaseDao field, building an
   * AugmentedSkuDetailsDaoImpl on first use.
   */
  @Override
  public SkuDetailsCache getStatsDao() {
    if (purchaseDao != null) {
      return purchaseDao;
    } else {
      synchronized(this) {
        if(purchaseDao == null) {
          purchaseDao = new AugmentedSkuDetailsDaoImpl(this);
        }
        return purchaseDao;
      }
    }
  }

  /**
   * Tells Room which tables to watch for changes. Observers of a DAO query are notified only when
   * one of the listed tables is written.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: the schema defines no full-text shadow tables and no views, so no name
    // has to be mapped to an underlying table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created below. A table left out of this list would be
    // written without notifying any observer.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles","profile_time_slots","profile_applications","deleted_profile_applications","instant_block_Settings","general_Settings","app_state","AugmentedSkuDetails","purchase_table","pro_user");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 8. The two strings passed after the anonymous class are
    // the identity hashes that RoomOpenHelper compares with the value stored in room_master_table
    // to decide whether the file on disk matches this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs when Room creates a new database file. IF NOT EXISTS lets the statements run again
      // without error on tables that already exist.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Because `_id` is declared as a bare INTEGER PRIMARY KEY, it aliases the SQLite rowid, so
        // a row inserted with a null `_id` receives the next free integer key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`days_of_week` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `label` TEXT NOT NULL, `restrict_motivation_text` TEXT NOT NULL, `restrict_timeout` INTEGER NOT NULL, `restrict_notifications` INTEGER NOT NULL, `restrict_applications` INTEGER NOT NULL, `restrict_type` INTEGER NOT NULL, `time_frame_type` INTEGER NOT NULL, `per_day_usage_limit` INTEGER NOT NULL, `per_day_launch_count_limit` INTEGER NOT NULL, `created_time` INTEGER NOT NULL, `_id` INTEGER, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile_time_slots` (`profile_start_hour` INTEGER NOT NULL, `profile_start_minute` INTEGER NOT NULL, `profile_end_hour` INTEGER NOT NULL, `profile_end_minute` INTEGER NOT NULL, `_id` INTEGER, `profile_id` INTEGER, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same cascade rules as profile_time_slots, so a profile's application rows disappear
        // together with the profile.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile_applications` (`application_id` TEXT NOT NULL, `_id` INTEGER, `profile_id` INTEGER, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // profile_id carries no foreign key here, so these rows survive the deletion of the
        // profile they point to.
        db.execSQL("CREATE TABLE IF NOT EXISTS `deleted_profile_applications` (`application_id` TEXT NOT NULL, `_id` INTEGER, `profile_id` INTEGER, PRIMARY KEY(`_id`))");
        // `_id` is NOT NULL, so a caller must supply the key instead of relying on rowid
        // assignment.
        db.execSQL("CREATE TABLE IF NOT EXISTS `instant_block_Settings` (`enabled` INTEGER NOT NULL, `block_app_launch` INTEGER NOT NULL, `block_app_notifications` INTEGER NOT NULL, `block_app_pwd_access` INTEGER NOT NULL, `instant_block_notification_quote` TEXT NOT NULL, `instant_blocked_apps` TEXT NOT NULL, `instant_block_start_time` INTEGER NOT NULL, `instant_block_end_time` INTEGER NOT NULL, `instant_block_stop_option` INTEGER NOT NULL, `instant_block_default_block_hours` INTEGER NOT NULL, `instant_block_default_block_mins` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Only super_strict_mode_deactivation_time_stamp, general_password and user_email may be
        // null. Every other column needs a value on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `general_Settings` (`super_strict_mode` INTEGER NOT NULL, `schedule_super_strict_mode_deactivation` INTEGER NOT NULL, `super_strict_mode_deactivation_time_stamp` INTEGER, `uninstall_prevention` INTEGER NOT NULL, `restriction_bypass_count` INTEGER NOT NULL, `general_password` TEXT, `ssm_default_deactivation_time` INTEGER NOT NULL, `block_screen_theme` INTEGER NOT NULL, `password_type` INTEGER NOT NULL, `user_email` TEXT, `ignore_user_email` INTEGER NOT NULL, `app_paused` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Keyed by `date`, so the table holds at most one row per date value, and a second insert
        // with the same date collides on the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_state` (`date` INTEGER NOT NULL, `block_bypass_count` INTEGER NOT NULL, `block_screen_shown_count` INTEGER NOT NULL, `last_bypass_timestamp` INTEGER, PRIMARY KEY(`date`))");
        // `sku` is the text primary key and must be non-null. The other five columns are optional.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
        // AUTOINCREMENT makes SQLite hand out ids above any id used before, so the id of a deleted
        // purchase is not reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pro_user` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table, holding the identity hash that the next open checks against
        // the hash given to the delegate.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps this a single row, overwriting any earlier hash rather than
        // adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66ac6061ae0eed82ec49a8770ca4b290')");
      }

      // Used when Room rebuilds the database destructively instead of migrating it. It must list
      // the same ten tables as createAllTables; any table missing here would survive the rebuild
      // with its old layout.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `profiles`");
        db.execSQL("DROP TABLE IF EXISTS `profile_time_slots`");
        db.execSQL("DROP TABLE IF EXISTS `profile_applications`");
        db.execSQL("DROP TABLE IF EXISTS `deleted_profile_applications`");
        db.execSQL("DROP TABLE IF EXISTS `instant_block_Settings`");
        db.execSQL("DROP TABLE IF EXISTS `general_Settings`");
        db.execSQL("DROP TABLE IF EXISTS `app_state`");
        db.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
        db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
        db.execSQL("DROP TABLE IF EXISTS `pro_user`");
        // mCallbacks is null when no callbacks were registered, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks are told only after all tables are gone, so they see the empty database.
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables on a fresh file. Registered callbacks run at this point and
      // can seed rows into the new tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // The order matters here. The handle is stored first, foreign keys are enabled and the
      // tracker is set up next, and registered callbacks run last, so their work runs with
      // cascades enforced and is seen by the tracker.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        // SQLite leaves foreign-key enforcement off by default and sets it per connection. Without
        // this statement the CASCADE clauses on profile_time_slots and profile_applications would
        // be ignored and orphan rows could remain.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on the open connection, which it needs before it can
        // follow changes to the tables listed in createInvalidationTracker.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text sync triggers before any migration runs, so that migration
        // statements do not fire them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected description of each table in turn, reads the real one with
      // TableInfo.read and returns a failure at the first difference. Only the first mismatching
      // table is reported, and tables after it are not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity of 13 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(13);
        // The arguments are column name, declared type, whether NOT NULL is required, position in
        // the primary key (0 means not part of it), default value, and a marker that the column
        // comes from an entity.
        _columnsProfiles.put("days_of_week", new TableInfo.Column("days_of_week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("restrict_motivation_text", new TableInfo.Column("restrict_motivation_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("restrict_timeout", new TableInfo.Column("restrict_timeout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("restrict_notifications", new TableInfo.Column("restrict_notifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("restrict_applications", new TableInfo.Column("restrict_applications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("restrict_type", new TableInfo.Column("restrict_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("time_frame_type", new TableInfo.Column("time_frame_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("per_day_usage_limit", new TableInfo.Column("per_day_usage_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("per_day_launch_count_limit", new TableInfo.Column("per_day_launch_count_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("created_time", new TableInfo.Column("created_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `_id` is expected as nullable with primary-key position 1, which matches the bare
        // INTEGER PRIMARY KEY declared in createAllTables.
        _columnsProfiles.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the expected profiles table has no foreign keys and no indices, so a table
        // found with either would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final TableInfo _existingProfiles = TableInfo.read(db, "profiles");
        // Suppose a migration left out `created_time`. The table read from disk then has 12
        // columns against the 13 expected, equals returns false and the open is reported as
        // failed.
        if (! _infoProfiles.equals(_existingProfiles)) {
          // The message names the table and its entity class, followed by the expected and the
          // found layouts, so a mismatch can be found column by column.
          return new RoomOpenHelper.ValidationResult(false, "profiles(com.apps.dsimpletools.helpmefocus.data.entities.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        final HashMap<String, TableInfo.Column> _columnsProfileTimeSlots = new HashMap<String, TableInfo.Column>(6);
        _columnsProfileTimeSlots.put("profile_start_hour", new TableInfo.Column("profile_start_hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTimeSlots.put("profile_start_minute", new TableInfo.Column("profile_start_minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTimeSlots.put("profile_end_hour", new TableInfo.Column("profile_end_hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTimeSlots.put("profile_end_minute", new TableInfo.Column("profile_end_minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTimeSlots.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // profile_id is nullable and not in the key, which matches the plain INTEGER declaration
        // of the foreign-key column.
        _columnsProfileTimeSlots.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileTimeSlots = new HashSet<TableInfo.ForeignKey>(1);
        // Expects one foreign key from profile_id to profiles._id with CASCADE on both update and
        // delete. A table built with other actions fails the check.
        _foreignKeysProfileTimeSlots.add(new TableInfo.ForeignKey("profiles", "CASCADE", "CASCADE", Arrays.asList("profile_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesProfileTimeSlots = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileTimeSlots = new TableInfo("profile_time_slots", _columnsProfileTimeSlots, _foreignKeysProfileTimeSlots, _indicesProfileTimeSlots);
        final TableInfo _existingProfileTimeSlots = TableInfo.read(db, "profile_time_slots");
        // Fails, for example, if the cascade clause was dropped while the columns stayed the same.
        if (! _infoProfileTimeSlots.equals(_existingProfileTimeSlots)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_time_slots(com.apps.dsimpletools.helpmefocus.data.entities.ProfileTimeSlot).\n"
                  + " Expected:\n" + _infoProfileTimeSlots + "\n"
                  + " Found:\n" + _existingProfileTimeSlots);
        }
        final HashMap<String, TableInfo.Column> _columnsProfileApplications = new HashMap<String, TableInfo.Column>(3);
        _columnsProfileApplications.put("application_id", new TableInfo.Column("application_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileApplications.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileApplications.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileApplications = new HashSet<TableInfo.ForeignKey>(1);
        // Same expected foreign key as for profile_time_slots, because profile_applications
        // cascades from profiles in the same way.
        _foreignKeysProfileApplications.add(new TableInfo.ForeignKey("profiles", "CASCADE", "CASCADE", Arrays.asList("profile_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesProfileApplications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileApplications = new TableInfo("profile_applications", _columnsProfileApplications, _foreignKeysProfileApplications, _indicesProfileApplications);
        final TableInfo _existingProfileApplications = TableInfo.read(db, "profile_applications");
        // Returns at this point if the application rows have a different layout, before any later
        // table is read.
        if (! _infoProfileApplications.equals(_existingProfileApplications)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_applications(com.apps.dsimpletools.helpmefocus.data.entities.ProfileApplication).\n"
                  + " Expected:\n" + _infoProfileApplications + "\n"
                  + " Found:\n" + _existingProfileApplications);
        }
        final HashMap<String, TableInfo.Column> _columnsDeletedProfileApplications = new HashMap<String, TableInfo.Column>(3);
        _columnsDeletedProfileApplications.put("application_id", new TableInfo.Column("application_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedProfileApplications.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedProfileApplications.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign key is expected here, matching the CREATE statement for
        // deleted_profile_applications.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeletedProfileApplications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeletedProfileApplications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeletedProfileApplications = new TableInfo("deleted_profile_applications", _columnsDeletedProfileApplications, _foreignKeysDeletedProfileApplications, _indicesDeletedProfileApplications);
        final TableInfo _existingDeletedProfileApplications = TableInfo.read(db, "deleted_profile_applications");
        // A foreign key added to this table by a migration would fail the check, because the
        // expected set is empty.
        if (! _infoDeletedProfileApplications.equals(_existingDeletedProfileApplications)) {
          return new RoomOpenHelper.ValidationResult(false, "deleted_profile_applications(com.apps.dsimpletools.helpmefocus.data.entities.DeletedProfileApplication).\n"
                  + " Expected:\n" + _infoDeletedProfileApplications + "\n"
                  + " Found:\n" + _existingDeletedProfileApplications);
        }
        // 12 expected columns, the last of them the required `_id` key.
        final HashMap<String, TableInfo.Column> _columnsInstantBlockSettings = new HashMap<String, TableInfo.Column>(12);
        _columnsInstantBlockSettings.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstantBlockSettings.put("block_app_launch", new TableInfo.Column("block_app_launch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstantBlockSettings.put("block_app_notifications", new TableInfo.Column("block_app_notifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstantBlockSettings.put("block_app_pwd_access", new TableInfo.Column("block_app_pwd_access", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstantBlockSettings.put("instant_block_notification_quote", new TableInfo.Column("instant_block_notification_quote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstantBlockSettings.put("instant_blocked_apps", new TableInfo.Column("instant_blocked_apps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstantBlockSettings.put("instant_block_start_time", new TableInfo.Column("instant_block_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstantBlockSettings.put("instant_block_end_time", new TableInfo.Column("instant_block_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstantBlockSettings.put("instant_block_stop_option", new TableInfo.Column("instant_block_stop_option", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstantBlockSettings.put("instant_block_default_block_hours", new TableInfo.Column("instant_block_default_block_hours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstantBlockSettings.put("instant_block_default_block_mins", new TableInfo.Column("instant_block_default_block_mins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is true for this `_id`, unlike in profiles, because the column is declared
        // INTEGER NOT NULL.
        _columnsInstantBlockSettings.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstantBlockSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstantBlockSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstantBlockSettings = new TableInfo("instant_block_Settings", _columnsInstantBlockSettings, _foreignKeysInstantBlockSettings, _indicesInstantBlockSettings);
        final TableInfo _existingInstantBlockSettings = TableInfo.read(db, "instant_block_Settings");
        // Fails if any of the twelve columns differs in name, type, nullability or key position.
        if (! _infoInstantBlockSettings.equals(_existingInstantBlockSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "instant_block_Settings(com.apps.dsimpletools.helpmefocus.data.entities.InstantBlockSettings).\n"
                  + " Expected:\n" + _infoInstantBlockSettings + "\n"
                  + " Found:\n" + _existingInstantBlockSettings);
        }
        // 13 expected columns for the general settings table.
        final HashMap<String, TableInfo.Column> _columnsGeneralSettings = new HashMap<String, TableInfo.Column>(13);
        _columnsGeneralSettings.put("super_strict_mode", new TableInfo.Column("super_strict_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralSettings.put("schedule_super_strict_mode_deactivation", new TableInfo.Column("schedule_super_strict_mode_deactivation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // One of the three nullable columns of this table, together with general_password and
        // user_email.
        _columnsGeneralSettings.put("super_strict_mode_deactivation_time_stamp", new TableInfo.Column("super_strict_mode_deactivation_time_stamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralSettings.put("uninstall_prevention", new TableInfo.Column("uninstall_prevention", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralSettings.put("restriction_bypass_count", new TableInfo.Column("restriction_bypass_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralSettings.put("general_password", new TableInfo.Column("general_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralSettings.put("ssm_default_deactivation_time", new TableInfo.Column("ssm_default_deactivation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralSettings.put("block_screen_theme", new TableInfo.Column("block_screen_theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralSettings.put("password_type", new TableInfo.Column("password_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralSettings.put("user_email", new TableInfo.Column("user_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralSettings.put("ignore_user_email", new TableInfo.Column("ignore_user_email", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralSettings.put("app_paused", new TableInfo.Column("app_paused", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralSettings.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeneralSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeneralSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeneralSettings = new TableInfo("general_Settings", _columnsGeneralSettings, _foreignKeysGeneralSettings, _indicesGeneralSettings);
        final TableInfo _existingGeneralSettings = TableInfo.read(db, "general_Settings");
        // A migration that made general_password NOT NULL, for instance, would fail here.
        if (! _infoGeneralSettings.equals(_existingGeneralSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "general_Settings(com.apps.dsimpletools.helpmefocus.data.entities.GeneralSettings).\n"
                  + " Expected:\n" + _infoGeneralSettings + "\n"
                  + " Found:\n" + _existingGeneralSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsAppState = new HashMap<String, TableInfo.Column>(4);
        // `date` is the only primary-key column, at position 1, and it is required.
        _columnsAppState.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppState.put("block_bypass_count", new TableInfo.Column("block_bypass_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppState.put("block_screen_shown_count", new TableInfo.Column("block_screen_shown_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // last_bypass_timestamp is the only nullable column of app_state.
        _columnsAppState.put("last_bypass_timestamp", new TableInfo.Column("last_bypass_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppState = new TableInfo("app_state", _columnsAppState, _foreignKeysAppState, _indicesAppState);
        final TableInfo _existingAppState = TableInfo.read(db, "app_state");
        // Fails if the `date` key or any count column differs from what createAllTables declares.
        if (! _infoAppState.equals(_existingAppState)) {
          return new RoomOpenHelper.ValidationResult(false, "app_state(com.apps.dsimpletools.helpmefocus.data.entities.AppState).\n"
                  + " Expected:\n" + _infoAppState + "\n"
                  + " Found:\n" + _existingAppState);
        }
        final HashMap<String, TableInfo.Column> _columnsAugmentedSkuDetails = new HashMap<String, TableInfo.Column>(6);
        // `sku` is a required text key. The other five text columns are optional.
        _columnsAugmentedSkuDetails.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAugmentedSkuDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAugmentedSkuDetails.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAugmentedSkuDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAugmentedSkuDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAugmentedSkuDetails.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAugmentedSkuDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAugmentedSkuDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAugmentedSkuDetails = new TableInfo("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
        final TableInfo _existingAugmentedSkuDetails = TableInfo.read(db, "AugmentedSkuDetails");
        // A mismatch here reports the billing entity's class together with both layouts.
        if (! _infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "AugmentedSkuDetails(com.apps.dsimpletools.helpmefocus.data.billingDataSource.AugmentedSkuDetails).\n"
                  + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                  + " Found:\n" + _existingAugmentedSkuDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseTable = new HashMap<String, TableInfo.Column>(2);
        // The AUTOINCREMENT key is expected as a required INTEGER at primary-key position 1.
        _columnsPurchaseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseTable.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseTable = new TableInfo("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
        final TableInfo _existingPurchaseTable = TableInfo.read(db, "purchase_table");
        // Fails if `data` became nullable or the key changed.
        if (! _infoPurchaseTable.equals(_existingPurchaseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_table(com.apps.dsimpletools.helpmefocus.data.daos.CachedPurchase).\n"
                  + " Expected:\n" + _infoPurchaseTable + "\n"
                  + " Found:\n" + _existingPurchaseTable);
        }
        final HashMap<String, TableInfo.Column> _columnsProUser = new HashMap<String, TableInfo.Column>(2);
        _columnsProUser.put("entitled", new TableInfo.Column("entitled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `id` is the key of pro_user, and `entitled` is a required integer.
        _columnsProUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProUser = new TableInfo("pro_user", _columnsProUser, _foreignKeysProUser, _indicesProUser);
        final TableInfo _existingProUser = TableInfo.read(db, "pro_user");
        // pro_user is the last table checked, so a mismatch here means the other nine tables all
        // matched.
        if (! _infoProUser.equals(_existingProUser)) {
          return new RoomOpenHelper.ValidationResult(false, "pro_user(com.apps.dsimpletools.helpmefocus.data.billingDataSource.ProUser).\n"
                  + " Expected:\n" + _infoProUser + "\n"
                  + " Found:\n" + _existingProUser);
        }
        // Reached only when all ten tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }
    }, "66ac6061ae0eed82ec49a8770ca4b290", "730b64e34c2f2688abd0ef5fc6a59e91");
    // Wraps the RoomOpenHelper callback in a SQLite open-helper configuration with the app context
    // and file name given to Room.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // A null name from the configuration yields an in-memory database in SupportSQLiteOpenHelper.
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory chosen in the Room configuration builds the helper, so the open, create and
    // upgrade events reach the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Deletes every row from all ten tables but keeps the tables and room_master_table. Calling it
   * on the main thread throws, because of the assertion below.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Takes the writable database from the same open helper the DAOs use, so the deletions are
    // seen by the invalidation tracker.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes run in one transaction, so the tables are either all emptied or left as
      // they were.
      super.beginTransaction();
      // Defers foreign-key checks until commit, so deleting parent rows before child rows cannot
      // raise a constraint error part way through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // profiles is emptied first. With enforcement on, the cascade also removes its time slots
      // and applications, and the next two statements clear whatever is left.
      _db.execSQL("DELETE FROM `profiles`");
      _db.execSQL("DELETE FROM `profile_time_slots`");
      _db.execSQL("DELETE FROM `profile_applications`");
      _db.execSQL("DELETE FROM `deleted_profile_applications`");
      _db.execSQL("DELETE FROM `instant_block_Settings`");
      _db.execSQL("DELETE FROM `general_Settings`");
      _db.execSQL("DELETE FROM `app_state`");
      _db.execSQL("DELETE FROM `AugmentedSkuDetails`");
      _db.execSQL("DELETE FROM `purchase_table`");
      _db.execSQL("DELETE FROM `pro_user`");
      // Without this call, endTransaction in the finally block rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws, so the transaction is always closed.
      super.endTransaction();
    }
  }

  /**
   * Returns the EntitlementStore held in skuDetailsDao, building a ProUserDaoImpl on first use
   * under the same lock as the other getters.
   */
  @Override
  public EntitlementStore getAppDao() {
    if (skuDetailsDao != null) {
      return skuDetailsDao;
    } else {
      synchronized(this) {
        if(skuDetailsDao == null) {
          skuDetailsDao = new ProUserDaoImpl(this);
        }
        return skuDetailsDao;
      }
    }
  }

  /**
   * Returns the AppStateDao held in _appStateDao, building an AppStateDaoImpl on first use. It
   * never returns the AppStateDaoImpl2 handed out by getSessionDao.
   */
  @Override
  public AppStateDao getAppStateDao() {
    if (_appStateDao != null) {
      return _appStateDao;
    } else {
      synchronized(this) {
        if(_appStateDao == null) {
          _appStateDao = new AppStateDaoImpl(this);
        }
        return _appStateDao;
      }
    }
  }

  /**
   * Returns one shared DeletedProfileApplicationDaoImpl, built on first use with the same
   * double-checked locking.
   */
  @Override
  public DeletedProfileApplicationDao getDeletedProfileApplicationDao() {
    if (deletedProfileApplicationDao != null) {
      return deletedProfileApplicationDao;
    } else {
      synchronized(this) {
        if(deletedProfileApplicationDao == null) {
          deletedProfileApplicationDao = new DeletedProfileApplicationDaoImpl(this);
        }
        return deletedProfileApplicationDao;
      }
    }
  }
}
