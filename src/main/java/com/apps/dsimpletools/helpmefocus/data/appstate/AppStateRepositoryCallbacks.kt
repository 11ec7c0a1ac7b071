/*
 * Listener types through which AppStateLocalDataSource returns results on the main thread: one for
 * the day's state and one for update counts.
 */
package com.apps.dsimpletools.helpmefocus.data.appstate

import androidx.lifecycle.LiveData
import com.apps.dsimpletools.helpmefocus.model.AppState

interface AppStateRepositoryCallbacks {

    interface AppStateListener {
        fun onAppState(appState: LiveData<AppState>)
    }

    /**
     * rowId is the number of rows the update changed; 0 means no row for that date.
     */
    interface UpdateListener {
        fun onUpdated(rowId: Int)
    }
}
