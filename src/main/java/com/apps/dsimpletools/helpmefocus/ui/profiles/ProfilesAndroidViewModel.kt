/*
 * Android view model that holds a profile repository and an AppExecutors instance; it declares no
 * members of its own beyond these.
 */
package com.apps.dsimpletools.helpmefocus.ui.profiles

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.apps.dsimpletools.helpmefocus.profile.ProfileRepository
import com.apps.dsimpletools.helpmefocus.util.AppExecutors

class ProfilesAndroidViewModel(
        appContext: Application,
        private val dataRepository: ProfileRepository
) : AndroidViewModel(appContext) {

    private val appExecutors = AppExecutors()

}
