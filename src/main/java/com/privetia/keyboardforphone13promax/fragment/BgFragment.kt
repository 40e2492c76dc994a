/*
 * Lets the user pick a keyboard background from categorised drawables or from their own photo, and
 * pushes each choice to the keyboard through the singleton returned by
 * CustomKeyboardActivity.getInstance(). For a custom photo, the gallery or camera choice yields a
 * URI. startCrop shrinks it on the IO dispatcher if needed and hands it to UCrop. The crop result
 * comes back through cropImageLauncher to applyCustomImage, which loads it with Glide, applies it,
 * saves the URI and updates the adapter's selection. photoURI is shared between the camera launch
 * and onActivityResult and survives recreation via the saved-state bundle. requestedTool carries
 * the gallery or camera choice across the permission request.
 */
package com.privetia.keyboardforphone13promax.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.privetia.keyboardforphone13promax.Model.CustomBGCategory
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.activities.CustomKeyboardActivity
import com.privetia.keyboardforphone13promax.activities.KeyboardPreviewActivity
import com.privetia.keyboardforphone13promax.activities.PermissionActivity
import com.privetia.keyboardforphone13promax.adapter.CustomKeyboardBGAdapter
import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher
import com.privetia.keyboardforphone13promax.keyboard.keyboard.autodaynight.KeyboardThemePrefs
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as the adapter's OnBgActionListener, so taps on adapter items land in the override
 * methods below, which then decide whether to apply, open a dialog or start the image pipeline.
 */
class BgFragment : Fragment(), CustomKeyboardBGAdapter.OnBgActionListener {

    companion object {
        /**
         * Request code for the camera intent started with startActivityForResult; onActivityResult
         * acts only when this value comes back with RESULT_OK.
         */
        const val REQ_CODE_CAMERA_CAPTURE = 100
        /**
         * Upper bound for both width and height of the image handed to UCrop; larger sources are
         * re-decoded with a power-of-two sample size until they fit.
         */
        private const val MAX_IMAGE_DIMENSION = 2048
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms; cleanupTempFiles deletes cache files whose
         * last-modified time is older than this.
         */
        private const val TEMP_FILE_MAX_AGE_MS = 24 * 60 * 60 * 1000L // 24 hours
    }

    private var sharedPref: SharedPref? = null
    /**
     * Content URI of the file the camera app writes into; set in launchImageFormCamera, read back
     * in onActivityResult, and kept in the "photo_uri" bundle key so a recreated fragment still
     * knows where the photo went.
     */
    private var photoURI: Uri? = null
    private var customKeyboardBGAdapter: CustomKeyboardBGAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Holds "gallery" or "camera" while the permission request is in flight; any other value,
     * including null, means nothing is launched after a grant.
     */
    private var requestedTool: String? = null

    // Activity Result API launchers
    private val cropImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // UCrop.getOutput reads the destination URI from the result intent, which is the
            // crop_out_ file chosen in startCrop.
            val resultUri = UCrop.getOutput(result.data!!)
            if (resultUri != null) {
                applyCustomImage(resultUri)
            } else {
                // Crop succeeded but returned no output URI
                Toast.makeText(getSafeActivity(), "Failed to load image", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Cancelled or failed
            Toast.makeText(getSafeActivity(), "Failed to load image", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * System photo picker, used from Android Q upward without any permission check; a null URI
     * means the user backed out and nothing happens.
     */
    private val pickMedia = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null && getSafeActivity() != null) {
            startCrop(uri)
        }
    }

    /**
     * Receives the ACTION_PICK result from launchImageFormGallery; the picked item's URI in
     * data.data goes to startCrop, and a cancel or empty result is ignored silently.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            result.data?.data?.let { startCrop(it) }
        }
    }

    /**
     * Every requested permission must be granted; a single denial, for example read granted but
     * write denied, shows the dialog that leads to app settings.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        var allGranted = true
        for (isGranted in permissions.values) {
            if (!isGranted) {
                allGranted = false
                break
            }
        }

        if (allGranted) {
           // Resumes the tool that was chosen before the request, so the user does not have to tap
           // Gallery or Camera again.
           if (requestedTool == "gallery") launchImageFormGallery()
           else if (requestedTool == "camera") launchImageFormCamera()
        } else {
            showPermissionDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending camera target so a capture that finishes after the fragment was
        // recreated can still be cropped.
        savedInstanceState?.getString("photo_uri")?.let { photoURI = it.toUri() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only written when a capture is pending; a null photoURI leaves the key absent, and
        // onCreate then leaves the field null.
        photoURI?.let { outState.putString("photo_uri", it.toString()) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_backgrounds, container, false)
        recyclerView = view.findViewById(R.id.bgRV)
        // SharedPref and the layout manager are created only when a context is reachable;
        // otherwise sharedPref stays null and every later read falls back to its default.
        getSafeActivity()?.let {
            sharedPref = SharedPref(it)
            recyclerView?.layoutManager = LinearLayoutManager(it)
            recyclerView?.itemAnimator = null // Disable item animations
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up the adapter once; reuse it when the view is recreated
        if (customKeyboardBGAdapter == null) {
            // The first view creation builds the adapter; on later view recreations the new
            // RecyclerView just gets the existing adapter, so its selection state is kept.
            setupAdapter()
        } else {
            recyclerView?.adapter = customKeyboardBGAdapter
        }
    }

    /**
     * Seeds the picker with the adapter's current colour, or opaque black when there is no
     * adapter. A chosen colour goes to updateCustomColor(color, true), and dismissing the dialog
     * does nothing.
     */
    override fun onColorPickerRequested() {
        try {
            val builder = ColorPickerDialog.newBuilder().apply {
                setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                setAllowCustom(true)
                setShowAlphaSlider(true)
                setDialogTitle(R.string.choose_keyboard_bg)
                setColor(customKeyboardBGAdapter?.getCurrentSelectedColor() ?: Color.parseColor("#000000"))
            }
            val mColorPickerDialog = builder.create().apply {
                setColorPickerDialogListener(object : ColorPickerDialogListener {
                    override fun onColorSelected(dialogId: Int, color: Int) {
                        try {
                            customKeyboardBGAdapter?.updateCustomColor(color, true)
                        } catch (e: Exception) {

                        }
                    }
                    override fun onDialogDismissed(dialogId: Int) {
                    }
                })
            }
            // When fragmentManager is null the method returns here and no picker is shown;
            // exceptions while building or showing end in the generic toast.
            mColorPickerDialog.show(fragmentManager ?: return, "NotchBgColorPicker")
        } catch (e: Exception) {
            Toast.makeText(getSafeActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The three img_custom_color drawables stand for preset keyboard themes and open a
     * confirmation sheet instead of being applied. Every other resource id is sent straight to the
     * keyboard as a plain background with no custom image.
     */
    override fun onImageSelected(resId: Int) {
        if (resId == R.drawable.img_custom_color_1 || resId == R.drawable.img_custom_color_2 || resId == R.drawable.img_custom_color_3) {
            showApplyThemeBottomSheet(resId)
        } else if (getSafeActivity() != null) {
            (CustomKeyboardActivity.getInstance())?.setKeyboardBG(null, false, resId)

        }
    }

    override fun onCustomColorSelected(color: Int?) {
        // A null colour is ignored; a non-null one is applied at once as the custom background
        // colour.
        if (color == null) return
        (CustomKeyboardActivity.getInstance())?.setKeyboardBGAsCustomColor(color)
    }

    override fun onCustomImageClicked() {
        // Null when nothing was saved or sharedPref was never created, in which case the picker
        // sheet opens.
        val savedUriString = sharedPref?.getUriImage()
        var applied = false

        if (savedUriString != null) {
            // Apply the saved custom image; the picker opens only when no keyboard activity is available
            try {
                val handler = CustomKeyboardActivity.getInstance()
                if (handler != null) {
                    // loadDrawableFromUri may return null, for example if the saved file is gone,
                    // and that null is passed on while applied still becomes true.
                    handler.setKeyboardBG(loadDrawableFromUri(getSafeActivity(), savedUriString), true)
                    applied = true
                }
            } catch (e: Exception) {
                // A failed apply does not open the picker
                applied = true
            }
        }

        if (!applied) {
            showCustomBottomSheet()
        }
    }

    override fun onRequestPickImage() {
        // Always opens the gallery-or-camera sheet, even when a custom image is already saved.
        showCustomBottomSheet()
    }

    // --- HELPER FUNCTIONS ---

    // Helper for Permissions
    private fun hasStoragePermission(): Boolean {
        // Both read and write must be granted; no reachable activity counts as not granted. It is
        // consulted only below Android Q.
        val activity = getSafeActivity() ?: return false
        return androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Parses the string, opens it through the content resolver and decodes it with
     * Drawable.createFromStream, using the string as the source name. The stream is closed by use,
     * and a null context or any exception gives null.
     */
    private fun loadDrawableFromUri(context: Context?, uriString: String): Drawable? {
        return try {
            val uri = uriString.toUri()
            context?.contentResolver?.openInputStream(uri)?.use { inputStream ->
                Drawable.createFromStream(inputStream, uriString)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Builds the fixed category list, reads the saved selection flags, creates the adapter with
     * this fragment as listener, then replays the saved choice onto the keyboard. It returns early
     * without an activity or when the adapter already exists.
     */
    private fun setupAdapter() {
        val activity = getSafeActivity() ?: return
        if (customKeyboardBGAdapter != null) return

        val categorized = arrayListOf(
            CustomBGCategory(getString(R.string.custom), listOf(R.drawable.img_pick_image, R.drawable.custom_color_bg)),
            CustomBGCategory(getString(R.string.colors), listOf(R.drawable.img_custom_color_1, R.drawable.img_custom_color_2, R.drawable.img_custom_color_3)),
            CustomBGCategory(getString(R.string.nature), listOf(
                R.drawable.bg_nature1, R.drawable.bg_nature2, R.drawable.bg_nature3, R.drawable.bg_nature4,
                R.drawable.bg_nature5, R.drawable.bg_nature6, R.drawable.bg_nature7, R.drawable.bg_nature8,
                R.drawable.bg_nature9, R.drawable.bg_nature10, R.drawable.bg_nature11
            )),
            CustomBGCategory(getString(R.string.gradients), listOf(
                R.drawable.bg_gradient1, R.drawable.bg_gradient2, R.drawable.bg_gradient3, R.drawable.bg_gradient4,
                R.drawable.bg_gradient5, R.drawable.bg_gradient6, R.drawable.bg_gradient7, R.drawable.bg_gradient8, R.drawable.bg_gradient9
            )),
            CustomBGCategory(getString(R.string.os_backgrounds), listOf(
                R.drawable.bg_os1, R.drawable.bg_os2, R.drawable.bg_os3, R.drawable.bg_os4,
                R.drawable.bg_os5, R.drawable.bg_os6
            )),
            CustomBGCategory(getString(R.string.dreame), listOf(
                R.drawable.bg_dreamy1, R.drawable.bg_dreamy2, R.drawable.bg_dreamy3, R.drawable.bg_dreamy4,
                R.drawable.bg_dreamy5, R.drawable.bg_dreamy6, R.drawable.bg_dreamy7, R.drawable.bg_dreamy8, R.drawable.bg_dreamy9
            )),
            CustomBGCategory(getString(R.string.futuristic_vehicles), listOf(
                R.drawable.bg_futuristic_v1, R.drawable.bg_futuristic_v2, R.drawable.bg_futuristic_v3, R.drawable.bg_futuristic_v4,
                R.drawable.bg_futuristic_v5, R.drawable.bg_futuristic_v6, R.drawable.bg_futuristic_v7
            ))
        )

        // With no sharedPref the nature background is assumed selected.
        val selectedBgResID = sharedPref?.getKeyboardBgResID() ?: R.drawable.bg_nature1
        // A custom image counts as applied only when both the custom-image flag and the
        // full-custom flag are true; showApplyThemeBottomSheet clears the second one.
        val isCustomImageApplied = sharedPref?.getIsCustomImage() == true && sharedPref?.isFullCustomApplied() == true
        val isCustomBGColorApplied = sharedPref?.getIsCustomBGColorApplied() ?: false

        // Ensure default selection if nothing set
        val finalSelectedResID = if (selectedBgResID == -1 && !isCustomImageApplied && !isCustomBGColorApplied) R.drawable.bg_nature1 else selectedBgResID

        customKeyboardBGAdapter = CustomKeyboardBGAdapter(
            activity,
            categorized,
            finalSelectedResID,
            isCustomImageApplied,
            isCustomBGColorApplied,
            -1,
            this
        )

        recyclerView?.itemAnimator = null
        recyclerView?.adapter = customKeyboardBGAdapter
        recyclerView?.setItemViewCacheSize(categorized.size) // One cached view per category

        // Replays the saved state in priority order: custom image, then custom colour, then
        // drawable id. The custom-image branch goes through onCustomImageClicked and may therefore
        // open the picker.
        if (isCustomImageApplied) {
            onCustomImageClicked()
        } else if (isCustomBGColorApplied) {
            if (sharedPref?.getCustomKeyboardBGColor() != null) {
                // The second read cannot normally be null after the check above; if it is, the
                // elvis return leaves setupAdapter without applying anything.
                customKeyboardBGAdapter?.updateCustomColor(sharedPref?.getCustomKeyboardBGColor() ?: return, true)
            }
        } else if (finalSelectedResID != -1) {
            (CustomKeyboardActivity.getInstance())?.setKeyboardBG(null, false, finalSelectedResID)
        }
    }

    /**
     * Confirmation sheet for the three preset themes: it shows a matching thumbnail and keeps the
     * theme name that is written to KeyboardThemePrefs when the user applies it.
     */
    private fun showApplyThemeBottomSheet(themeId: Int) {
        val activity = getSafeActivity() ?: return
        val dialog = BottomSheetDialog(activity)
        val view = layoutInflater.inflate(R.layout.custom_bottom_dialog_select_theme, null)
        dialog.setContentView(view)
        try {
            (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        } catch (e: Exception) {
        }
        val imgThemeThumbnail = view.findViewById<ImageView>(R.id.imgThemeThumbnail)
        // The else branch yields an empty name, but onImageSelected only calls this with one of
        // the three ids.
        val themeNameString = when (themeId) {
            R.drawable.img_custom_color_1 -> {
                imgThemeThumbnail.setImageResource(R.drawable.img_keyboard_ios_1)
                "Standard White"
            }

            R.drawable.img_custom_color_2 -> {
                imgThemeThumbnail.setImageResource(R.drawable.img_keyboard_ios_2)
                "Standard Black"
            }

            R.drawable.img_custom_color_3 -> {
                imgThemeThumbnail.setImageResource(R.drawable.img_keyboard_ios_3)
                "Pure White"
            }

            else -> ""
        }
        // Apply runs three steps in order: the keyboard must be enabled, then selected as the
        // input method, and only then is the theme saved. Each earlier failure returns without
        // saving and routes the user to the matching setup screen.
        view.findViewById<View>(R.id.tvApplyTheme).setOnClickListener {
            if (!KeyboardPermiUtils.keyboardIsEnabled(activity)) {
                startActivity(
                    Intent(activity, PermissionActivity::class.java)
                        .putExtra("screen_name", "bg_fragment")
                        .putExtra("action", "enable_keyboard")
                )
                return@setOnClickListener
            }
            if (!KeyboardPermiUtils.keyboardIsSet(activity)) {
                (CustomKeyboardActivity.getInstance())?.showBottomSheetIfKeyboardNotSelected(false, "custom_keyboard", "apply_theme")
                return@setOnClickListener
            }
            // Save the selected theme and open the preview
            KeyboardThemePrefs(activity).setSelectedTheme(themeNameString)
            // Turning off the full-custom flag makes setupAdapter stop treating a saved custom
            // image as applied the next time the list is built.
            sharedPref?.setFullCustomApplied(false)
            KeyboardSwitcher.getInstance().setThemeNeedsReload()
            startActivity(Intent(activity, KeyboardPreviewActivity::class.java))
            // The host activity is finished right after the preview starts; the dialog is not
            // dismissed explicitly.
            activity.finish()
        }

        view.findViewById<View>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Gallery is the positive button and Camera the negative one. From Q upward the photo picker
     * and the camera start directly. Below Q both storage permissions are checked first, and if
     * they are missing the tool is remembered and both are requested. Exceptions from building the
     * dialog are swallowed.
     */
    private fun showCustomBottomSheet() {
        if (getSafeActivity() == null) return

        try {
            val safeActivity = getSafeActivity()
            DialogUtils.showActionDialog(
                activity = safeActivity,
                title = ShivaUtil.getStringFromOtherLanguage(getSafeActivity(), R.string.choose_background_image),
                subtitle = ShivaUtil.getStringFromOtherLanguage(getSafeActivity(), R.string.choose_background_image_subtitle),
                positiveText = getSafeActivity()?.getString(R.string.gallery) ?: "Gallery",
                negativeText = getSafeActivity()?.getString(R.string.camera) ?: "Camera",
                positiveTextColor = "#007AFF".toColorInt(),
                negativeTextColor = "#007AFF".toColorInt(),
                canceledOnTouchOutside = true,
                listener = object : DialogUtils.OnDialogClickListener {
                    override fun onPositiveClick() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                        } else {
                            if (hasStoragePermission()) {
                                launchImageFormGallery()
                            } else {
                                requestedTool = "gallery"
                                requestPermissionLauncher.launch(arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ))
                            }
                        }
                    }

                    override fun onNegativeClick() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            launchImageFormCamera()
                        } else {
                            if (hasStoragePermission()) {
                                launchImageFormCamera()
                            } else {
                                requestedTool = "camera"
                                requestPermissionLauncher.launch(arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ))
                            }
                        }
                    }


                })
        } catch (e: Exception) {

        }
    }

    /**
     * Shown after a denial. Allow opens this app's details page in system settings with request
     * code 11, which onActivityResult does not handle, so the user must tap the tool again after
     * granting.
     */
    private fun showPermissionDialog() {
        val activity = getSafeActivity() ?: return
        try {
            DialogUtils.showActionDialog(
                activity = getSafeActivity(),
                imageRes = R.drawable.icon_folder,
                title = ShivaUtil.getStringFromOtherLanguage(getSafeActivity(), R.string.premission_needed),
                subtitle = ShivaUtil.getStringFromOtherLanguage(getSafeActivity(), R.string.topic),
                positiveText = getSafeActivity()?.getString(R.string.allow) ?: "Allow",
                negativeText = getSafeActivity()?.getString(R.string.cancel) ?: "Cancel",
                positiveTextColor = "#007AFF".toColorInt(),
                negativeTextColor = "#000000".toColorInt(),
                listener = object : DialogUtils.OnDialogClickListener {
                    override fun onPositiveClick() {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", activity.packageName, null)
                        }
                        startActivityForResult(intent, 11)
                    }

                    override fun onNegativeClick() {
                    }

                })
        } catch (e: Exception) {

        }

    }

    /**
     * Halves the larger side until it fits while doubling the factor. Example: 5000×3000 with
     * maxSize 2048 goes 5000→2500 (2)→1250 (4) and returns 4; a side of exactly 2048 returns 1.
     */
    private fun calculateSampleSize(width: Int, height: Int, maxSize: Int): Int {
        var inSampleSize = 1
        var dim = maxOf(width, height)
        while (dim > maxSize) {
            inSampleSize *= 2
            dim /= 2
        }
        return inSampleSize
    }

    /**
     * Only files in cacheDir that start with src_tmp_ or crop_out_ are considered, and age is
     * measured from lastModified. Younger files, including the crop output just applied, are kept,
     * and any failure is ignored.
     */
    private fun cleanupTempFiles(context: Context) {
        try {
            context.cacheDir.listFiles { file ->
                file.name.startsWith("src_tmp_") || file.name.startsWith("crop_out_")
            }?.forEach { file ->
                val age = System.currentTimeMillis() - file.lastModified()
                if (age > TEMP_FILE_MAX_AGE_MS) {
                    file.delete()
                }
            }
        } catch (_: Exception) { }
    }

    /**
     * Camera target under the app's external files dir in cameraCaches, named by a timestamp to
     * the second, so two calls within the same second get the same path. These files are not
     * touched by cleanupTempFiles.
     */
    private fun createImageCacheFile(): File? {
        return try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val storageDir = File(getSafeActivity()?.getExternalFilesDir(null), "cameraCaches")
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }
            File(storageDir, "IMG_$timeStamp.jpg")
        } catch (e: Exception) {
            null
        }
    }

    //Custom Image
    private fun applyCustomImage(resultUri: Uri) {
        // Glide decodes asynchronously, and onResourceReady acts only if the fragment is still
        // added. It sets the keyboard background, saves the URI, prunes old temp files and marks
        // the custom item selected, in that order. A failed load is not handled here.
        val context = context ?: return

        // Use Glide to load the resultUri into Drawable explicitly for Keyboard
        Glide.with(context)
            .load(resultUri)
            .into(object : CustomTarget<android.graphics.drawable.Drawable>() {
                override fun onResourceReady(resource: android.graphics.drawable.Drawable, transition: Transition<in Drawable>?) {
                    if (isAdded) {
                        (CustomKeyboardActivity.getInstance())?.let {
                            it.setKeyboardBG(resource, true)
                        }
                        sharedPref?.setUriImage(resultUri)
                        // Cleanup old temp files
                        cleanupTempFiles(context)
                        // Update adapter to show custom is selected
                        customKeyboardBGAdapter?.updateSelection(-1, true, false)
                    }
                }

                // Nothing is kept by this target to release; the drawable was handed to the
                // keyboard activity.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Falls back to the CustomKeyboardActivity singleton when the fragment has no activity, for
     * example in callbacks that arrive after detach; null when neither exists.
     */
    private fun getSafeActivity(): Activity? {
        return activity ?: (CustomKeyboardActivity.getInstance())
    }

    // Returns the original URI when it is a small enough JPEG/PNG/BMP, otherwise a downsampled JPEG copy in the cache
    private fun prepareSourceForCrop(activity: Context, uri: Uri): Uri? {
        return try {
            // An unknown type becomes the empty string, which is not in the list, so such images
            // always take the re-encode path below.
            val mimeType = activity.contentResolver.getType(uri)?.lowercase(Locale.getDefault()) ?: ""
            val safeMimeTypes = listOf("image/jpeg", "image/jpg", "image/png", "image/bmp", "image/x-ms-bmp")

            if (safeMimeTypes.contains(mimeType)) {
                // inJustDecodeBounds reads only the header to get outWidth and outHeight without
                // allocating pixels; non-positive sizes mean the data could not be read as an
                // image.
                val optionsCheck = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, optionsCheck) }
                if (optionsCheck.outWidth <= 0 || optionsCheck.outHeight <= 0) {
                    return null
                }
                if (optionsCheck.outWidth <= MAX_IMAGE_DIMENSION && optionsCheck.outHeight <= MAX_IMAGE_DIMENSION) {
                    return uri
                }
            }

            // Reached by types outside the list, and by listed types larger than
            // MAX_IMAGE_DIMENSION on either side; the bounds are read again because optionsCheck
            // was skipped for unlisted types.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }

            val width = options.outWidth
            if (width <= 0) return null
            val height = options.outHeight
            if (height <= 0) return null

            // Example: 4032×3024 gives a sample size of 2 and a decode of about 2016×1512.
            val inSampleSize = calculateSampleSize(width, height, MAX_IMAGE_DIMENSION)
            val decodeOptions = BitmapFactory.Options().apply {
                this.inSampleSize = inSampleSize
                // RGB_565 uses two bytes per pixel instead of four and drops alpha, which the JPEG
                // output below could not keep anyway.
                inPreferredConfig = Bitmap.Config.RGB_565
            }

            val bitmap = activity.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, decodeOptions)
            } ?: return null

            val tempFile = File(activity.cacheDir, "src_tmp_${UUID.randomUUID()}.jpg")
            // success is compress's return value; the bitmap is recycled whether compression
            // succeeds, fails or throws.
            val success = try {
                FileOutputStream(tempFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                }
            } finally {
                bitmap.recycle()
            }
            if (!success) {
                tempFile.delete()
                return null
            }
            Uri.fromFile(tempFile)
        } catch (e: OutOfMemoryError) {
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Preparation runs on Dispatchers.IO and the rest resumes on the main thread in the view
     * lifecycle scope. Because the fragment may have been removed during the suspension, its state
     * is checked again before any UI or UCrop call.
     */
    private fun startCrop(uri: Uri) {
        val activity = getSafeActivity() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val sourceForUCrop = withContext(Dispatchers.IO) {
                prepareSourceForCrop(activity, uri)
            }

            if (!isAdded || isDetached || isRemoving) return@launch
            val safeContext = getSafeActivity() ?: return@launch

            if (sourceForUCrop == null) {
                Toast.makeText(safeContext, "Failed to process image", Toast.LENGTH_SHORT).show()
                return@launch
            }
            // A random name per crop avoids clashes, and the crop_out_ prefix lets
            // cleanupTempFiles find it later.
            val destinationFile = File(safeContext.cacheDir, "crop_out_${UUID.randomUUID()}.jpg")

            val options = UCrop.Options()
            options.setCompressionQuality(85)
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG)

            try {
                val destinationUri = Uri.fromFile(destinationFile)
                val uCropInstance = UCrop.of(sourceForUCrop, destinationUri)
                // A 16:12 (4:3) frame capped at 1000 on each side yields at most 1000×750.
                uCropInstance.withAspectRatio(16f, 12f)
                uCropInstance.withMaxResultSize(1000, 1000)
                uCropInstance.withOptions(options)
                // The crop result comes back through cropImageLauncher.
                uCropInstance.start(safeContext, cropImageLauncher)
            } catch (e: Exception) {
                Toast.makeText(safeContext, "Failed to open crop tool", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * getUriForFile throws if no FileProvider with authority packageName + ".provider" covers the
     * cameraCaches directory; that ends in the "Error opening camera" toast.
     */
    fun launchImageFormCamera() {
        val activity = getSafeActivity() ?: return
        try {
            val imageFile = createImageCacheFile()
            if (imageFile != null) {
                photoURI = FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".provider",
                    imageFile
                )
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // The camera writes straight to photoURI via EXTRA_OUTPUT, so onActivityResult
                // uses the stored URI rather than the returned intent.
                startActivityForResult(takePictureIntent, REQ_CODE_CAMERA_CAPTURE)
            } else {
                Toast.makeText(activity, "Failed to create image file", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "Error opening camera", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Picks from external image media; failures such as no app handling ACTION_PICK are ignored
     * without feedback.
     */
    fun launchImageFormGallery() {

        try {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            galleryLauncher.launch(intent) // Use registered launcher
        } catch (e: Exception) {

        }

    }

    // Camera capture result; the photo is written to photoURI
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or a missing photoURI leaves the flow here; the URI may have been
        // restored from saved state after recreation.
        if (requestCode == REQ_CODE_CAMERA_CAPTURE && resultCode == Activity.RESULT_OK && photoURI != null) {
            startCrop(photoURI!!)
        }
    }

    /**
     * Public entry for the host to set the colour in the adapter; it passes false as the second
     * argument, whereas the picker path passes true.
     */
    fun setCustomBGColor(color: Int) {
        customKeyboardBGAdapter?.updateCustomColor(color, false)
    }
}
