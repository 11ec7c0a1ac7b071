/*
 * Adds an optional Icon to NotificationData, whose inherited fields all keep their defaults.
 */
package com.apps.dsimpletools.helpmefocus.model

import android.graphics.drawable.Icon

class IconNotificationData (var icon: Icon? = null) : NotificationData()
