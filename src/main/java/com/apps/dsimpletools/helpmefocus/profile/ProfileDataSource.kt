/*
 * Declares the profile storage contract: writes keyed by a profile id, an application id string or
 * a whole object, which return nothing, and reads that hand their result to a one-method callback
 * instead of returning it. Because results arrive through callbacks, an implementation can run the
 * query on another thread and deliver later. ProfileLocalDataSource and ProfileRepository both
 * implement it.
 */
package com.apps.dsimpletools.helpmefocus.profile

import androidx.lifecycle.LiveData
import com.apps.dsimpletools.helpmefocus.model.DeletedProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots

interface ProfileDataSource {

    interface ProfileApplicationsCallback {
        fun onApplications(applications: List<ProfileApplication>)
    }

    interface DeletedApplicationsCallback {
        fun onApplications(applications: List<ProfileApplication>)
    }

    interface ProfileCallback {
        fun onProfile(profile: ProfileWithAppsTimeSlots)
    }

    /**
     * Receives the LiveData holder itself rather than a list, so the caller must observe it to
     * read profiles.
     */
    interface LiveProfilesCallback {
        fun onLiveProfiles(data: LiveData<List<ProfileWithAppsTimeSlots>>)
    }

    fun disableProfile(id: Long)

    fun insertProfile(profile: ProfileWithAppsTimeSlots)

    fun updateProfile(profile: ProfileWithAppsTimeSlots)

    fun getDeletedProfileApplications(appId: String , callBack: DeletedApplicationsCallback)

    fun enableProfile(id: Long)

    fun deleteProfile(id: Long)

    fun insertDeletedProfileApplication(app: DeletedProfileApplication)

    fun getProfile(id: Long, callBack: ProfileCallback)

    fun clearDeletedProfileApplications(appId: String)

    fun getProfileApplications(appId: String, callBack: ProfileApplicationsCallback)

    fun deleteProfileApplications(appId: String)

    fun insertProfileApplication(app: ProfileApplication)

    fun getLiveProfiles(callBack: LiveProfilesCallback)
}
