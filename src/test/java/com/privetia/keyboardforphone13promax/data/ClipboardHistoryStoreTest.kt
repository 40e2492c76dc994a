/*
 * Checks that a clip flagged as sensitive by the app that copied it keeps that flag when it is
 * stored in the clipboard history database. The database is shared by the whole process, so the
 * @Before step empties its table. Each test can then expect exactly its own rows. Both the setup
 * and the test do their database work inside onBackground.
 */
package com.privetia.keyboardforphone13promax.data

import android.app.Application
import android.content.ClipData
import android.content.ClipDescription
import android.os.PersistableBundle
import org.robolectric.RuntimeEnvironment
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.ClipboardHistoryDatabase
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.ClipboardItem
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.ItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClipboardHistoryStoreTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    // The database is a process-wide singleton, so each test starts from an empty table.
    @Before
    fun emptyHistory() = onBackground { ClipboardHistoryDatabase.getInstance(context).clipboardItemDao().deleteAll() }

    @Test
    fun sensitiveFlagOfTheCopyingAppIsStored() = onBackground {
        val clip = ClipData.newPlainText("label", "s3cret")
        // The EXTRA_IS_SENSITIVE boolean in the clip description's extras is the platform's way
        // for the copying app to mark a clip as sensitive.
        clip.description.extras = PersistableBundle().apply {
            putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true)
        }
        val dao = ClipboardHistoryDatabase.getInstance(context).clipboardItemDao()
        dao.insert(ClipboardItem.fromClipData(context, clip, true))

        // single() fails unless the table holds exactly one row. This holds only because the table
        // was emptied before the test.
        val stored = dao.getAll().single()
        assertEquals("s3cret", stored.text)
        assertTrue(stored.isSensitive)
        assertFalse(stored.isRemoteDevice)
    }
}
