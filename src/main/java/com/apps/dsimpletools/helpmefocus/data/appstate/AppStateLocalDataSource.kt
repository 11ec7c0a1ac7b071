/*
 * Calls return at once and the DAO work happens later on diskIO. Only the three methods that take
 * a listener post a second task with the DAO's result, so updateAppState gives its caller no
 * signal of completion.
 */
package com.apps.dsimpletools.helpmefocus.data.appstate

import com.apps.dsimpletools.helpmefocus.database.dao.AppStateDao
import com.apps.dsimpletools.helpmefocus.model.AppState
import com.apps.dsimpletools.helpmefocus.util.AppExecutors

/**
 * Runs every app_state query on diskIO and hands results back through mainThread.
 */
class AppStateLocalDataSource(
    private val appExecutors: AppExecutors,
    private val appStateDao: AppStateDao
) {

    /**
     * Hands over the DAO's LiveData itself, so the listener must observe it to receive the row.
     */
    fun getAppState(date: Long, callBack: AppStateRepositoryCallbacks.AppStateListener) {
        appExecutors.diskIO.execute {
            val data = appStateDao.getAppState(date)
            appExecutors.mainThread.execute { callBack.onAppState(data) }
        }
    }

    fun updateAppState(appState: AppState) {
        appExecutors.diskIO.execute { appStateDao.insert(appState) }
    }

    /**
     * rows is the DAO's changed-row count, passed unchanged to onUpdated on the main thread.
     */
    fun updateBypassRecord(date: Long, bypassCount: Int, timeStamp: Long, callBack: AppStateRepositoryCallbacks.UpdateListener) {
        appExecutors.diskIO.execute {
            val rows = appStateDao.updateBypassCount(date, bypassCount, timeStamp)
            appExecutors.mainThread.execute { callBack.onUpdated(rows) }
        }
    }

    fun updateBypassWarning(date: Long, shownCount: Int, callBack: AppStateRepositoryCallbacks.UpdateListener) {
        appExecutors.diskIO.execute {
            val rows = appStateDao.updateScreenShownCount(date, shownCount)
            appExecutors.mainThread.execute { callBack.onUpdated(rows) }
        }
    }
}
