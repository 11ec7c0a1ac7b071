/*
 * Wraps a ProfileDataSource and forwards every call unchanged, adding no caching, validation or
 * threading of its own. As a result, when writes run and which thread a callback runs on are
 * decided entirely by the wrapped source. Callers are meant to go through getInstance so the whole
 * process shares one repository.
 */
package com.apps.dsimpletools.helpmefocus.profile

import com.apps.dsimpletools.helpmefocus.model.DeletedProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots

class ProfileRepository constructor(private val dataSource: ProfileDataSource) : ProfileDataSource {

    override fun disableProfile(id: Long) {
        dataSource.disableProfile(id)
    }

    override fun insertProfile(profile: ProfileWithAppsTimeSlots) {
        dataSource.insertProfile(profile)
    }

    override fun updateProfile(profile: ProfileWithAppsTimeSlots) {
        dataSource.updateProfile(profile)
    }

    override fun getDeletedProfileApplications(appId: String, callBack: ProfileDataSource.DeletedApplicationsCallback) {
        dataSource.getDeletedProfileApplications(appId, callBack)
    }

    override fun enableProfile(id: Long) {
        dataSource.enableProfile(id)
    }

    override fun deleteProfile(id: Long) {
        dataSource.deleteProfile(id)
    }

    override fun insertDeletedProfileApplication(app: DeletedProfileApplication) {
        dataSource.insertDeletedProfileApplication(app)
    }

    override fun getProfile(id: Long, callBack: ProfileDataSource.ProfileCallback) {
        dataSource.getProfile(id, callBack)
    }

    override fun clearDeletedProfileApplications(appId: String) {
        dataSource.clearDeletedProfileApplications(appId)
    }

    override fun getProfileApplications(appId: String, callBack: ProfileDataSource.ProfileApplicationsCallback) {
        dataSource.getProfileApplications(appId, callBack)
    }

    override fun deleteProfileApplications(appId: String) {
         dataSource.deleteProfileApplications(appId)
    }

    override fun insertProfileApplication(app: ProfileApplication) {
        dataSource.insertProfileApplication(app)
    }

    override fun getLiveProfiles(callBack: ProfileDataSource.LiveProfilesCallback) {
        dataSource.getLiveProfiles(callBack)
    }

    companion object {

        /**
         * Holds the shared repository once it is built; nothing here ever clears it.
         */
        private var INSTANCE: ProfileRepository? = null

        /**
         * The check outside the lock returns an existing instance without locking, and the second
         * check inside the lock stops two threads that both saw null from building two
         * repositories. The dataSource argument is used only by the call that creates the
         * instance; every later call returns that first repository, so, for example, passing a
         * different source afterwards changes nothing.
         */
        fun getInstance(dataSource: ProfileDataSource): ProfileRepository {
            return INSTANCE ?: synchronized(ProfileRepository::class) {
                INSTANCE ?: ProfileRepository(dataSource)
                        .also { INSTANCE = it }
            }
        }
    }
}
