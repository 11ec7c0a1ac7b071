/*
 * Decides whether an app should be blocked and, on a hit, starts a full-screen OverlayActivity; it
 * can also keep an ongoing status notification up to date. start() loads profiles, instant-block
 * settings, general settings and today's app state from the repositories through LiveData, and
 * registers broadcast receivers that reload each source when its data changes. start() also
 * schedules a task every 5 s that recomputes each profile's state into profileStates. The public
 * check methods read profiles, profileStates and instantBlockSettings, and usage time and launch
 * counts come from UsageStatsManager events since local midnight. An optional second 5 s task
 * picks an ActiveState and reposts the notification. shutdown() stops both tasks, and
 * unregisterReceivers() must be called separately.
 */
package com.apps.dsimpletools.helpmefocus.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Build
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.data.appstate.AppStateRepository
import com.apps.dsimpletools.helpmefocus.data.appstate.AppStateRepositoryCallbacks
import com.apps.dsimpletools.helpmefocus.model.AppState
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.model.SettingsDefault
import com.apps.dsimpletools.helpmefocus.model.TimeFrameType
import com.apps.dsimpletools.helpmefocus.profile.ProfileDataSource
import com.apps.dsimpletools.helpmefocus.profile.ProfileRepository
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockDataSource
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockRepository
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.settings.SettingsRepository
import com.apps.dsimpletools.helpmefocus.helpers.getInstalledAppLabel
import com.apps.dsimpletools.helpmefocus.helpers.isActiveOnThisWeekDay
import com.apps.dsimpletools.helpmefocus.helpers.observeOnce
import com.apps.dsimpletools.helpmefocus.ui.overlayScreen.OverlayActivity
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfilesActivity
import com.apps.dsimpletools.helpmefocus.util.ProfileState
import com.apps.dsimpletools.helpmefocus.util.DateUtils
import com.apps.dsimpletools.helpmefocus.util.DaysOfWeek
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import com.apps.dsimpletools.helpmefocus.util.ProfileScheduleChecker
import com.apps.dsimpletools.helpmefocus.util2.startOfDay
import es.dmoral.toasty.Toasty
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Fields below are shared between the main thread, where loaders and receivers write them, and the
 * two executor threads, so the collections are concurrent types.
 */
class AppBlockManager(
    private val profileDataRepository: ProfileRepository,
    private val instantBlockDataRepository: InstantBlockRepository,
    private val settingsDataRepository: SettingsRepository,
    private val appStateDataRepository: AppStateRepository,
    private val context: Context
) {

	// get the default usage stats manager to use
	private val usageStatsManager: UsageStatsManager =
		context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

	/**
	 * Used to create the notification channel, to post the status notification under one fixed id,
	 * and by shutdown to cancel all notifications.
	 */
	private val notificationManager =
		context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

	// live profiles: reloaded on the main thread while the profile-state task iterates them on its
	// executor thread, so each iteration works on a snapshot
	val profiles = CopyOnWriteArrayList<ProfileWithAppsTimeSlots>()
	/**
	 * This map is written on the profile-state executor thread and read from the notification thread
	 * and from callers, so it has to be a concurrent map.
	 */
	val profileStates = ConcurrentSkipListMap<Long, ProfileState>()
	/**
	 * Written only by the notification task and read by updateNotification right after, so the
	 * text always matches the state just chosen.
	 */
	val activeState = ObservableField(ActiveState.NONE_ACTIVE)

	/**
	 * Stays null until the first instant-block load delivers a value, and while it is null every
	 * instant-block check returns false.
	 */
	var instantBlockSettings: InstantBlockSettings? = null
	/**
	 * While this is null, launchOverlay sends the default block-screen theme.
	 */
	var generalSettings: GeneralSettings? = null

	/**
	 * Each single-thread pool is replaced by a new one in its start method when found shut down,
	 * so start can be called again after shutdown.
	 */
	private var profileStatesExecutor = Executors.newScheduledThreadPool(1)
	private var notificationStateExecutor = Executors.newScheduledThreadPool(1)
	/**
	 * Set by callers and compared with usageBasedPackage; an empty value means no package is being
	 * monitored.
	 */
	var monitoredPackage = ""
	/**
	 * Written by checkUsageTimeLimit and read on the notification thread to show the remaining
	 * time; it is -1 until the first check, and formatDuration shows negatives as 00:00:00.
	 */
	private var usageBasedPackage = ""
	private var remainingUsageMillis = -1L

	private val windowManager: WindowManager =
		context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
	/**
	 * From Android O onward, overlay windows must use TYPE_APPLICATION_OVERLAY; earlier releases
	 * use TYPE_PHONE.
	 */
	private val overlayWindowType: Int =
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE

	private val params = LayoutParams(
		LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, overlayWindowType,
		LayoutParams.FLAG_FULLSCREEN,
		PixelFormat.OPAQUE
	)

	/**
	 * Builds the intent for the block screen and starts it. The launch count and usage time are
	 * queried now, so the overlay shows today's figures as of this call. NEW_TASK is needed
	 * because the context may not be an activity. Both start paths catch a failed start and only
	 * print it, so the caller still gets its own true/false result.
	 */
	fun launchOverlay(
		motivationText: String?,
		allowAccessWithPassword: Boolean,
		restrictedAppPackageName: String,
		uninstallPrevention: Boolean = false,
		launchCountBasedBlock: Boolean = false,
		launchCountLimit: Int = 0
	) {
		val intent = Intent(context, OverlayActivity::class.java)
		intent.addFlags(
			Intent.FLAG_ACTIVITY_NEW_TASK
					or Intent.FLAG_ACTIVITY_NO_ANIMATION
		)
		intent.putExtra(PrefKeys.restrictedApp, restrictedAppPackageName)
		intent.putExtra(PrefKeys.restrictionAllowAccessByPassword, allowAccessWithPassword)
		intent.putExtra(PrefKeys.uninstallPrevention, uninstallPrevention)
		intent.putExtra(PrefKeys.restrictionMotivationText, motivationText)
		intent.putExtra(
			PrefKeys.blockScreenTheme,
			generalSettings?.blockScreenTheme ?: SettingsDefault.DEFAULT_BLOCK_SCREEN_THEME.value
		)
		intent.putExtra(
			PrefKeys.launchCountBasedBlock,
			launchCountBasedBlock
		)
		intent.putExtra(PrefKeys.launchCountLimit, launchCountLimit)
		intent.putExtra(
			PrefKeys.launchCount,
			getAppLaunchCount(restrictedAppPackageName)
		)
		intent.putExtra(
			PrefKeys.totalUsageTime,
			getAppUsageTime(restrictedAppPackageName)
		)
		if (DateUtils.isAtLeastQ()) {
			try {
				context.startActivity(intent)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		} else startActivitySafely(intent)
	}

	/**
	 * For each enabled, usage-based profile active today that contains the app, compares today's
	 * usage against profileDayUsageLimit. When includeNotification is set and the profile
	 * restricts notifications, that branch is used; otherwise the profile's launch restriction
	 * decides. Example: a limit of 1,800,000 ms with 1,860,000 ms used gives true. The first
	 * profile giving true launches the overlay and ends the loop. Each check also records the
	 * package and remaining time for the notification.
	 */
	fun checkUsageBasedLimit(
		app: String, showLowTimeToast: Boolean,
		includeNotification: Boolean = false
	): Boolean {
		var result = false
		for (profile in profiles) {
			if (profile.profile.enabled && DaysOfWeek(profile.profile.daysOfWeek).isActiveOnThisWeekDay()) {
				if (profile.profile.profileTimeFrameType == TimeFrameType.USAGE_BASED.value && profile.profile.enabled) {
					val hasNotifyAndAppLaunchLimit =
						profile.profile.restrictNotifications && includeNotification
					if (hasNotifyAndAppLaunchLimit) {
						val profileApp =
							profile.applications.firstOrNull {
								it.applicationId == app
							}
						if (profileApp != null) {
							result = checkUsageTimeLimit(
								app,
								profile.profile.profileDayUsageLimit, showLowTimeToast
							)
						}
					} else if (profile.profile.restrictAppLaunch) {
						val profileApp =
							profile.applications.firstOrNull {
								it.applicationId == app
							}
						if (profileApp != null) {
							result = checkUsageTimeLimit(
								app,
								profile.profile.profileDayUsageLimit, showLowTimeToast
							)
						}
					}
				}
			}
			// The overlay is started with the default flags, so it is not shown as a launch-count
			// block.
			if (result) {
				launchOverlay(
					profile.profile.restrictMotivationText,
					profile.profile.allowAppAccessWithPwd,
					app
				)
				break
			}
		}
		return result
	}

	/**
	 * Needs an enabled profile that restricts app launch, contains the app, and whose last
	 * computed state is ACTIVE. The schedule itself is not checked here but comes from the state
	 * task. The first match launches the overlay.
	 */
	fun isAppInActiveProfile(app: String): Boolean {
		var result = false
		for (profile in profiles) {
			if (profile.profile.enabled) {
				if (profile.profile.restrictAppLaunch) {
					val profileApp =
						profile.applications.firstOrNull {
							it.applicationId == app
						}
					if (profileApp != null) {
						// States are filled by the profile-state task every 5 s. A profile with no
						// entry yet reads as not active.
						val active = profileStates[profile.profile.id]
						result = active == ProfileState.ACTIVE
					}
				}
			}
			if (result) {
				launchOverlay(
					profile.profile.restrictMotivationText,
					profile.profile.allowAppAccessWithPwd,
					app
				)
				break
			}
		}
		return result
	}

	/**
	 * The notification counterpart: no overlay is shown. The enabled flag is not read directly,
	 * but the state task stores DISABLED for disabled profiles, so only enabled ones can read
	 * ACTIVE. The loop stops at the first ACTIVE match.
	 */
	fun isAppBlockedByScheduledProfile(app: String): Boolean {
		var result = false
		for (profile in profiles) {
			if (profile.profile.restrictNotifications) {
				val profileApp =
					profile.applications.firstOrNull {
						it.applicationId == app
					}
				if (profileApp != null) {
					val active = profileStates[profile.profile.id]
					result = active == ProfileState.ACTIVE
					if (result) break
				}
			}
		}
		return result
	}

	/**
	 * The block window excludes both ends. With start 1000 and end 2000, now=1000 gives false,
	 * 1001 and 1999 give true, and 2000 gives false. The return statements inside let return from
	 * the whole function, and a hit launches the overlay.
	 */
	fun isAppInInstantBlock(app: String): Boolean {
		return instantBlockSettings?.let { settings ->
			if (settings.instantBlockEnabled && settings.blockAppLaunch && settings.blockedApps.contains(
					app
				)
			) {
				val currentMillis = System.currentTimeMillis()
				if (settings.blockStartTime + 1 <= currentMillis && settings.blockEndTime > currentMillis) {
					launchOverlay(
						settings.instantBlockMotivationalQuote,
						settings.blockAppPwdAccess,
						app
					)
					return true
				}
			}
			return false
		} ?: false
	}

	/**
	 * Same window as isAppInInstantBlock, but it reads blockAppNotifications and shows no overlay.
	 */
	fun isAppBlockedByInstantBlock(app: String): Boolean {
		return instantBlockSettings?.let { settings ->
			if (settings.instantBlockEnabled && settings.blockAppNotifications && settings.blockedApps.contains(
					app
				)
			) {
				val currentMillis = System.currentTimeMillis()
				if (settings.blockStartTime + 1 <= currentMillis && settings.blockEndTime > currentMillis) {
					return true
				}
			}
			false
		} ?: false
	}

	/**
	 * The when order sets priority: a monitored usage-based app in front wins over an instant
	 * block, which wins over an active profile. The catch matters because an exception escaping a
	 * scheduleAtFixedRate task would stop all of its later runs.
	 */
	private fun startNotificationUpdates() {
		if (!notificationStateExecutor.isShutdown && !notificationStateExecutor.isTerminated) {
			notificationStateExecutor.isShutdown
		} else notificationStateExecutor = Executors.newScheduledThreadPool(1)
		// The first run happens at once, then one every 5000 ms.
		notificationStateExecutor?.scheduleAtFixedRate(
			object : Runnable {
				override fun run() {
					try {
						val state = when {
							isUsageBasedAppActive() -> ActiveState.USAGE_BASED_APP_FOREGROUND
							isInstantBlockActive() -> ActiveState.INSTANT_BLOCK_ACTIVE
							hasActiveProfileState() -> ActiveState.PROFILE_ACTIVE
							else -> ActiveState.NONE_ACTIVE
						}
						activeState.set(state)
						updateNotification()
					} catch (e: Exception) {
						if (Timber.treeCount() > 0) Timber.e(null as Throwable?, " Ignore this!! ${e.message}")
					}
				}
			}, 0L, 5000L, TimeUnit.MILLISECONDS
		)

	}

	/**
	 * The usage-based text shows the remaining time stored by the last checkUsageTimeLimit call,
	 * so it is only as fresh as that check. Posting under the same id each time replaces the
	 * notification in place.
	 */
	private fun updateNotification() {
		val messageText = when (activeState.get()) {
			ActiveState.USAGE_BASED_APP_FOREGROUND -> {
				context.resources.getString(
					R.string.notification_app_allowed_time,
					context.packageManager.getInstalledAppLabel(usageBasedPackage),
					formatDuration(remainingUsageMillis)
				)
			}
			ActiveState.PROFILE_ACTIVE -> context.getString(R.string.notification_state_profile_active)
			ActiveState.NONE_ACTIVE -> context.getString(R.string.no_profile_is_active)
			ActiveState.INSTANT_BLOCK_ACTIVE -> context.getString(R.string.instant_block_active)
			else -> context.getString(R.string.no_profile_is_active)
		}
		val notification = createNotification(messageText)
		notificationManager.notify(654123, notification)
	}

	/**
	 * True if any profile's last computed state is ACTIVE.
	 */
	private fun hasActiveProfileState() = profileStates.values.contains(ProfileState.ACTIVE)

	/**
	 * True only when the last usage-checked package is the monitored one and it still belongs to
	 * an enabled usage-based profile active today.
	 */
	private fun isUsageBasedAppActive(): Boolean {
		return if (usageBasedPackage.isNotEmpty() && monitoredPackage.isNotEmpty() && usageBasedPackage == monitoredPackage) {
			isPackageInUsageBasedProfile(usageBasedPackage)
		} else false
	}

	/**
	 * Hands a fresh observer to observeOnce for each load. profilesReceiver calls this again on
	 * the dataChangedProfiles broadcast to pick up edits.
	 */
	private fun observeProfiles() {
		profileDataRepository.getLiveProfiles(object : ProfileDataSource.LiveProfilesCallback {
			override fun onLiveProfiles(profilesLiveData: LiveData<List<ProfileWithAppsTimeSlots>>) {
				profilesLiveData.observeOnce(
					createProfilesObserver()
				)
			}
		})
	}

	/**
	 * Clears profileStates together with profiles, so states of removed profiles go away. Until
	 * the next state-task run, up to 5 s later, every profile reads as not active. A null list
	 * leaves both collections empty.
	 */
	private fun createProfilesObserver(): Observer<List<ProfileWithAppsTimeSlots>> {
		return object : Observer<List<ProfileWithAppsTimeSlots>> {
			override fun onChanged(profileList: List<ProfileWithAppsTimeSlots>?) {
				if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " onProfilesLoaded $profileList ")
				profiles.clear()
				profileStates.clear()
				profileList?.let {
					profiles.addAll(it)
				}
			}
		}
	}

	/**
	 * Checks only membership in an enabled usage-based profile active today, not its launch or
	 * notification flags.
	 */
	private fun isPackageInUsageBasedProfile(packageName: String): Boolean {
		for (profile in profiles) {
			if (profile.profile.enabled && DaysOfWeek(profile.profile.daysOfWeek).isActiveOnThisWeekDay() && profile.profile.profileTimeFrameType == TimeFrameType.USAGE_BASED.value) {
				profile.applications.forEach {
					if (packageName == it.applicationId) return profile.profile.enabled
				}
			}
		}
		return false
	}

	/**
	 * Unlike the per-app checks, this ignores the app list and the block flags, using only the
	 * enabled flag and the same window.
	 */
	private fun isInstantBlockActive(): Boolean {
		return instantBlockSettings?.let { settings ->
			if (settings.instantBlockEnabled) {
				val currentMillis = System.currentTimeMillis()
				return settings.blockStartTime + 1 <= currentMillis && settings.blockEndTime > currentMillis
			}
			return false
		} ?: false
	}

	/**
	 * The profile-state task creates the notification channel, so it must start before the
	 * notification task, which posts to that channel at once.
	 */
	fun start(showNotification: Boolean) {
		if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " here we are @@@@@ ")
		observeProfiles()
		observeInstantBlockSettings()
		observeGeneralSettings()
		observeAppState()
		registerReceivers()
		startProfileStateUpdates()
		if (showNotification) {
			startNotificationUpdates()
		}
	}

	fun onAppStateChanged(appState: AppState?) { }

	/**
	 * Stopped executors finish any run in progress but start no more, and a later start() creates
	 * new pools. Receivers stay registered until unregisterReceivers is called.
	 */
	fun shutdown() {
		notificationStateExecutor.shutdown()
		profileStatesExecutor.shutdown()
		notificationManager.cancelAll()
		if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " shutDown !!")
	}

	/**
	 * For each profile that restricts app launch, is enabled, is active today and contains the
	 * app, compares today's launch count with profileDayLaunchCountLimit. Example: a limit of 5
	 * with 5 launches gives 5 >= 5, which is true. A hit launches the overlay as a launch-count
	 * block carrying the limit.
	 */
	fun isAppLimitReached(app: String): Boolean {
		var found = false
		for (profile in profiles) {
			if (profile.profile.restrictAppLaunch) {
				if (profile.profile.enabled && DaysOfWeek(profile.profile.daysOfWeek).isActiveOnThisWeekDay()) {
					if (profile.profile.enabled) {
						val profileApps =
							profile.applications
						profileApps.forEach { application ->
							if (application.applicationId == app) {
								found = true
								return@forEach
							}
						}
					}
					if (found) {
						val appLaunchCount =
							getAppLaunchCount(app)
						if (Timber.treeCount() > 0) Timber.d(
							null as Throwable?,
							" appLaunchCount $appLaunchCount , profile limit : ${profile.profile.profileDayLaunchCountLimit}"
						)
						found = appLaunchCount >= profile.profile.profileDayLaunchCountLimit
					}
				}
				if (found) {
					launchOverlay(
						profile.profile.restrictMotivationText,
						profile.profile.allowAppAccessWithPwd,
						app, launchCountBasedBlock = true,
						launchCountLimit = profile.profile.profileDayLaunchCountLimit
					)
					break
				}
			}
		}
		return found
	}

	/**
	 * Each data-change broadcast reloads its own source. The receiver fields are initialised when
	 * the object is built, so they exist before start() calls this.
	 */
	private fun registerReceivers() {
		// register settings change callbacks
		context.registerReceiver(profilesReceiver, IntentFilter(PrefKeys.dataChangedProfiles))
		context.registerReceiver(generalSettingsReceiver, IntentFilter(PrefKeys.dataChangedGeneralSettings))
		context.registerReceiver(instantBlockReceiver, IntentFilter(PrefKeys.dataChangedInstantBlockSettings))
		context.registerReceiver(appStateReceiver, IntentFilter(PrefKeys.dataChangedAppState))
	}


	private val profilesReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			observeProfiles()
		}
	}

	/**
	 * Reloaded whenever instantBlockReceiver gets the dataChangedInstantBlockSettings broadcast.
	 */
	private fun observeInstantBlockSettings() {
		instantBlockDataRepository.loadSettings(1, object : InstantBlockDataSource.Callback {
			override fun onLoaded(instantBlockSettingsLiveData: LiveData<InstantBlockSettings>) {
				instantBlockSettingsLiveData.observeOnce(
					createInstantBlockObserver()
				)
			}
		})
	}

	private val generalSettingsReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent?) {
			observeGeneralSettings()
		}
	}

	/**
	 * Reloaded whenever generalSettingsReceiver gets the dataChangedGeneralSettings broadcast.
	 */
	private fun observeGeneralSettings() {
		settingsDataRepository.getSettings(SettingsDefault.GENERAL_SETTINGS_ROW_ID.value, object : SettingsDataSource.LiveSettingsCallback {
			override fun onSettings(settings: LiveData<GeneralSettings>) {
				settings.observeOnce(
					createGeneralSettingsObserver()
				)
			}
		})
	}

	// instant block settings
	private val instantBlockReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			observeInstantBlockSettings()
		}
	}

	/**
	 * A null emission is ignored, so the last loaded settings stay in force.
	 */
	private fun createInstantBlockObserver(): Observer<InstantBlockSettings> {
		return object : Observer<InstantBlockSettings> {
			override fun onChanged(instantBlockSettingsValue: InstantBlockSettings?) {
				if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " instantBlockSettings $instantBlockSettingsValue ")
				instantBlockSettingsValue?.let {
					instantBlockSettings = it
				}
			}
		}
	}

	/**
	 * Stores the settings first so the block-screen theme is ready, then sends PAUSE_APP_BROADCAST
	 * when the app is paused.
	 */
	private fun createGeneralSettingsObserver(): Observer<GeneralSettings> {
		return object : Observer<GeneralSettings> {
			override fun onChanged(generalSettingsValue: GeneralSettings?) {
				if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " generalSettings $generalSettingsValue ")
				generalSettingsValue?.let { generalSettings ->
					this@AppBlockManager.generalSettings = generalSettings
					if (Timber.treeCount() > 0) Timber.d(null as Throwable?, """ generalSettings loaded. Pause service ? ${generalSettings.appPaused}""")
					if (generalSettings.appPaused) {
						context.sendBroadcast(Intent("PAUSE_APP_BROADCAST"))
					}
				}
			}
		}
	}

	/**
	 * Asks for the app state stored under today's local start-of-day timestamp. appStateReceiver
	 * calls this again when the data changes.
	 */
	private fun observeAppState() {
		appStateDataRepository.getAppState(
			Date().startOfDay().time,
			object : AppStateRepositoryCallbacks.AppStateListener {
				override fun onAppState(appState: LiveData<AppState>) {
					if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "appStateObserver added App state ")
					appState.observeOnce(
						createAppStateObserver()
					)
				}
			})
	}

	private fun createAppStateObserver(): Observer<AppState> {
		return object : Observer<AppState> {
			override fun onChanged(appStateValue: AppState?) {
				if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " appState $appStateValue ")
				appStateValue?.let { appState ->
					if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "appState updated App state ")
					onAppStateChanged(appState)
				}
			}
		}
	}

	private val appStateReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "appStateDataChangeReceiver App state called")
			observeAppState()
		}
	}

	/**
	 * Sends the user to the launcher. NEW_TASK is required because the context may not be an
	 * activity.
	 */
	fun goToHomeScreen() {
		val startMain = Intent(Intent.ACTION_MAIN)
		startMain.addCategory(Intent.CATEGORY_HOME)
		startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		context.startActivity(startMain)
	}

	/**
	 * Counts MOVE_TO_FOREGROUND events for the package since midnight, but runs of foreground
	 * events for the same package with no other package in between count once. Example: A, A, B, A
	 * gives 2 for A. lastPackageName tracks only foreground events.
	 */
	private fun getAppLaunchCount(packageName: String): Int {
		val endTime: Long = System.currentTimeMillis()
		val beginTime = endTime.minus(getMillisSinceStartOfDay())
		val usageEvents: UsageEvents = usageStatsManager.queryEvents(beginTime, endTime)
		var launchCount = 0
		var lastPackageName = ""
		while (usageEvents.hasNextEvent()) {
			val event = UsageEvents.Event()
			usageEvents.getNextEvent(event)
			if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
				if (packageName == event.packageName && event.packageName != lastPackageName) {
					launchCount += 1
				}
				lastPackageName = event.packageName
			}
		}
		return launchCount
	}

	/**
	 * Creates the low-importance channel that createNotification posts to, then schedules the
	 * state task. It runs at once and then every 5000 ms, writing DISABLED, ACTIVE or INACTIVE per
	 * profile into profileStates.
	 */
	private fun startProfileStateUpdates() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val name = context.getString(R.string.running_state_channel_name)
			val importance = NotificationManager.IMPORTANCE_LOW
			val channel = NotificationChannel("helpmefocus_channel", name, importance)
			channel.setShowBadge(false)
			// Register the channel with the system; you can't change the importance
			// or other notification behaviors after this
			notificationManager.createNotificationChannel(channel)
		}
		if (!profileStatesExecutor.isTerminated) {
			if (profileStatesExecutor.isShutdown) profileStatesExecutor = Executors.newScheduledThreadPool(1)
		} else profileStatesExecutor =
			Executors.newScheduledThreadPool(1)
		profileStatesExecutor?.scheduleAtFixedRate(
			object : Runnable {
				override fun run() {
					profiles.forEach { profile ->
						val profileState =
							when {
								!profile.profile.enabled -> ProfileState.DISABLED
								ProfileScheduleChecker.isProfileActive(profile) -> ProfileState.ACTIVE
								else -> ProfileState.INACTIVE
							}
						// A profile with a null id gets no entry, so it always reads as not
						// active.
						profile.profile.id?.toLong()?.let { profileStates.put(it, profileState) }
						if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " profileState : ${profile.profile.label} - ${profileState}")
					}
				}
			}, 0L, 5000L, TimeUnit.MILLISECONDS
		)
	}

	/**
	 * Returns true only when usage is strictly above the limit. With a limit of 1,800,000 ms:
	 * 1,740,000 used leaves 60 s, which shows the toast every time; 1,790,000 used leaves 10 s,
	 * which shows it only if showLowTimeToast is set; 1,800,000 used returns false.
	 */
	private fun checkUsageTimeLimit(
		packageName: String,
		defaultDailyUsageTimeMillis: Long,
		showLowTimeToast: Boolean
	): Boolean {
		val totalAppUsageTime = getAppUsageTime(packageName)
		if (Timber.treeCount() > 0) Timber.d(
			null as Throwable?,
			" totalAppUsageTime : ${TimeUnit.MILLISECONDS.toMinutes(totalAppUsageTime)}"
		)
		val answer = if (totalAppUsageTime > defaultDailyUsageTimeMillis) true else {
			val remainingTimeMillis = defaultDailyUsageTimeMillis.minus(totalAppUsageTime)
			val remainingTime = formatDuration(remainingTimeMillis)
			if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " app usage time left : $remainingTime ")
			if (TimeUnit.MILLISECONDS.toSeconds(remainingTimeMillis) == 60L) {
				Toasty.normal(
					context,
					context.getString(R.string.app_usage_time_toast_label),
					Toast.LENGTH_LONG, context.getDrawable(R.drawable.ic_notification_icon)
				).show()
			} else if (TimeUnit.MILLISECONDS.toMinutes(remainingTimeMillis) < 1 && showLowTimeToast) {
				Toasty.normal(
					context,
					context.getString(R.string.app_usage_time_toast_label),
					Toast.LENGTH_LONG, context.getDrawable(R.drawable.ic_notification_icon)
				).show()
			}
			false
		}
		// store temp for dynamic use
		usageBasedPackage = packageName
		// The stored remaining time can be negative once the limit is passed.
		remainingUsageMillis = defaultDailyUsageTimeMillis.minus(totalAppUsageTime)
		return answer
	}

	/**
	 * Milliseconds elapsed since local midnight.
	 */
	private fun getMillisSinceStartOfDay(): Long {
		return System.currentTimeMillis().minus(getStartOfDayMillis())
	}

	/**
	 * Local midnight in the default time zone, taken from the calendar for now.
	 */
	private fun getStartOfDayMillis(): Long {
		val cal = Calendar.getInstance()
		cal[Calendar.HOUR_OF_DAY] = 0
		cal[Calendar.MINUTE] = 0
		cal[Calendar.SECOND] = 0
		cal[Calendar.MILLISECOND] = 0
		return cal.timeInMillis
	}

	/**
	 * Sums foreground spans since midnight. Each MOVE_TO_BACKGROUND adds its time minus the last
	 * foreground time, and a background event seen before any foreground counts from midnight. If
	 * the last such event was a foreground one, time up to now is added. Example: foreground at
	 * 1000, background at 4000, foreground at 10000, now 12000 gives 3000 + 2000 = 5000.
	 */
	private fun getAppUsageTime(packageName: String): Long {
		val currentTime = System.currentTimeMillis()
		// Despite the name, this holds the start-of-day timestamp: now minus the time elapsed
		// since midnight.
		val millisSinceStartOfDay = currentTime - getMillisSinceStartOfDay()
		val usageEvents: UsageEvents =
			usageStatsManager.queryEvents(millisSinceStartOfDay, currentTime)
		val event = UsageEvents.Event()
		var totalUsageTimeForeground = 0L
		var initialTimeStamp = 0L
		var latestEventType = -1
		while (usageEvents.hasNextEvent()) {
			usageEvents.getNextEvent(event)
			if (packageName == event.packageName) {
				if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND || event.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
					latestEventType = event.eventType
				}
				if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
					initialTimeStamp = event.timeStamp
				} else if (event.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
					if (initialTimeStamp == 0L) {
						// no foreground event seen yet: count from the start of the day
						initialTimeStamp = millisSinceStartOfDay
					}
					totalUsageTimeForeground += event.timeStamp - initialTimeStamp
				}
			}
		}
		if (latestEventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
			totalUsageTimeForeground += currentTime - initialTimeStamp
		}
		return totalUsageTimeForeground
	}

	/**
	 * A throw from any call is caught and logged, and the calls after it are then skipped.
	 */
	fun unregisterReceivers() {
		try {
			context.unregisterReceiver(profilesReceiver)
			context.unregisterReceiver(instantBlockReceiver)
			context.unregisterReceiver(generalSettingsReceiver)
			context.unregisterReceiver(appStateReceiver)
		} catch (e: Exception) {
			if (Timber.treeCount() > 0) Timber.e(null as Throwable?, " some thing fishy!!! data change broadcasts are not registered properly ..  ")
		}
	}

	private fun startActivitySafely(intent: Intent) {
		try {
			context.startActivity(intent)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Tapping opens ProfilesActivity. Ongoing and alert-once keep the 5 s reposts silent and stop
	 * the user from swiping the notification away. The channel id must match the one created in
	 * startProfileStateUpdates.
	 */
	fun createNotification(text: String): Notification {
		val notificationIntent = Intent(context, ProfilesActivity::class.java)
		val pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0)
		val builder = NotificationCompat.Builder(
			context, "helpmefocus_channel"
		)
		builder.setContentIntent(pendingIntent)
		builder.setContentText(text)
		builder.setContentTitle(context.getString(R.string.app_name))
		builder.setOngoing(true)
		builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
		builder.setPriority(NotificationCompat.PRIORITY_LOW)
		builder.setSmallIcon(R.drawable.ic_notification_icon)
		builder.setTicker(text)
		builder.setOnlyAlertOnce(true)
		builder.setShowWhen(false)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId("helpmefocus_channel")
		}
		return builder.build()
	}

	/**
	 * Negative values become 0, and hours do not wrap. Example: 3,725,000 ms gives 01:02:05.
	 */
	private fun formatDuration(duration: Long): String {
		val duration: Long = if (duration > 0) duration else 0
		val seconds = duration / 1000 % 60
		val minutes = duration / (1000 * 60) % 60
		val hours = duration / (1000 * 60 * 60)
		return String.format("%02d:%02d:%02d", hours, minutes, seconds)
	}

	/**
	 * Priority between these states comes from the order of the when in the notification task, not
	 * from the order of this enum.
	 */
	enum class ActiveState { PROFILE_ACTIVE, INSTANT_BLOCK_ACTIVE, NONE_ACTIVE, USAGE_BASED_APP_FOREGROUND
	}
}
