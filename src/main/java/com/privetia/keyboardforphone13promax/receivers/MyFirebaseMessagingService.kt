/*
 * Handles incoming FCM messages by merging the notification title and body with the data payload
 * into one ordered map. It then asks CustomNotificationManager to show a notification for the
 * resulting notification_type.
 */
package com.privetia.keyboardforphone13promax.receivers

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.privetia.keyboardforphone13promax.utlis.CustomNotificationManager

class MyFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        private const val TAG = "NotificationHelper"

        /**
         * Also the fallback type whenever no notification_type is found.
         */
        const val TYPE_ALL_USER = "all_user"
        const val TYPE_NON_PREMIUM_USER = "non_premium_user"
        const val TYPE_PREMIUM_USER = "premium_user"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            val dataT = LinkedHashMap<String, String>()

            var bodyMagic: String? = null
            var titleIri: String? = null
            
            remoteMessage.notification?.let { notification ->
                bodyMagic = notification.body
                titleIri = notification.title
                dataT["title"] = titleIri ?: ""
                dataT["description"] = bodyMagic ?: ""
                // Defaults to TYPE_ALL_USER unless the data payload supplies notification_type.
                dataT["notification_type"] = TYPE_ALL_USER
            }
            
            val data = remoteMessage.data
            // Runs after the notification fields, so data keys override them. For example, data
            // notification_type=premium_user replaces all_user, and a data "title" replaces the
            // notification title.
            dataT.putAll(data)
            
            // Needed for data-only messages that lack the key, where the notification block never
            // ran.
            val notificationType = dataT["notification_type"] ?: TYPE_ALL_USER
            
            // Only the type is passed on here; the map is not.
            CustomNotificationManager.showNotificationNow(this, notificationType)

        } catch (_: Exception) {
        }
    }

    override fun onNewToken(token: String) {
    }
}
