/*
 * Holds one day's counters as a Room row keyed on the day's timestamp, and as JSON whose keys
 * match the column names. Each public property reads and writes a private constructor field. Its
 * setter then tells data-binding observers to refresh. Values set through the constructor, copy()
 * or Room go straight into the fields and send no notice. Equality and hashing come from those
 * four private fields.
 */
package com.apps.dsimpletools.helpmefocus.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.apps.dsimpletools.helpmefocus.util2.startOfDay
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

// The numbers passed to notifyPropertyChanged are the generated BR field ids
@Entity(tableName = "app_state_table")
data class AppState(
    @PrimaryKey
    @Expose
    @SerializedName("date")
    @ColumnInfo(name = "date")
    private var _date : Long = startOfDay(Date()).time,

    @Expose
    @SerializedName("block_bypass_count")
    @ColumnInfo(name = "block_bypass_count")
    private var _block_bypass_count : Int = CounterDefault.DEFAULT_BYPASS_COUNT.value,

    @Expose
    @SerializedName("block_screen_shown_count")
    @ColumnInfo(name = "block_screen_shown_count")
    private var _block_screen_shown_count : Int = CounterDefault.DEFAULT_BLOCK_SCREEN_SHOWN_COUNT.value,

    @Expose
    @SerializedName("last_bypass_timestamp")
    @ColumnInfo(name = "last_bypass_timestamp")
    private var _last_bypass_timestamp : Long? = null

) : BaseObservable(), Serializable {

    /**
     * Primary key. Its default is the millisecond time that startOfDay returns for the current
     * Date, taken when the object is built.
     */
    var date : Long
        @Bindable get() = _date
        set(value) {
            _date = value
            notifyPropertyChanged(11)
        }

    var blockBypassCount : Int
        @Bindable get() = _block_bypass_count
        set(value) {
            _block_bypass_count = value
            notifyPropertyChanged(7)
        }

    var blockScreenShownCount : Int
        @Bindable get() = _block_screen_shown_count
        set(value) {
            _block_screen_shown_count = value
            notifyPropertyChanged(8)
        }

    /**
     * Stays null until a value is set, because the constructor gives no default.
     */
    var lastBypassTimestamp : Long?
        @Bindable get() = _last_bypass_timestamp
        set(value) {
            _last_bypass_timestamp = value
            notifyPropertyChanged(20)
        }
}
