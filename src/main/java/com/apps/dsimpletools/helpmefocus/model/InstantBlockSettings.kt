/*
 * Stores the instant-block configuration as one Room row and as JSON, with column names matching
 * the JSON keys. Every value except id is read-only and has no default. So every field must be
 * passed in, and a change means building a new object, for example with copy(). The id defaults to
 * 1, so objects built without one all map to the same row.
 */
package com.apps.dsimpletools.helpmefocus.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Room can store the blockedApps list only through a TypeConverter. blockStartTime and
 * blockEndTime are Long timestamps, and nothing here checks that the start comes before the end.
 * The default block length is kept as separate hour and minute Ints.
 */
@Entity(tableName = "instant_block_settings")
data class InstantBlockSettings(
    @Expose
    @SerializedName("instant_block_enabled")
    @ColumnInfo(name = "instant_block_enabled")
    @get:JvmName("isInstantBlockEnabled")
    val instantBlockEnabled : Boolean,

    @Expose
    @SerializedName("block_app_launch")
    @ColumnInfo(name = "block_app_launch")
    @get:JvmName("isBlockAppLaunch")
    val blockAppLaunch : Boolean,

    @Expose
    @SerializedName("block_app_notifications")
    @ColumnInfo(name = "block_app_notifications")
    @get:JvmName("isBlockAppNotifications")
    val blockAppNotifications : Boolean,

    @Expose
    @SerializedName("block_app_pwd_access")
    @ColumnInfo(name = "block_app_pwd_access")
    @get:JvmName("isBlockAppPwdAccess")
    val blockAppPwdAccess : Boolean,

    @Expose
    @SerializedName("instant_block_motivational_quote")
    @ColumnInfo(name = "instant_block_motivational_quote")
    val instantBlockMotivationalQuote : String,

    @Expose
    @SerializedName("blocked_apps")
    @ColumnInfo(name = "blocked_apps")
    val blockedApps : List<String>,

    @Expose
    @SerializedName("block_start_time")
    @ColumnInfo(name = "block_start_time")
    val blockStartTime : Long,  // timestamp set

    @Expose
    @SerializedName("block_end_time")
    @ColumnInfo(name = "block_end_time")
    val blockEndTime : Long,    // timestamp set

    @Expose
    @SerializedName("enable_stop_option")
    @ColumnInfo(name = "enable_stop_option")
    @get:JvmName("isEnableStopOption")
    val enableStopOption : Boolean,

    @Expose
    @SerializedName("default_block_hours")
    @ColumnInfo(name = "default_block_hours")
    val defaultBlockHours : Int,

    @Expose
    @SerializedName("default_block_minutes")
    @ColumnInfo(name = "default_block_minutes")
    val defaultBlockMins : Int,

    @PrimaryKey
    @Expose
    @SerializedName("id")
    @ColumnInfo(name = "id")
    @get:JvmName("getRowId")
    var id : Int = 1,
)
