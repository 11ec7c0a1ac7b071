/*
 * Declares the settings contract: writes take a whole GeneralSettings object, and reads deliver a
 * LiveData for one id through a callback.
 */
package com.apps.dsimpletools.helpmefocus.settings

import androidx.lifecycle.LiveData
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings

interface SettingsDataSource {

    interface LiveSettingsCallback {
        fun onSettings(settings: LiveData<GeneralSettings>)
    }

    fun insertSettings(settings: GeneralSettings)

    fun updateSettings(settings: GeneralSettings)

    fun getSettings(id: Int, callBack: LiveSettingsCallback)
}
