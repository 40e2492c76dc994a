package com.privetia.keyboardforphone13promax.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * Asks for the runtime permissions MyPermissionManager passes ("permission_name", or
 * "permission_list" for several). A refusal that may be asked again shows the rationale with
 * the choice to ask again; a refusal that may not shows the settings message with the way to the
 * app's settings. The screen closes once everything is granted or the user gives up.
 */
class MyPermissionActivity : AppCompatActivity() {

    private var permissions: List<String> = emptyList()
    private var title: String? = null
    private var rationale: String? = null
    private var settingsMessage: String? = null
    private var iconRes = 0
    private var dialog: AlertDialog? = null

    private val requestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onResult() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissions = when (intent.getIntExtra("permission_type", TYPE_SINGLE)) {
            TYPE_MULTIPLE -> intent.getStringArrayListExtra("permission_list").orEmpty()
            else -> listOfNotNull(intent.getStringExtra("permission_name"))
        }
        title = intent.getStringExtra("title")
        rationale = intent.getStringExtra("rationale")
        settingsMessage = intent.getStringExtra("settings_message")
        iconRes = intent.getIntExtra("icon", 0)
        if (allGranted()) {
            finish()
            return
        }
        if (savedInstanceState == null) requestLauncher.launch(permissions.toTypedArray())
        else if (savedInstanceState.getBoolean("dialog_showing")) onResult()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("dialog_showing", dialog?.isShowing == true)
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    private fun allGranted(): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    private fun onResult() {
        if (isFinishing || isDestroyed) return
        if (allGranted()) {
            finish()
            return
        }
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.any { shouldShowRequestPermissionRationale(it) }) showRationale() else showSettings()
    }

    private fun showRationale() {
        dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(rationale)
            .apply { if (iconRes != 0) setIcon(iconRes) }
            .setPositiveButton(android.R.string.ok) { _, _ -> requestLauncher.launch(permissions.toTypedArray()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    private fun showSettings() {
        dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(settingsMessage)
            .apply { if (iconRes != 0) setIcon(iconRes) }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                try {
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (_: Exception) {
                }
                finish()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    companion object {
        private const val TYPE_SINGLE = 0
        private const val TYPE_MULTIPLE = 1
    }
}
