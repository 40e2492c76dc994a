/*
 * Shows a full-height bottom-sheet dialog over the keyboard window that lists status media files
 * from a messaging app's status folder, along with files already copied into a Downloads
 * subfolder. The user can preview, share or copy one of them. show() inflates the layout,
 * configures the window and sheet, shows the dialog, and then initViews wires the pager adapter
 * and listeners and starts loading. Folder reads and copies run on one background thread, and
 * their results come back to the main thread through a Handler. Posted actions check isDismissed,
 * because safeDialogDismiss sets it and the dismiss listener's safeCleanup shuts the executor and
 * nulls every view field.
 */
package com.privetia.keyboardforphone13promax.helperClass.statussaver

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import android.widget.VideoView
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.privetia.keyboardforphone13promax.Model.ModelMyStatus
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.R.id as ViewIds
import com.privetia.keyboardforphone13promax.activities.WAStatusPreviewActivity
import com.privetia.keyboardforphone13promax.adapter.StatusPagerAdapter
import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher
import com.privetia.keyboardforphone13promax.slidingTabLayout.SlidingTabLayout
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executors
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The context is used to build the dialog, inflate layouts, reach the content resolver and start
 * activities. waType picks the below-Q status path and is the key for the saved folder Uri on Q
 * and later.
 */
class WAStatusBottomSheet(
    private val context: Context,
    private val waType: String,
) {

    companion object {
        /**
         * Direct file paths are read only below Android Q, in loadStatusesFromFileSystem, and
         * waType chooses which of the two is used.
         */
        private val WA_STATUS_PATH =
            Environment.getExternalStorageDirectory().absolutePath + "/WhatsApp/Media/.Statuses/"
        private val WA_BUSINESS_STATUS_PATH =
            Environment.getExternalStorageDirectory().absolutePath + "/WhatsApp Business/Media/.Statuses/"
        /**
         * Entries are lower case with no dot, and callers lowercase the extension before
         * comparing. Any other extension makes getFileType return null, so the file is skipped.
         */
        private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp")
        private val VIDEO_EXTENSIONS = setOf("mp4", "3gp")
        /**
         * This subfolder of the public Downloads directory is shared by both download paths,
         * readDownloadedStatuses and isAlreadyDownloaded, so all four see the same files.
         */
        private const val DOWNLOAD_FOLDER = "IOS Keyboard"
        private const val SHIMMER_MIN_DURATION_MS = 800L
    }

    /**
     * The dialog is built once per instance. After safeDialogDismiss the instance can't be reused,
     * since show returns early once isDismissed is true.
     */
    private val dialog = BottomSheetDialog(context)
    private var viewPager: ViewPager? = null
    private var slidingTabLayout: SlidingTabLayout? = null
    private var statusPagerAdapter: StatusPagerAdapter? = null
    private var downloadLinear: LinearLayout? = null
    private var myDownloadLinear: LinearLayout? = null
    private var downloadBtnCard: CardView? = null
    private var downloadRelative: LinearLayout? = null
    private var statusInfoImage: ImageView? = null
    private var statusImage: ImageView? = null
    private var videoStatusView: VideoView? = null
    private var backIcon: ImageView? = null
    private var shareButton: CardView? = null
    private var statusShowRelative: RelativeLayout? = null
    private var playpause: ImageView? = null
    private var mydownload: CardView? = null
    private var seekBar: SeekBar? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single thread runs loads and copies one at a time, in the order they are submitted.
     * safeCleanup shuts it down, and from then on executeBackground drops new tasks.
     */
    private val backgroundExecutor = Executors.newSingleThreadExecutor()
    /**
     * Set once in init and posted by startAutoHideTimer, so every restart of the timer removes and
     * reposts this same Runnable.
     */
    private var hideRunnable: Runnable? = null
    private val autoHideDelay = 3000L
    /**
     * Set on the main thread before the background copy starts and cleared in the posted result,
     * so a second tap on download during a copy does nothing.
     */
    private var isDownloading = false
    private var seekbarRunnable: Runnable? = null
    /**
     * uri, name, filepath and type describe the status currently shown in detail; showStatusDetail
     * sets them, and share, download and the download-button check read them.
     */
    private var uri: Uri? = null
    private var name: String? = null
    private var filepath: String? = null
    /**
     * Holds "Image" or "Video", as returned by getFileType.
     */
    private var type: String? = null
    private val keyboardSwitcher = KeyboardSwitcher.getInstance()
    private var rootView: View? = null
    private var rootWindowFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null
    /**
     * While true, the sheet's own focus loss does not dismiss it, so the info dialog can take
     * focus without closing the sheet.
     */
    private var isOpeningChildDialog = false
    /**
     * The listener and the list it was added to are kept as a pair, so it can be removed from that
     * same list when the page changes or the sheet closes.
     */
    private var currentScrollListener: RecyclerView.OnScrollListener? = null
    private var currentRecyclerView: RecyclerView? = null

    /**
     * Once set to true it is never reset. Posted callbacks, animator callbacks and the load
     * results check it before touching views.
     */
    internal var isDismissed = false

    init {
        hideRunnable = Runnable { hideControls() }
    }

    /**
     * Dismisses the sheet when its window loses focus, unless an info dialog is opening or the
     * sheet is already gone. If the observer is dead or adding throws, no listener is attached and
     * the sheet stays open on focus loss.
     */
    private fun addRootWindowFocusListener(view: View) {
        rootWindowFocusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (!hasFocus && !isOpeningChildDialog && !isDismissed) {
                safeDialogDismiss()
            }
        }
        try {
            if (view.viewTreeObserver.isAlive) {
                view.viewTreeObserver.addOnWindowFocusChangeListener(rootWindowFocusListener)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Moves the single scroll listener onto the RecyclerView of the given page. The sheet can be
     * dragged only while that list is at its top, so a downward swipe in a scrolled list scrolls
     * the list instead of dragging the sheet. When the page has no list yet, the sheet is simply
     * left draggable.
     */
    internal fun attachScrollListenerToPage(
        position: Int,
        behavior: BottomSheetBehavior<android.widget.FrameLayout>,
    ) {
        // Detaching the old listener first ensures that at most one list drives the sheet's
        // draggable flag.
        currentScrollListener?.let { currentRecyclerView?.removeOnScrollListener(it) }
        currentScrollListener = null
        currentRecyclerView = null

        val recyclerView = getRecyclerViewForPage(position)
        if (recyclerView == null) {
            behavior.isDraggable = true
            return
        }

        currentRecyclerView = recyclerView
        // The sheet flag follows whether the page's list is scrolled to its top
        behavior.isDraggable = !recyclerView.canScrollVertically(-1)

        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Rechecked when scrolling stops, so a fling that ends at the top re-enables
                // dragging even if the last onScrolled came earlier.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    behavior.isDraggable = !rv.canScrollVertically(-1)
                }
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                behavior.isDraggable = !rv.canScrollVertically(-1)
            }
        }
        currentScrollListener = scrollListener
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Called only from safeCleanup. Afterwards the ?. calls on these fields elsewhere do nothing,
     * so late callbacks can't reach the dismissed layout.
     */
    private fun clearViewReferences() {
        viewPager = null
        slidingTabLayout = null
        statusPagerAdapter = null
        downloadLinear = null
        myDownloadLinear = null
        downloadBtnCard = null
        downloadRelative = null
        statusInfoImage = null
        statusImage = null
        videoStatusView = null
        backIcon = null
        seekBar = null
        playpause = null
        mydownload = null
        shareButton = null
        statusShowRelative = null
    }

    /**
     * On Q and later the copy goes through MediaStore using the stored Uri. Below Q it needs
     * storage permission; without it the sheet simply closes, with no message.
     */
    private fun downloadCurrentStatus() {
        if (isDownloading) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadViaMediaStore()
            return
        }

        if (!WApermissionManager.hasStoragePermission(context)) {
            safeDialogDismiss()
            return
        }

        downloadViaFileSystem()
    }

    /**
     * Returns without any feedback when no path is stored or the source file is missing, and it
     * does so before isDownloading is set, so the guard is not left stuck.
     */
    private fun downloadViaFileSystem() {
        val path = filepath ?: return
        val sourceFile = File(path)
        if (!sourceFile.exists()) return

        isDownloading = true

        executeBackground {
            var success = false
            try {
                val downloadsDir = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    ),
                    DOWNLOAD_FOLDER
                )
                if (!downloadsDir.exists()) downloadsDir.mkdirs()

                // Pick a free name by appending "(n)" before the extension
                var destFile = File(downloadsDir, sourceFile.name)
                // Example: if "clip.mp4" exists, the loop tries "clip(1).mp4", then "clip(2).mp4",
                // and so on until a name is free. A file with no extension becomes "clip(1)".
                var counter = 1
                while (destFile.exists()) {
                    val nameWithoutExt = sourceFile.nameWithoutExtension
                    val ext = sourceFile.extension
                    val uniqueName = if (ext.isNotEmpty()) "$nameWithoutExt($counter).$ext"
                    else "$nameWithoutExt($counter)"
                    destFile = File(downloadsDir, uniqueName)
                    counter++
                }

                FileInputStream(sourceFile).use { input ->
                    FileOutputStream(destFile).use { output ->
                        input.copyTo(output)
                    }
                }

                // success is set before the scan broadcast, so a broadcast that throws still
                // reports the copy as successful.
                success = true

                // The media scanner broadcast makes the new file show up for apps that read media
                // through MediaStore.
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(destFile)
                    )
                )
            } catch (_: Exception) {
            }

            // The flag is cleared and the result reported on the main thread, where the flag is
            // read and the views change.
            postToMain {
                isDownloading = false
                if (success) onDownloadSuccess() else showToast("Download failed")
            }
        }
    }

    /**
     * Copies the selected status into Downloads/IOS Keyboard through a new MediaStore Downloads
     * row, with no storage permission check. It returns silently when no Uri or name is stored.
     */
    private fun downloadViaMediaStore() {
        val sourceUri = uri ?: return
        val fileName = name ?: return

        isDownloading = true

        executeBackground {
            var success = false
            // Falls back to "image/jpeg" when the resolver has no type for the source or throws.
            val mimeType = try {
                context.contentResolver.getType(sourceUri) ?: "image/jpeg"
            } catch (_: Exception) {
                "image/jpeg"
            }

            val values = ContentValues().apply {
                // The display name is stored without its extension, and the relative path puts the
                // row under Downloads in the shared subfolder.
                put(MediaStore.MediaColumns.DISPLAY_NAME, File(fileName).nameWithoutExtension)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS + File.separator + DOWNLOAD_FOLDER
                )
            }

            val destUri = try {
                context.contentResolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    values
                )
            } catch (_: Exception) {
                null
            }

            // If the row can't be created, failure is reported and nothing is copied.
            if (destUri == null) {
                postToMain {
                    isDownloading = false
                    showToast("Download failed")
                }
                return@executeBackground
            }

            // success is set whenever the copy block finishes without throwing.
            try {
                context.contentResolver.openInputStream(sourceUri)?.use { input ->
                    context.contentResolver.openOutputStream(destUri)?.use { output ->
                        input.copyTo(output)
                    }
                }
                success = true
            } catch (_: Exception) {
            }

            // After a failed copy, the newly inserted row is deleted so an empty entry isn't left
            // behind in Downloads.
            if (!success) {
                try {
                    context.contentResolver.delete(destUri, null, null)
                } catch (_: Exception) {
                }
            }

            postToMain {
                isDownloading = false
                if (success) onDownloadSuccess() else showToast("Download failed")
            }
        }
    }

    // Keeps the loading shimmer visible for at least SHIMMER_MIN_DURATION_MS
    private fun ensureMinDelay(startTime: Long) {
        // Example: if the load took 300 ms, the thread sleeps 500 ms more; if it took 900 ms, it
        // doesn't sleep. The sleep runs on the single background thread, so queued tasks wait
        // behind it.
        val elapsed = System.currentTimeMillis() - startTime
        val remaining = SHIMMER_MIN_DURATION_MS - elapsed
        if (remaining > 0) {
            try {
                Thread.sleep(remaining)
            } catch (_: InterruptedException) {
            }
        }
    }

    /**
     * Does nothing once the executor is shut down. Exceptions from submitting or from the task
     * itself are swallowed, so a task that throws ends without posting anything back.
     */
    private fun executeBackground(task: () -> Unit) {
        if (!backgroundExecutor.isShutdown) {
            try {
                backgroundExecutor.execute {
                    try {
                        task()
                    } catch (_: Exception) {
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Expects a lower-case extension without the dot. The "Image" and "Video" strings it returns
     * are what showStatusDetail, shareCurrentStatus and the preview tap listener compare against.
     */
    private fun getFileType(extension: String): String? {
        return when {
            IMAGE_EXTENSIONS.contains(extension) -> "Image"
            VIDEO_EXTENSIONS.contains(extension) -> "Video"
            else -> null
        }
    }

    /**
     * Returns null when the adapter has no view for the page yet, or the page has no view with
     * that id.
     */
    private fun getRecyclerViewForPage(position: Int): RecyclerView? {
        val pageView = statusPagerAdapter?.getPageView(position) ?: return null
        return pageView.findViewById<RecyclerView>(ViewIds.statusRecyclerView)
    }

    /**
     * The early return keeps repeated calls, such as the auto-hide firing after a manual hide,
     * from doing extra work.
     */
    private fun hideControls() {
        if (seekBar?.visibility == View.GONE) return
        seekBar?.visibility = View.GONE
        playpause?.visibility = View.GONE
    }

    /**
     * The order matters: views are looked up first, then the adapter is created, then listeners
     * are set, and loading starts last, because load results are delivered to statusPagerAdapter.
     * myDownloadLinear and downloadRelative are both bound to the same view id.
     */
    private fun initViews(view: View) {
        viewPager = view.findViewById(ViewIds.viewPager)
        slidingTabLayout = view.findViewById(ViewIds.sliding_tab_layout)
        downloadLinear = view.findViewById(ViewIds.download_linear)
        statusImage = view.findViewById(ViewIds.status_image)
        videoStatusView = view.findViewById(ViewIds.video_status_view)
        myDownloadLinear = view.findViewById(ViewIds.download_share_linear)
        downloadBtnCard = view.findViewById(ViewIds.downloaed_button)
        downloadRelative = view.findViewById(ViewIds.download_share_linear)
        statusInfoImage = view.findViewById(ViewIds.status_info_icon)
        backIcon = view.findViewById(ViewIds.back_icon)
        playpause = view.findViewById(ViewIds.play_pause_btn)
        seekBar = view.findViewById(ViewIds.seekbar)
        mydownload = view.findViewById(ViewIds.mydownloaed_button)
        statusShowRelative = view.findViewById(ViewIds.status_show_relative)
        shareButton = view.findViewById(ViewIds.share_button)

        // The sheet opens on the list screen, with the detail area hidden.
        downloadLinear?.visibility = View.GONE
        viewPager?.visibility = View.VISIBLE

        setupViewPager()
        setupListeners()
        loadMyStatuses()
    }

    // Matches by base name so renamed copies like "name(1).ext" count as well
    private fun isAlreadyDownloaded(fileName: String?): Boolean {
        // Example: for "abc.jpg" the base name is "abc", which matches the files "abc.jpg",
        // "abc(1).jpg" and "abc (2).jpg". The extension isn't compared, so "abc.mp4" also counts.
        // The folder is listed on the calling thread, which is the main thread when called from
        // updateDownloadButtonState.
        if (fileName.isNullOrEmpty()) return false
        return try {
            val downloadsDir = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ),
                DOWNLOAD_FOLDER
            )
            if (!downloadsDir.exists()) return false
            // A name without a dot keeps its whole text as the base.
            val baseName = fileName.substringBeforeLast(".")
            // Escaping makes regex characters in the file name match literally. The pattern allows
            // an optional space before the "(n)" suffix.
            val copyPattern = Regex(Regex.escape(baseName) + " ?\\(\\d+\\)")
            downloadsDir.listFiles()?.any { file ->
                val stem = file.nameWithoutExtension
                stem == baseName || copyPattern.matches(stem)
            } ?: false
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Refreshes the adapter's downloaded list. It runs when the sheet opens and again after each
     * successful download.
     */
    private fun loadDownloadedStatuses() {
        executeBackground {
            val startTime = System.currentTimeMillis()
            val downloaded = readDownloadedStatuses()
            ensureMinDelay(startTime)
            postToMain {
                // Results that arrive after dismissal are dropped.
                if (isDismissed) return@postToMain
                statusPagerAdapter?.updateDownloadedStatuses(downloaded)
            }
        }
    }

    /**
     * Both loads are queued on the single background thread, so the status list is read before the
     * downloaded list.
     */
    private fun loadMyStatuses() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            loadStatusesFromSAF()
        } else {
            loadStatusesFromFileSystem()
        }
        loadDownloadedStatuses()
    }

    /**
     * Below Q the status folder is read directly with File APIs; without storage permission the
     * sheet shows a message and closes.
     */
    private fun loadStatusesFromFileSystem() {
        if (!WApermissionManager.hasStoragePermission(context)) {
            postToMain {
                showToast("Storage permission required")
                safeDialogDismiss()
            }
            return
        }
        val path = if (waType == "com.whatsapp")
            WA_STATUS_PATH else WA_BUSINESS_STATUS_PATH

        executeBackground {
            val startTime = System.currentTimeMillis()
            val files = readFileSystem(path)
            ensureMinDelay(startTime)
            postToMain {
                if (isDismissed) return@postToMain
                statusPagerAdapter?.updateAllStatuses(files)
            }
        }
    }

    /**
     * Uses the folder Uri saved for waType. A missing Uri closes the sheet; an invalid one is
     * cleared first. The folder is listed in the background, and a null result (root folder not
     * usable) also clears the saved Uri and closes the sheet.
     */
    private fun loadStatusesFromSAF() {
        val folderUri = WApermissionManager.getSavedFolderUri(context, waType)
        if (folderUri == null) {
            postToMain {
                showToast("Permission error.")
                safeDialogDismiss()
            }
            return
        }

        if (!WApermissionManager.isValidStatusFolder(context, folderUri)) {
            WApermissionManager.clearFolderUri(context, waType)
            postToMain {
                showToast("Folder access lost.")
                safeDialogDismiss()
            }
            return
        }

        executeBackground {
            val startTime = System.currentTimeMillis()
            val files = readDocumentTree(folderUri)
            ensureMinDelay(startTime)
            postToMain {
                if (isDismissed) return@postToMain
                if (files != null) {
                    statusPagerAdapter?.updateAllStatuses(files)
                } else {
                    WApermissionManager.clearFolderUri(context, waType)
                    showToast("Cannot access folder.")
                    safeDialogDismiss()
                }
            }
        }
    }

    /**
     * Returns from the detail view to the tabs and stops playback, the seekbar loop and any
     * pending auto-hide.
     */
    private fun navigateBackToList() {
        rootView?.findFocus()?.clearFocus()
        downloadLinear?.visibility = View.GONE
        viewPager?.visibility = View.VISIBLE
        slidingTabLayout?.visibility = View.VISIBLE

        stopVideo()
        stopSeekbarUpdate()
        hideRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    /**
     * Reports success, then animates the download button into the "my downloads" button and
     * reloads the downloaded tab. If any of the four cards is missing, only the toast and no
     * reload happen.
     */
    private fun onDownloadSuccess() {
        if (isDismissed) return
        showToast("Download Successful")

        val downloadCard = downloadBtnCard ?: return
        val linear2 = myDownloadLinear ?: return
        val shareCard = shareButton ?: return
        val targetCard = mydownload ?: return
        val label = downloadCard.findViewById<View>(ViewIds.download_text)

        // The container is hidden and the animation is posted, so it runs after layout, when
        // widths and on-screen positions can be measured.
        linear2.visibility = View.INVISIBLE
        linear2.post {
            crossFadeAndReveal(shareCard, downloadCard, targetCard, label, linear2)
        }

        // Asks the adapter to show its shimmer at index 1 while the downloaded list reloads.
        statusPagerAdapter?.showShimmer(1)
        loadDownloadedStatuses()
    }

    // Shrinks the download button onto the share button, then fades in the "my downloads" button
    private fun crossFadeAndReveal(
        cardA: CardView,
        cardB: CardView,
        cardC: CardView,
        textView: View?,
        containerLayout: LinearLayout,
    ) {
        if (isDismissed) return

        // The width target comes from cardA and the slide distance from the screen gap. Example:
        // with cardA at x=600 and cardB at x=40, translateX is 560 px, so cardB slides right onto
        // cardA.
        val originalWidth = cardA.width
        var loc1 = IntArray(2)
        cardA.getLocationOnScreen(loc1)
        val cardAScreenX = loc1[0]
        loc1 = IntArray(2)
        cardB.getLocationOnScreen(loc1)
        val cardBScreenX = loc1[0]
        val translateX = cardAScreenX - cardBScreenX

        // cardC starts hidden, 80 px to the right and at 85% scale; phase2 animates it back to its
        // resting state.
        cardC.alpha = 0f
        cardC.translationX = 80f
        cardC.scaleX = 0.85f
        cardC.scaleY = 0.85f

        // cardB's width shrinks from its current width to cardA's width, set through its layout
        // params on each frame. The isDismissed check stops the layout updates after dismissal.
        val shrinkAnim = ValueAnimator.ofInt(cardB.width, originalWidth).apply {
            addUpdateListener { anim ->
                if (isDismissed) return@addUpdateListener
                val lp = cardB.layoutParams
                lp.width = anim.animatedValue as Int
                cardB.layoutParams = lp
            }
        }

        val slideAnim = ObjectAnimator.ofFloat(cardB, View.TRANSLATION_X, 0f, translateX.toFloat())
        val textFadeOut = ObjectAnimator.ofFloat(textView, View.ALPHA, 1f, 0f).apply {
            duration = 200
        }

        // The set's 400 ms duration is applied to all three children, replacing the 200 ms set on
        // the text fade.
        val phase1 = AnimatorSet().apply {
            playTogether(shrinkAnim, slideAnim, textFadeOut)
            duration = 400
            interpolator = DecelerateInterpolator(1.5f)
        }

        val fadeOutCard = ObjectAnimator.ofFloat(cardB, View.ALPHA, 1f, 0f).apply { duration = 150 }
        val fadeInCard = ObjectAnimator.ofFloat(cardC, View.ALPHA, 0f, 1f).apply { duration = 350 }
        val slideInX = ObjectAnimator.ofFloat(cardC, View.TRANSLATION_X, 80f, 0f).apply {
            duration = 400; interpolator = OvershootInterpolator(1.0f)
        }
        val scaleXAnim = ObjectAnimator.ofFloat(cardC, View.SCALE_X, 0.85f, 1f).apply {
            duration = 400; interpolator = OvershootInterpolator(1.0f)
        }
        val scaleYAnim = ObjectAnimator.ofFloat(cardC, View.SCALE_Y, 0.85f, 1f).apply {
            duration = 400; interpolator = OvershootInterpolator(1.0f)
        }

        // No duration is set on this set, so each child keeps its own: the 150 ms fade-out of
        // cardB, the 350 ms fade-in of cardC, and the 400 ms overshooting slide and scale.
        val phase2 = AnimatorSet().apply {
            playTogether(fadeOutCard, fadeInCard, slideInX, scaleXAnim, scaleYAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    if (isDismissed) return
                    // The container becomes visible only as phase2 begins, so cardC appears just
                    // as it starts fading in.
                    containerLayout.visibility = View.VISIBLE
                    cardB.visibility = View.INVISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isDismissed) return
                    // cardB is hidden and its translation, alpha, width and label alpha are
                    // restored, so updateDownloadButtonState can show it again in its start state.
                    cardB.visibility = View.GONE
                    cardB.translationX = 0f
                    cardB.alpha = 1f
                    val lp = cardB.layoutParams
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    cardB.layoutParams = lp
                    textView?.alpha = 1f
                }
            })
        }

        val fullSequence = AnimatorSet().apply {
            // phase2 starts after phase1 ends, so the whole sequence takes about 800 ms.
            playSequentially(phase1, phase2)
        }
        fullSequence.start()
    }

    /**
     * safeCleanup removes the posts that are still queued, but actions posted later still run,
     * which is why they check isDismissed.
     */
    private fun postToMain(action: () -> Unit) {
        mainHandler.post {
            try {
                action()
            } catch (_: Exception) {
            }
        }
    }

    // Accepts either the "Media" folder or ".Statuses" itself; null means the folder is not usable
    private fun readDocumentTree(treeUri: Uri): ArrayList<ModelMyStatus>? {
        return try {
            val treeDocumentUri = DocumentsContract.buildDocumentUriUsingTree(
                treeUri,
                DocumentsContract.getTreeDocumentId(treeUri)
            )
            var dir = DocumentFile.fromTreeUri(context, treeUri) ?: return null
            val folderName = dir.name
            // A tree rooted at "Media" is searched for its ".Statuses" child. If there is none, an
            // empty list is returned rather than null, so the saved access isn't cleared.
            if ("Media" == folderName) {
                var statusesFolder: DocumentFile? = null
                for (sub in dir.listFiles()) {
                    if (".Statuses" == sub.name) {
                        statusesFolder = sub
                        break
                    }
                }
                if (statusesFolder == null) return ArrayList()
                dir = statusesFolder
            } else if (".Statuses" != folderName) {
                return null
            }

            // A listing failure gives an empty list rather than null.
            val dirFiles = try {
                dir.listFiles()
            } catch (_: Exception) {
                return ArrayList()
            }

            val list = ArrayList<ModelMyStatus>()
            for (file in dirFiles) {
                try {
                    val fileMimeType = file.type
                    // Directories and entries with no MIME type are skipped, and so are names
                    // without a known extension.
                    if ("vnd.android.document/directory" == fileMimeType
                        || TextUtils.isEmpty(fileMimeType)
                    ) continue

                    val fileName = file.name ?: continue

                    // Example: "IMG.JPG" gives "jpg", which getFileType accepts. A name with no
                    // dot gives "", which is skipped.
                    val ext = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
                    val type = getFileType(ext) ?: continue

                    // For tree entries the stored path is the Uri's path, not a file-system path;
                    // sharing uses the content Uri directly, so it doesn't need the path.
                    list.add(
                        ModelMyStatus(
                            fileName,
                            file.uri.path,
                            Objects.requireNonNull(file.uri),
                            type
                        )
                    )
                } catch (_: Exception) {
                }
            }
            list
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Lists the shared download folder with File APIs on every Android version. A failure partway
     * through returns whatever was collected up to that point.
     */
    private fun readDownloadedStatuses(): ArrayList<ModelMyStatus> {
        val downloaded = ArrayList<ModelMyStatus>()
        try {
            val downloadsDir = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ),
                DOWNLOAD_FOLDER
            )
            if (!downloadsDir.exists()) return downloaded

            downloadsDir.listFiles()?.forEach { file ->
                try {
                    if (!file.isFile) return@forEach
                    val ext = file.extension.lowercase(Locale.ROOT)
                    val type = getFileType(ext) ?: return@forEach
                    downloaded.add(
                        ModelMyStatus(
                            file.name,
                            file.path,
                            Objects.requireNonNull(Uri.fromFile(file)),
                            type
                        )
                    )
                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
        }
        return downloaded
    }

    /**
     * Lists regular files with a known extension in the given folder; a missing folder or a
     * failure gives an empty or partial list.
     */
    private fun readFileSystem(path: String): ArrayList<ModelMyStatus> {
        val list = ArrayList<ModelMyStatus>()
        try {
            val statusDir = File(path)
            if (!statusDir.exists()) return list

            statusDir.listFiles()?.forEach { file ->
                try {
                    if (!file.isFile) return@forEach
                    val ext = file.extension.lowercase(Locale.ROOT)
                    val type = getFileType(ext) ?: return@forEach
                    list.add(
                        ModelMyStatus(
                            file.name,
                            file.path,
                            Objects.requireNonNull(Uri.fromFile(file)),
                            type
                        )
                    )
                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
        }
        return list
    }

    /**
     * Needs rootView, so safeDialogDismiss calls it before clearing rootView. Later calls return
     * at once because the listener field is nulled.
     */
    private fun removeRootWindowFocusListener() {
        val listener = rootWindowFocusListener ?: return
        val view = rootView ?: return
        try {
            if (view.viewTreeObserver.isAlive) {
                view.viewTreeObserver.removeOnWindowFocusChangeListener(listener)
            }
        } catch (_: Exception) {
        }
        rootWindowFocusListener = null
    }

    /**
     * Runs from the dismiss listener. Views are cleared last because stopVideo still needs the
     * VideoView. Everything is in one try block, so an exception skips the remaining steps.
     */
    private fun safeCleanup() {
        try {
            removeRootWindowFocusListener()
            stopVideo()
            stopSeekbarUpdate()
            // Drops the queued auto-hide, seekbar ticks and delayed page attaches in one call.
            mainHandler.removeCallbacksAndMessages(null)
            currentScrollListener?.let { currentRecyclerView?.removeOnScrollListener(it) }
            currentScrollListener = null
            currentRecyclerView = null
            // shutdown lets a task that is already running finish; new tasks are then dropped by
            // executeBackground.
            if (!backgroundExecutor.isShutdown) backgroundExecutor.shutdown()
            clearViewReferences()
        } catch (_: Exception) {
        }
    }

    /**
     * Updates the seekbar from the video every 50 ms while it plays. The Runnable keeps
     * rescheduling itself until a pause, a drag, stopSeekbarUpdate or the cleanup removes it, or
     * until dismissal stops it.
     */
    private fun seekbarUpdate() {
        // The previous loop is removed first, so only one loop posts at a time.
        seekbarRunnable?.let { mainHandler.removeCallbacks(it) }
        seekbarRunnable = object : Runnable {
            override fun run() {
                if (isDismissed) return
                try {
                    videoStatusView?.let { vsView ->
                        if (vsView.isPlaying) {
                            val currentPos = vsView.currentPosition
                            val duration = vsView.duration
                            if (duration > 0) {
                                seekBar?.max = duration
                                // coerceIn keeps the progress between 0 and the duration.
                                seekBar?.progress = currentPos.coerceIn(0, duration)
                            }
                        }
                    }
                } catch (_: Exception) {
                }
                mainHandler.postDelayed(this, 50)
            }
        }
        mainHandler.post(seekbarRunnable!!)
    }

    private fun setupBottomSheetBehavior() {
        // The sheet container is configured when the dialog is shown: fully expanded and full
        // size. skipCollapsed means a downward drag goes straight to hidden, and that state closes
        // the sheet.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<android.widget.FrameLayout>(R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            bottomSheet.background = context.getDrawable(R.drawable.bottom_sheet_background)
            val behavior = BottomSheetBehavior.from<android.widget.FrameLayout>(bottomSheet)

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = true

            val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bs: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        safeDialogDismiss()
                    }
                }

                override fun onSlide(bs: View, slideOffset: Float) {
                }
            }
            // Adding is skipped for a callback already registered.
            behavior.addBottomSheetCallback(callback)

            val layoutParams = bottomSheet.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Making the container fill the screen, together with the expanded state, makes the
            // sheet take the full height.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams

            // Nested scrolling needs this behavior instance, so it is set up here once the
            // behavior exists.
            setupNestedScrollingBehavior(behavior)
        }
    }

    /**
     * Back and outside-touch cancels go through safeDialogDismiss so isDismissed is set, and every
     * dismissal path ends in safeCleanup.
     */
    private fun setupDialogListeners() {
        dialog.setOnCancelListener { safeDialogDismiss() }
        dialog.setOnDismissListener { safeCleanup() }
    }

    // Attaches the dialog to the keyboard window so it can be shown from the input method
    private fun setupDialogWindow() {
        dialog.window?.let { window ->
            try {
                val attributes = window.attributes
                // The dialog uses the keyboard view's window token as its parent window, as an
                // attached dialog.
                attributes.token = keyboardSwitcher?.mainKeyboardView?.windowToken
                attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                window.attributes = attributes
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Keeps this focusable dialog from interacting with the input method.
                window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Switches the detail area to image mode and loads the Uri with Glide, center-cropped, into
     * the image view.
     */
    private fun setupImageView(fileUri: Uri) {
        videoStatusView?.visibility = View.GONE
        playpause?.visibility = View.GONE
        seekBar?.visibility = View.GONE
        statusImage?.visibility = View.VISIBLE
        try {
            statusImage?.let { img ->
                com.bumptech.glide.Glide.with(context).load(fileUri).centerCrop().into(img)
            }
        } catch (_: Exception) {
        }
    }

    private fun setupListeners() {
        shareButton?.setOnClickListener { shareCurrentStatus() }
        downloadBtnCard?.setOnClickListener { downloadCurrentStatus() }
        backIcon?.setOnClickListener {
            // In detail mode the back icon returns to the list; on the list it closes the sheet.
            if (viewPager != null && viewPager!!.visibility == View.GONE) {
                navigateBackToList()
            } else {
                safeDialogDismiss()
            }
        }
        statusInfoImage?.setOnClickListener { showInfoDialog() }
        // Toggles playback, sets the icon to match, and stops or restarts the seekbar loop; each
        // tap restarts the auto-hide timer.
        playpause?.setOnClickListener {
            try {
                if (videoStatusView != null && videoStatusView?.isPlaying == true) {
                    playpause?.setImageResource(R.drawable.play_btn)
                    videoStatusView?.pause()
                    seekbarRunnable?.let { mainHandler.removeCallbacks(it) }
                } else {
                    playpause?.setImageResource(R.drawable.pause_btn)
                    videoStatusView?.start()
                    seekbarUpdate()
                }
                startAutoHideTimer()
            } catch (_: Exception) {
            }
        }
        // Taps on the preview area toggle the controls only when a video is shown.
        statusShowRelative?.setOnClickListener { if (type == "Video") toggleControls() }
        mydownload?.setOnClickListener {
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from this context, which is not
            // assumed to be an Activity. The sheet closes afterwards.
            val intent = Intent(context, WAStatusPreviewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            safeDialogDismiss()
        }
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var wasPlaying = false
            // Only user drags seek the video; progress set by the tick loop is ignored here.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    try {
                        videoStatusView?.seekTo(progress)
                    } catch (_: Exception) {
                    }
                }
            }
            // While dragging, the auto-hide timer is cancelled, and a playing video is paused with
            // its tick loop stopped so the loop doesn't move the thumb. wasPlaying records whether
            // to resume afterwards.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                hideRunnable?.let { mainHandler.removeCallbacks(it) }
                wasPlaying = videoStatusView != null && videoStatusView!!.isPlaying == true
                if (wasPlaying) {
                    try {
                        videoStatusView?.pause()
                    } catch (_: Exception) {
                    }
                    seekbarRunnable?.let { mainHandler.removeCallbacks(it) }
                }
            }
            // Seeks to the final thumb position and resumes only if the video was playing when the
            // drag began.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                try {
                    videoStatusView?.seekTo(seekBar.progress)
                    if (wasPlaying) {
                        videoStatusView?.start()
                        seekbarUpdate()
                    }
                } catch (_: Exception) {
                }
                startAutoHideTimer()
            }
        })
    }

    /**
     * Re-targets the sheet's drag gate whenever a page is selected. The 100 ms delay gives the new
     * page time to provide its list. The first attach is posted so it runs after the pager has
     * laid out its current page.
     */
    private fun setupNestedScrollingBehavior(behavior: BottomSheetBehavior<android.widget.FrameLayout>) {
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p: Int, o: Float, px: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                mainHandler.postDelayed(
                    {
                        if (isDismissed) return@postDelayed
                        attachScrollListenerToPage(position, behavior)
                    },
                    100
                )
            }
        })
        viewPager?.post {
            if (isDismissed) return@post
            attachScrollListenerToPage(viewPager?.currentItem ?: 0, behavior)
        }
    }

    private fun setupOrientationChangeListener(view: View) {
        // Any layout pass outside portrait closes the sheet. The listener is never removed, but
        // safeDialogDismiss does nothing after the first call.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            try {
                if (context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    safeDialogDismiss()
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Switches to video mode with the controls shown and the seekbar reset to 0. Once the video is
     * prepared it loops, sets the seekbar max to its duration, starts playing and begins the tick
     * loop.
     */
    private fun setupVideoView(fileUri: Uri) {
        videoStatusView?.visibility = View.VISIBLE
        statusImage?.visibility = View.GONE
        playpause?.visibility = View.VISIBLE
        seekBar?.visibility = View.VISIBLE
        seekBar?.progress = 0
        seekBar?.max = 0
        try {
            videoStatusView?.setVideoURI(fileUri)
            videoStatusView?.setOnPreparedListener { mp ->
                try {
                    mp.isLooping = true
                    val duration = mp.duration
                    seekBar?.max = duration
                    seekBar?.progress = 0
                    videoStatusView?.start()
                    seekbarUpdate()
                } catch (_: Exception) {
                }
            }
            videoStatusView?.setOnCompletionListener(null)
            // Returning true marks errors as handled, which suppresses VideoView's default error
            // dialog.
            videoStatusView?.setOnErrorListener { _, _, _ -> true }
        } catch (_: Exception) {
        }
        // The pause icon is shown up front because playback starts as soon as the video is
        // prepared.
        playpause?.setImageResource(R.drawable.pause_btn)
        startAutoHideTimer()
    }

    /**
     * Tapping an item in a page opens its detail view. Keeping two pages on each side alive lets
     * getRecyclerViewForPage find their lists without recreating them.
     */
    private fun setupViewPager() {
        statusPagerAdapter = StatusPagerAdapter(context) { showStatusDetail(it) }
        viewPager?.adapter = statusPagerAdapter
        viewPager?.offscreenPageLimit = 2
        slidingTabLayout?.setViewPager(viewPager)
    }

    /**
     * Content Uris are shared as they are; file Uris are converted with the "<package>.provider"
     * FileProvider. If the file is missing or the conversion fails, nothing happens and the sheet
     * stays open. Otherwise the sheet closes before the chooser starts.
     */
    private fun shareCurrentStatus() {
        val fileUri = uri ?: return
        val path = filepath
        val currentType = type
        var resolvedUri = fileUri
        if (fileUri.scheme != "content") {
            path ?: return
            val file = File(path)
            if (!file.exists()) return
            resolvedUri = try {
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    file
                )
            } catch (_: Exception) {
                return
            }
        }
        val mimeType = if (currentType == "Video") "video/*" else "image/*"
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = mimeType
        shareIntent.putExtra(Intent.EXTRA_STREAM, resolvedUri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val chooser = Intent.createChooser(shareIntent, "Share via")
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        safeDialogDismiss()
        try {
            context.startActivity(chooser)
        } catch (_: Exception) {
        }
    }

    /**
     * Showing the controls also starts the 3000 ms auto-hide.
     */
    private fun showControls() {
        if (seekBar?.visibility == View.VISIBLE) return
        seekBar?.visibility = View.VISIBLE
        playpause?.visibility = View.VISIBLE
        startAutoHideTimer()
    }

    /**
     * Opens a centered panel over the keyboard window. isOpeningChildDialog is set before show, so
     * the sheet survives losing focus to the panel. The panel closes itself when it loses focus,
     * and every way of closing it resets the flag.
     */
    private fun showInfoDialog() {
        if (isDismissed) return
        val infoDialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_status_info, null)
        infoDialog.setContentView(view)
        infoDialog.setCancelable(true)

        var infoDialogFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

        infoDialog.window?.let { window ->
            try {
                val attributes = window.attributes
                attributes.token = keyboardSwitcher?.mainKeyboardView?.windowToken
                attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                window.attributes = attributes
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setDimAmount(0.5f)
                val margin = context.resources.getDimensionPixelSize(2131165341)
                window.decorView.setPadding(margin, 0, margin, 0)
            } catch (_: Exception) {
            }
        }

        infoDialog.setOnShowListener {
            infoDialog.window?.let { window ->
                try {
                    // Size and gravity are set once the panel is shown, so it wraps its content in
                    // the middle of the screen.
                    window.setLayout(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    window.setGravity(Gravity.CENTER)
                } catch (_: Exception) {
                }
            }
        }
        // Closes the info dialog once its window loses focus
        infoDialogFocusListener =
            ViewTreeObserver.OnWindowFocusChangeListener { hasFocus: Boolean ->
                if (!hasFocus && !isDismissed) {
                    try {
                        if (view.viewTreeObserver.isAlive) {
                            view.viewTreeObserver.removeOnWindowFocusChangeListener(
                                infoDialogFocusListener
                            )
                        }
                    } catch (_: Exception) {
                    }
                    infoDialogFocusListener = null
                    infoDialog.dismiss()
                    isOpeningChildDialog = false
                }
            }
        infoDialog.setOnDismissListener {
            try {
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnWindowFocusChangeListener(infoDialogFocusListener)
                }
            } catch (_: Exception) {
            }
            infoDialogFocusListener = null
            isOpeningChildDialog = false
        }
        // The flag must be set before show, because the sheet loses focus while the panel is
        // appearing.
        isOpeningChildDialog = true
        infoDialog.show()
        // The panel's focus listener is attached after show, so it reacts to later focus loss and
        // not to the panel appearing.
        try {
            if (view.viewTreeObserver.isAlive) {
                view.viewTreeObserver.addOnWindowFocusChangeListener(infoDialogFocusListener)
            }
        } catch (_: Exception) {
        }
        val confirmBtn = infoDialog.findViewById<CardView>(ViewIds.save_button)
        confirmBtn?.setOnClickListener {
            infoDialog.dismiss()
            isOpeningChildDialog = false
        }
    }

    /**
     * Stops the previous status's playback, seekbar loop and auto-hide before switching. It then
     * stores the new status's fields and shows the detail area. Any type other than "Image" is
     * played as a video.
     */
    private fun showStatusDetail(status: ModelMyStatus) {
        if (isDismissed) return
        rootView?.findFocus()?.clearFocus()
        stopSeekbarUpdate()
        hideRunnable?.let { mainHandler.removeCallbacks(it) }
        stopVideo()

        uri = status.fileUri
        name = status.fileName
        filepath = status.filePath
        type = status.statusType

        downloadLinear?.visibility = View.VISIBLE
        viewPager?.visibility = View.GONE
        slidingTabLayout?.visibility = View.GONE

        if (type == "Image") {
            setupImageView(status.fileUri)
        } else {
            setupVideoView(status.fileUri)
        }

        updateDownloadButtonState()
    }

    private fun showToast(message: String) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } catch (_: Exception) {
        }
    }

    private fun startAutoHideTimer() {
        // Removing before reposting makes the controls hide 3000 ms after the last interaction,
        // not the first.
        hideRunnable?.let { mainHandler.removeCallbacks(it) }
        hideRunnable?.let { mainHandler.postDelayed(it, autoHideDelay) }
    }

    private fun stopSeekbarUpdate() {
        seekbarRunnable?.let { mainHandler.removeCallbacks(it) }
        seekbarRunnable = null
    }

    /**
     * Playback is stopped only when the video is currently playing.
     */
    private fun stopVideo() {
        try {
            if (videoStatusView != null && videoStatusView?.isPlaying == true) {
                videoStatusView?.pause()
                videoStatusView?.stopPlayback()
            }
        } catch (_: Exception) {
        }
    }

    private fun toggleControls() {
        if (seekBar?.visibility == View.VISIBLE) {
            // A manual hide also cancels the pending auto-hide.
            hideRunnable?.let { mainHandler.removeCallbacks(it) }
            hideControls()
        } else {
            showControls()
        }
    }

    /**
     * Resets both buttons to their start state, undoing what crossFadeAndReveal left, based on
     * whether a copy of the name already exists in the download folder.
     */
    private fun updateDownloadButtonState() {
        val alreadyDownloaded = isAlreadyDownloaded(name)
        if (alreadyDownloaded) {
            myDownloadLinear?.visibility = View.VISIBLE
            downloadBtnCard?.visibility = View.GONE
            mydownload?.alpha = 1f
            mydownload?.translationX = 0f
            mydownload?.scaleX = 1f
            mydownload?.scaleY = 1f
        } else {
            myDownloadLinear?.visibility = View.INVISIBLE
            downloadBtnCard?.visibility = View.VISIBLE
            downloadBtnCard?.alpha = 1f
            downloadBtnCard?.translationX = 0f
            downloadBtnCard?.let { card ->
                val lp = card.layoutParams
                lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                card.layoutParams = lp
            }
        }
    }

    /**
     * Reports false once dismissal has begun, even while the dialog window is still closing.
     */
    fun isShowing(): Boolean = dialog.isShowing && !isDismissed

    /**
     * Setting the flag first makes re-entering calls from the focus, orientation and hidden-state
     * callbacks return at once. dialog.dismiss triggers the dismiss listener, which runs
     * safeCleanup.
     */
    fun safeDialogDismiss() {
        if (isDismissed) return
        isDismissed = true
        removeRootWindowFocusListener()
        try {
            rootView?.findFocus()?.clearFocus()
        } catch (_: Exception) {
        }
        rootView = null
        try {
            if (dialog.isShowing) dialog.dismiss()
        } catch (_: Exception) {
        }
    }

    /**
     * The content view is set before the window and sheet are configured, and the show listener is
     * registered before show, so it runs on the first show. The focus listener is added after
     * show, and views are wired last, so loading starts once the sheet is up.
     */
    fun show() {
        if (isDismissed) return
        val view = LayoutInflater.from(context).inflate(R.layout.wa_status_download_bottomsheet, null)
        rootView = view
        dialog.setContentView(view)
        dialog.setCancelable(true)
        setupDialogWindow()
        setupOrientationChangeListener(view)
        setupBottomSheetBehavior()
        setupDialogListeners()
        dialog.show()
        addRootWindowFocusListener(view)
        initViews(view)
    }
}
