/*
 * Runs a help screen with a blurred panel. It offers a back button, a card that opens a web page,
 * a contact line that composes a support email with device details, and a link to
 * FeedbackActivity. onCreate inflates the view binding, restyles the system bars, pads the root
 * for the system bar insets, then runs initViews, setupBlurView and setupClickListeners. The
 * binding field is set in onCreate and cleared in onDestroy, and each helper copies it to a local
 * and returns early when it is null.
 */
package com.privetia.keyboardforphone13promax.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.databinding.ActivityHelpBinding
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import eightbitlab.com.blurview.RenderScriptBlur

class HelpActivity : BaseActivity() {
    /**
     * Nullable so onDestroy can drop it and release the view hierarchy it holds.
     */
    private var binding: ActivityHelpBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityHelpBinding.inflate(layoutInflater)
        // The !! cannot fail here, because binding was assigned on the line above.
        setContentView(binding!!.getRoot())

        MyUtils.changeStatusAndNavigation(this)

        // Pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View?>(R.id.main),
            OnApplyWindowInsetsListener { v: View?, insets: WindowInsetsCompat? ->
                val systemBars = insets!!.getInsets(519)
                // The lambda declares v and insets as nullable, so both are asserted with !!. The
                // padding rule is the same as in FAQsActivity: the full inset on each side.
                v!!.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            })

        initViews()
        setupBlurView()
        setupClickListeners()
    }

    private fun setupBlurView() {
        // Copying the field into a local gives a stable non-null reference, because a mutable
        // property cannot be smart-cast.
        val binding = binding ?: return
        val blurView = binding.blurView ?: return

        val decorView = getWindow().getDecorView()
        val rootView = decorView.getBackground()

        val rootViewGroup = binding.getRoot()
        if (rootViewGroup == null) return

        val blurRadius = 10f
        // Auto-update keeps redrawing the blur when the content behind the BlurView changes.
        blurView.setupWith(rootViewGroup, RenderScriptBlur(this))
            .setFrameClearDrawable(rootView)
            .setBlurRadius(blurRadius)
            .setBlurAutoUpdate(true)
    }


    private fun setupClickListeners() {
        val binding = binding ?: return

        binding.imgBackButton.setOnClickListener { v: View? -> onBackPressedDispatcher.onBackPressed() }

        // ActivityNotFoundException is caught first because it is more specific than Exception.
        // When no app can view the link, the user gets a toast; any other failure to launch is
        // swallowed without feedback.
        binding.cardPurchasedNotActivated.setOnClickListener { v: View? ->
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://support.google.com/googleplay/answer/1050566")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "No App found", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // Other launch failures are ignored
            }
        }

        binding.tvContactSupport.setOnClickListener { v: View? -> openEmailForSupport() }

        binding.tvWriteFeedback.setOnClickListener { v: View? ->
            startActivity(
                Intent(
                    this,
                    FeedbackActivity::class.java
                )
            )
        }
    }

    /**
     * The support address is passed as the format argument of trouble_with_payment_desc, and the
     * result is parsed as HTML in compact mode, so markup in that resource is rendered instead of
     * shown as text.
     */
    private fun initViews() {
        val binding = binding ?: return

        val txtSupport: String =
            getString(R.string.support_mail)

        val description = getString(R.string.trouble_with_payment_desc, txtSupport)

        binding.tvTroublePayment.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT))
    }

    /**
     * Builds a prefilled email from the device model, the device id kept by UserDataManager, the
     * Android release and the installed version name. Any exception, including one from the
     * chooser launch, is only printed to the log.
     */
    private fun openEmailForSupport() {
        try {
            // Get device info
            val userDataManager = UserDataManager.getInstance(this)
            val deviceId = userDataManager.deviceId

            val subject =
                "Help for " + getString(R.string.app_name) + " v45.0"
            val body = "Please describe your issue:\n\n\n\n" +
                    "Device: " + Build.MODEL + "\n" +
                    "Device ID: " + deviceId + "\n" +
                    "Android Version: " + Build.VERSION.RELEASE + "\n" +
                    "App Version: " + getAppVersion()

            // ACTION_SEND with this MIME type is the standard way to address an email through
            // EXTRA_EMAIL, EXTRA_SUBJECT and EXTRA_TEXT.
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("message/rfc822") // For email clients only
            intent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf<String?>(getString(R.string.support_mail))
            )
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)

            // Try to start with Gmail first, if not, show chooser
            intent.setPackage("com.google.android.gm")
            // Launching with a fixed package throws when that app is missing; the fallback then
            // clears the package and opens a chooser over the same intent.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                // If Gmail not found, try default email app
                intent.setPackage(null)
                startActivity(Intent.createChooser(intent, "Send email via"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns "Unknown" when versionName is null or when the lookup of this app's own package info
     * throws.
     */
    private fun getAppVersion(): String {
        try {
            val packageInfo = getPackageManager().getPackageInfo(
                getPackageName(),
                0
            )
            return packageInfo.versionName ?: "Unknown"
        } catch (e: Exception) {
            return "Unknown"
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        window.decorView.post(Runnable {
            MyUtils.changeStatusAndNavigation(this)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding after destruction stops this activity from holding its views, and
        // the null checks in the helpers then turn any later call into a no-op.
        binding = null
    }
}
