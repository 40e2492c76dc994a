/*
 * Scans a folder under the public Downloads directory for image and video files, shows them as a
 * three-column grid, and opens a tapped file in a full-height bottom sheet that either displays
 * the picture or plays the video with a seek bar. Each onResume runs the scan on a single-thread
 * executor, posts the list back to the main thread, and hands it to displayStatusList, which
 * switches between the grid and an empty-state layout. Opening a new sheet dismisses the previous
 * one, so the activity tracks at most one StatusDetailDialog. That dialog runs its own main-thread
 * Handler for the seek bar refresh and the control auto-hide, and its dismiss() tears down
 * playback, listeners and view references. onDestroy dismisses the sheet, shuts down the executor
 * and drops pending main-thread posts.
 */
package com.privetia.keyboardforphone13promax.activities

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.Model.ModelMyStatus
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.adapter.WAStatusAdapter
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class WAStatusPreviewActivity : AppCompatActivity() {

    companion object {

        // ---------------- Constants ----------------

        private const val AUTO_HIDE_DELAY_MS = 3000L
        /**
         * Seek bar polling period: at 100 ms the progress refresh runs about ten times a second
         * while the loop is active, and the 3000 ms auto-hide countdown restarts on each control
         * interaction.
         */
        private const val SEEKBAR_UPDATE_INTERVAL_MS = 100L

        private const val GRID_SPAN_COUNT = 3

        /**
         * A base name longer than 10 characters is cut to its first 8 and last 2 characters, so
         * "holidayvideo01.mp4" is shown as "holidayv...01.mp4".
         */
        private const val MAX_DISPLAY_NAME_LENGTH = 10
        private const val NAME_PREFIX_LENGTH = 8
        private const val NAME_SUFFIX_LENGTH = 2

        /**
         * Subfolder of the public Downloads directory that is scanned; nothing here creates it.
         */
        private const val DOWNLOAD_FOLDER = "IOS Keyboard"

        /**
         * Type tags stored on each ModelMyStatus. The detail sheet takes the image path only for
         * TYPE_IMAGE and treats every other value as video.
         */
        private const val TYPE_IMAGE = "Image"
        private const val TYPE_VIDEO = "Video"

        /**
         * Extensions are compared after lowercasing, so "PHOTO.JPG" counts as an image. Any other
         * extension is skipped.
         */
        private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp")
        private val VIDEO_EXTENSIONS = setOf("mp4", "3gp")
    }

    /**
     * A single thread runs scans one at a time in submission order, so repeated onResume calls
     * queue up instead of overlapping.
     */
    private val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The open detail sheet, kept so that a new tap or onDestroy can dismiss it.
     */
    private var statusDetailDialog: StatusDetailDialog? = null

    /**
     * Both views are nullable because onDestroy clears them, and every access goes through safe
     * calls.
     */
    private var statusRecyclerView: RecyclerView? = null
    private var emptyStatusLayout: ConstraintLayout? = null

    // ---------------- Display Logic ----------------

    private fun displayStatusList(statusList: ArrayList<ModelMyStatus>) {

        // An empty scan result, which includes a missing folder, shows the empty-state layout
        // instead of the grid.
        if (statusList.isEmpty()) {

            emptyStatusLayout?.visibility = View.VISIBLE
            statusRecyclerView?.visibility = View.GONE

        } else {

            emptyStatusLayout?.visibility = View.GONE
            statusRecyclerView?.visibility = View.VISIBLE

            // The click callback indexes this same list instance, so positions reported by the
            // adapter map directly onto statusList.
            val adapter = WAStatusAdapter(
                statusList,
                this,
                object : WAStatusAdapter.onClickListener {

                    override fun onClick(pos: Int) {

                        // A click can arrive while the activity is finishing; opening a dialog
                        // then is skipped.
                        if (isFinishing || isDestroyed) return
                        // Positions outside the list are ignored instead of throwing.
                        if (pos in statusList.indices) {
                            showStatusDetail(statusList[pos])
                        }
                    }
                }
            )

            // The layout manager and adapter are rebuilt on every call, so each onResume replaces
            // the previous grid contents.
            statusRecyclerView?.layoutManager =
                GridLayoutManager(this, GRID_SPAN_COUNT)

            statusRecyclerView?.adapter = adapter
        }
    }

    private fun executeBackground(task: () -> Unit) {

        // ExecutorService.execute throws RejectedExecutionException after shutdown(), so a task
        // submitted during or after onDestroy is dropped here.
        try {
            backgroundExecutor.execute(task)
        } catch (_: Exception) {
        }
    }

    /**
     * Resolves Downloads/IOS Keyboard on shared storage. The File is only a path and may not
     * exist.
     */
    private fun getDownloadFolder(): File {

        val root = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )

        return File(root, DOWNLOAD_FOLDER)
    }

    private fun loadDownloadedStatuses() {

        // The disk scan runs off the main thread, and only the view update is posted back.
        executeBackground {

            val statusList = readDownloadedFiles()

            postToMain {

                // The activity may have finished while the scan was running, so the result is
                // discarded then.
                if (isFinishing || isDestroyed) return@postToMain

                displayStatusList(statusList)
            }
        }
    }

    /**
     * Posts go through mainHandler, so onDestroy's removeCallbacksAndMessages(null) cancels any
     * that are still pending.
     */
    private fun postToMain(action: () -> Unit) {
        mainHandler.post { action.invoke() }
    }

    private fun readDownloadedFiles(): ArrayList<ModelMyStatus> {

        val result = ArrayList<ModelMyStatus>()

        val downloadFolder = getDownloadFolder()

        // A missing folder returns the empty list, and so does a null from listFiles (not a
        // directory or an I/O error).
        if (!downloadFolder.exists()) return result

        val files = downloadFolder.listFiles() ?: return result

        // Grid order follows listFiles, which does not guarantee any particular order.
        for (file in files) {

            // Subdirectories are skipped; the scan is not recursive.
            if (!file.isFile) continue

            val extension = file.extension.lowercase()

            // The continue inside the when skips unsupported files, for example "notes.txt" or a
            // name without an extension.
            val type = when {
                extension in IMAGE_EXTENSIONS -> TYPE_IMAGE
                extension in VIDEO_EXTENSIONS -> TYPE_VIDEO
                else -> continue
            }

            result.add(
                ModelMyStatus(
                    file.name,
                    file.path,
                    Uri.fromFile(file),
                    type
                )
            )
        }

        return result
    }

    // ---------------- Dialog ----------------

    private fun showInfoDialog() {

        // Creating or showing a Dialog on a finishing activity would fail, so the dialog is not
        // built at all.
        if (isFinishing || isDestroyed) return

        val dialog = Dialog(this)

        dialog.setContentView(R.layout.wa_status_empty_dialog)

        val window = dialog.window

        if (window != null) {

            // The dialog is 75% of the screen width, so a 1080 px wide display gives an 810 px
            // dialog.
            val width = resources.displayMetrics.widthPixels

            val params = window.attributes

            params?.width = (width * 0.75).toInt()
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT

            window.attributes = params

            // The window background is transparent and dimming is set explicitly, so only the
            // layout's own views are drawn over a half-dimmed activity.
            window.setBackgroundDrawableResource(android.R.color.transparent)

            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            window.setDimAmount(0.5f)
        }

        // show() can throw when the window token is no longer valid. In that case no button
        // listeners are attached.
        try {
            dialog.show()
        } catch (_: Exception) {
            return
        }

        // The save button and the close icon both only dismiss the dialog.
        dialog.findViewById<CardView>(R.id.save_button)?.setOnClickListener {

            try {
                dialog.dismiss()
            } catch (_: Exception) {
            }
        }

        dialog.findViewById<ImageView>(R.id.iconCloseDialog)?.setOnClickListener {

            try {
                dialog.dismiss()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Dismissing the previous sheet first stops its video and handler callbacks before the field
     * is overwritten.
     */
    private fun showStatusDetail(status: ModelMyStatus) {

        statusDetailDialog?.dismiss()
        statusDetailDialog = StatusDetailDialog(this, status).also { it.show() }
    }

    // ---------------- Lifecycle ----------------

    override fun onConfigurationChanged(newConfig: Configuration) {

        super.onConfigurationChanged(newConfig)

        // Posting to the decor view defers the bar styling until the configuration change has been
        // processed by the view hierarchy.
        window.decorView.post { MyUtils.changeStatusAndNavigation(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        MyUtils.changeStatusAndNavigation(this)

        setContentView(R.layout.activity_wa_status_show)

        val root: View = findViewById(R.id.main)

        // With edge-to-edge enabled the content draws behind the system bars, so the root is
        // padded by the bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            applyWindowInsetPadding(v, insets)
        }

        val back: ImageView = findViewById(R.id.back_icon)
        val info: ImageView = findViewById(R.id.status_info_icon)

        statusRecyclerView = findViewById(R.id.statusRecyclerView)
        emptyStatusLayout = findViewById(R.id.empty_status_linear)

        // Both toolbar icons log a "wa_status_action" event with their action name before acting.
        back.setOnClickListener {

            KeyboardApplication.addEventsWithParams(this, "wa_status_action", mapOf("action" to "back"))

            finish()
        }

        info.setOnClickListener {

            KeyboardApplication.addEventsWithParams(this, "wa_status_action", mapOf("action" to "info"))

            showInfoDialog()
        }

        LayoutKeyActionNative.showSmallUnified(
            this,
            findViewById(R.id.framSmall),
            findViewById(R.id.rlBanner)
        )
    }

    /**
     * Returns the insets unconsumed so child views can still react to them.
     */
    private fun applyWindowInsetPadding(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        val bars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )

        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)

        return insets
    }

    /**
     * The sheet is dismissed first so its video and handler stop while the views still exist.
     * Shutting down the executor rejects new scans, and clearing mainHandler drops any result a
     * running scan already posted.
     */
    override fun onDestroy() {

        statusDetailDialog?.dismiss()
        statusDetailDialog = null

        backgroundExecutor.shutdown()

        mainHandler.removeCallbacksAndMessages(null)

        // Detaching the adapter releases its reference to the activity and the click listener.
        statusRecyclerView?.adapter = null

        statusRecyclerView = null
        emptyStatusLayout = null

        super.onDestroy()
    }

    /**
     * Rescanning on every resume picks up files added to the folder while the activity was in the
     * background.
     */
    override fun onResume() {

        super.onResume()

        loadDownloadedStatuses()
    }

    /**
     * A sheet instance is single-use: show() binds views, dismiss() tears everything down and sets
     * isDismissed for good, so a dismissed instance never shows again.
     */
    class StatusDetailDialog(

        private val activity: WAStatusPreviewActivity,

        private val status: ModelMyStatus

    ) {

        /**
         * This Handler is separate from the activity's, and dismiss() clears everything queued on
         * it.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        private var rootView: View? = null

        private val dialog = BottomSheetDialog(activity)

        private var playPauseButton: ImageView? = null
        private var seekBar: SeekBar? = null
        private var imageView: ImageView? = null
        private var videoView: VideoView? = null
        private var statusDisplayLayout: RelativeLayout? = null

        private var windowFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

        /**
         * The currently scheduled progress-refresh loop, or null when none has been started since
         * the last stop.
         */
        private var seekBarUpdateRunnable: Runnable? = null

        /**
         * The isDismissed check keeps a late run from touching views after teardown.
         */
        private val hideControlsRunnable = Runnable {

            if (!isDismissed) {
                hideControls()
            }
        }

        /**
         * Volatile makes a write to the flag visible to any thread that reads it.
         */
        @Volatile
        private var isDismissed: Boolean = false

        // ---------------- Public ----------------

        fun show() {

            // show() refuses after dismissal or while the activity is going away.
            if (isDismissed || activity.isFinishing || activity.isDestroyed) return

            rootView = LayoutInflater.from(activity)
                .inflate(R.layout.wa_status_show_bottomsheet_activity, null)

            dialog.setContentView(rootView!!)

            dialog.setCancelable(true)

            configureSheetBehavior()

            // Back presses and outside taps cancel the dialog, and routing them through dismiss()
            // gives the same full teardown as the back icon.
            dialog.setOnCancelListener { dismiss() }

            // When the sheet's window loses focus, for example because another activity or dialog
            // comes to the front, the sheet dismisses itself.
            windowFocusListener =
                ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->

                    if (!hasFocus && !isDismissed) {
                        dismiss()
                    }
                }

            rootView?.viewTreeObserver?.addOnWindowFocusChangeListener(windowFocusListener!!)

            // If showing fails the instance is marked dismissed, so later calls do nothing and
            // views are never bound.
            try {
                dialog.show()
            } catch (_: Exception) {

                isDismissed = true
                return
            }

            // Binding happens only after a successful show.
            bindAndSetup(rootView!!)
        }

        fun dismiss() {

            // Idempotent: the cancel listener, the focus listener and the back icon can all reach
            // dismiss(), and only the first call does work.
            if (isDismissed) return

            // The flag is set before teardown so callbacks that run during it, such as the
            // prepared listener or the auto-hide runnable, bail out.
            isDismissed = true

            stopVideoPlayback()

            clearVideoListeners()

            removeWindowFocusListener()

            mainHandler.removeCallbacksAndMessages(null)

            try {

                // The dialog may already be closing when this runs from the cancel listener, hence
                // the isShowing check.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }

            } catch (_: Exception) {
            }

            // View references are cleared last because the steps above still use videoView and
            // rootView.
            clearViewReferences()
        }

        // ---------------- Behavior ----------------

        private fun configureSheetBehavior() {

            // The design_bottom_sheet container can only be looked up once the dialog is shown, so
            // the setup runs in the show listener.
            dialog.setOnShowListener {

                val sheet = dialog.findViewById<FrameLayout>(
                    com.privetia.keyboardforphone13promax.R.id.design_bottom_sheet
                ) ?: return@setOnShowListener

                sheet.background =
                    activity.getDrawable(R.drawable.bottom_sheet_background)

                val behavior = BottomSheetBehavior.from(sheet)

                // Starting expanded with skipCollapsed means a downward drag dismisses the sheet
                // instead of stopping at a peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true

                val params = sheet.layoutParams

                params?.apply {

                    // Sheet width and height are set to MATCH_PARENT so it covers the whole
                    // screen.
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }

                sheet.layoutParams = params
            }
        }

        // ---------------- Binding ----------------

        private fun bindAndSetup(root: View) {

            val back = root.findViewById<ImageView>(R.id.back_icon)
            val name = root.findViewById<TextView>(R.id.status_name_textview)
            val share = root.findViewById<CardView>(R.id.share_button_cardview)

            playPauseButton = root.findViewById(R.id.play_pause_btn)
            seekBar = root.findViewById(R.id.seekbar)
            imageView = root.findViewById(R.id.status_image)
            videoView = root.findViewById(R.id.video_status_view)
            statusDisplayLayout = root.findViewById(R.id.status_show_relative)

            // Every media view starts hidden; showImage or showVideo then reveals the ones that
            // apply.
            imageView?.visibility = View.GONE
            videoView?.visibility = View.GONE
            playPauseButton?.visibility = View.GONE
            seekBar?.visibility = View.GONE

            // A null file name is shown as an empty string.
            name.text = formatDisplayName(status.fileName ?: "")

            back.setOnClickListener { dismiss() }

            share.setOnClickListener {

                KeyboardApplication.addEventsWithParams(activity, "wa_status_action", mapOf("action" to "share"))

                shareStatus()
            }

            // Any type other than TYPE_IMAGE, including null, takes the video path.
            if (status.statusType == TYPE_IMAGE) {
                showImage()
            } else {
                showVideo()
            }

            // Listeners are attached for both kinds, but a tap on the display area only toggles
            // controls for video, and the controls stay hidden for images.
            setupSeekBarListener()
            setupControlListeners()
        }

        private fun formatDisplayName(fileName: String): String {

            val file = File(fileName)

            val baseName = file.nameWithoutExtension
            val extension = file.extension

            // Short names come back unchanged with their extension, for example "clip.mp4".
            if (baseName.length <= MAX_DISPLAY_NAME_LENGTH) return fileName

            val prefix = baseName.take(NAME_PREFIX_LENGTH)
            val suffix = baseName.takeLast(NAME_SUFFIX_LENGTH)

            return if (extension.isNotEmpty()) {
                "$prefix...$suffix.$extension"
            } else {
                "$prefix...$suffix"
            }
        }

        // ---------------- Video ----------------

        private fun isVideoPlaying(): Boolean {

            // VideoView calls can throw when the player is in an invalid state. Each wrapper below
            // swallows that and returns a neutral value, false or 0, or does nothing.
            return try {
                videoView?.isPlaying == true
            } catch (_: Exception) {
                false
            }
        }

        private fun safeVideoDuration(): Int {

            return try {
                videoView?.duration ?: 0
            } catch (_: Exception) {
                0
            }
        }

        private fun safeVideoCurrentPosition(): Int {

            return try {
                videoView?.currentPosition ?: 0
            } catch (_: Exception) {
                0
            }
        }

        private fun safeVideoSeekTo(position: Int) {

            try {
                videoView?.seekTo(position)
            } catch (_: Exception) {
            }
        }

        private fun safeVideoPause() {

            try {
                videoView?.pause()
            } catch (_: Exception) {
            }
        }

        private fun safeVideoStart() {

            try {
                videoView?.start()
            } catch (_: Exception) {
            }
        }

        private fun safeVideoStopPlayback() {

            try {
                videoView?.stopPlayback()
            } catch (_: Exception) {
            }
        }

        private fun showImage() {

            videoView?.visibility = View.GONE
            playPauseButton?.visibility = View.GONE
            seekBar?.visibility = View.GONE

            imageView?.visibility = View.VISIBLE

            // Glide.with throws for a destroyed activity, so the load is skipped in that state.
            if (!activity.isFinishing && !activity.isDestroyed) {

                imageView?.let {

                    Glide.with(activity)
                        .load(status.fileUri)
                        .centerCrop()
                        .into(it)
                }
            }
        }

        // ---------------- Controls ----------------

        private fun setupSeekBarListener() {

            seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                // Remembers whether playback was running when the drag began, so it can resume
                // after the drag.
                private var wasPlaying = false

                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {

                    // Only user drags seek the video; progress set by the refresh loop has
                    // fromUser false and does not feed back into seekTo.
                    if (fromUser) safeVideoSeekTo(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                    // During a drag the auto-hide is cancelled and the refresh loop is paused so
                    // it cannot move the thumb under the finger.
                    mainHandler.removeCallbacks(hideControlsRunnable)

                    wasPlaying = isVideoPlaying()

                    if (wasPlaying) {

                        safeVideoPause()

                        seekBarUpdateRunnable?.let {
                            mainHandler.removeCallbacks(it)
                        }
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                    // A final seek to the released position, then playback resumes only if it was
                    // running, and the hide countdown restarts.
                    safeVideoSeekTo(seekBar?.progress ?: 0)

                    if (wasPlaying) {

                        safeVideoStart()
                        startSeekBarUpdate()
                    }

                    startAutoHideTimer()
                }
            })
        }

        private fun setupControlListeners() {

            statusDisplayLayout?.setOnClickListener {

                if (status.statusType == TYPE_VIDEO) {
                    toggleControls()
                }
            }

            playPauseButton?.setOnClickListener {
                togglePlayPause()
            }
        }

        private fun toggleControls() {

            if (isDismissed) return

            // Seek bar visibility stands for the visibility of both controls.
            if (seekBar?.visibility == View.VISIBLE) {

                mainHandler.removeCallbacks(hideControlsRunnable)
                hideControls()

            } else {

                showControls()
            }
        }

        private fun showControls() {

            // The early returns in showControls and hideControls make repeated calls harmless.
            if (seekBar?.visibility == View.VISIBLE) return

            seekBar?.visibility = View.VISIBLE
            playPauseButton?.visibility = View.VISIBLE

            startAutoHideTimer()
        }

        private fun hideControls() {

            if (seekBar?.visibility == View.GONE) return

            seekBar?.visibility = View.GONE
            playPauseButton?.visibility = View.GONE
        }

        private fun startAutoHideTimer() {

            // Removing before posting resets the countdown, so at most one hide is pending.
            mainHandler.removeCallbacks(hideControlsRunnable)

            mainHandler.postDelayed(
                hideControlsRunnable,
                AUTO_HIDE_DELAY_MS
            )
        }

        private fun showVideo() {

            imageView?.visibility = View.GONE

            videoView?.visibility = View.VISIBLE
            playPauseButton?.visibility = View.VISIBLE
            seekBar?.visibility = View.VISIBLE

            // Max stays 0 until the player is prepared and reports its duration.
            seekBar?.progress = 0
            seekBar?.max = 0

            videoView?.setVideoURI(status.fileUri)

            videoView?.setOnPreparedListener { mediaPlayer ->

                if (isDismissed) return@setOnPreparedListener

                // With looping on, playback restarts at the end instead of completing, and the
                // seek bar max becomes the duration in milliseconds.
                mediaPlayer.isLooping = true

                val duration = mediaPlayer.duration

                seekBar?.max = duration
                seekBar?.progress = 0

                safeVideoStart()

                startSeekBarUpdate()
            }

            videoView?.setOnCompletionListener(null)

            // Returning true marks an error as handled, which suppresses VideoView's default error
            // dialog.
            videoView?.setOnErrorListener { _, _, _ -> true }

            // The pause icon is shown up front because playback starts as soon as the player is
            // prepared.
            playPauseButton?.setImageResource(R.drawable.pause_btn)

            startAutoHideTimer()
        }

        private fun startSeekBarUpdate() {

            // Stopping first guarantees a single loop. The runnable re-posts itself every 100 ms
            // until its callback is removed.
            stopSeekBarUpdate()

            val runnable = object : Runnable {

                override fun run() {

                    try {

                        if (videoView?.isPlaying == true) {

                            val pos = safeVideoCurrentPosition()
                            val dur = safeVideoDuration()

                            // An unknown duration (0 or negative) skips the update. Otherwise
                            // position is clamped, so position 5230 with duration 5000 shows 5000.
                            if (dur > 0) {

                                seekBar?.max = dur
                                seekBar?.progress = pos.coerceIn(0, dur)
                            }
                        }

                    } catch (_: Exception) {
                    }

                    // The loop re-posts even while paused, so it runs until stopSeekBarUpdate or a
                    // removeCallbacks call.
                    mainHandler.postDelayed(
                        this,
                        SEEKBAR_UPDATE_INTERVAL_MS
                    )
                }
            }

            seekBarUpdateRunnable = runnable

            mainHandler.post(runnable)
        }

        private fun stopSeekBarUpdate() {

            seekBarUpdateRunnable?.let {
                mainHandler.removeCallbacks(it)
            }

            seekBarUpdateRunnable = null
        }

        private fun togglePlayPause() {

            if (isDismissed) return

            if (isVideoPlaying()) {

                playPauseButton?.setImageResource(R.drawable.play_btn)

                safeVideoPause()

                // Pausing removes the queued loop but keeps its reference; resuming goes through
                // startSeekBarUpdate, which builds a fresh loop.
                seekBarUpdateRunnable?.let {
                    mainHandler.removeCallbacks(it)
                }

            } else {

                playPauseButton?.setImageResource(R.drawable.pause_btn)

                safeVideoStart()

                startSeekBarUpdate()
            }

            startAutoHideTimer()
        }

        private fun stopVideoPlayback() {

            // Called from dismiss(): playback is stopped and both the progress loop and the
            // pending auto-hide are cancelled.
            if (isVideoPlaying()) safeVideoPause()

            safeVideoStopPlayback()

            stopSeekBarUpdate()
            mainHandler.removeCallbacks(hideControlsRunnable)
        }

        private fun clearVideoListeners() {

            try {

                videoView?.setOnCompletionListener(null)
                videoView?.setOnPreparedListener(null)
                videoView?.setOnErrorListener(null)

            } catch (_: Exception) {
            }
        }

        private fun removeWindowFocusListener() {

            val listener = windowFocusListener ?: return

            val observer = rootView?.viewTreeObserver

            // Removing a listener from a dead ViewTreeObserver throws IllegalStateException, hence
            // the isAlive check.
            if (observer != null && observer.isAlive) {

                observer.removeOnWindowFocusChangeListener(listener)
            }

            windowFocusListener = null
        }

        private fun clearViewReferences() {

            // Dropping the view references means the instance no longer holds the inflated layout
            // after dismissal.
            rootView = null

            playPauseButton = null
            seekBar = null

            imageView = null
            videoView = null

            statusDisplayLayout = null
        }

        private fun shareStatus() {

            if (isDismissed) return

            // Nothing is shared when the path is missing or the file no longer exists.
            val filePath = status.filePath ?: return

            val file = File(filePath)

            if (!file.exists()) return

            val uri = try {

                // The authority must match a FileProvider declared in the manifest. Otherwise
                // getUriForFile throws and sharing is abandoned.
                FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".provider",
                    file
                )

            } catch (_: Exception) {
                return
            }

            val type = if (status.statusType == TYPE_VIDEO)
                "video/*"
            else
                "image/*"

            val intent = Intent(Intent.ACTION_SEND).apply {

                this.type = type

                putExtra(Intent.EXTRA_STREAM, uri)

                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            try {

                activity.startActivity(
                    Intent.createChooser(intent, "Share via")
                )

            } catch (_: Exception) {
            }
        }
    }
}
