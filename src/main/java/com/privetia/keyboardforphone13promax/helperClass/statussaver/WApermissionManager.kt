/*
 * Tracks and requests access to WA status media per package. SharedPreferences entries are keyed
 * by waType, so each package has its own saved folder URI and denial flag. Which check applies
 * depends on the SDK level: below Q it uses the runtime storage permissions, from Q on a persisted
 * SAF tree grant, and on Q requesting needs both. When a check fails, checkAndRequestPermission
 * starts WAPermissionActivity with the waType extra instead of calling onGranted.
 */
package com.privetia.keyboardforphone13promax.helperClass.statussaver

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract

import androidx.core.content.edit

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.activities.WAPermissionActivity
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

import androidx.core.content.PermissionChecker

/**
 * Permission manager for WhatsApp status viewing.
 *
 * Provides a DocumentTree folder-picker approach alongside storage permissions.
 * Supports WhatsApp and WhatsApp Business separately.
 *
 * Permission strategy:
 * - API 30+ (R): Only need folder picker (persisted URI) — no storage permission
 * - API 29 (Q): Need READ storage + folder picker
 * - API < 29: Need READ + WRITE storage; no folder picker needed
 */
object WApermissionManager {

    /**
     * All denial flags and folder URIs live in this one preferences file, so clearing one waType
     * leaves the other package's entries untouched.
     */
    private const val PREF_NAME = "wa_status_permissions"

    private const val KEY_DENIAL_PREFIX = "denied_"
    private const val KEY_URI_PREFIX = "folder_uri_"

    const val WA_PACKAGE = "com.whatsapp"
    const val WA_BUSINESS_PACKAGE = "com.whatsapp.w4b"

    /**
     * From Q onward, reading needs only the saved, persisted folder grant. Below Q, the
     * permissions from getRequiredStoragePermissions decide.
     */
    fun canReadStatuses(context: Context, waType: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasFolderPermission(context, waType)
        } else {
            hasStoragePermission(context)
        }
    }

    /**
     * onGranted runs synchronously only when access already exists. Otherwise nothing is called
     * back here, and the permission screen is launched instead.
     */
    fun checkAndRequestPermission(context: Context, waType: String, onGranted: () -> Unit) {
        when {
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                if (hasStoragePermission(context) && hasFolderPermission(context, waType)) {
                    onGranted()
                } else {
                    launchPermissionActivity(context, waType)
                }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                if (hasFolderPermission(context, waType)) {
                    onGranted()
                } else {
                    launchPermissionActivity(context, waType)
                }
            }
            else -> {
                if (hasStoragePermission(context)) {
                    onGranted()
                } else {
                    launchPermissionActivity(context, waType)
                }
            }
        }
    }

    /**
     * This list also drives hasStoragePermission, and all() on an empty array is true, so that
     * check always passes on API 30+.
     */
    fun getRequiredStoragePermissions(): Array<String> {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                // API 30+: access comes through the SAF folder picker
                arrayOf()
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                // API 29: READ_EXTERNAL_STORAGE needed alongside the folder picker
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            else -> {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    fun needsStorageAndFolderOnQ(): Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
    fun needsFolderAccess(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /**
     * Any waType other than WA_PACKAGE gets the business-package path, so an unknown type lands in
     * that branch too.
     */
    fun getInitialFolderPickerUri(waType: String): Uri {
        return when (waType) {
            WA_PACKAGE -> {
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses")
            }
            else -> {
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses")
            }
        }
    }

    fun isDenied(context: Context, waType: String): Boolean {
        // A missing preferences file or key reads as not denied.
        return PreferenceAdvance.getPrefs(context, PREF_NAME)
            ?.getBoolean("$KEY_DENIAL_PREFIX$waType", false) ?: false
    }

    fun setDenied(context: Context, waType: String, denied: Boolean) {
        PreferenceAdvance.getPrefs(context, PREF_NAME)?.edit {
            putBoolean("$KEY_DENIAL_PREFIX$waType", denied)
        }
    }

    /**
     * Clears only this waType's stored URI and denial flag. The persisted URI grant in the content
     * resolver is not released here.
     */
    fun clearAll(context: Context, waType: String) {
        clearFolderUri(context, waType)
        setDenied(context, waType, false)
    }

    fun getSavedFolderUri(context: Context, waType: String): Uri? {
        return PreferenceAdvance.getPrefs(context, PREF_NAME)
            ?.getString("$KEY_URI_PREFIX$waType", null)
            ?.let { Uri.parse(it) }
    }

    fun saveFolderUri(context: Context, waType: String, uri: Uri) {
        PreferenceAdvance.getPrefs(context, PREF_NAME)?.edit {
            putString("$KEY_URI_PREFIX$waType", uri.toString())
        }
    }

    fun clearFolderUri(context: Context, waType: String) {
        PreferenceAdvance.getPrefs(context, PREF_NAME)?.edit {
            remove("$KEY_URI_PREFIX$waType")
        }
    }

    fun hasFolderPermission(context: Context, waType: String): Boolean {
        // A saved URI alone is not enough: the resolver must still hold a persisted read grant for
        // exactly that URI. A stale URI whose grant is gone, or any exception, gives false.
        val uri = getSavedFolderUri(context, waType) ?: return false
        return try {
            context.contentResolver.persistedUriPermissions.any {
                it.uri == uri && it.isReadPermission
            }
        } catch (_: Exception) { false }
    }

    fun isValidStatusFolder(context: Context, uri: Uri): Boolean {
        return try {
            // The tree URI is turned into its root document URI so that the picked folder's own
            // display name can be read.
            val docId = DocumentsContract.getTreeDocumentId(uri)
            val fileUri = DocumentsContract.buildDocumentUriUsingTree(uri, docId)
            val name = androidx.documentfile.provider.DocumentFile.fromSingleUri(context, fileUri)?.name
            // Accepts a picked folder named either .Statuses or Media; any other name, a null name
            // or an exception gives false.
            name == ".Statuses" || name == "Media"
        } catch (_: Exception) { false }
    }

    fun hasStoragePermission(context: Context): Boolean {
        return getRequiredStoragePermissions().all {
            // Zero is PERMISSION_GRANTED. PermissionChecker also reports a denied app op as not
            // granted.
            PermissionChecker.checkSelfPermission(context, it) == 0
        }
    }

    private fun launchPermissionActivity(context: Context, waType: String) {
        val intent = Intent(context, WAPermissionActivity::class.java).apply {
            // NEW_TASK lets a non-activity context start this screen.
            putExtra("waapp_type", waType)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // If reading the foreground flag throws, the app is treated as being in the
            // background.
            val inForeground = try {
                KeyboardApplication.isAppInForeground
            } catch (_: Exception) {
                false
            }
            // From the background, start the permission screen in a fresh task.
            if (!inForeground) {
                // Combined with NEW_TASK above, CLEAR_TASK clears any existing task for the
                // activity before it starts.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
        context.startActivity(intent)
    }
}
