package com.apps.dsimpletools.helpmefocus

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 */
class SingleLiveEvent<T> : MutableLiveData<T?>() {
    /**
     * True from a setValue until one observer consumes it. This keeps a re-subscription after
     * rotation from replaying the last value.
     */
    private val pending = AtomicBoolean(false)
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        // Every wrapper competes for the same flag, so only the first to run delivers each event.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Must be set before super.setValue, which notifies active observers at once.
        pending.set(true)
        super.setValue(t)
    }


    /**
     * Emits a null value.
     */
    @MainThread
    fun call() {
        // Goes through setValue, so observers receive null as the event.
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
