/*
 * Holds the app-wide settings as a Room row and as JSON, with each column name matching its JSON
 * key. The id defaults to 1 from GENERAL_SETTINGS_ROW_ID, so every object built without an id maps
 * to that same row. Each public property wraps a private constructor field, and its setter writes
 * the field and then notifies data-binding observers. Room, Gson and copy() fill the fields
 * directly and send no notices. Equality covers all thirteen constructor values, id included.
 */
package com.apps.dsimpletools.helpmefocus.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// The numbers passed to notifyPropertyChanged are the generated BR field ids
@Entity(tableName = "app_general_settings")
data class GeneralSettings(

    @Expose
    @SerializedName("super_strict_mode_activated")
    @ColumnInfo(name = "super_strict_mode_activated")
    private var _superStrictModeActivated : Boolean = false,

    @Expose
    @SerializedName("schedule_super_strict_deactivation")
    @ColumnInfo(name = "schedule_super_strict_deactivation")
    private var _scheduleSuperStrictModeDeactivation : Boolean = false,

    @Expose
    @SerializedName("super_strict_deactivation_timestamp")
    @ColumnInfo(name = "super_strict_deactivation_timestamp")
    private var _superStrictModeDeactivationTimeStamp : Long? = null,

    @Expose
    @SerializedName("uninstall_prevention_enabled")
    @ColumnInfo(name = "uninstall_prevention_enabled")
    private var _uninstallPreventionEnabled : Boolean = false,

    @Expose
    @SerializedName("restriction_bypass_count")
    @ColumnInfo(name = "restriction_bypass_count")
    private var _restrictionBypassCount : Int = SettingsDefault.DEFAULT_RESTRICTION_BYPASS_COUNT.value,

    @Expose
    @SerializedName("general_password")
    @ColumnInfo(name = "general_password")
    private var _generalPassword : String? = null,

    @Expose
    @SerializedName("super_strict_deactivation_hours")
    @ColumnInfo(name = "super_strict_deactivation_hours")
    private var _superStrictModeDefaultDeActivationTime : Int = SettingsDefault.DEFAULT_DEACTIVATION_TIME.value,

    @Expose
    @SerializedName("block_screen_theme_index")
    @ColumnInfo(name = "block_screen_theme_index")
    private var _blockScreenTheme  : Int = SettingsDefault.DEFAULT_BLOCK_SCREEN_THEME.value,

    @Expose
    @SerializedName("password_type")
    @ColumnInfo(name = "password_type")
    private var _passwordType  : Int = SettingsDefault.PASSWORD_TYPE.value, //0 : Randomly generated, 1: set by user

    @Expose
    @SerializedName("user_email")
    @ColumnInfo(name = "user_email")
    private var _userEmail  : String? = null,

    @Expose
    @SerializedName("ignore_user_email")
    @ColumnInfo(name = "ignore_user_email")
    private var _ignoreUserEmail  : Boolean = true,

    @Expose
    @SerializedName("app_paused")
    @ColumnInfo(name = "app_paused")
    private var _appPaused  : Boolean = false,

    @PrimaryKey
    @Expose
    @SerializedName("id")
    @ColumnInfo(name = "id")
    @get:JvmName("getRowId")
    var id : Int = SettingsDefault.GENERAL_SETTINGS_ROW_ID.value

) : BaseObservable(), Serializable {

    // The renamed getter gives Java and data-binding callers isSuperStrictModeActivated. Each
    // boolean property below that has a JvmName follows the same is-prefixed pattern.
    @get:JvmName("isSuperStrictModeActivated")
    var superStrictModeActivated : Boolean
        @Bindable get() = _superStrictModeActivated
        set(value) {
            _superStrictModeActivated = value
            notifyPropertyChanged(40)
        }

    @get:JvmName("isScheduleSuperStrictModeDeactivation")
    var scheduleSuperStrictModeDeactivation : Boolean
        @Bindable get() = _scheduleSuperStrictModeDeactivation
        set(value) {
            _scheduleSuperStrictModeDeactivation = value
            notifyPropertyChanged(35)
        }

    // Null by default. Nothing in this class ties it to the schedule flag above, so each of the
    // two is set on its own.
    var superStrictModeDeactivationTimeStamp : Long?
        @Bindable get() = _superStrictModeDeactivationTimeStamp
        set(value) {
            _superStrictModeDeactivationTimeStamp = value
            notifyPropertyChanged(41)
        }

    // Defaults to false. The setter only records the flag and raises the change notice.
    @get:JvmName("isUninstallPreventionEnabled")
    var uninstallPreventionEnabled : Boolean
        @Bindable get() = _uninstallPreventionEnabled
        set(value) {
            _uninstallPreventionEnabled = value
            notifyPropertyChanged(46)
        }

    // Defaults to 5, from DEFAULT_RESTRICTION_BYPASS_COUNT.
    var restrictionBypassCount : Int
        @Bindable get() = _restrictionBypassCount
        set(value) {
            _restrictionBypassCount = value
            notifyPropertyChanged(34)
        }

    // Null by default. The setter stores the given string as it is.
    var generalPassword : String?
        @Bindable get() = _generalPassword
        set(value) {
            _generalPassword = value
            notifyPropertyChanged(14)
        }

    // Defaults to 12, from DEFAULT_DEACTIVATION_TIME. Its JSON key and column name both describe
    // it as hours.
    var superStrictModeDefaultDeActivationTime : Int
        @Bindable get() = _superStrictModeDefaultDeActivationTime
        set(value) {
            _superStrictModeDefaultDeActivationTime = value
            notifyPropertyChanged(42)
        }

    // An index, going by its column name. It defaults to 2, from DEFAULT_BLOCK_SCREEN_THEME.
    var blockScreenTheme : Int
        @Bindable get() = _blockScreenTheme
        set(value) {
            _blockScreenTheme = value
            notifyPropertyChanged(6)
        }

    // Holds a PasswordMode value. The default 0 comes from PASSWORD_TYPE and equals
    // RANDOM_PASSPHRASE, while 1 equals USER_SET_PASSWORD.
    var passwordType : Int
        @Bindable get() = _passwordType
        set(value) {
            _passwordType = value
            notifyPropertyChanged(25)
        }

    // Null by default. It is stored next to ignoreUserEmail below, in both the table and the JSON.
    var userEmail : String?
        @Bindable get() = _userEmail
        set(value) {
            _userEmail = value
            notifyPropertyChanged(47)
        }

    // Defaults to true, while every other boolean in this class defaults to false.
    @get:JvmName("isIgnoreUserEmail")
    var ignoreUserEmail : Boolean
        @Bindable get() = _ignoreUserEmail
        set(value) {
            _ignoreUserEmail = value
            notifyPropertyChanged(15)
        }

    @get:JvmName("isAppPaused")
    var appPaused : Boolean
        @Bindable get() = _appPaused
        set(value) {
            _appPaused = value
            notifyPropertyChanged(5)
        }
}
