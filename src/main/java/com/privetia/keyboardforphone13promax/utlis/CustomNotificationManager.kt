/*
 * Builds and posts one high-importance notification whose collapsed and expanded custom layouts
 * carry the same five labelled shortcut buttons, each opening an activity through its own
 * PendingIntent. Callers go through showNotificationNow, which makes a fresh instance and runs
 * showCustomNotification: it registers the channel, fills both RemoteViews through
 * applyDynamicViews, then posts under a fixed id. Every PendingIntent comes from
 * createPendingIntent, which adds MainActivity's index extras and gives each shortcut its own
 * request code.
 */
package com.privetia.keyboardforphone13promax.utlis

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.CustomKeyboardActivity
import com.privetia.keyboardforphone13promax.activities.KeySoundActivity
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil

import androidx.core.app.NotificationCompat

/**
 * Shows the daily shortcuts notification with custom collapsed and expanded layouts
 */
class CustomNotificationManager {

    /**
     * The builder must use the same channel id that was registered. NOTIFICATION_ID is fixed, so
     * each post replaces the previous notification instead of adding another.
     */
    companion object {
        private const val CHANNEL_ID = "custom_daily_channel"
        private const val CHANNEL_NAME = "Daily App Shortcuts"
        private const val NOTIFICATION_ID = 5001

        /**
         * The instance holds no state, so a new one per call is enough. notificationType defaults
         * to "all_user" and is passed down to the view builders.
         */
        fun showNotificationNow(context: Context, notificationType: String = "all_user") {
            val notificationManager = CustomNotificationManager()
            notificationManager.showCustomNotification(context, notificationType)
        }
    }

    private fun showCustomNotification(context: Context, notificationType: String) {
        // If the service can't be cast to NotificationManager, this returns quietly and neither a
        // channel nor a notification is created.
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return

        // Create or update notification channel
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Daily app shortcuts notification"
            enableVibration(true)
        }
        notificationManager.createNotificationChannel(channel)

        // Create custom RemoteViews
        val smallView = buildSmallView(context, notificationType)
        // Both views are filled by applyDynamicViews, so the collapsed and the expanded layout
        // must each declare every text and action id it sets.
        val bigView = buildBigView(context, notificationType)

        // Main notification tap intent
        val homePendingIntent = createHomePendingIntent(context)

        // Build notification
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ic_app_icon)
        builder.setContentTitle("iPhone Keyboard")
        builder.setContentText("Quick access to your features")
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setCustomContentView(smallView)
        builder.setCustomBigContentView(bigView)
        // Priority 1 is PRIORITY_HIGH, which matches the channel's IMPORTANCE_HIGH. Auto-cancel
        // dismisses the notification when its body is tapped, and that tap opens MainActivity
        // without extras.
        builder.setPriority(1) // High priority
        builder.setAutoCancel(true)
        builder.setContentIntent(homePendingIntent)
        val notification: Notification = builder.build()

        notificationManager.notify(NOTIFICATION_ID, notification)

    }

    private fun buildSmallView(context: Context, notificationType: String): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_keyboard_collapsed)
        applyDynamicViews(remoteViews, context, notificationType)
        return remoteViews
    }

    private fun buildBigView(context: Context, notificationType: String): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_keyboard_expanded)
        applyDynamicViews(remoteViews, context, notificationType)
        return remoteViews
    }

    private fun applyDynamicViews(remoteViews: RemoteViews, context: Context, notificationType:  String) {
        // Set text for all menu items (using your string resources)
        remoteViews.setTextViewText(R.id.tv_diy, ShivaUtil.getStringFromOtherLanguage(context, R.string.diy))
        remoteViews.setTextViewText(R.id.tv_themes, ShivaUtil.getStringFromOtherLanguage(context, R.string.themes))
        remoteViews.setTextViewText(R.id.tv_keysound, ShivaUtil.getStringFromOtherLanguage(context, R.string.sound))
        remoteViews.setTextViewText(R.id.tv_stickers, ShivaUtil.getStringFromOtherLanguage(context, R.string.sticker))
        remoteViews.setTextViewText(R.id.tv_settings, ShivaUtil.getStringFromOtherLanguage(context, R.string.settings))

        // Set click listeners for DIY, Themes, Key Sound, Stickers, Settings
        remoteViews.setOnClickPendingIntent(R.id.action_diy, createDIYPendingIntent(context))
        remoteViews.setOnClickPendingIntent(R.id.action_themes, createThemesPendingIntent(context))
        remoteViews.setOnClickPendingIntent(R.id.action_keysound, createKeySoundPendingIntent(context))
        remoteViews.setOnClickPendingIntent(R.id.action_stickers, createStickerPendingIntent(context))
        remoteViews.setOnClickPendingIntent(R.id.action_settings, createSettingsPendingIntent(context))
    }

    private fun createHomePendingIntent(context: Context): PendingIntent {
        return createPendingIntent(context = context, requestCode = 101)
    }

    /**
     * Extras are added only when the target is MainActivity and homeOption is set, and a
     * homeSubOption of -1 means none. For example, stickers yield HOME_ITEM_INDEX 2 and
     * HOME_SUB_ITEM_INDEX 5, themes yield only HOME_ITEM_INDEX 1, and home yields no extras.
     */
    private fun createPendingIntent(context: Context, activity: Class<*> = MainActivity::class.java, homeOption: Int? = null, requestCode: Int, homeSubOption: Int? = -1): PendingIntent {
        val intent = Intent(context, activity).apply {
            // NEW_TASK lets a non-activity context start the activity. CLEAR_TASK drops the
            // existing task, so the chosen screen opens at its root.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (activity == MainActivity::class.java && homeOption != null) {
                putExtra("HOME_ITEM_INDEX", homeOption)
                if (homeSubOption != -1) {
                    putExtra("HOME_SUB_ITEM_INDEX", homeSubOption)
                }

            }
        }

        // Intent matching ignores extras, and home, themes, stickers and settings all target
        // MainActivity. Under FLAG_UPDATE_CURRENT they would share one PendingIntent and overwrite
        // each other's extras, but their request codes 101, 102, 104 and 105 keep them apart.
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            getPendingIntentFlags()
        )
    }

    private fun getPendingIntentFlags(): Int {
        // UPDATE_CURRENT refreshes the extras of a matching PendingIntent. IMMUTABLE stops the
        // intent from being filled in by whoever sends it, and apps targeting Android 12 or later
        // must state mutability explicitly.
        return PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }

    /**
     * This opens CustomKeyboardActivity directly, so no index extras are attached, and no other
     * shortcut uses request code 100.
     */
    private fun createDIYPendingIntent(context: Context): PendingIntent = createPendingIntent(
        context = context,
        activity = CustomKeyboardActivity::class.java,
        requestCode = 100
    )

    private fun createThemesPendingIntent(context: Context): PendingIntent = createPendingIntent(
        context = context,
        homeOption = 1,
        requestCode = 102
    )

    private fun createKeySoundPendingIntent(context: Context): PendingIntent = createPendingIntent(
        context = context,
        activity = KeySoundActivity::class.java,
        requestCode = 103
    )

    private fun createStickerPendingIntent(context: Context): PendingIntent = createPendingIntent(
        context = context,
        homeOption = 2,
        requestCode = 104,
        homeSubOption = 5
    )

    private fun createSettingsPendingIntent(context: Context): PendingIntent = createPendingIntent(
        context = context,
        homeOption = 3,
        requestCode = 105
    )

}
