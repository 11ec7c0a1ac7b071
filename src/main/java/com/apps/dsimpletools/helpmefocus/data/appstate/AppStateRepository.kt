/*
 * getInstance builds one shared repository around the first data source it is given, and each
 * method passes its arguments to that source unchanged.
 */
package com.apps.dsimpletools.helpmefocus.data.appstate

import com.apps.dsimpletools.helpmefocus.model.AppState

/**
 * The day's counters (app_state); every call goes straight to dataSource.
 */
class AppStateRepository(private val dataSource: AppStateLocalDataSource) {

    fun getAppState(date: Long, callBack: AppStateRepositoryCallbacks.AppStateListener) =
        dataSource.getAppState(date, callBack)

    fun updateAppState(appState: AppState) = dataSource.updateAppState(appState)

    fun updateBypassRecord(date: Long, bypassCount: Int, timeStamp: Long, callBack: AppStateRepositoryCallbacks.UpdateListener) =
        dataSource.updateBypassRecord(date, bypassCount, timeStamp, callBack)

    fun updateBypassWarning(date: Long, shownCount: Int, callBack: AppStateRepositoryCallbacks.UpdateListener) =
        dataSource.updateBypassWarning(date, shownCount, callBack)

    companion object {

        private var INSTANCE: AppStateRepository? = null

        // The outer check skips the lock once INSTANCE is set, and the inner check stops two
        // threads that both saw null from each creating an instance. A dataSource passed after the
        // first call is ignored.
        fun getInstance(dataSource: AppStateLocalDataSource): AppStateRepository {
            return INSTANCE ?: synchronized(AppStateRepository::class) {
                INSTANCE ?: AppStateRepository(dataSource).also { INSTANCE = it }
            }
        }
    }
}
