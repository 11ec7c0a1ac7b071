/*
 * Implements the profile contract on three DAOs and moves every call onto the disk executor from
 * AppExecutors, so each method returns before any database work runs. Writes give no result back,
 * and a caller cannot assume a write has landed when the method returns. Each read runs its DAO
 * query on the disk executor, then posts the captured result to the main-thread executor, so
 * callbacks run on the thread that owns UI state. Profiles are addressed by a Long id, while
 * application rows are looked up and deleted by an application id string.
 */
package com.apps.dsimpletools.helpmefocus.profile

import com.apps.dsimpletools.helpmefocus.database.dao.ProfileApplicationDao
import com.apps.dsimpletools.helpmefocus.database.dao.ProfileDao
import com.apps.dsimpletools.helpmefocus.database.dao.DeletedProfileApplicationDao
import com.apps.dsimpletools.helpmefocus.model.DeletedProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.util.AppExecutors
import timber.log.Timber

class ProfileLocalDataSource constructor(
        private val appExecutors: AppExecutors,
        private val profileDao: ProfileDao,
        private val profileApplicationsDAO: ProfileApplicationDao,
        private val deletedProfileApplicationsDAO: DeletedProfileApplicationDao

) : ProfileDataSource {

    override fun disableProfile(id: Long) {
        appExecutors.diskIO.execute {

            profileDao.disableProfile(id)

        }

    }

    override fun insertProfile(profile: ProfileWithAppsTimeSlots) {
        appExecutors.diskIO.execute {
            profileDao.insertProfileWithRelations(profile)
        }
    }

    override fun updateProfile(profile: ProfileWithAppsTimeSlots) {
        appExecutors.diskIO.execute {
            profileDao.updateProfileWithRelations(profile)
        }
    }

    /**
     * The list is read on the disk thread before the hop to the main thread; if the DAO call
     * throws, no callback is posted at all.
     */
    override fun getDeletedProfileApplications(appId: String, callBack: ProfileDataSource.DeletedApplicationsCallback) {
        appExecutors.diskIO.execute {

            val deletedApps = deletedProfileApplicationsDAO.findByApplicationId(appId)

            appExecutors.mainThread.execute {
                callBack.onApplications(deletedApps)
            }
        }

    }

    override fun enableProfile(id: Long) {
        appExecutors.diskIO.execute {

            profileDao.enableProfile(id)

        }

    }

    override fun deleteProfile(id: Long) {
        appExecutors.diskIO.execute {

            // The deleted-row count is only logged, so callers cannot tell whether the id matched
            // a profile.
            val deletedRows = profileDao.deleteProfile(id)

            Timber.d("delete Profile : $deletedRows")
        }

    }

    override fun insertDeletedProfileApplication(app: DeletedProfileApplication) {
        appExecutors.diskIO.execute {

            val insertId = deletedProfileApplicationsDAO.insert(app)

            // The check skips building the message when no Timber tree is planted, and the null
            // cast selects the overload that takes a Throwable.
            if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, "insertId : $insertId")
            }

        }
    }

    override fun getProfile(id: Long, callBack: ProfileDataSource.ProfileCallback) {
        appExecutors.diskIO.execute {
            val profile =  profileDao.getProfileWithRelations(id)


            appExecutors.mainThread.execute {
                callBack.onProfile(profile)
            }
        }
    }

    override fun clearDeletedProfileApplications(appId: String) {
        appExecutors.diskIO.execute {
            deletedProfileApplicationsDAO.deleteByApplicationId(appId)
        }
    }

    /**
     * The appId string is passed to findByPackage, so the application id here is matched as a
     * package name.
     */
    override fun getProfileApplications(appId: String, callBack: ProfileDataSource.ProfileApplicationsCallback) {
        appExecutors.diskIO.execute {
            val apps = profileApplicationsDAO.findByPackage(appId)

            appExecutors.mainThread.execute {
                callBack.onApplications(apps)
            }
        }
    }

    override fun deleteProfileApplications(appId: String) {
        appExecutors.diskIO.execute {
            profileApplicationsDAO.deleteByPackage(appId)
        }
    }

    override fun insertProfileApplication(app: ProfileApplication) {
        appExecutors.diskIO.execute {
            profileApplicationsDAO.insert(app)
        }
    }

    /**
     * observeAll yields LiveData, so only obtaining the holder happens on the disk thread; the
     * callback gets an observable rather than a fixed list.
     */
    override fun getLiveProfiles(callBack: ProfileDataSource.LiveProfilesCallback) {
        appExecutors.diskIO.execute {
            val profiles = profileDao.observeAll()

            appExecutors.mainThread.execute {
                callBack.onLiveProfiles(profiles)
            }
        }
    }

}
