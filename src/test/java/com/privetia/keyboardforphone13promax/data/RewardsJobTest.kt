package com.privetia.keyboardforphone13promax.data

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.activities.RewardsActivity
import com.privetia.keyboardforphone13promax.activities.SplashActivity
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RewardsJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun userIsSyncedAtStartThenChecksInAndClaimsTheWelcomeGiftOnTheServer() {
        StandIns.pointApp(app)

        // The program's start creates and syncs the device's user.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val manager = UserDataManager.getInstance(app)
        // A null answer means the stats call failed, so this waits until the splash's sync has
        // created the user on the server.
        StandIns.waitFor("the user created on the server") { StandIns.serverStats(manager) != null }
        assertEquals(0, StandIns.serverStats(manager)!!.pointCount)

        // Opening rewards checks in for the day and shows the reward; closing the dialog shows the balance.
        val rewards = Robolectric.buildActivity(RewardsActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("no check-in dialog", dialog)
        // Clicking this view in the check-in dialog closes it; the idle below then lets the screen
        // refresh its balance.
        dialog.findViewById<android.view.View>(R.id.basicProgressBar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A check-in adds 5 points: 0 + 5 = 5.
        assertEquals(5, manager.getPoints())
        assertEquals("5", rewards.findViewById<TextView>(R.id.tvPointsCount).text.toString())
        // The server learns of the check-in after the local balance does, so this waits for it.
        StandIns.waitFor("the check-in on the server") { StandIns.serverStats(manager)?.pointCount == 5 }
        assertNotNull(StandIns.serverStats(manager)!!.lastCheckIn)

        // A second check-in the same day is refused without a call.
        var refused: String? = null
        // The three callbacks are success, refusal and a third one; only the refusal message is
        // recorded.
        manager.performCheckIn({ _, _ -> }, { refused = it }, { })
        assertEquals("You've already checked in today!", refused)

        // The main screen offers the welcome gift of remote config's amount; claiming it adds the points, once.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val gift = ShadowDialog.getLatestDialog()
        gift.findViewById<android.view.View>(R.id.btnTop).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.isPendingRewardClaim())
        // The 5 check-in points plus the 50-point gift set by pointApp give 55.
        assertEquals(55, manager.getPoints())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Building the main screen again shows no new dialog, so the gift is offered only once.
        assertSame(gift, ShadowDialog.getLatestDialog())
        StandIns.waitFor("the welcome gift on the server") { StandIns.serverStats(manager)?.pointCount == 55 }
        // Nothing has been spent, so totalEarned equals the balance: 5 + 50 = 55.
        assertEquals(55, StandIns.serverStats(manager)!!.totalEarned)
    }

    @Test
    fun aFullTransactionHistoryKeepsTheNewestEntries() {
        StandIns.pointApp(app)
        // Clearing the static instance makes the next getInstance build a new manager, which reads
        // the history seeded below.
        UserDataManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val stored = JSONArray()
        // Entry i has balanceAfter, timestamp and id all equal to i, so 200 is the newest stored
        // entry.
        for (i in 1..200) {
            stored.put(JSONObject().put("type", "earn").put("amount", 1).put("source", "check_in")
                .put("balanceAfter", i).put("timestamp", i.toLong()).put("synced", true).put("id", i.toLong()))
        }
        // commit() writes synchronously, so the preferences hold the history before the manager is
        // created.
        DeviceProtectedUtils.getSharedPreferences(app).edit().putString("transaction_history", stored.toString()).commit()

        val manager = UserDataManager.getInstance(app)
        manager.logTransaction("earn", 1, "check_in", 201)
        // The newest entries are listed first: the logged 201 comes ahead of the stored 200.
        assertEquals(listOf(201, 200), manager.getLocalTransactions(2).map { it.balanceAfter })
    }
}
