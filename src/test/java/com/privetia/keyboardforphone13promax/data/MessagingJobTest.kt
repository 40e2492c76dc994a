/*
 * Feeds Firebase messaging intents straight to the app's messaging service and checks the
 * notification it posts. The first message carries the title and body extras that the Firebase SDK
 * uses for a notification payload. The test then checks the notification's id, channel, expanded
 * layout and tap intent through the shadow notification manager. A second message with no extras
 * must replace that notification, leaving one in total.
 */
package com.privetia.keyboardforphone13promax.data

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.receivers.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aMessageShowsTheShortcutNotificationAndAnEmptyOneStillDoes() {
        // The shadow records every notification that is posted, so it can be read back by id or as
        // a full list.
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .setClass(app, MyFirebaseMessagingService::class.java)
            .putExtra("gcm.notification.title", "New themes")
            .putExtra("gcm.notification.body", "all_user")
        // The create() and startCommand calls deliver the intent as the system would start the
        // service. Each message gets its own startId (1 here, 2 below).
        Robolectric.buildService(MyFirebaseMessagingService::class.java, message).create().startCommand(0, 1)

        // Without a notification under id 5001, the assertions below fail; the empty message is
        // expected to reuse this same id.
        val shown = notifications.getNotification(5001)
        assertNotNull("no notification", shown)
        assertEquals("custom_daily_channel", shown.channelId)
        // The expanded view is checked through its RemoteViews layout id.
        assertEquals(R.layout.notification_keyboard_expanded, shown.bigContentView.layoutId)
        assertNotNull(shown.contentIntent)

        // A message with neither part replaces the same notification rather than stacking another.
        val empty = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setClass(app, MyFirebaseMessagingService::class.java)
        Robolectric.buildService(MyFirebaseMessagingService::class.java, empty).create().startCommand(0, 2)
        // One in total means the empty message posted under the same id, replacing the first
        // notification rather than stacking a second.
        assertEquals(1, notifications.allNotifications.size)
    }
}
