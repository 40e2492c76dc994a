/*
 * Requests Android runtime permissions by starting MyPermissionActivity with an Intent that
 * carries the permission names and dialog texts, and checks grant state through ContextCompat. The
 * microphone and storage request methods supply their texts and icons to requestCustomPermission
 * or requestCustomPermissions. Both of those pass into launchPermissionActivity, which tags each
 * request as single or multiple. requestStoragePermission and isStoragePermissionGranted both take
 * their permission set from getRequiredStoragePermissions, so requesting and checking agree for
 * the running API level. The object holds no mutable state, and each call builds a fresh Intent.
 */
package com.privetia.keyboardforphone13promax.helperClass

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.MyPermissionActivity

/**
 * Permission manager that requests permissions through MyPermissionActivity
 */
object MyPermissionManager {

    // Permission request types
    private const val TYPE_SINGLE = 0
    /**
     * The type extra decides which permission extra is written below: TYPE_SINGLE adds one name,
     * TYPE_MULTIPLE adds a list, and any other value adds neither.
     */
    private const val TYPE_MULTIPLE = 1

    /**
     * Launch MyPermissionActivity with the specified configuration
     */
    private fun launchPermissionActivity(
        context: Context,
        permissionType: Int,
        permissionName: String? = null,
        permissionList: List<String>? = null,
        title: String,
        rationale: String,
        settingsMessage: String,
        iconRes: Int = 0
    ) {
        // All request data travels as Intent extras under these string keys, so the keys written
        // here and those read on the activity side must stay the same.
        val intent = Intent(context, MyPermissionActivity::class.java).apply {
            putExtra("permission_type", permissionType)
            putExtra("title", title)
            putExtra("rationale", rationale)
            putExtra("settings_message", settingsMessage)
            // An icon resource of 0 is treated as no icon, so no icon extra is written.
            if (iconRes != 0) putExtra("icon", iconRes)
            
            when (permissionType) {
                TYPE_SINGLE -> putExtra("permission_name", permissionName)
                // A null list becomes an empty ArrayList, because putStringArrayListExtra takes an
                // ArrayList.
                TYPE_MULTIPLE -> putStringArrayListExtra("permission_list", ArrayList(permissionList ?: emptyList()))
            }
            
            // NEW_TASK lets the activity start from a non-Activity context such as a service, and
            // NO_HISTORY drops it from the back stack once the user leaves it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            // Clear the task when the app is not in the foreground
            var inForeground = false
            // If reading the foreground flag throws, inForeground stays false and the task is
            // cleared, just as in the background case.
            try {
                inForeground = KeyboardApplication.isAppInForeground
            } catch (e: Exception) {
                // Ignore exception
            }
            if (!inForeground) {
                // Together with NEW_TASK, CLEAR_TASK removes any activities already in the target
                // task before this one starts.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
        
        context.startActivity(intent)
    }

    /**
     * Request a single custom permission
     */
    @JvmStatic
    fun requestCustomPermission(
        context: Context,
        permission: String,
        title: String,
        rationale: String,
        settingsMessage: String,
        iconRes: Int = 0
    ) {
        launchPermissionActivity(
            context = context,
            permissionType = TYPE_SINGLE,
            permissionName = permission,
            title = title,
            rationale = rationale,
            settingsMessage = settingsMessage,
            iconRes = iconRes
        )
    }

    /**
     * Request multiple custom permissions
     */
    @JvmStatic
    fun requestCustomPermissions(
        context: Context,
        permissions: List<String>,
        title: String,
        rationale: String,
        settingsMessage: String,
        iconRes: Int = 0
    ) {
        launchPermissionActivity(
            context = context,
            permissionType = TYPE_MULTIPLE,
            permissionList = permissions,
            title = title,
            rationale = rationale,
            settingsMessage = settingsMessage,
            iconRes = iconRes
        )
    }

    @JvmStatic
    fun requestMicrophonePermission(context: Context) {
        requestCustomPermission(
            context = context,
            permission = Manifest.permission.RECORD_AUDIO,
            title = context.getString(R.string.voice_permission_rationale_title),
            rationale = context.getString(R.string.voice_permission_rationale_description),
            settingsMessage = context.getString(R.string.voice_permission_denied_settings_description),
            iconRes = R.drawable.ic_mic
        )
    }

    @JvmStatic
    fun requestStoragePermission(context: Context) {
        val storagePermissions = getRequiredStoragePermissions()
        // When there are no permissions to ask for, nothing is launched.
        if (storagePermissions.isEmpty()) return
        
        requestCustomPermissions(
            context = context,
            permissions = storagePermissions.toList(),
            title = "Storage Permission",
            rationale = "Storage access is required to save and access files",
            settingsMessage = "Please enable storage permission in app settings",
            iconRes = R.drawable.icon_folder
        )
    }

    // Permission check methods
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun areAllPermissionsGranted(context: Context, permissions: List<String>): Boolean {
        // An empty list returns true, because all over no elements is true.
        return permissions.all { isPermissionGranted(context, it) }
    }

    @JvmStatic
    fun isMicrophonePermissionGranted(context: Context): Boolean {
        return isPermissionGranted(context, Manifest.permission.RECORD_AUDIO)
    }

    @JvmStatic
    fun isStoragePermissionGranted(context: Context): Boolean {
        // Every permission for the running API level must be granted. On API 33, with images
        // granted and video denied, this returns false.
        return areAllPermissionsGranted(context, getRequiredStoragePermissions().toList())
    }

    @JvmStatic
    fun getRequiredStoragePermissions(): Array<String> {
        // API 33 and up use the media permissions for images and video, API 30 to 32 use read
        // access only, and older versions use read plus write.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> { // Android 13+ (API 33+)
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> { // Android 11-12 (API 30-32)
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            else -> { // Android 10 and below (API 29 and below)
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    @JvmStatic
    fun hasFullMediaAccess(context: Context): Boolean {
        // Checks image read access for the running API level
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Video access is not checked here, so on API 33 and up the images permission alone is
            // enough to return true.
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }
}
