/*
 * Keeps one process-wide helper that checks and removes this app's device-admin status through
 * DevicePolicyManager, with DeviceAdminBroadcastReceiver as the admin component. getInstance must
 * first be called with a non-null Application; later calls return the same instance and ignore
 * their argument.
 */
package com.apps.dsimpletools.helpmefocus.util

import android.app.Application
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import com.apps.dsimpletools.helpmefocus.receivers.DeviceAdminBroadcastReceiver

class DevicePolicyHelper private constructor(app: Application) {

    val application: Application

    private val devicePolicyManager by lazy {
        application.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
    }

    companion object {
         private var instance: DevicePolicyHelper? = null

         /**
          * Synchronized so two threads can't both create an instance; a null context throws even
          * when an instance already exists.
          */
         @Synchronized fun getInstance(ctx: Application?):DevicePolicyHelper{
            return if( ctx == null ){
                throw Exception("Context cannot be null to create Policy Manager instance")
            }else{
                instance ?: DevicePolicyHelper(ctx).also { instance = it }
            }
        }
    }

     val adminComponent by lazy {
         return@lazy ComponentName(application, DeviceAdminBroadcastReceiver::class.java)
     }

     init {
        this.application = app
    }

     fun removeAdmin() = devicePolicyManager.removeActiveAdmin(adminComponent)

     fun isAdminActive() = devicePolicyManager.isAdminActive(adminComponent)
}
