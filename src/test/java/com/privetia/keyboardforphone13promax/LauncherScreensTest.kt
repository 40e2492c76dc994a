/*
 * Robolectric tests that drive the launcher app's screens by clicks, as a user would, and check
 * what each screen stores or opens. Before each test, the setup applies remote settings and
 * enables and selects the keyboard. Most tests follow one path: click a view, run the main looper
 * with idle, take the next started intent from the shadow activity, then build the target activity
 * from that same intent so it gets the caller's extras. Work that runs off the main thread is
 * awaited by polling with waitFor. RecyclerView rows are reached only after lay forces a fixed
 * 1080 by 1920 layout. Results are read back from SharedPref, the device-protected preferences,
 * KeyboardThemePrefs, UserDataManager points and the LatinIME user dictionary.
 */
package com.privetia.keyboardforphone13promax

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.privetia.keyboardforphone13promax.Model.StickerCategoryModel
import com.privetia.keyboardforphone13promax.activities.AutoDayNightActivity
import com.privetia.keyboardforphone13promax.activities.ClipboardShortcutsActivity
import com.privetia.keyboardforphone13promax.activities.CustomKeyboardActivity
import com.privetia.keyboardforphone13promax.activities.FAQsActivity
import com.privetia.keyboardforphone13promax.activities.FeedbackActivity
import com.privetia.keyboardforphone13promax.activities.HelpActivity
import com.privetia.keyboardforphone13promax.activities.HowToUseActivity
import com.privetia.keyboardforphone13promax.activities.InnerWhatsNewContentActivity
import com.privetia.keyboardforphone13promax.activities.KaomojiPreviewActivity
import com.privetia.keyboardforphone13promax.activities.KeySoundActivity
import com.privetia.keyboardforphone13promax.activities.KeyboardPreviewActivity
import com.privetia.keyboardforphone13promax.activities.LanguageActivity
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.activities.QuickMessagesActivity
import com.privetia.keyboardforphone13promax.activities.RewardsActivity
import com.privetia.keyboardforphone13promax.activities.SplashActivity
import com.privetia.keyboardforphone13promax.activities.StickerPreviewActivity
import com.privetia.keyboardforphone13promax.activities.ThemePreviewActivity
import com.privetia.keyboardforphone13promax.activities.WAPermissionActivity
import com.privetia.keyboardforphone13promax.activities.WAStatusPreviewActivity
import com.privetia.keyboardforphone13promax.activities.WhatsNewActivity
import com.privetia.keyboardforphone13promax.activities.fragmets.FontsFragment
import com.privetia.keyboardforphone13promax.activities.fragmets.HomeFragment
import com.privetia.keyboardforphone13promax.activities.fragmets.KaomojiFragment
import com.privetia.keyboardforphone13promax.activities.fragmets.SettingFragment
import com.privetia.keyboardforphone13promax.activities.fragmets.StickerFragment
import com.privetia.keyboardforphone13promax.activities.fragmets.StoreFragment
import com.privetia.keyboardforphone13promax.activities.fragmets.ThemeFragment
import com.privetia.keyboardforphone13promax.activities.settingactivities.ClipboardSettingActivity
import com.privetia.keyboardforphone13promax.activities.settingactivities.GesturesSettingActivity
import com.privetia.keyboardforphone13promax.activities.settingactivities.KeyboardLayoutSettingActivity
import com.privetia.keyboardforphone13promax.activities.settingactivities.OtherSettingsActivity
import com.privetia.keyboardforphone13promax.activities.settingactivities.TypingSettingActivity
import com.privetia.keyboardforphone13promax.adapter.AdapterClickListener
import com.privetia.keyboardforphone13promax.adapter.AllFontAdapter
import com.privetia.keyboardforphone13promax.fragment.BgFragment
import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardTheme
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.keyboard.keyboard.autodaynight.KeyboardThemePrefs
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.myViews.LiquidSliderView
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher's screens as the user reaches them, with the keyboard set up. */
@RunWith(RobolectricTestRunner::class)
class LauncherScreensTest {

    /**
     * A getter, not a stored value, so each access reads the application Robolectric created for
     * the current test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every test starts from the state these two calls leave: remote settings applied for the
        // app, then the keyboard enabled with select set to true.
        FreshInstall.remoteSettings(app)
        FreshInstall.enableKeyboard(app, select = true)
    }

    /**
     * Advances the paused main looper by the given time, one second by default, and runs every
     * posted or delayed task that falls due in that window. Tests call it after clicks so
     * handlers, animations and click debounces can complete.
     */
    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun lay(view: View) {
        // Both specs are EXACTLY, so the view tree gets a fixed phone-sized frame. Robolectric
        // does not lay views out on its own, and a RecyclerView binds no view holders until it has
        // a size, so row lookups depend on this call.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Returns the next intent the activity started, or null. The shadow queue is consumed, so each
     * call removes the intent it returns and a second call yields the following start.
     */
    private fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Lets work off the main thread finish and post its result, up to two seconds. */
    private fun waitFor(done: () -> Boolean) {
        // At most 100 rounds. Each round sleeps 20 ms of wall-clock time so real background
        // threads can progress, then runs 50 ms of looper time so their posted results are
        // delivered. If done never turns true, the loop just ends and the caller's next assertion
        // reports the failure.
        for (i in 0 until 100) {
            if (done()) return
            Thread.sleep(20)
            idle(50)
        }
    }

    /** Opens the app from the launcher and follows the splash to the main screen. */
    private fun mainFromLauncher(): MainActivity {
        // The activity is built with the package's launch intent, the same intent a launcher would
        // send, and setup runs it through create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Up to 60 rounds of 50 ms sleep and 250 ms of looper time. The first intent the splash
        // starts is used to build MainActivity, so any extras the splash passes along reach the
        // main screen.
        repeat(60) {
            Thread.sleep(50) // the splash waits on work off the main thread too
            idle(250)
            next(splash)?.let { return Robolectric.buildActivity(MainActivity::class.java, it).setup().get() }
        }
        // Reached only when the splash started nothing within all 60 rounds.
        throw AssertionError("the splash opened no screen")
    }

    @Test
    fun themesTabListsACategorysThemesAndPreviewAppliesOne() {
        val main = mainFromLauncher()
        // The bottom theme button switches the main screen to ThemeFragment. The two-second idle
        // lets its category list and pages load before they are read.
        main.findViewById<View>(R.id.bottom_btnTheme).performClick()
        idle(2000)
        val tab = main.supportFragmentManager.fragments.first { it is ThemeFragment }
        val categories = tab.requireView().findViewById<RecyclerView>(R.id.category_recycler_view)
        // The category list is expected to have exactly one row per ThemeCategory entry.
        assertEquals(ThemeCategory.entries.size, categories.adapter!!.itemCount)
        // The Love tab shows love themes only.
        row(categories, ThemeCategory.LOVE.ordinal).performClick()
        idle()
        // The layout after the category click lets the pager create the selected page's fragment,
        // which the lookup below needs.
        lay(main.window.decorView)
        idle(500)
        // A FragmentStateAdapter tags each page fragment with "f" followed by its item id, which
        // by default is the position. So this finds the Love page as long as the pages follow
        // ThemeCategory order.
        val page = tab.childFragmentManager.findFragmentByTag("f${ThemeCategory.LOVE.ordinal}")!!
        val first = row(page.requireView().findViewById(R.id.theme_recycler_view), 0)
        val name = first.findViewById<TextView>(R.id.bottomText).text.toString()
        // The theme's shown name is also the assertion message, so a failure prints the name that
        // was not found among the Love themes.
        assertTrue(name, KeyboardTheme.getThemesByCategory(ThemeCategory.LOVE).any { it.themeName == name })
        // The tap goes to the theme's picture, not to the row, and the started intent is expected
        // to open the preview.
        first.findViewById<View>(R.id.imgTheme).performClick()
        val open = next(main)!!
        assertEquals(ThemePreviewActivity::class.java.name, open.component?.className)

        // Built from the list's own intent, the preview gets the themeModel extra that the test
        // then reads back on the next line.
        val preview = Robolectric.buildActivity(ThemePreviewActivity::class.java, open).setup().get()
        val theme = open.getParcelableExtra<ThemeModel>("themeModel")!!
        // The free apply button should do three things, each checked below: store the theme as
        // current, start KeyboardPreviewActivity, and show the tick.
        preview.findViewById<View>(R.id.btn_free_apply).performClick()
        assertEquals(name, theme.themeName)
        assertTrue(KeyboardThemePrefs(app).isCurrentTheme(theme.themeName))
        assertEquals(KeyboardPreviewActivity::class.java.name, next(preview)?.component?.className)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.tick).visibility)
    }

    @Test
    fun paidThemeSendsAUserWithoutPointsToEarnMoreAndUnlocksWithPoints() {
        // A 30-point theme built directly, with no list screen before it. Because it costs points,
        // the preview is expected to hide the free apply button.
        val paid = ThemeModel(themeName = "Pure White", category = listOf(ThemeCategory.IOS), point = 30)
        val intent = Intent(app, ThemePreviewActivity::class.java).putExtra("themeModel", paid)
        val preview = Robolectric.buildActivity(ThemePreviewActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, preview.findViewById<View>(R.id.btn_free_apply).visibility)
        preview.findViewById<View>(R.id.btn_unlock).performClick()
        // getLatestDialog returns the most recently shown dialog, which here is the one btn_unlock
        // opened.
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        // No points yet: the button offers more points, which opens the rewards screen.
        dialog.findViewById<View>(R.id.btnUnlockPoints).performClick()
        idle()
        assertEquals(RewardsActivity::class.java.name, next(preview)?.component?.className)
        // The trip to the rewards screen must not have made the paid theme current.
        assertTrue(!KeyboardThemePrefs(app).isCurrentTheme(paid.themeName))
        // With 50 points earned, the same button unlocks it for 30 and the theme can be applied.
        UserDataManager.getInstance(app).addPoints(50, "test")
        preview.findViewById<View>(R.id.btn_unlock).performClick()
        idle()
        // The second btn_unlock tap opens a new dialog, and getLatestDialog now returns that one
        // rather than the first.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnUnlockPoints).performClick()
        idle()
        // 50 points minus the 30-point price leaves 20, so the unlock spent exactly the theme's
        // price.
        assertEquals(20, UserDataManager.getInstance(app).getPoints())
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.btn_free_apply).visibility)
        preview.findViewById<View>(R.id.btn_free_apply).performClick()
        assertTrue(KeyboardThemePrefs(app).isCurrentTheme(paid.themeName))
    }

    /**
     * Depth-first search for the first descendant that is an instance of type. Children are
     * visited in index order, and each ViewGroup is searched fully before its next sibling.
     * Returns null when nothing matches. The tests use it to reach lists nested inside rows of an
     * outer list.
     */
    private fun <T : View> ViewGroup.firstOf(type: Class<T>): T? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (type.isInstance(child)) return type.cast(child)
            if (child is ViewGroup) child.firstOf(type)?.let { return it }
        }
        return null
    }

    @Test
    fun customKeyboardMakerSavesTheChosenBackgroundKeysFontAndSound() {
        // Built without an intent, so the splash is skipped and the main screen opens on its
        // default tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bottom_btnTheme).performClick()
        // This view is clicked right after the theme tab, so it must already be part of the main
        // screen's view tree at that point.
        main.findViewById<View>(R.id.btn_custom_theme_lay).performClick()
        idle()
        val open = next(main)
        assertEquals(CustomKeyboardActivity::class.java.name, open?.component?.className)
        val maker = Robolectric.buildActivity(CustomKeyboardActivity::class.java, open).setup().get()
        idle()
        lay(maker.window.decorView)
        // The maker's fragments are keyed by simple class name. The test touches all four pages
        // directly without paging, so all four must be attached once setup and idle are done.
        val pages = maker.supportFragmentManager.fragments.associateBy { it.javaClass.simpleName }
        // Background: the second nature picture.
        val rows = pages.getValue("BgFragment").requireView().findViewById<RecyclerView>(R.id.bgRV)
        lay(rows)
        // Row 2 of the outer list holds a nested list. Its item at position 1 is the one expected
        // below to be stored as the bg_nature2 drawable.
        val nature = (rows.findViewHolderForAdapterPosition(2)!!.itemView as ViewGroup).firstOf(RecyclerView::class.java)!!
        lay(nature)
        nature.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Keys in black, letters in white, the third tile of sounds (the first is "no sound").
        pages.getValue("KeyFragment").requireView().findViewById<View>(R.id.layout_color_black).performClick()
        pages.getValue("FontFragment").requireView().findViewById<View>(R.id.layout_color_white).performClick()
        val sounds = pages.getValue("SoundFragment").requireView().findViewById<RecyclerView>(R.id.soundRV)
        lay(sounds)
        // Adapter position 2 is the third tile. With "no sound" at position 0, it is stored below
        // as sound position 1, one less than the adapter position.
        sounds.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Next walks the four pages, then saves.
        repeat(4) { maker.findViewById<View>(R.id.btnNext).performClick(); idle(300) }
        // The save runs off the main thread and closes the screen when done.
        waitFor { maker.isFinishing }
        val pref = SharedPref(app)
        // The stored background is a drawable id. It is compared by resource entry name so the
        // test does not depend on generated id values.
        assertEquals("bg_nature2", app.resources.getResourceEntryName(pref.getKeyboardBgResID()))
        // 0xFF000000 is opaque black. toInt turns it into the signed Int -16777216, which is how
        // the colour is held as an Int.
        assertEquals(0xFF000000.toInt(), pref.getMainKeyColor())
        assertEquals(android.graphics.Color.WHITE, pref.getFontColor())
        assertEquals(1, pref.getSoundPosition())
        // The maker records the selection as the custom theme in KeyboardThemePrefs, not as one of
        // the listed themes.
        assertEquals("CUSTOM_THEME", KeyboardThemePrefs(app).getSelectedTheme())
        assertTrue(maker.isFinishing)
    }

    /** The custom keyboard maker opened on its own, with its background rows. */
    private fun customMakerBackgrounds(): Pair<CustomKeyboardActivity, RecyclerView> {
        // Built with no intent. The idle lets the fragments create their views and lists. The
        // activity and BgFragment's list are returned as a pair so callers can destructure both.
        val maker = Robolectric.buildActivity(CustomKeyboardActivity::class.java).setup().get()
        idle()
        return maker to maker.supportFragmentManager.fragments.first { it is BgFragment }.requireView().findViewById(R.id.bgRV)
    }

    @Test
    fun customKeyboardMakerTakesAGalleryPictureThroughTheCropper() {
        val (maker, rows) = customMakerBackgrounds()
        // No picture saved yet: the first tile asks where to take one from.
        row((row(rows, 0) as ViewGroup).firstOf(RecyclerView::class.java)!!, 0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositiveBtn).performClick()
        // The picker intent is kept so the result can be delivered against that exact request.
        val pick = next(maker)!!
        val photo = File(app.cacheDir, "photo.png")
        // A real 40 by 30 PNG in the cache directory gives the app a file URI it can actually
        // decode.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        // The result is delivered to the same intent that started the picker, so the activity's
        // result callback runs as if a gallery image had been chosen.
        shadowOf(maker).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        var crop: Intent? = null
        // The cropper is started only after the picture is handled off the main thread, so the
        // test polls for it. Because next consumes the intent, the lambda keeps it in crop.
        waitFor { crop = next(maker); crop != null }
        assertEquals(UCropActivity::class.java.name, crop?.component?.className)
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        // Whatever result code and data the cropper has set by the end of setup are handed back to
        // the maker as the result of the crop request.
        shadowOf(maker).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // The URI is saved asynchronously after the crop result, so the test waits for it before
        // pressing done.
        waitFor { SharedPref(app).getUriImage() != null }
        idle()
        // Done saves and closes the maker in the background, so finishing is polled before the
        // flag is checked.
        maker.findViewById<View>(R.id.doneBtn).performClick()
        waitFor { maker.isFinishing }
        assertTrue(SharedPref(app).getIsCustomImage())
    }

    @Test
    fun clipboardShortcutIsAddedToTheKeyboardsDictionary() {
        // The keyboard service is created before the screen. Its user dictionary manager's word
        // list is what the test reads to see what the screen added.
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        idle()
        val screen = Robolectric.buildActivity(ClipboardShortcutsActivity::class.java).setup().get()
        idle()
        screen.findViewById<View>(R.id.cardAddShortcut).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etPhrase).setText("on my way")
        // A shortcut must be letters only.
        dialog.findViewById<EditText>(R.id.etShortcut).setText("omw1")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        // A shortcut with a digit leaves an error on the field. The same dialog is then reused for
        // the corrected try.
        assertNotNull(dialog.findViewById<EditText>(R.id.etShortcut).error)
        dialog.findViewById<EditText>(R.id.etShortcut).setText("omw")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        // words holds an observable value that is filled off the main thread, so the test waits
        // until an entry with the omw shortcut appears.
        waitFor { ime.mUserDictionaryManager.words.value?.any { it.shortcut == "omw" } == true }
        // A successful save closes the dialog.
        assertFalse(dialog.isShowing)
        assertTrue(ime.mUserDictionaryManager.words.value!!.any { it.word == "on my way" && it.shortcut == "omw" })
    }

    @Test
    fun clipboardSampleIsAddedAsSuggestedWithoutEditing() {
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        idle()
        val screen = Robolectric.buildActivity(ClipboardShortcutsActivity::class.java).setup().get()
        idle()
        // The edit button of the first sample row opens the phrase dialog, already filled with
        // that sample.
        row(screen.findViewById(R.id.rvSampleSuggestions), 0).findViewById<View>(R.id.btnEdit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The phrase is read from the dialog, so the test does not depend on the sample's text.
        val phrase = dialog.findViewById<EditText>(R.id.etPhrase).text.toString()
        assertTrue("Save is disabled for an unchanged sample", dialog.findViewById<View>(R.id.btnSave).isEnabled)
        dialog.findViewById<View>(R.id.btnSave).performClick()
        waitFor { ime.mUserDictionaryManager.words.value?.any { it.word == phrase } == true }
        assertTrue(ime.mUserDictionaryManager.words.value!!.any { it.word == phrase })
    }

    @Test
    fun keyboardPreviewAfterApplyingShowsTheMessageAndTheMainScreenThenAsksForARating() {
        // The main screen is built and then paused, as it would be behind the preview in the back
        // stack. Resuming it later runs its onResume again.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.pause()
        // wanttoshowrate is set to true. The final assertions expect the rating dialog on the main
        // screen after this preview closes.
        val intent = Intent(app, KeyboardPreviewActivity::class.java).putExtra("wanttoshowrate", true)
        val preview = Robolectric.buildActivity(KeyboardPreviewActivity::class.java, intent).setup().get()
        val input = preview.findViewById<EditText>(R.id.et_test_text)
        // Nothing or only spaces typed: Send does nothing.
        preview.findViewById<View>(R.id.send).performClick()
        input.setText("   ")
        preview.findViewById<View>(R.id.send).performClick()
        // After the empty send and the all-space send, my_text_view still holds non-blank text, so
        // neither send replaced it.
        assertFalse(preview.findViewById<TextView>(R.id.my_text_view).text.isBlank())
        input.setText("hello")
        preview.findViewById<View>(R.id.send).performClick()
        idle()
        assertEquals("hello", preview.findViewById<TextView>(R.id.my_text_view).text.toString())
        // Back goes through the dispatcher so any callbacks registered there run before the screen
        // finishes.
        preview.onBackPressedDispatcher.onBackPressed()
        assertTrue(preview.isFinishing)
        // Back on the main screen, the applied theme leads to the rating question.
        main.resume()
        // The rating dialog is recognised by its ratingBar view. It is polled because it may
        // appear only after posted work runs.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ratingBar) != null }
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun customKeyboardMakerColourTileAppliesItsThemeAndCustomColourOpensThePicker() {
        val (maker, rows) = customMakerBackgrounds()
        // The custom colour tile opens the colour picker.
        row((row(rows, 0) as ViewGroup).firstOf(RecyclerView::class.java)!!, 1).performClick()
        idle()
        assertNotNull(maker.supportFragmentManager.findFragmentByTag("NotchBgColorPicker"))
        // The second colour tile offers the black theme; applying it opens the preview and closes the maker.
        row((row(rows, 1) as ViewGroup).firstOf(RecyclerView::class.java)!!, 1).performClick()
        // Tile 1 of row 1 shows a dialog. Its apply button stores the theme, opens the keyboard
        // preview and finishes the maker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvApplyTheme).performClick()
        assertEquals("Standard Black", KeyboardThemePrefs(app).getSelectedTheme())
        assertEquals(KeyboardPreviewActivity::class.java.name, next(maker)?.component?.className)
        assertTrue(maker.isFinishing)
    }

    /** Taps [id] in [from], checks the screen it opens, and starts that screen as Android would. */
    private fun opens(from: Activity, root: View, id: Int, expected: Class<out Activity>): Activity {
        // The click is followed by an idle so click handlers and debounces have run before the
        // started intent is read.
        root.findViewById<View>(id).performClick()
        idle()
        val intent = next(from)
        // The assertion message is the tapped view's resource entry name, so a failure names the
        // view whose click went wrong.
        assertEquals(app.resources.getResourceEntryName(id), expected.name, intent?.component?.className)
        // The screen is built from the caller's intent so it gets the caller's extras. A screen
        // that finishes itself during creation fails the next check.
        val screen = Robolectric.buildActivity(expected, intent).setup().get()
        idle()
        assertFalse(expected.simpleName, screen.isFinishing)
        return screen
    }

    @Test
    fun homeTabShortcutsOpenTheirScreensAndWhatsNewPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home fragment is found among the main screen's fragments without any tab click, so
        // it is present once setup ends.
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        opens(main, home, R.id.itemClipboard, ClipboardShortcutsActivity::class.java)
        opens(main, home, R.id.itemKeySound, KeySoundActivity::class.java)
        // The quick messages screen is kept so its type strip can be driven next.
        val quick = opens(main, home, R.id.itemQuickMessage, QuickMessagesActivity::class.java)
        // Quick messages: a type in the strip turns the pager to its page.
        row(quick.findViewById(R.id.quickMessagesTypeRV), 2).performClick()
        idle()
        // Row 2 of the type strip maps to pager page 2, with the same zero-based index on both
        // sides.
        assertEquals(2, quick.findViewById<ViewPager2>(R.id.quickMessagesViewPager).currentItem)
        opens(main, home, R.id.cardStatusSaver, WAStatusPreviewActivity::class.java)
        val whatsNew = opens(main, home, R.id.llWhatsNew, WhatsNewActivity::class.java)
        // What's new: the sixth entry opens its page; Next walks to the last page, then closes.
        val page = opens(whatsNew, whatsNew.window.decorView, R.id.ln_wtu_6, InnerWhatsNewContentActivity::class.java)
        assertEquals(5, (page.findViewById<View>(R.id.viewPager) as ViewPager).currentItem)
        page.findViewById<View>(R.id.nextBtn).performClick()
        // Starting from page 5, the first Next moves on and the second closes the screen.
        page.findViewById<View>(R.id.nextBtn).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun settingsTabOpensEachSettingsScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // btnSetting swaps in the settings fragment, whose view the opens calls below search for
        // rows.
        main.findViewById<View>(R.id.btnSetting).performClick()
        val settings = main.supportFragmentManager.fragments.first { it is SettingFragment }.requireView()
        opens(main, settings, R.id.layout_typing, TypingSettingActivity::class.java)
        opens(main, settings, R.id.layout_gestures, GesturesSettingActivity::class.java)
        opens(main, settings, R.id.layout_appearance, KeyboardLayoutSettingActivity::class.java)
        opens(main, settings, R.id.layout_privacy_security, OtherSettingsActivity::class.java)
        opens(main, settings, R.id.layout_clipboard, ClipboardSettingActivity::class.java)
        opens(main, settings, R.id.layout_sound_keypress, KeySoundActivity::class.java)
        opens(main, settings, R.id.cardDayNightMode, AutoDayNightActivity::class.java)
        opens(main, settings, R.id.layoutFeedback, FeedbackActivity::class.java)
        opens(main, settings, R.id.layout_how_to_use, HowToUseActivity::class.java)
        opens(main, settings, R.id.layout_app_language, LanguageActivity::class.java)
        // Rate us opens a dialog in place rather than starting another screen.
        settings.findViewById<View>(R.id.layoutRateUs).performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    /**
     * Lays out the main window so the store's pager attaches its page fragments, then returns the
     * view of the first child fragment of the given type. first throws if no such page is
     * attached.
     */
    private fun storePage(main: MainActivity, type: Class<*>): View {
        val store = main.supportFragmentManager.fragments.first { it is StoreFragment }
        lay(main.window.decorView)
        idle(100)
        return store.childFragmentManager.fragments.first { type.isInstance(it) }.requireView()
    }

    /**
     * Lays out the list, then returns the item view of the holder at that position. The !! fails
     * the test when the position is not bound within the 1920-pixel height.
     */
    private fun row(list: RecyclerView, position: Int): View {
        lay(list)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun storeTogglesStickerAndKaomojiPacksSetsTheFontAndOpensPreviews() {
        // These extras open the main screen straight on the store tab, at sub item 0, which is the
        // sticker page used first below.
        val intent = Intent(app, MainActivity::class.java)
            .putExtra(MainActivity.HOME_ITEM_INDEX, MainActivity.TAB_STORE).putExtra(MainActivity.HOME_SUB_ITEM_INDEX, 0)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        // Stickers: the first pack is free and in use; its button takes it out, its picture opens the preview.
        val stickers = storePage(main, StickerFragment::class.java).findViewById<RecyclerView>(R.id.allsetrecycleview)
        // The first pack is free and in use, so its add/remove button takes it out of the
        // keyboard.
        row(stickers, 0).findViewById<View>(R.id.cardAddRemove).performClick()
        idle()
        // Sticker packs are saved as a JSON array of StickerCategoryModel under KEY_STICKER_LIST.
        // Gson keeps array order, so index 0 is the first row.
        val saved = DeviceProtectedUtils.getSharedPreferences(app).getString(StickerFragment.KEY_STICKER_LIST, "")!!
        assertFalse(Gson().fromJson(saved, Array<StickerCategoryModel>::class.java).first().isActive)
        // "Hearts & Love" costs 25 points: with 30 earned, its button unlocks and adds it.
        UserDataManager.getInstance(app).addPoints(30, "test")
        row(stickers, 3).findViewById<View>(R.id.cardAddRemove).performClick()
        // The pack's button shows a dialog, and its unlock button spends the points.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnUnlockPoints).performClick()
        idle()
        val packs = Gson().fromJson(DeviceProtectedUtils.getSharedPreferences(app).getString(StickerFragment.KEY_STICKER_LIST, ""), Array<StickerCategoryModel>::class.java)
        // The category name is the assertion message. The pack must end both unlocked and active.
        assertTrue(packs[3].categoryName, packs[3].isUnlocked && packs[3].isActive)
        // 30 earned minus the 25-point price leaves 5.
        assertEquals(5, UserDataManager.getInstance(app).getPoints())
        // A tap on the row's overlay, not its button, opens the sticker preview.
        row(stickers, 0).findViewById<View>(R.id.clickOverlay).performClick()
        idle()
        val preview = next(main)
        assertEquals(StickerPreviewActivity::class.java.name, preview?.component?.className)
        assertFalse(Robolectric.buildActivity(StickerPreviewActivity::class.java, preview).setup().get().isFinishing)
        // Fonts: a tapped font becomes the keyboard's font.
        val tabs = main.supportFragmentManager.fragments.first { it is StoreFragment }.requireView()
        // Row 1 of the store's category strip switches the pager to the fonts page.
        row(tabs.findViewById(R.id.category_recycler_view), 1).performClick()
        idle()
        val fonts = storePage(main, FontsFragment::class.java).findViewById<RecyclerView>(R.id.bgRV)
        row(fonts, 2).performClick()
        // This check relies on adapter position 2 showing getAllFonts()[2]. The tapped font's name
        // is what SharedPref stores as the face type.
        assertEquals(FontsUtils.getAllFonts()[2].fontName, SharedPref(app).getFaceTypeName())
        // Kaomoji: Add puts a pack in the keyboard; the row opens its preview.
        row(tabs.findViewById(R.id.category_recycler_view), 2).performClick()
        idle()
        val kaomoji = storePage(main, KaomojiFragment::class.java).findViewById<RecyclerView>(R.id.allKaomojiRecycleview)
        // The true variant of the list is read as the packs in the keyboard, so its size moves by
        // one on each add or remove.
        val before = SharedPref(app).getAllKaomojiList(true).size
        val first = row(kaomoji, 0)
        // Whether the first pack starts added decides the expected change. For example, with 4
        // packs in and the first among them, the toggle removes it and 3 are expected; otherwise
        // 5.
        val added = SharedPref(app).getAllKaomojiList(false).first().isAdded
        first.findViewById<View>(R.id.getKaomoji).performClick()
        assertEquals(if (added) before - 1 else before + 1, SharedPref(app).getAllKaomojiList(true).size)
        idle()
        row(kaomoji, 0).performClick()
        idle()
        val kaomojiPreview = next(main)
        assertEquals(KaomojiPreviewActivity::class.java.name, kaomojiPreview?.component?.className)
        val shown = Robolectric.buildActivity(KaomojiPreviewActivity::class.java, kaomojiPreview).setup().get()
        assertFalse(shown.isFinishing)
        // In the preview the pack is put back as it was, and the store's row follows on return.
        shown.findViewById<View>(if (added) R.id.btnAddKaomoji else R.id.btnRemoveKaomoji).performClick()
        assertEquals(before, SharedPref(app).getAllKaomojiList(true).size)
        // The preview's result is handed back to the main screen as on return, so the store
        // refreshes the row.
        shadowOf(main).receiveResult(kaomojiPreview, shadowOf(shown).resultCode, shadowOf(shown).resultIntent)
        idle()
        val status = row(kaomoji, 0).findViewById<TextView>(R.id.tvStatus).text.toString()
        // The status reads Remove when the pack ends added and Add otherwise. Since the preview
        // restored it, this matches the starting state.
        assertEquals(app.getString(if (added) R.string.remove else R.string.add), status)
    }

    @Test
    fun settingsScreensStoreWhatTheKeyboardReads() {
        // The preferences every settings screen check below is compared against.
        val prefs = DeviceProtectedUtils.getSharedPreferences(app)
        // Builds the screen and reads the toggle's selected state. It then taps the option row and
        // checks both the stored boolean and the toggle. The getBoolean default is the shown
        // state, so only a value actually written as the opposite passes. For example, shown true
        // expects false, and a missing key would return true and fail.
        fun flips(type: Class<out Activity>, option: Int, toggle: Int, key: String) {
            val screen = Robolectric.buildActivity(type).setup().get()
            idle()
            val shown = screen.findViewById<View>(toggle).isSelected
            screen.findViewById<View>(option).performClick()
            assertEquals(key, !shown, prefs.getBoolean(key, shown))
            assertEquals(key, !shown, screen.findViewById<View>(toggle).isSelected)
        }
        flips(TypingSettingActivity::class.java, R.id.layoutAutoCapitalization, R.id.toggleAutoCapitalization, Settings.PREF_AUTO_CAP)
        flips(KeyboardLayoutSettingActivity::class.java, R.id.layoutNumberRow, R.id.toggleNumberRow, Settings.PREF_SHOW_NUMBER_ROW)
        flips(OtherSettingsActivity::class.java, R.id.layoutForceIncognitoMode, R.id.toggleForceIncognitoMode, Settings.PREF_ALWAYS_INCOGNITO_MODE)
        flips(ClipboardSettingActivity::class.java, R.id.layoutClipboardHistory, R.id.toggleClipboardHistory, Settings.PREF_CLIPBOARD_HISTORY_ENABLED)
        // Gestures: a swipe along the space bar is set to switch the language.
        val gestures = Robolectric.buildActivity(GesturesSettingActivity::class.java).setup().get()
        idle()
        // The horizontal swipe row opens a choice dialog, and one of its rows picks language
        // switching.
        gestures.findViewById<View>(R.id.layoutHorizontalSwipe).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layoutSwitchLanguage).performClick()
        // The stored choice is read back through the same parser the settings class provides.
        assertEquals(Settings.SPACE_SWIPE_SWITCH_LANGUAGE, Settings.readHorizontalSpaceSwipe(prefs))
        // Key sounds: switched on, the fourth sound is kept when the screen is left.
        val sounds = Robolectric.buildActivity(KeySoundActivity::class.java).setup()
        idle()
        val on = sounds.get().findViewById<View>(R.id.setting_sound_key_icon)
        // A click toggles the setting, so it is clicked only when sound is off. That makes the
        // step work from either starting state.
        if (!on.isSelected) on.performClick()
        assertTrue(prefs.getBoolean(Settings.PREF_SOUND_ON, false))
        row(sounds.get().findViewById(R.id.recyclerSound), 3).performClick()
        sounds.pause()
        // Row 3 is stored as position 3 here, with no offset, unlike the maker's sound list.
        assertEquals(3, SharedPref(app).getSoundPosition())
    }

    @Test
    fun keyboardHeightDialogReopensAtTheAppliedStep() {
        val screen = Robolectric.buildActivity(KeyboardLayoutSettingActivity::class.java).setup().get()
        val prefs = DeviceProtectedUtils.getSharedPreferences(app)
        // Reopens the height dialog from its row and returns it through getLatestDialog.
        fun reopen(): Dialog {
            idle() // past the screen's click debounce
            screen.findViewById<View>(R.id.layoutKeyboardHeight).performClick()
            return ShadowDialog.getLatestDialog()
        }
        // Step 41 is applied; the dialog opens on it again, and applying it unmoved keeps the height.
        reopen().run {
            // The progress is set directly, with no touch, before the apply button is pressed.
            findViewById<SeekBar>(R.id.seek_bar_pro).progress = 41
            findViewById<View>(R.id.txt_yes).performClick()
        }
        // The scale applied for step 41. It defaults to 1 when no scale is stored.
        val saved = prefs.getFloat(Settings.PREF_KEYBOARD_HEIGHT_SCALE_PORTRAIT, 1f)
        val dialog = reopen()
        assertEquals(41, dialog.findViewById<SeekBar>(R.id.seek_bar_pro).progress)
        dialog.findViewById<View>(R.id.txt_yes).performClick()
        // A delta of 0 requires exactly the same float, so re-applying the unmoved step must not
        // change the stored scale.
        assertEquals(saved, prefs.getFloat(Settings.PREF_KEYBOARD_HEIGHT_SCALE_PORTRAIT, 1f), 0f)
    }

    /**
     * Builds a MotionEvent at x, with y fixed at 5, event times 0 and no meta state, and
     * dispatches it to the view. The view's own touch handling then runs as for a real touch.
     */
    private fun touch(view: View, x: Float, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x, 5f, 0))

    @Test
    fun typingSettingsConfidenceSliderSavesEachStepByTouch() {
        // The test starts from the launcher so the typing screen is reached through the full
        // splash and settings path.
        val main = mainFromLauncher()
        main.findViewById<View>(R.id.btnSetting).performClick()
        val settings = main.supportFragmentManager.fragments.first { it is SettingFragment }.requireView()
        val typing = opens(main, settings, R.id.layout_typing, TypingSettingActivity::class.java)
        // The layout gives the slider a width, which the touch positions below are computed from.
        lay(typing.window.decorView)
        val slider = typing.findViewById<LiquidSliderView>(R.id.liquidSlider)
        val prefs = DeviceProtectedUtils.getSharedPreferences(app)
        // Confidence is stored as a string under auto_correction_confidence. This returns null
        // when nothing is stored yet.
        fun saved() = prefs.getString("auto_correction_confidence", null)
        // High is highlighted, and the thumb stands at the right end.
        assertEquals(1f, slider.value, 0.001f)
        // A tap at the left end saves Low, one in the middle Modest.
        touch(slider, 1f, MotionEvent.ACTION_DOWN)
        touch(slider, 1f, MotionEvent.ACTION_UP)
        assertEquals(TypingSettingActivity.MODE_LOW, saved())
        // Half the width lands on the middle step.
        touch(slider, slider.width / 2f, MotionEvent.ACTION_DOWN)
        touch(slider, slider.width / 2f, MotionEvent.ACTION_UP)
        assertEquals(TypingSettingActivity.MODE_MODEST, saved())
        // A drag to the right end snaps there and saves High.
        touch(slider, slider.width / 2f, MotionEvent.ACTION_DOWN)
        // Two moves, first 40 pixels right and then to the last pixel, make a drag that ends at
        // the right end.
        touch(slider, slider.width / 2f + 40f, MotionEvent.ACTION_MOVE)
        touch(slider, slider.width - 1f, MotionEvent.ACTION_MOVE)
        touch(slider, slider.width - 1f, MotionEvent.ACTION_UP)
        idle()
        // MODE_AGGRESSIVE is the stored value for the step the comment above calls High.
        assertEquals(TypingSettingActivity.MODE_AGGRESSIVE, saved())
        // After the snap, the thumb sits back at value 1, the right end.
        assertEquals(1f, slider.value, 0.001f)
    }

    @Test
    fun helpFaqsFeedbackAndTheRateDialog() {
        // Help sends the user to feedback; a question in the FAQs opens its answer.
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        help.findViewById<View>(R.id.tvWriteFeedback).performClick()
        // The feedback intent is kept and later used to build the feedback screen, so it gets the
        // extras help passed.
        val toFeedback = next(help)
        assertEquals(FeedbackActivity::class.java.name, toFeedback?.component?.className)
        val faqs = Robolectric.buildActivity(FAQsActivity::class.java).setup().get()
        row(faqs.findViewById(R.id.rvFaqs), 1).performClick()
        idle()
        // The row is fetched again after the click and idle, because its view may have been
        // rebound, and its answer container must now be visible.
        assertEquals(View.VISIBLE, row(faqs.findViewById(R.id.rvFaqs), 1).findViewById<View>(R.id.llAnswerContainer).visibility)
        // Feedback: an empty message is refused; a typed one goes to the mail app with rating and topic.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, toFeedback).setup().get()
        val issue = feedback.findViewById<EditText>(R.id.issueET)
        feedback.findViewById<View>(R.id.submitBtn).performClick()
        assertNotNull(issue.error)
        // An empty message only sets an error on the field and starts nothing.
        assertEquals(null, next(feedback))
        // The second rating option is expected to appear in the body under the rating_bad label,
        // and Bug as the topic.
        feedback.findViewById<View>(R.id.rate_two).performClick()
        feedback.findViewById<View>(R.id.Bug).performClick()
        issue.setText("keys lag")
        feedback.findViewById<View>(R.id.submitBtn).performClick()
        val mail = next(feedback)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // Exactly one recipient is required, and it is checked only against the platform's email
        // address pattern.
        assertTrue(Patterns.EMAIL_ADDRESS.matcher(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single()).matches())
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The whole body is the assertion message. It must carry the typed text, the topic and the
        // rating line.
        assertTrue(body, body.contains("keys lag") && body.contains("Bug") && body.contains("Rate your experience: " + feedback.getString(R.string.rating_bad)))
        // Rate: OK with no stars keeps the dialog; five stars opens the store page.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.drawerRateUs).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        idle()
        // With no stars chosen, OK keeps the dialog open.
        dialog.findViewById<View>(R.id.okBtn).performClick()
        assertTrue(dialog.isShowing)
        // The dialog's window is laid out so the rating bar has a width for the touch position.
        lay(dialog.window!!.decorView)
        val stars = dialog.findViewById<View>(R.id.ratingBar)
        // A touch at the rating bar's last pixel picks the highest rating.
        touch(stars, stars.width - 1f, MotionEvent.ACTION_DOWN)
        touch(stars, stars.width - 1f, MotionEvent.ACTION_UP)
        idle()
        dialog.findViewById<View>(R.id.okBtn).performClick()
        assertFalse(dialog.isShowing)
        // With that rating, OK closes the dialog and starts a VIEW intent for the store page.
        assertEquals(Intent.ACTION_VIEW, next(main)?.action)
    }

    @Test
    fun statusSaverListsSavedStatusesAndItsPermissionScreenAsksForTheFolder() {
        // Nothing saved yet: the empty note shows.
        val controller = Robolectric.buildActivity(WAStatusPreviewActivity::class.java).setup()
        val statuses = controller.get()
        // The status list loads off the main thread, so the empty note is polled for.
        waitFor { statuses.findViewById<View>(R.id.empty_status_linear).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, statuses.findViewById<View>(R.id.empty_status_linear).visibility)
        // A saved picture appears on return and opens in the detail sheet.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "IOS Keyboard")
        folder.mkdirs()
        val png = File(folder, "status1.png")
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream())
        // Pausing and then resuming makes the screen load its list again, now with the new file.
        controller.pause().resume()
        val grid = statuses.findViewById<RecyclerView>(R.id.statusRecyclerView)
        // The adapter is set only once the reload finishes.
        waitFor { grid.adapter != null }
        assertEquals(1, grid.adapter!!.itemCount)
        // A tap on the single item opens a dialog, checked below.
        row(grid, 0).performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        // The permission screen opens the system folder picker; cancelling it ends the flow.
        val permission = Robolectric.buildActivity(WAPermissionActivity::class.java).setup().get()
        // The permission screen starts the folder picker as soon as it is set up.
        val picker = next(permission)!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        // The cancel comes with no data, and the screen finishes.
        shadowOf(permission).receiveResult(picker, Activity.RESULT_CANCELED, null)
        assertTrue(permission.isFinishing)
    }

    /** A tap on a font category's row saves a font the keyboard knows, not the category's name. */
    @Test
    fun fontCategoryRowTapSavesAFontName() {
        val fonts = FontsUtils.getAllFonts()
        // One category holding fonts 1 and 2. The test expects fonts[1], the first font in it, to
        // be saved.
        val categories = listOf(FontsUtils.FontCategories("Bold fonts", listOf(fonts[1], fonts[2])))
        // The listener is given a plain new View, since only its click, not the view, matters to
        // the check.
        AdapterClickListener(0, 1, AllFontAdapter(categories, app)).onClick(View(app))
        assertEquals(fonts[1].fontName, SharedPref(app).getFaceTypeName())
    }

    @Test
    fun autoDayNightSwitchesOnAndFollowsTheSchedule() {
        val screen = Robolectric.buildActivity(AutoDayNightActivity::class.java).setup().get()
        val prefs = KeyboardThemePrefs(app)
        // Auto theme starts disabled, so the first tap must switch it on.
        assertFalse(prefs.isAutoThemeEnabled())
        screen.findViewById<View>(R.id.cardCustomThemeModes).performClick()
        idle()
        assertTrue(prefs.isAutoThemeEnabled())
        // The schedule card selects schedule mode in KeyboardThemePrefs.
        screen.findViewById<View>(R.id.cardScheduleTheme).performClick()
        idle()
        assertEquals(KeyboardThemePrefs.MODE_SCHEDULE, prefs.getThemeMode())
        // A second tap on the same card switches auto theme off again.
        screen.findViewById<View>(R.id.cardCustomThemeModes).performClick()
        idle()
        assertFalse(prefs.isAutoThemeEnabled())
    }

    @Test
    fun autoDayNightThemeSheetOpenOnRotationDoesNotComeBackEmpty() {
        val controller = Robolectric.buildActivity(AutoDayNightActivity::class.java).setup()
        // The light theme button shows a sheet tagged theme_picker, which is looked up by that
        // tag.
        controller.get().findViewById<View>(R.id.btnChangeLightTheme).performClick()
        idle()
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("theme_picker")!!
        // On first show, the sheet's theme list holds at least one theme.
        assertTrue(sheet.requireView().findViewById<RecyclerView>(R.id.rvThemes).adapter!!.itemCount > 0)
        // Rotation rebuilds the sheet without the screen's themes and pick callback: it closes.
        controller.recreate()
        idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("theme_picker"))
    }
}
