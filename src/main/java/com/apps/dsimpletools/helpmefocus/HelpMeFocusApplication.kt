/*
 * Application subclass that plants a Timber tree, publishes itself through a static accessor, and
 * sets up SDKs when a process starts. onCreate stores the instance before initSdks, Stetho and the
 * Toasty config run, so getApp() is already non-null during that setup. Before onCreate it returns
 * null. initSdks uses getProcessName to give each non-main process its own WebView data directory,
 * and it skips Audience Network initialization inside that SDK's ads process.
 */
package com.apps.dsimpletools.helpmefocus

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import com.apps.dsimpletools.helpmefocus.util.ReleaseTree
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.stetho.Stetho
import timber.log.Timber
import es.dmoral.toasty.Toasty

class HelpMeFocusApplication : Application() {
    init {
        // Runs in the initializer, so vector drawable support from resources is enabled before
        // onCreate.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Gives every process other than the main one its own WebView data directory
     * and initializes the Audience Network SDK outside of its ads process.
     */
    private fun initSdks() {
        // WebView.setDataDirectorySuffix exists only from API 28 (P), so older devices skip the
        // per-process suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val procName = getProcessName(this)
            if (procName != "com.apps.dsimpletools.helpmefocus") {
                WebView.setDataDirectorySuffix(procName)
            }
        }
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE)
        if (!AudienceNetworkAds.isInAdsProcess(this)) {
            AudienceNetworkAds.initialize(this)
        }
    }

    /**
     * Finds the current process name by matching Process.myPid() against the running app
     * processes. Returns null for a null context or when no entry matches.
     */
    fun getProcessName(context: Context?): String? {
        if (context == null) return null
        val manager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Planted first so that Timber calls made during the rest of startup reach ReleaseTree.
        Timber.plant(ReleaseTree())

        instance = this
        initSdks()
        Stetho.initializeWithDefaults(this)

        val config = Toasty.Config.getInstance()
        config.tintIcon(false)
        config.allowQueue(true)
        config.apply()
    }

    companion object {

        /**
         * Assigned once in onCreate and null before that.
         */
        private var instance: Application? = null


        fun getApplication(): Application? {
            return instance
        }

        /**
         * Returns the same value as getApplication().
         */
        fun getApp(): Application? {
            return getApplication()
        }
    }

}
