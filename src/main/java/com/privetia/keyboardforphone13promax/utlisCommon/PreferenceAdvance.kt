/*
 * Keeps the keyboard app's persistent flags and timestamps in one SharedPreferences file, and
 * turns them into yes/no answers about premium status and about when promotional screens, banners,
 * dialogs and update checks may appear. Every public method first calls initPref, which fills the
 * shared sharedPreferences field once through getPrefs, so any method can be called first and all
 * of them use the same cached instance. Subscription setters turn a purchase time and a cycle
 * count into an end date and store it. They then call
 * KeyboardApplication.refreshMiretixPremiumUser and subscribe to the premium_user messaging topic,
 * and the is…Premium readers compare that end date with the current clock. Timing checks pair a
 * should/is method with a mark/set method that records the current time, so callers must call the
 * mark method after showing something or the check keeps passing.
 */
package com.privetia.keyboardforphone13promax.utlisCommon

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.UserManager
import com.google.firebase.messaging.FirebaseMessaging
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.activities.SplashActivity
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import java.util.Calendar

/**
 * The private constructor allows no instances, so all state and behaviour live in the companion
 * object and are reached statically through PreferenceAdvance.
 */
class PreferenceAdvance private constructor() {
    companion object {
        /**
         * Name of the single preferences file behind the cached instance; changing it would leave
         * every stored flag, end date and timestamp unread.
         */
        private const val PREF_NAME = "myos_pref"
        private const val KEY_WEEKLY_PLAN_ENDDATE = "key_weekly_plan_enddate"
        private const val KEY_MONTHLY_PLAN_ENDDATE = "key_monthly_plan_enddate"
        private const val KEY_YEARLY_PLAN_ENDDATE = "key_yearly_plan_enddate"
        private const val KEY_LIFETIME_PREMIUM = "key_lifetime_premium"
        private const val KEY_MANUAL_PREMIUM = "key_manual_premium"
        private const val LAST_UPDATE_TIME = "lastUpdateTime"
        private const val LAST_UPDATE_DIALOG_TIME = "lastUpdateDialogTime"
        private const val KEY_USER_ALREADY_CONSENT = "key_user_already_consent"
        /**
         * Prefix for per-purchase-token flags, so each token gets its own boolean key made of this
         * prefix followed by the token.
         */
        private const val LOGGED_PURCHASE_PREFIX = "logged_"

        /**
         * Cached preferences used by every method; it stays null until initPref succeeds, and each
         * reader substitutes its own default when it is null, and those defaults differ per
         * method.
         */
        var sharedPreferences: SharedPreferences? = null


        private const val KEY_APP_INSTALL_TIME = "app_install_time"
        private const val KEY_LAST_50_PERCENT_SHOW = "last_50_percent_show"
        private const val KEY_LAST_THEME_SHOW = "last_theme_show"
        private const val KEY_LAST_RATING_DIALOG_SHOW = "last_rating_dialog_show"
        private const val KEY_DISCOUNT_SCREEN_SHOW_TIME = "KEY_DISCOUNT_SCREEN_SHOW_TIME"
        /**
         * Recomputed on each access: DAY is 86,400,000 ms, so TWO_DAYS, FOUR_DAYS and SEVEN_DAYS
         * are 172,800,000, 345,600,000 and 604,800,000 ms.
         */
        private val DAY: Long get() = 24L * 60 * 60 * 1000
        private val TWO_DAYS: Long get() = DAY * 2
        private val FOUR_DAYS: Long get() = DAY * 4
        private val SEVEN_DAYS: Long get() = DAY * 7

        /**
         * Compares only time of day, not date. It is true when the current clock time falls
         * between one hour before and two hours after the clock time of install, on any day, and
         * false when no install time can be obtained.
         */
        private fun isWithinInstallHours(context: Context): Boolean {
            val installTime = getInstallTime(context)
            if (installTime == 0L) return false

            val installCal = Calendar.getInstance().apply {
                timeInMillis = installTime
            }
            val nowCal = Calendar.getInstance()

            // Minutes since midnight, from 0 to 1439, for the install time and for now.
            val installMinutes = installCal.get(Calendar.HOUR_OF_DAY) * 60 +
                    installCal.get(Calendar.MINUTE)
            val nowMinutes = nowCal.get(Calendar.HOUR_OF_DAY) * 60 +
                    nowCal.get(Calendar.MINUTE)

            // Handle wrap around midnight
            val startWindow = (installMinutes + (23 * 60)) % 1440  // install time - 1hr
            val endWindow = (installMinutes + (2 * 60)) % 1440     // install time + 2hr

            // Adding 23 hours modulo 1440 subtracts one hour without going negative. Install at
            // 10:00 gives 600, so the window is 540 to 720 and the plain range test applies.
            // Install at 00:30 gives 30, so start is 1410 (23:30) and end is 150 (02:30); start
            // exceeds end, so now must be at or after 1410 or at or before 150. Both ends are
            // inclusive.
            return if (startWindow > endWindow) {
                // wrap around case
                nowMinutes >= startWindow || nowMinutes <= endWindow
            } else {
                // normal case
                nowMinutes >= startWindow && nowMinutes <= endWindow
            }
        }

        /**
         * Caches the preferences once; later calls do nothing, even with a different context.
         * Exceptions are swallowed, so callers must still check the field for null.
         */
        fun initPref(context: Context?) {
            try {
                if (sharedPreferences == null && context != null) {
                    sharedPreferences = getPrefs(context, PREF_NAME)
                }
            } catch (e: Exception) {
                // Safe fail
            }
        }

        fun setapiResonseSuccess(context: Context?, isSucc: Boolean) {
            initPref(context)
            if (sharedPreferences != null) {
                sharedPreferences!!.edit().putBoolean("key_response_succ", isSucc).apply()
            }
        }

        /**
         * Returns the stored flag, or false if it was never set, but returns true when preferences
         * could not be opened.
         */
        fun isapiResonseSuccess(context: Context?): Boolean {
            initPref(context)
            if (sharedPreferences != null) {
                return sharedPreferences!!.getBoolean("key_response_succ", false)
            }
            return true
        }

        /**
         * Stores the monthly end date, then refreshes premium state and joins the premium_user
         * topic. apply updates the in-memory values at once, so the refresh that follows already
         * reads the new end date. Topic subscription errors are ignored, and the completion
         * listener does nothing.
         */
        fun setMonthlyPremium(context: Context, purchaseTime: Long, subscriptionCycles: Int) {
            initPref(context)
            val endDate = calculateMonthSubscriptionEndDate(purchaseTime, subscriptionCycles)
            if (sharedPreferences != null) {
                sharedPreferences!!.edit().putLong(KEY_MONTHLY_PLAN_ENDDATE, endDate).apply()
            }
            KeyboardApplication.refreshMiretixPremiumUser(context)
            try {
                FirebaseMessaging.getInstance().subscribeToTopic("premium_user")
                    .addOnCompleteListener { }
            } catch (_: Exception) {
            }
        }

        /**
         * Stores under the key plus _purchase_time. A null time is saved as 0, which
         * getPurchaseTime also returns when nothing is stored or preferences are unavailable.
         */
        fun setPurchaseTime(context: Context?, key: String, time: Long?) {
            initPref(context)
            if (sharedPreferences != null) {
                sharedPreferences!!.edit().putLong(key + "_purchase_time", if (time != null) time else 0L).apply()
            }
        }

        fun getPurchaseTime(context: Context?, key: String): Long {
            initPref(context)
            return sharedPreferences?.getLong(key + "_purchase_time", 0L) ?: 0L
        }

        /**
         * The end date is the purchase time plus subscriptionCycles calendar months plus 3 grace
         * days. A purchase on 31 January with 1 cycle lands on 28 February in a non-leap year,
         * because Calendar clamps the day, and the 3 days then give 3 March at the same clock
         * time.
         */
        private fun calculateMonthSubscriptionEndDate(purchaseTime: Long, subscriptionCycles: Int): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = purchaseTime
            calendar.add(Calendar.MONTH, subscriptionCycles) // add billing cycles
            calendar.add(Calendar.DATE, 3) // add grace days
            val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            if (calendar.get(Calendar.DATE) > maxDay) calendar.set(Calendar.DATE, maxDay)
            return calendar.timeInMillis
        }

        /**
         * Same flow as setMonthlyPremium, but it writes the yearly end date key.
         */
        fun setYearlyPremium(context: Context, purchaseTime: Long, subscriptionCycles: Int) {
            initPref(context)
            val endDate = calculateYearSubscriptionEndDate(purchaseTime, subscriptionCycles)
            if (sharedPreferences != null) {
                sharedPreferences!!.edit().putLong(KEY_YEARLY_PLAN_ENDDATE, endDate).apply()
            }
            KeyboardApplication.refreshMiretixPremiumUser(context)
            try {
                FirebaseMessaging.getInstance().subscribeToTopic("premium_user")
                    .addOnCompleteListener { }
            } catch (_: Exception) {
            }
        }

        /**
         * Purchase time plus subscriptionCycles calendar years plus 15 grace days; for example, 10
         * March with 1 cycle gives 25 March of the next year.
         */
        private fun calculateYearSubscriptionEndDate(purchaseTime: Long, subscriptionCycles: Int): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = purchaseTime
            calendar.add(Calendar.YEAR, subscriptionCycles)
            calendar.add(Calendar.DATE, 15)
            val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            if (calendar.get(Calendar.DATE) > maxDay) calendar.set(Calendar.DATE, maxDay)
            return calendar.timeInMillis
        }

        /**
         * Same flow as setMonthlyPremium, writing the weekly end date key.
         */
        fun setWeeklyPremium(context: Context, purchaseTime: Long, subscriptionCycles: Int) {
            initPref(context)
            val endDate = calculateWeekSubscriptionEndDate(purchaseTime, subscriptionCycles)
            if (sharedPreferences != null) {
                val editor = sharedPreferences!!.edit()
                editor.putLong(KEY_WEEKLY_PLAN_ENDDATE, endDate)?.apply()
                editor.apply()
            }
            KeyboardApplication.refreshMiretixPremiumUser(context)
            try {
                FirebaseMessaging.getInstance().subscribeToTopic("premium_user")
                    .addOnCompleteListener { }
            } catch (_: Exception) {
            }
        }

        /**
         * Purchase time plus subscriptionCycles weeks plus 2 grace days; 2 cycles from 1 June
         * gives 17 June.
         */
        private fun calculateWeekSubscriptionEndDate(purchaseTime: Long, subscriptionCycles: Int): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = purchaseTime
            calendar.add(Calendar.WEEK_OF_YEAR, subscriptionCycles)
            calendar.add(Calendar.DATE, 2)
            val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            if (calendar.get(Calendar.DATE) > maxDay) calendar.set(Calendar.DATE, maxDay)
            return calendar.timeInMillis
        }

        /**
         * Whole days left until the end date, rounded up, and 0 once the end date is reached or
         * passed. A gap of 36 hours is 1 day plus a remainder, so it returns 2, while exactly 48
         * hours returns 2.
         */
        private fun calculateRemainingDays(subscriptionEndDate: Long): Int {
            val currentTime = System.currentTimeMillis()
            if (currentTime < subscriptionEndDate) {
                val diff = subscriptionEndDate - currentTime
                val days = (diff / (1000 * 60 * 60 * 24)).toInt()
                if (diff % (1000 * 60 * 60 * 24) > 0) {
                    return days + 1
                }
                return days
            }
            return 0
        }

        // Number of started billing periods of the given length (in days) since the purchase
        private fun calculateSubscriptionCycles(purchaseTime: Long, periodDays: Int): Int {
            // Any partial day counts toward a started period. Eight days and one hour after
            // purchase with 7-day periods gives days 8 and cycles 1, and 8 mod 7 is 1, so the
            // result is 2. Exactly 14 days leaves no remainder and 14 mod 7 is 0, so the result is
            // 2. Anything under one day returns 1, and so does a purchase time at or after now.
            val elapsed = System.currentTimeMillis() - purchaseTime
            if (elapsed <= 0L) return 1
            val days = (elapsed / (1000 * 60 * 60 * 24)).toInt()
            val remainder = elapsed % (1000 * 60 * 60 * 24)
            if (days == 0 && remainder > 0L) return 1
            val cycles = days / periodDays
            if (days % periodDays <= 0 && remainder <= 0L) {
                return cycles
            }
            return cycles + 1
        }

        /**
         * Counts fixed 7-day periods, matching the weeks added by
         * calculateWeekSubscriptionEndDate.
         */
        fun calculateWeeklySubscriptionCycles(purchaseTime: Long): Int {
            return calculateSubscriptionCycles(purchaseTime, 7)
        }

        /**
         * Uses fixed 30-day periods, while calculateMonthSubscriptionEndDate adds calendar months,
         * so the two can drift apart over many cycles.
         */
        fun calculateMonthSubscriptionCycles(purchaseTime: Long): Int {
            return calculateSubscriptionCycles(purchaseTime, 30)
        }

        /**
         * Uses fixed 365-day periods, while calculateYearSubscriptionEndDate adds calendar years,
         * which can include leap days.
         */
        fun calculateYearSubscriptionCycles(purchaseTime: Long): Int {
            return calculateSubscriptionCycles(purchaseTime, 365)
        }

        /**
         * Premium only while a positive end date is stored and the current time is still before
         * it; calculateRemainingDays rounds any fraction of a day left up to 1.
         */
        fun isWeeklyPremium(context: Context): Boolean {
            initPref(context)
            val result = sharedPreferences != null && sharedPreferences!!.getLong(KEY_WEEKLY_PLAN_ENDDATE, 0L) > 0 &&
                    calculateRemainingDays(sharedPreferences!!.getLong(KEY_WEEKLY_PLAN_ENDDATE, 0)) > 0
            return result
        }

        /**
         * Same test as isWeeklyPremium, against the monthly end date.
         */
        fun isMonthlyPremium(context: Context): Boolean {
            initPref(context)
            return sharedPreferences != null && sharedPreferences!!.getLong(KEY_MONTHLY_PLAN_ENDDATE, 0L) > 0 &&
                    calculateRemainingDays(sharedPreferences!!.getLong(KEY_MONTHLY_PLAN_ENDDATE, 0)) > 0
        }

        /**
         * Same test as isWeeklyPremium, against the yearly end date.
         */
        fun isYearlyPremium(context: Context): Boolean {
            initPref(context)

            return sharedPreferences != null && sharedPreferences!!.getLong(KEY_YEARLY_PLAN_ENDDATE, 0L) > 0 &&
                    calculateRemainingDays(sharedPreferences!!.getLong(KEY_YEARLY_PLAN_ENDDATE, 0)) > 0
        }

        /**
         * Lifetime flag with no end date; it stays true until setFullPremiumSuccess stores false.
         */
        fun isFullPremium(context: Context): Boolean {
            initPref(context)
            if (sharedPreferences != null) {
                return sharedPreferences!!.getBoolean(KEY_LIFETIME_PREMIUM, false)
            }
            return false
        }

        /**
         * Stores the lifetime flag, then refreshes premium state and subscribes to premium_user,
         * whatever the value of isSucc.
         */
        fun setFullPremiumSuccess(context: Context, isSucc: Boolean) {
            initPref(context)
            if (sharedPreferences != null) {
                sharedPreferences!!.edit().putBoolean(KEY_LIFETIME_PREMIUM, isSucc).apply()
            }
            KeyboardApplication.refreshMiretixPremiumUser(context)
            try {
                FirebaseMessaging.getInstance().subscribeToTopic("premium_user")
                    .addOnCompleteListener { }
            } catch (_: Exception) {
            }
        }

        /**
         * Kept separately from the lifetime flag; either one being true makes isHaveAnyPremium
         * true.
         */
        fun isManualPremium(context: Context): Boolean {
            initPref(context)
            return sharedPreferences != null && sharedPreferences!!.getBoolean(KEY_MANUAL_PREMIUM, false)
        }

        fun setManualPremium(context: Context, isSucc: Boolean) {
            initPref(context)
            if (sharedPreferences != null) {
                sharedPreferences!!.edit().putBoolean(KEY_MANUAL_PREMIUM, isSucc).apply()
            }
            KeyboardApplication.refreshMiretixPremiumUser(context)
            try {
                FirebaseMessaging.getInstance().subscribeToTopic("premium_user")
                    .addOnCompleteListener { }
            } catch (_: Exception) {
            }
        }

        @JvmStatic
        fun isUserAlreadyConsent(context: Context?): Boolean {
            initPref(context)
            return sharedPreferences != null && sharedPreferences!!.getBoolean(KEY_USER_ALREADY_CONSENT, false)
        }

        @JvmStatic
        fun setUserAlreadyConsent(context: Context?, isConsentGiven: Boolean) {
            initPref(context)
            if (sharedPreferences != null) {
                sharedPreferences!!.edit().putBoolean(KEY_USER_ALREADY_CONSENT, isConsentGiven).apply()
            }
        }

        /**
         * With a null context it uses KeyboardApplication.keyboardAppInstance, and returns false
         * if that is null too. The checks stop at the first active plan, and any exception gives
         * false, so errors read as no premium.
         */
        fun isHaveAnyPremium(context: Context?): Boolean {
            try {
                var applicationContext = context
                if (applicationContext == null) {
                    applicationContext = KeyboardApplication.keyboardAppInstance ?: return false
                }
                initPref(applicationContext)
                return isWeeklyPremium(applicationContext) ||
                        isFullPremium(applicationContext) || isManualPremium(applicationContext) ||
                        isMonthlyPremium(applicationContext) || isYearlyPremium(applicationContext)
            } catch (e: Exception) {
                return false
            }
        }

        /**
         * True when at least an hour has passed since updateLastUpdateTime last ran. With nothing
         * stored, lastTime is 0, the difference is huge and the result is true; exceptions also
         * give true.
         */
        @JvmStatic
        fun isOneHourPassed(context: Context?): Boolean {
            try {
                initPref(context)
                val lastTime = if (sharedPreferences != null)
                    sharedPreferences!!.getLong(LAST_UPDATE_TIME, 0L)
                else 0L
                val currentTime = System.currentTimeMillis()
                return if (currentTime - lastTime >= 3600000L) { // 3600000 ms = 1 ghanta
                    // 1 ghanta pass ho chuka hai
                    true
                } else {
                    // Abhi 1 ghanta nahi hua
                    false
                }
            } catch (_: Exception) {
                return true
            }
        }

        /**
         * Records the current time that isOneHourPassed measures from; errors are ignored and
         * leave the old value in place.
         */
        @JvmStatic
        fun updateLastUpdateTime(context: Context?) {
            try {
                initPref(context)
                if (sharedPreferences != null) {
                    sharedPreferences!!.edit()
                        .putLong(LAST_UPDATE_TIME, System.currentTimeMillis())
                        .apply()
                }
            } catch (_: Exception) {
            }
        }

        /**
         * Same one-hour test as isOneHourPassed but on its own key, so update-dialog timing is
         * tracked apart from the update check.
         */
        fun isOneHourPassedForUpdateDialog(context: Context?): Boolean {
            try {
                initPref(context)
                val lastTime = if (sharedPreferences != null) sharedPreferences!!.getLong(LAST_UPDATE_DIALOG_TIME, 0L) else 0L
                val currentTime = System.currentTimeMillis()
                return if (currentTime - lastTime >= 3600000L) { // 3600000 ms = 1 ghanta
                    // 1 ghanta pass ho chuka hai
                    true
                } else { // Abhi 1 ghanta nahi hua
                    false
                }
            } catch (_: Exception) {
                return true
            }
        }

        /**
         * Records when the update dialog was shown, which restarts the one-hour wait in
         * isOneHourPassedForUpdateDialog.
         */
        fun setLastUpdateDialogShowTime(context: Context?) {
            try {
                initPref(context)
                val editor = if (sharedPreferences != null) sharedPreferences!!.edit() else null
                editor?.putLong(LAST_UPDATE_DIALOG_TIME, System.currentTimeMillis())
                editor?.apply()
            } catch (_: Exception) {
            }
        }

        /**
         * Milliseconds left on the deal countdown, never negative; it is 0 when the countdown
         * never started or has expired.
         */
        fun getRemainingCountdownTime(context: Context): Long {
            val endTime = getCountdownEndTime(context)
            if (endTime == 0L) return 0 // countdown never started

            val diff = endTime - System.currentTimeMillis()
            return if (diff > 0) diff else 0 // min 0
        }


        /**
         * Holds an absolute end time, not a duration, so the countdown keeps its place across
         * process restarts.
         */
        private const val KEY_COUNTDOWN_END_TIME = "premium_deal_countdown_end"

        /**
         * Milliseconds from now to 23:59:59.999 today in the default time zone; at 22:00:00.000
         * that is 7,199,999. The 24-hour fallback applies only when the difference is not
         * positive, which happens at the very last millisecond of the day.
         */
        private val timeUntilMidnight: Long
            get() {
                val now = Calendar.getInstance()
                val midnight = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }
                val diff = midnight.timeInMillis - now.timeInMillis
                return if (diff > 0) diff else 24L * 60 * 60 * 1000 // 24 hours fallback
            }

        /**
         * True only while a stored end time lies in the future; shouldShowPremiumDeal uses this to
         * hold the deal back while a countdown runs.
         */
        private fun isCountdownRunning(context: Context): Boolean {
            val endTime = getCountdownEndTime(context)
            if (endTime == 0L) return false
            val remaining = endTime - System.currentTimeMillis()
            return remaining > 0
        }

        private fun getCountdownEndTime(context: Context): Long {
            initPref(context)
            return sharedPreferences?.getLong(KEY_COUNTDOWN_END_TIME, 0L) ?: 0L
        }

        /**
         * Sets the countdown end to just before local midnight today, computed as now plus
         * timeUntilMidnight. Calling it again on the same day gives nearly the same end time, not
         * a fresh full day.
         */
        fun restartCountdown(context: Context) {
            initPref(context)
            val millis = timeUntilMidnight
            val endTime = System.currentTimeMillis() + millis
            sharedPreferences?.edit()?.putLong(KEY_COUNTDOWN_END_TIME, endTime)?.apply()
        }


        //Banner Logic

        fun saveInstallTimeIfNeeded(context: Context) {
            // Writes the install time only once, because the contains check keeps the first stored
            // value. It uses the package's firstInstallTime and falls back to the current time if
            // that lookup throws.
            initPref(context)
            if (sharedPreferences == null) return
            if (sharedPreferences!!.contains(KEY_APP_INSTALL_TIME)) return // already set

            val installTime = try {
                val pm = context.packageManager
                val info = pm.getPackageInfo(context.packageName, 0)
                info.firstInstallTime
            } catch (e: Exception) {
                System.currentTimeMillis() // fallback in case of error
            }

            sharedPreferences?.edit()?.putLong(KEY_APP_INSTALL_TIME, installTime)?.apply()
        }

        /**
         * Calls saveInstallTimeIfNeeded first, so the first read also records the time; 0 comes
         * back only when preferences could not be opened.
         */
        fun getInstallTime(context: Context): Long {
            initPref(context)
            saveInstallTimeIfNeeded(context)
            return sharedPreferences?.getLong(KEY_APP_INSTALL_TIME, 0L) ?: 0L
        }

        /**
         * Check karta hai ki screen show 24 hours pichle karna allowed hai ya nahi
         */
        fun isDiscountScreenShowIntervalCompleted(context: Context): Boolean {
            // A missing key reads as 0 and allows the screen. Otherwise the gap since
            // setDiscountScreenShowTime must be at least DAY, 86,400,000 ms.
            initPref(context)
            val lastShownTime = sharedPreferences?.getLong(KEY_DISCOUNT_SCREEN_SHOW_TIME, 0L) ?: 0L

            // Agar abhi tak kabhi dikhaya hi nahi to true return karo
            if (lastShownTime == 0L) return true

            val currentTime = System.currentTimeMillis()
            val diff = currentTime - lastShownTime

            return diff >= DAY  // pichle 24 ghante ho gaye?
        }

        /**
         * Screen show hone ke baad call karo ki time update ho jaye
         */
        fun setDiscountScreenShowTime(context: Context) {
            // Stamps the current time, so isDiscountScreenShowIntervalCompleted returns false for
            // the following 24 hours.
            initPref(context)
            sharedPreferences?.edit()?.putLong(KEY_DISCOUNT_SCREEN_SHOW_TIME, System.currentTimeMillis())?.apply()
        }


        // ------------------- 50% Offer Banner -------------------
        fun shouldShow50PercentLottie(context: Context): Boolean {
            // Every condition must hold: the clock time is inside the install-time window, there
            // is no premium, at least 4 days have passed since install, and the offer was never
            // shown or 7 days have passed since mark50PercentLottieShown. For an install at 14:00
            // checked on day 5 at 15:30, 15:30 is inside 13:00 to 16:00 and 5 days exceed 4, so it
            // shows if it was never shown before.
            initPref(context)

            // First -> check if within install timing (install - 1hr to install + 2hr)
            if (!isWithinInstallHours(context)) return false

            // Second -> don't show if user already has any premium
            if (isHaveAnyPremium(context)) return false

            // Fallback safety (agar install time hi nahi hai prefs me)
            val installTime = getInstallTime(context)
            if (installTime == 0L) return false

            val now = System.currentTimeMillis()

            // If less than 4 days passed since install -> no show
            if (now - installTime < FOUR_DAYS) return false

            // After 4 days -> check last show
            val lastShown = sharedPreferences?.getLong(KEY_LAST_50_PERCENT_SHOW, 0L) ?: 0L

            // Agar kabhi show hi nahi hua ya 7 din pura ho gaya
            return (lastShown == 0L || now - lastShown >= SEVEN_DAYS)
        }

        /**
         * Stamps the time from which shouldShow50PercentLottie measures its 7-day gap.
         */
        fun mark50PercentLottieShown(context: Context) {
            initPref(context)
            sharedPreferences?.edit()?.putLong(KEY_LAST_50_PERCENT_SHOW, System.currentTimeMillis())?.apply()
        }


        // ------------------- Theme Banner -------------------
        fun shouldShowThemeLottie(context: Context): Boolean {
            // Same shape as shouldShow50PercentLottie, with a 1-day wait after install and a 2-day
            // gap between shows; the install-time window still limits it to a few hours of each
            // day. For an install at 09:00 checked the next day at 10:00, never shown before, the
            // result is true.
            initPref(context)

            // 1st check -> sirf install time ke -1 se +2 hours tak show karega
            if (!isWithinInstallHours(context)) return false

            // 2nd check -> user ke paas already premium hai to mat dikhao
            if (isHaveAnyPremium(context)) return false

            // Fallback safety (agar install time hi nahi mila)
            val installTime = getInstallTime(context)
            if (installTime == 0L) return false

            val now = System.currentTimeMillis()

            // Pehle 24 ghante (1 din) install ke baad block karo
            if (now < installTime + DAY) return false

            // Ab last show check karo
            val lastShown = sharedPreferences?.getLong(KEY_LAST_THEME_SHOW, 0L) ?: 0L

            // Agar kabhi show nahi hua to show karo
            if (lastShown == 0L) return true

            // Baari-baari check: 2 din ka gap ho gaya to show karo
            return (now - lastShown) >= TWO_DAYS
        }

        /**
         * Stamps the time from which shouldShowThemeLottie measures its 2-day gap.
         */
        fun markThemeLottieShown(context: Context) {
            initPref(context)
            sharedPreferences?.edit()?.putLong(KEY_LAST_THEME_SHOW, System.currentTimeMillis())?.apply()
        }


        // ------------------- Rating Dialog -------------------
        fun shouldShowRatingDialog(context: Context): Boolean {
            // Users without any premium always get true. The stored last-shown time and the
            // 24-hour gap matter only when some premium is active.
            initPref(context)

            if (!isHaveAnyPremium(context)) return true

            val lastShown = sharedPreferences?.getLong(KEY_LAST_RATING_DIALOG_SHOW, 0L) ?: 0L
            if (lastShown == 0L) {
                // First time show
                return true
            }

            val now = System.currentTimeMillis()
            return (now - lastShown) >= DAY // 24 hr ka gap hai to show
        }

        /**
         * Stamps the time used for the 24-hour gap, which shouldShowRatingDialog checks only for
         * premium users.
         */
        fun markRatingDialogShown(context: Context) {
            initPref(context)
            sharedPreferences?.edit()?.putLong(KEY_LAST_RATING_DIALOG_SHOW, System.currentTimeMillis())?.apply()
        }

        /**
         * Picks storage by unlock state. Before the user unlocks the device, credential-encrypted
         * storage cannot be read, so device-protected storage is used. Because initPref keeps the
         * first instance it gets, whichever storage is chosen on the first call stays in use for
         * the rest of the process. It returns null for a null context or any exception.
         */
        fun getPrefs(context: Context?, prefName: String): SharedPreferences? {
            if (context == null) return null

            return try {
                val um = context.getSystemService(Context.USER_SERVICE) as? UserManager
                if (um == null || !um.isUserUnlocked) {
                    // Fallback to device-protected storage before first unlock
                    val dp = context.createDeviceProtectedStorageContext()
                    dp.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                } else {
                    // Normal credential-encrypted storage
                    try {
                        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    } catch (e: Exception) {
                        // Extremely rare edge-case: try DPCE as last resort
                        context.createDeviceProtectedStorageContext()
                            .getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    }
                }
            } catch (e: Exception) {
                null // never crash
            }
        }

        /**
         * Same unlock-based choice as getPrefs, but it opens the file with MODE_MULTI_PROCESS
         * added. It does not set the cached field, so callers must hold on to the returned
         * instance, and a null context yields null.
         */
        fun getPrefsMulti(context: Context?, prefName: String): SharedPreferences? {
            return try {
                val um = (context?.getSystemService(Context.USER_SERVICE) as? UserManager)
                if (um?.isUserUnlocked == true) {
                    // Credential storage (after unlock) - best place
                    return context?.getSharedPreferences(
                        prefName,
                        Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS
                    )
                }

                // Device-protected storage (before unlock / Direct Boot)
                val safe = context?.createDeviceProtectedStorageContext()
                return safe?.getSharedPreferences(
                    prefName,
                    Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Prevents logging a purchase twice: true only after markPurchaseAsLogged has stored the
         * flag for this exact token. A null context still reads the cached preferences if an
         * earlier call opened them.
         */
        fun isPurchaseAlreadyLogged(context: Context?, token: String): Boolean {
            try {
                if (context != null) initPref(context)
                return sharedPreferences?.getBoolean(LOGGED_PURCHASE_PREFIX + token, false) ?: false
            } catch (_: Exception) {
                return false
            }
        }

        /**
         * Writes the per-token flag. If preferences were never opened and context is null, nothing
         * is stored and the token will read as not logged.
         */
        fun markPurchaseAsLogged(context: Context?, token: String) {
            try {
                if (context != null) initPref(context)
                sharedPreferences?.edit()?.putBoolean(LOGGED_PURCHASE_PREFIX + token, true)?.apply()
            } catch (_: Exception) {
            }
        }


        /**
         * True only when both KeyboardPermiUtils checks pass, the user has no premium, no deal
         * countdown is running and SplashActivity.isYearly50DiscountSupported is true. The checks
         * run left to right and stop at the first false.
         */
        fun shouldShowPremiumDeal(activity: Activity): Boolean {
            return KeyboardPermiUtils.keyboardIsEnabled(activity) && KeyboardPermiUtils.keyboardIsSet(activity) &&
                    !isHaveAnyPremium(activity) &&
                    !isCountdownRunning(activity) &&
                    SplashActivity.isYearly50DiscountSupported
        }

    }
}
