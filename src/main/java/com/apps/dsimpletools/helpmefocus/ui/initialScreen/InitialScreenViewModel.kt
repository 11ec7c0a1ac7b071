/*
 * Decides whether launching this app should be blocked, using profile data and instant-block
 * settings that LauncherActivity's observers deliver. Each delivery sets a loaded flag and calls
 * evaluateRoute. Until both flags are true it only logs; after that it checks an active instant
 * block first and otherwise scans the profiles. The result is either appBlockedEvent carrying a
 * motivation text, or false on routeLiveData, and the activity reacts to both. The load methods
 * only hand callbacks to the repositories, and the tap handlers turn button taps into grantEvent
 * and closeEvent.
 */
package com.apps.dsimpletools.helpmefocus.ui.initialScreen

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import com.apps.dsimpletools.helpmefocus.SingleLiveEvent
import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings
import com.apps.dsimpletools.helpmefocus.model.Profile
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.model.SettingsDefault
import com.apps.dsimpletools.helpmefocus.profile.ProfileDataSource
import com.apps.dsimpletools.helpmefocus.profile.ProfileRepository
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockDataSource
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockRepository
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.settings.SettingsRepository
import com.apps.dsimpletools.helpmefocus.util.PrefsHelper
import com.apps.dsimpletools.helpmefocus.util.ProfileScheduleChecker
import timber.log.Timber

class InitialScreenViewModel(
        appContext: Application,
        private val profileRepository: ProfileRepository,
        private val instantBlockRepository: InstantBlockRepository,
        private val settingsRepository: SettingsRepository
)
    : AndroidViewModel(appContext),InitialScreenClickListener {
    private val application: Application = appContext
    /**
     * Set to false when no block applies; LauncherActivity then opens ProfilesActivity, and marks
     * startup done only for true.
     */
    val routeLiveData = SingleLiveEvent<Boolean>()
    val grantEvent = SingleLiveEvent<Void>()
    val closeEvent = SingleLiveEvent<Void>()
    /**
     * Carries the motivation text of the block that applies, which may be null; LauncherActivity
     * turns it into the block screen.
     */
    val appBlockedEvent = SingleLiveEvent<String>()

    /**
     * The activity's observers write these; a null emission leaves the previous value in place.
     */
    var profiles : List<ProfileWithAppsTimeSlots>? = null
    var instantSettings : InstantBlockSettings? = null
    /**
     * evaluateRoute acts only once both flags are true; nothing in this class resets them, so each
     * later emission runs the evaluation again.
     */
    var profilesLoaded = false
    var instantSettingsLoaded = false


    init {

        PrefsHelper.getPrefs(application, "SHARED_PREFERENCES_KEY")
    }


    /**
     * Determines whether to show the blocking activity or not
     */
    private fun findBlockedProfile() {
        var packageName = ""
        var blockedProfile: Profile? = null
        var bBlock = false
        if (profiles!= null) {
            for (profile in profiles!!) {
                // The package compared with each profile's applications is this app's own, so the
                // scan asks whether a profile restricts launching this app.
                packageName = application.packageName
                if (profile.profile.enabled) {
                    var applicationMentioned = false
                    // Only profiles that restrict app launch are searched; any other profile keeps
                    // applicationMentioned false and is skipped.
                    if(profile.profile.restrictAppLaunch) {
                        var application : ProfileApplication? = null
                        for (app in profile.applications) {
                            if (app.applicationId == packageName) {
                                application = app
                                break
                            }
                        }
                        applicationMentioned = (application!=null)
                    }
                    if (applicationMentioned) {
                        // The first enabled, restricting profile that lists this package and is
                        // active by its schedule wins; later profiles are not checked.
                        if (ProfileScheduleChecker.isProfileActive(profile)) {
                            bBlock = true
                            blockedProfile = profile.profile
                            break
                        }
                    }
                }
            }
            if (bBlock) {
                appBlockedEvent.setValue((if (blockedProfile!=null) blockedProfile.restrictMotivationText else null))
                return
            } else {
                routeLiveData.setValue(false)
                return
            }
        }
        // Reached only while profiles is still null, because no non-null list has arrived; routing
        // then continues as unblocked.
        routeLiveData.setValue(false)
    }

    /**
     * Instant block takes priority: if it is enabled, blocks app launch and lists this package,
     * its time window is tested before any profile.
     */
    fun evaluateRoute() {
        if(profilesLoaded && instantSettingsLoaded) {

            if (instantSettings != null) {
                if (instantSettings!!.instantBlockEnabled &&
                        instantSettings!!.blockAppLaunch &&
                        instantSettings!!.blockedApps.contains(application.packageName)) {
                    val now = System.currentTimeMillis()
                    // The window is narrowed by 1 ms at each end; with start 1000 and end 2000,
                    // now must lie in 1001..1998 to block, and outside it the profiles decide.
                    val start = instantSettings!!.blockStartTime + 1
                    val end = instantSettings!!.blockEndTime - 1
                    if (start <= now && end > now) {
                        appBlockedEvent.value = instantSettings!!.instantBlockMotivationalQuote
                    } else {
                        findBlockedProfile()
                    }
                } else {
                    findBlockedProfile()
                }

            } else {
                findBlockedProfile()
            }
        }
        else {
            // Logs only when a Timber tree is planted.
            if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "Awaiting to load profiles(" + profilesLoaded + ") and instantSettings(" + instantSettingsLoaded + ") ")
        }
    }

    fun loadInstantBlock(rowId : Int, callBack : InstantBlockDataSource.Callback) {
        instantBlockRepository.loadSettings(rowId, callBack)
    }

    fun loadProfiles(callBack : ProfileDataSource.LiveProfilesCallback) {
        profileRepository.getLiveProfiles(callBack)
    }

    fun loadGeneralSettings(callBack : SettingsDataSource.LiveSettingsCallback) {
        // Always reads the general settings row; AppBlockedObserver uses this to get the
        // block-screen theme.
        settingsRepository.getSettings(SettingsDefault.GENERAL_SETTINGS_ROW_ID.value, callBack )
    }


    /**
     * Reached through the presenter that InitialSettingsFragment binds; each handler only fires an
     * event that LauncherActivity observes.
     */
    override fun onCloseClicked(view: View) {
        closeEvent.call()
    }

    override fun onGrantClicked(view: View) {
        grantEvent.call()
    }
}
