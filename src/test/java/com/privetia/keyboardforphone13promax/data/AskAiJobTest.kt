/*
 * Drives the AI screen's grammar fixer from question to answer in its chat list, then sends a
 * second question to an address that cannot be reached. The app is set up by StandIns.pointApp.
 * Then the base URL in the app's keyModelApp is replaced with one on port 1 of the local host, so
 * the next request fails. The texts helper collects only what is actually shown. It lets ask wait
 * for an answer in the chat, and lets the last check compare the rows of the chat list one by one.
 */
package com.privetia.keyboardforphone13promax.data

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.AskAiActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AskAiJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The texts the user sees: those of views shown. */
    private fun texts(view: View): List<String> = when {
        // A view that is hidden or gone adds nothing, and neither do its children. This is checked
        // before the TextView case, so hidden labels are skipped too. An EditText is a TextView,
        // so its text counts.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Types the question into the screen's field and presses send, then waits until expected is
     * among the shown texts of the chat list.
     */
    private fun ask(screen: AskAiActivity, text: String, expected: String) {
        screen.findViewById<EditText>(R.id.et_test_text).setText(text)
        screen.findViewById<View>(R.id.send).performClick()
        val chat = screen.findViewById<View>(R.id.aiChatRecyclerView)
        StandIns.waitFor("the answer \"$expected\"") { expected in texts(chat) }
    }

    @Test
    fun grammarIsFixedByTheAiServiceAndAServiceThatCannotBeReachedShowsTheConnectionError() {
        StandIns.pointApp(app)
        val screen = Robolectric.buildActivity(AskAiActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.cardFixGrammar).performClick()

        ask(screen, "i like this  keyboard", "I like this keyboard.")
        assertEquals("9", screen.findViewById<TextView>(R.id.tvCurrentUsage).text.toString())

        // Nothing listens on port 1 of the local host, so the second question's request cannot
        // connect.
        KeyboardApplication.getKeyboardAppInstance().keyModelApp =
            Gson().fromJson("""{"appbaseurl": "http://127.0.0.1:1/"}""", DWL_AppDetailModel::class.java)
        ask(screen, "hello", "Can't connect \uD83D\uDE15\nPlease check your internet \uD83D\uDCF6")
        // The second question's row shows the question alone, not the first answer again.
        val chat = screen.findViewById<ViewGroup>(R.id.aiChatRecyclerView)
        val rows = (0 until chat.childCount).map { texts(chat.getChildAt(it)) }
        assertEquals(listOf("hello"), rows.first { "hello" in it })
        // The counter still reads 9 after the failed request, so a request that cannot connect
        // leaves it unchanged.
        assertEquals("9", screen.findViewById<TextView>(R.id.tvCurrentUsage).text.toString())
    }
}
