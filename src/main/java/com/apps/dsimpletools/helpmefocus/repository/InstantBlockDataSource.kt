/*
 * Contract for saving and loading InstantBlockSettings; loading returns nothing directly and
 * instead passes LiveData for the given id to Callback.onLoaded, so implementations may fetch it
 * off the calling thread.
 */
package com.apps.dsimpletools.helpmefocus.repository

import androidx.lifecycle.LiveData
import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings

interface InstantBlockDataSource {

    fun saveSettings(instantBlockSettings: InstantBlockSettings)

    fun loadSettings(id: Int, callBack: InstantBlockDataSource.Callback)

    interface Callback {
        fun onLoaded(data: LiveData<InstantBlockSettings>)
    }
}
