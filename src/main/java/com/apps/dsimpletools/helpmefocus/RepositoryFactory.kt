/*
 * Builds each repository on top of the shared Room database. Every provider fetches the singleton
 * from HelpMeFocusDatabase.getDatabase, wraps the needed DAOs together with a new AppExecutors in
 * a local data source, and passes that to the repository's getInstance. Each call creates a fresh
 * data source and AppExecutors. What getInstance does with a data source when a repository already
 * exists is decided by the repository class.
 */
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

object RepositoryFactory {
    /**
     * Returns the AppStateRepository, backed by appStateDao.
     */
    fun provideAppStateRepository(context: Context): AppStateRepository {
        // The cast narrows the nullable return type of getDatabase to HelpMeFocusDatabase. The
        // same pattern repeats in every provider.
        val db = HelpMeFocusDatabase.getDatabase(context) as HelpMeFocusDatabase
        return AppStateRepository.getInstance(AppStateLocalDataSource(AppExecutors(),db.appStateDao))
    }

    /**
     * Returns the InstantBlockRepository, backed by instantBlockSettingsDao.
     */
    fun provideInstantBlockRepository(context: Context): InstantBlockRepository {
        val db = HelpMeFocusDatabase.getDatabase(context) as HelpMeFocusDatabase
        return InstantBlockRepository.getInstance(InstantBlockLocalDataSource(AppExecutors(),db.instantBlockSettingsDao))
    }

    /**
     * Returns the ProfileRepository, backed by profileDao, profileApplicationDao and
     * deletedProfileApplicationDao.
     */
    fun provideProfileRepository(context: Context): ProfileRepository {
        val db = HelpMeFocusDatabase.getDatabase(context) as HelpMeFocusDatabase
        return ProfileRepository
                .getInstance(ProfileLocalDataSource(
                                AppExecutors(),
                                db.profileDao,db.profileApplicationDao,
                        db.deletedProfileApplicationDao
                        ))
    }

    /**
     * Returns the SettingsRepository, backed by generalSettingsDao, whose table gets a default row
     * from the database callback when the database is created.
     */
    fun provideSettingsRepository(context: Context): SettingsRepository {
        val db = HelpMeFocusDatabase.getDatabase(context) as HelpMeFocusDatabase
        return SettingsRepository
                .getInstance(SettingsLocalDataSource(
                                AppExecutors(),
                                db.generalSettingsDao))
    }
}
