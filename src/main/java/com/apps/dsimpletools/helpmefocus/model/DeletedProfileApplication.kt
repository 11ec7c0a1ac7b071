/*
 * A Room row keyed on applicationId, so there is one record per application. id is written to JSON
 * as "id" and has the Java getter getRecordId. profileId has no JSON annotations.
 */
package com.apps.dsimpletools.helpmefocus.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "deleted_profile_application_table")
data class DeletedProfileApplication(
    @PrimaryKey @ColumnInfo(name = "application_id")
    var applicationId : String,

    @Expose
    @SerializedName("id")
    @ColumnInfo(name = "id")
    @get:JvmName("getRecordId")
    var id : Long? = null,

    @ColumnInfo(name = "profile_id")
    var profileId : Long? = null
)
