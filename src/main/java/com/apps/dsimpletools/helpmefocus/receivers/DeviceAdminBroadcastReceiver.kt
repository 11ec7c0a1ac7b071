package com.apps.dsimpletools.helpmefocus.receivers

import android.app.admin.DeviceAdminReceiver

/**
 * The device admin that uninstall prevention activates; DevicePolicyHelper names it as the admin
 * component.
 */
class DeviceAdminBroadcastReceiver : DeviceAdminReceiver()
