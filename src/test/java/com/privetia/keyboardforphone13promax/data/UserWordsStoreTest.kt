/*
 * Checks the user dictionary DAO's insert, prefix-and-locale lookup, existence check and delete.
 * The whole test runs through onBackground, because Room rejects queries on the main thread unless
 * told otherwise. The config substitutes a plain Application, so the app's own application class
 * is not started. The three rows cover a matching locale, no locale and another locale.
 */
package com.privetia.keyboardforphone13promax.data

import android.app.Application
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.UserDictionaryDatabase
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.WordEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserWordsStoreTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun wordsAreAddedFoundByPrefixAndLocaleAndDeleted() = onBackground {
        val dao = UserDictionaryDatabase.getInstance(context).userDictionaryDao()
        // The database is a process-wide singleton, so the test starts from an empty table.
        dao.deleteAll(dao.getAll())
        dao.insert(WordEntry(word = "hello", frequency = 200, locale = "en"))
        // No locale is given here, so this row is global.
        dao.insert(WordEntry(word = "help", frequency = 240))
        dao.insert(WordEntry(word = "helado", frequency = 255, locale = "es"))

        // Rows of another locale stay out; global rows come in; higher frequency first.
        assertEquals(listOf("help", "hello"), dao.getWordsByPrefixAndLocale("hel", "en", 10).map { it.word })
        assertTrue(dao.wordExists("hello", "en"))

        dao.deleteByWordAndLocale("hello", "en")
        assertFalse(dao.wordExists("hello", "en"))
        // Only the English "hello" is deleted; the Spanish and global rows remain.
        assertEquals(listOf("helado", "help"), dao.getAll().map { it.word })
    }
}
