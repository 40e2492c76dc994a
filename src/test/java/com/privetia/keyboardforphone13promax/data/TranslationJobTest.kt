package com.privetia.keyboardforphone13promax.data

import android.app.Application
import com.privetia.keyboardforphone13promax.transliterationhelper.TranslationHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TranslationJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun translate(text: String): String {
        val helper = TranslationHelper().apply { initRecents(app); restoreLastUsedLanguages() }
        var answer: String? = null
        helper.translate(text, object : TranslationHelper.TranslationCallback {
            override fun onTranslationStart() {}
            override fun onTranslationSuccess(translatedText: String) { answer = translatedText }
            override fun onTranslationError(error: String) { answer = "error: $error" }
        })
        StandIns.waitFor("a translation") { answer != null }
        helper.destroy()
        return answer!!
    }

    @Test
    fun textIsTranslatedByThePrimaryApiThenByTheFallbackWhenThePrimaryFails() {
        StandIns.pointApp(app)
        assertEquals("[en] world hello", translate("hello world"))

        // A primary address that answers 404 falls back to the second API; with both failing the error shows.
        TranslationHelper.primaryBaseUrl = StandIns.http.baseUrl + "missing/"
        assertEquals("[en] world hello", translate("hello world"))
        TranslationHelper.fallbackBaseUrl = StandIns.http.baseUrl + "missing/"
        assertEquals("error: Translation failed", translate("hello world"))
    }
}
