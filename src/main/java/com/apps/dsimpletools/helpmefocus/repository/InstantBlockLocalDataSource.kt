/*
 * Room-backed InstantBlockDataSource that runs each DAO call on the diskIO executor so callers
 * never wait on the database. saveSettings returns before the insert finishes, and loadSettings
 * hands the DAO's LiveData back on the mainThread executor.
 */
package com.apps.dsimpletools.helpmefocus.repository

import androidx.lifecycle.LiveData
import com.apps.dsimpletools.helpmefocus.database.dao.InstantBlockSettingsDao
import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings
import com.apps.dsimpletools.helpmefocus.util.AppExecutors

class InstantBlockLocalDataSource(
    private val appExecutors: AppExecutors,
    private val instantBlockSettingsDao: InstantBlockSettingsDao
    ) : InstantBlockDataSource {

    override fun saveSettings(instantBlockSettings: InstantBlockSettings) {
        appExecutors.diskIO.execute {
            instantBlockSettingsDao.insert(instantBlockSettings)
        }
    }

    override fun loadSettings(id: Int, callBack: InstantBlockDataSource.Callback) {
        appExecutors.diskIO.execute {
            // Obtained on the disk thread, then posted to mainThread so onLoaded runs where
            // LiveData is observed.
            var data: LiveData<InstantBlockSettings> = instantBlockSettingsDao.observeById(id)
            appExecutors.mainThread.execute {
                callBack.onLoaded(data)
            }
        }
    }

}
