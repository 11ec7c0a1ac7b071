package com.apps.dsimpletools.helpmefocus

import android.content.Context
import com.apps.dsimpletools.helpmefocus.data.appstate.AppStateLocalDataSource
import com.apps.dsimpletools.helpmefocus.data.appstate.AppStateRepository
import com.apps.dsimpletools.helpmefocus.profile.ProfileLocalDataSource
import com.apps.dsimpletools.helpmefocus.profile.ProfileRepository
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockLocalDataSource
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockRepository
import com.apps.dsimpletools.helpmefocus.settings.SettingsLocalDataSource
import com.apps.dsimpletools.helpmefocus.settings.SettingsRepository
import com.apps.dsimpletools.helpmefocus.data.provider.HelpMeFocusDatabase
import com.apps.dsimpletools.helpmefocus.util.AppExecutors

/**
 * Builds repositories over the shared database. Each call makes a new AppExecutors and local data
 * source and hands them to the repository's getInstance.
 */
object RepositoryFactory {
    /**
     * Returns the AppStateRepository, backed by profileAppDao.
     */
    fun provideAppStateRepository(context: Context): AppStateRepository {
        val db = HelpMeFocusDatabase.getDatabase(context) as HelpMeFocusDatabase
        return AppStateRepository.getInstance(AppStateLocalDataSource(AppExecutors(),db.profileAppDao))
    }

    /**
     * Returns the InstantBlockRepository, backed by profileDao.
     */
    fun provideInstantBlockRepository(context: Context): InstantBlockRepository {
        val db = HelpMeFocusDatabase.getDatabase(context) as HelpMeFocusDatabase
        return InstantBlockRepository.getInstance(InstantBlockLocalDataSource(AppExecutors(),db.profileDao))
    }

    /**
     * Returns the ProfileRepository, backed by preferencesDao, settingsDao and usageDao.
     */
    fun provideProfileRepository(context: Context): ProfileRepository {
        val db = HelpMeFocusDatabase.getDatabase(context) as HelpMeFocusDatabase
        return ProfileRepository
                .getInstance(ProfileLocalDataSource(
                                AppExecutors(),
                                db.preferencesDao,db.settingsDao,
                        db.usageDao
                        ))
    }

    /**
     * Returns the SettingsRepository, backed by generalSettingsDao. The as-cast throws if
     * getDatabase yields null.
     */
    fun provideSettingsRepository(context: Context): SettingsRepository {
        val db = HelpMeFocusDatabase.getDatabase(context) as HelpMeFocusDatabase
        return SettingsRepository
                .getInstance(SettingsLocalDataSource(
                                AppExecutors(),
                                db.generalSettingsDao))
    }
}
