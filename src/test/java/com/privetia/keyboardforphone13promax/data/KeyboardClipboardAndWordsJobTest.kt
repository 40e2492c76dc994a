/*
 * Tests the clipboard history and the user dictionary that a LatinIME service holds once it is
 * created, through the service's mClipboardManager and mUserDictionaryManager. Both open their
 * storage in the background, so each test first waits for isDbReady. After each change it waits
 * again with StandIns.waitFor until the result can be seen. The clipboard tests cover copies made
 * in the system clipboard, expiry, trimming to twenty entries, pinned entries, and a copy taken
 * while the user is still locked. The dictionary test covers shortcuts, suggestions, updates and
 * deletion, all reported through operationResult.
 */
package com.privetia.keyboardforphone13promax.data

import android.app.Application
import android.content.ClipData
import android.content.Context
import android.os.UserManager
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.ClipboardItem
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.UserDictionaryManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeyboardClipboardAndWordsJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun copiesAreKeptNewestFirstExpiredAndTrimmedToTheLimitButPinnedOnesStay() {
        val keyboard = Robolectric.buildService(LatinIME::class.java).create()
        val clips = keyboard.get().mClipboardManager
        // The history's database opens in the background, so nothing is read until it reports
        // ready.
        StandIns.waitFor("the clipboard history") { clips.isDbReady() }
        fun texts() = clips.history().all.map { it.text }

        // A copy in any app lands in the history.
        val system = app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // A clip set on the system clipboard must show up in the service's history without any
        // call from the test.
        system.setPrimaryClip(ClipData.newPlainText("note", "first copy"))
        StandIns.waitFor("the copy in the history") { "first copy" in texts() }

        // Two notes from three hours ago, one pinned: opening the history (as the clipboard panel does) drops the
        // unpinned one, older than the default hour.
        val hoursAgo = System.currentTimeMillis() - 3 * 3_600_000L
        clips.insertClip(ClipboardItem.text("old note", hoursAgo))
        // One millisecond later than the old note, and pinned through a copy of the item, so only
        // the pin sets the two apart.
        clips.insertClip(ClipboardItem.text("pinned note", hoursAgo + 1).copy(isPinned = true))
        StandIns.waitFor("the old notes") { "pinned note" in texts() && "old note" in texts() }
        // The returned history is not used; the call is made only for the expiry it triggers.
        clips.getHistory()
        StandIns.waitFor("the expired note removed") { "old note" !in texts() }
        assertTrue("pinned note" in texts())

        // More copies than the history keeps (20): the oldest unpinned go, newest first.
        for (i in 1..20) clips.insertClip(ClipboardItem.text("copy $i", System.currentTimeMillis() + i))
        StandIns.waitFor("the history trimmed to 20") { texts().size == 20 && "copy 20" in texts() }
        assertEquals("copy 20", clips.history().all.first { !it.isPinned }.text)
        assertTrue("pinned note" in texts() && "first copy" !in texts())
        keyboard.destroy()
    }

    @Test
    fun aCopyTakenBeforeTheHistoryOpensIsSavedOnceItOpens() {
        // The keyboard starts while the phone is still locked after boot, so the history cannot open yet.
        val users = shadowOf(app.getSystemService(UserManager::class.java))
        // With the user still locked, the history's database cannot open yet, as isDbReady
        // confirms below.
        users.setUserUnlocked(false)
        val keyboard = Robolectric.buildService(LatinIME::class.java).create()
        val clips = keyboard.get().mClipboardManager
        val system = app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        system.setPrimaryClip(ClipData.newPlainText("note", "copied while locked"))
        // The manager already holds the copy even though its database is not ready.
        StandIns.waitFor("the copy taken") { clips.getPrimaryClip()?.text == "copied while locked" }
        assertFalse(clips.isDbReady())

        // The history opens within the second, and the copy waiting for it goes in.
        users.setUserUnlocked(true)
        // onCreate is called again by hand after the unlock, so the manager opens its database and
        // saves the copy that was waiting.
        clips.onCreate()
        StandIns.waitFor("the waiting copy in the history") {
            "copied while locked" in clips.history().all.map { it.text }
        }
        keyboard.destroy()
    }

    @Test
    fun userWordsAndShortcutsAreSuggestedAWordAddedTwiceIsUpdatedAndADeletedOneIsGone() {
        val words = Robolectric.buildService(LatinIME::class.java).create().get().mUserDictionaryManager
        StandIns.waitFor("the user dictionary") { words.isDbReady() }
        val results = mutableListOf<Any?>()
        // Every result posted to operationResult is collected; nulls are dropped when the results
        // are counted.
        words.operationResult.observeForever { results += it }

        words.addWord("be right back", "brb")
        words.addWord("hello")
        // Adding "hello" a second time, now with weight 255, must be reported as WordUpdated:
        // exactly one of the three results.
        words.addWord("hello", weight = 255)
        StandIns.waitFor("the words stored") { results.filterNotNull().size == 3 }
        assertEquals(1, results.count { it is UserDictionaryManager.OperationResult.WordUpdated })
        // Shortcuts and suggestions come from a word cache that is rebuilt after writes, so the
        // test waits until both are visible.
        StandIns.waitFor("the word cache refreshed") {
            words.getShortcutExpansion("brb") != null && words.getSuggestions("hel").isNotEmpty()
        }
        assertEquals("be right back", words.getShortcutExpansion("brb"))
        assertEquals(listOf("hello"), words.getSuggestions("hel").map { it.word })

        // A word swiped away in the clipboard panel's list leaves the store and the suggestions.
        words.deleteWord(words.getSuggestions("hel").single())
        StandIns.waitFor("the word deleted") { results.any { it is UserDictionaryManager.OperationResult.WordDeleted } }
        StandIns.waitFor("the word gone from the suggestions") { words.getSuggestions("hel").isEmpty() }
        // getAllWordsSync reads the store directly through onBackground, so only the shortcut's
        // entry should remain.
        assertEquals(listOf("be right back"), onBackground { words.getAllWordsSync() }.map { it.word })
    }
}
