package com.apps.dsimpletools.helpmefocus.model

import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap

// smallIcon, infoText, summaryText and style are accepted but not stored
open class NotificationData (
    var notificationId : Int = 0,
    var timestamp : Long = 0,
    var key: String? = null,
    smallIcon : String? = null,
    var appLabel : String? = null,
    var packageName : String? = null,
    var group : String? = null,
    var color: Int = 0,
    var contentTitle: CharSequence? = null,
    var contentText: CharSequence? = null,
    var subText: CharSequence? = null,
    infoText: CharSequence? = null,
    summaryText: CharSequence? = null,
    var largeIcon: Bitmap? = null,
    var contentIntent: PendingIntent? = null,
    style : Notification.Style? = null
)
