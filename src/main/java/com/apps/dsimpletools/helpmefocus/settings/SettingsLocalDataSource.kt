/*
 * Runs each settings DAO call on the disk executor. Inserts and updates return immediately and
 * report nothing back. getSettings obtains the observable for an id on the disk thread, then posts
 * it to the callback on the main-thread executor.
 */
package com.apps.dsimpletools.helpmefocus.settings

import com.apps.dsimpletools.helpmefocus.database.dao.GeneralSettingsDao
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.util.AppExecutors

class SettingsLocalDataSource constructor(
        private val appExecutors: AppExecutors,
        private val generalSettingsDao: GeneralSettingsDao
) : SettingsDataSource {

    override fun insertSettings(settings: GeneralSettings) {
        appExecutors.diskIO.execute {
            generalSettingsDao.insert(settings)
        }
    }

    override fun updateSettings(settings: GeneralSettings) {
        appExecutors.diskIO.execute {
            generalSettingsDao.update(settings)
        }
    }

    /**
     * The callback receives the LiveData itself, so the caller reads settings by observing it
     * rather than getting a fixed value.
     */
    override fun getSettings(id: Int, callBack: SettingsDataSource.LiveSettingsCallback) {
        appExecutors.diskIO.execute {
            val general = generalSettingsDao.observeById(id)

            appExecutors.mainThread.execute {
                callBack.onSettings(general)
            }
        }
    }

}
