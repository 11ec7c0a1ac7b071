/*
 * Mirrors the tracking service's notification list in an ObservableArrayList for the UI and
 * records whether the service is attached. refresh binds at once when the running state is true;
 * otherwise it registers a callback that binds once the state turns true. clearAll and
 * removeNotification act only while attached, and onCleared unregisters the callback.
 */
package com.apps.dsimpletools.helpmefocus.ui.blockedNotifications

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import com.apps.dsimpletools.helpmefocus.SingleLiveEvent
import com.apps.dsimpletools.helpmefocus.model.NotificationData
import com.apps.dsimpletools.helpmefocus.services.NotificationTrackService
import timber.log.Timber

class BlockedNotificationsViewModel(appContext: Application): AndroidViewModel(appContext) {

    lateinit var notificationTrackService: NotificationTrackService
    private var serviceAttached = false
    val notifications = ObservableArrayList<NotificationData>()
    val accessWarningEvent = SingleLiveEvent<Void>()

    /**
     * Runs on any change of the running state but binds only when the new value is true.
     */
    private val trackServiceListener = object: Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if(NotificationTrackService.getServiceRunningState().get()) {
                bindService()
            }
        }

    }

    /**
     * Marks the model as attached, then copies the service's list only when getInstance returns a
     * service whose list is non-empty; an empty list leaves the local rows as they are.
     */
    private fun bindService() {
        serviceAttached = true
        val service = NotificationTrackService.getInstance()
        if (service != null) {
            notificationTrackService = service
            if(notificationTrackService.notifications.isNotEmpty()) {
                notifications.clear()
                notifications.addAll(notificationTrackService.notifications)
            }
        }
    }

    private fun registerTrackListener() {
        NotificationTrackService.getServiceRunningState().addOnPropertyChangedCallback(trackServiceListener)
    }

    fun clearAll() {
        if(serviceAttached) {
            notifications.clear()
            notificationTrackService.clearNotifications()
        }
    }

    fun removeNotification(position: Int) {
        // The same index is removed from both lists, so they must keep items in the same order;
        // for example, position 2 drops the third entry from each. A negative position, such as
        // NO_POSITION, is ignored.
        if(serviceAttached && position >= 0) {
            notifications.removeAt(position)
            notificationTrackService.removeNotificationAt(position)
        }
    }

    fun isServiceAttached(): Boolean = serviceAttached

    fun refresh() {
        // rebind
        if(NotificationTrackService.getServiceRunningState().get()) {
            bindService()
        } else {
           serviceAttached = false

            registerTrackListener()
        }

    }


    override fun onCleared() {
        super.onCleared()
        NotificationTrackService.getServiceRunningState().removeOnPropertyChangedCallback(trackServiceListener)

        // Logs only when at least one Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, " onCleared ")
        }
    }

}
