/*
 * Exercises the premium screens against the billing library's test hooks and checks that premium
 * stays locked. Purchase attempts end as user cancellations, and these are counted from the
 * FirebaseAnalytics log lines, so the count is cumulative within a test. Each wait therefore
 * expects one more than the last. Looper time is advanced by hand, both to get past the screens'
 * start-up tap guard and to run the restore retries in simulated time. After each test the
 * recorded purchases are cleared, so a purchase stored in one test is not seen by the next.
 */
package com.privetia.keyboardforphone13promax.data

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.PremiumActivity
import com.privetia.keyboardforphone13promax.activities.PremiumDiscountActivity
import com.privetia.keyboardforphone13promax.activities.SplashActivity
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun clearStore() = BillingClient.clearPurchasesForTest()

    /**
     * A cancelled flow is counted only when a single log message contains both
     * "subscription_error" and "user_canceled".
     */
    private fun cancelledPurchases() = ShadowLog.getLogsForTag("FirebaseAnalytics")
        .count { it.msg.contains("subscription_error") && it.msg.contains("user_canceled") }

    @Test
    fun pricesAndTheDealShowButAnUnpaidOrUnsignedPurchaseLeavesPremiumLocked() {
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // All four product ids must be loaded before the buy button has anything to purchase.
        StandIns.waitFor("the products") {
            SplashActivity.fetchedProductInfoList.map { it.product }.toSet() ==
                setOf("lifetime_premium", "weekly_premium", "monthly_premium", "yearly_premium")
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // taps within 1.5 s of boot count as repeats
        premium.findViewById<View>(R.id.btnUpgradeNowContainer).performClick()
        // The first cancelled flow brings the count to one; the deal screen's flow below must
        // bring it to two.
        StandIns.waitFor("the purchase flow to end") { cancelledPurchases() == 1 }
        assertFalse(PreferenceAdvance.isHaveAnyPremium(app))

        // The discount screen shows the yearly deal against the struck-through regular price.
        val deal = Robolectric.buildActivity(PremiumDiscountActivity::class.java).setup().get()
        val regular = deal.findViewById<TextView>(R.id.tvOriginalPriceYearly)
        // The struck-through price becomes visible only once the prices have arrived, so it
        // signals that the deal is ready to buy.
        StandIns.waitFor("the deal's prices") { regular.visibility == View.VISIBLE }
        assertTrue(deal.findViewById<TextView>(R.id.tvPriceYearly).text.isNotEmpty())
        deal.findViewById<View>(R.id.btnUpgradeNowContainer).performClick()
        StandIns.waitFor("the deal's purchase flow to end") { cancelledPurchases() == 2 }
        assertFalse(PreferenceAdvance.isHaveAnyPremium(app))

        // A purchase the store holds without Play's signature is not taken as premium.
        BillingClient.recordPurchaseForTest("lifetime_premium")
        // A fresh premium screen is built so that its start-up sees the recorded purchase.
        Robolectric.buildActivity(PremiumActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(PreferenceAdvance.isHaveAnyPremium(app))
        // The count staying at two shows that this screen started no new purchase flow.
        assertEquals(2, cancelledPurchases())
    }

    @Test
    fun restoringWithNothingBoughtSaysItFailedAndPremiumStaysLocked() {
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // Two simulated seconds get past the start-up tap guard before Restore is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        premium.findViewById<View>(R.id.tvRestore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val hint = ShadowDialog.getLatestDialog()
        assertEquals(premium.getString(R.string.restore_purchases), hint.findViewById<TextView>(R.id.tvDialogTitle).text)
        hint.findViewById<View>(R.id.btnDialogPositive).performClick()
        // The store is asked again every 5 s, five times, then the hint comes back in its failed state.
        StandIns.waitFor("the failed restore") {
            // Each check advances the looper clock by five seconds, so the five five-second
            // retries pass in simulated time without a 25-second real wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // The safe calls cover a moment when no dialog, or a dialog without this title view,
            // is showing.
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvDialogTitle)?.text ==
                premium.getString(R.string.restore_failed)
        }
        assertFalse(PreferenceAdvance.isHaveAnyPremium(app))
    }
}
