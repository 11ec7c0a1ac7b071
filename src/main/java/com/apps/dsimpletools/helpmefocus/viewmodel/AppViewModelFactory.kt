/*
 * Creates each view model the screens ask for, passing the Application and only the repositories
 * that class takes, all obtained from RepositoryFactory. One factory instance serves the whole
 * process through getInstance. create picks the constructor by the exact class requested and
 * throws IllegalArgumentException for any other class.
 */
package com.apps.dsimpletools.helpmefocus.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.apps.dsimpletools.helpmefocus.RepositoryFactory
import com.apps.dsimpletools.helpmefocus.applist.AppListViewModel
import com.apps.dsimpletools.helpmefocus.billing.BillingViewModel
import com.apps.dsimpletools.helpmefocus.ui.blockedNotifications.BlockedNotificationsViewModel
import com.apps.dsimpletools.helpmefocus.ui.editProfile.ProfileEditViewModel
import com.apps.dsimpletools.helpmefocus.ui.faq.FaqViewModel
import com.apps.dsimpletools.helpmefocus.ui.initialScreen.InitialScreenViewModel
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel
import com.apps.dsimpletools.helpmefocus.ui.overlayScreen.OverlayViewModel
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfilesAndroidViewModel
import com.apps.dsimpletools.helpmefocus.ui.settings.PasswordResetViewModel
import com.apps.dsimpletools.helpmefocus.ui.settings.PasswordSetupViewModel
import com.apps.dsimpletools.helpmefocus.ui.settings.SettingsViewModel

/**
 * Builds every view model of the app with the repositories it needs.
 */
class AppViewModelFactory private constructor(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Each branch builds an instance of exactly the class it matched, which is why the unchecked
     * cast of the result to T holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // These are lambdas, not values: a repository is fetched only when the chosen branch calls
        // for it. FaqViewModel fetches none, InitialScreenViewModel three.
        val profiles = { RepositoryFactory.provideProfileRepository(application) }
        val settings = { RepositoryFactory.provideSettingsRepository(application) }
        val appState = { RepositoryFactory.provideAppStateRepository(application) }
        val instantBlock = { RepositoryFactory.provideInstantBlockRepository(application) }
        // Matching uses Class equality, so a subclass of a listed view model falls through to the
        // exception.
        return when (modelClass) {
            ProfileViewModel::class.java -> ProfileViewModel(application, profiles(), settings(), appState())
            ProfilesAndroidViewModel::class.java -> ProfilesAndroidViewModel(application, profiles())
            ProfileEditViewModel::class.java -> ProfileEditViewModel(application, profiles())
            AppListViewModel::class.java -> AppListViewModel(application)
            FaqViewModel::class.java -> FaqViewModel(application)
            SettingsViewModel::class.java -> SettingsViewModel(application, settings())
            PasswordSetupViewModel::class.java -> PasswordSetupViewModel(application, settings())
            PasswordResetViewModel::class.java -> PasswordResetViewModel(application, settings())
            InstantBlockViewModel::class.java -> InstantBlockViewModel(application, instantBlock())
            InitialScreenViewModel::class.java -> InitialScreenViewModel(application, profiles(), instantBlock(), settings())
            OverlayViewModel::class.java -> OverlayViewModel(application, settings(), appState())
            BlockedNotificationsViewModel::class.java -> BlockedNotificationsViewModel(application)
            BillingViewModel::class.java -> BillingViewModel(application)
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }

    companion object {

        /**
         * Holds the Application of the first caller; tests clear this field by reflection under
         * this exact name.
         */
        private var INSTANCE: AppViewModelFactory? = null

        fun getInstance(application: Application): AppViewModelFactory {
            // The second check inside the lock makes two racing first calls build only one
            // factory; any later application argument is ignored.
            return INSTANCE ?: synchronized(AppViewModelFactory::class) {
                INSTANCE ?: AppViewModelFactory(application).also { INSTANCE = it }
            }
        }
    }
}
