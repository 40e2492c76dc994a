/*
 * Shows one kaomoji category, read from a JSON-encoded model in the launching intent, and copies
 * any tapped entry to the clipboard. It also toggles whether that category is added. onCreate runs
 * bind, parse, ads, recycler and buttons in that order, and each later step relies on the views
 * and currentModel set by the earlier ones. Add and remove flip the model's flag and store it
 * through SharedPref under the category name. They also swap which button shows and return the
 * updated model as the activity result under the same extra key.
 */
package com.privetia.keyboardforphone13promax.activities

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.Model.KaomojiModel
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.adapter.KaomojiPreviewAdapter
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

class KaomojiPreviewActivity : BaseActivity() {

    private var previewRecycler: RecyclerView?    = null
    private var btnAdd: LinearLayout?    = null
    private var btnRemove: LinearLayout? = null
    private var backbtn: ImageView?      = null
    private var tvActivityName: TextView? = null
    private var rlBanner: View?          = null
    private var framSmall: View?         = null

    private var previewAdapter: KaomojiPreviewAdapter? = null
    private var currentModel: KaomojiModel?    = null
    private var sharedPrefManager: SharedPref? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_kaomoji_preview)
        MyUtils.changeStatusAndNavigation(this)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            // Pad the root view by the insets of type mask 519
            val bars = insets.getInsets(519)
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }

        sharedPrefManager = SharedPref(this)
        bindViews()
        // If parsing fails the activity is already finishing, but onCreate still continues. The
        // steps after it return early because currentModel stays null.
        parseIntent()
        setupAds()
        setupRecycler()
        setupButtons()
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Bind Views
    // ─────────────────────────────────────────────────────────────────────────

    private fun bindViews() {
        previewRecycler = findViewById(R.id.kaomojiPreviewRecycleview)
        btnAdd = findViewById(R.id.btnAddKaomoji)
        btnRemove = findViewById(R.id.btnRemoveKaomoji)
        backbtn = findViewById(R.id.img_back_button)
        tvActivityName = findViewById(R.id.tvActivityName)
        rlBanner = findViewById(R.id.rlBanner)
        framSmall = findViewById(R.id.framSmall)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Parse Intent
    // ─────────────────────────────────────────────────────────────────────────

    private fun parseIntent() {
        val json = intent.getStringExtra(EXTRA_KAOMOJI_MODEL)
        // A missing or empty extra leaves currentModel null and closes the screen.
        if (json.isNullOrEmpty()) {
            finish(); return
        }
        try {
            // Malformed JSON throws and is caught here, so the screen closes instead of crashing.
            currentModel = Gson().fromJson(json, KaomojiModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Ads Banner
    // ─────────────────────────────────────────────────────────────────────────

    private fun setupAds() {
        try {
            // The ad is skipped when the activity is closing, for example after parseIntent called
            // finish, or when checkStatusIsNull() returns true.
            if (!isFinishing && !isDestroyed && !KeyboardApplication.checkStatusIsNull()) {
                // Both containers must be bound. A failed cast to FrameLayout or RelativeLayout is
                // swallowed by the surrounding catch.
                framSmall?.let { fs ->
                    rlBanner?.let { rl ->
                        LayoutKeyActionNative.showSmallUnified(
                            this,
                            fs as FrameLayout,
                            rl as RelativeLayout
                        )
                    }
                }
            }
        } catch (_: Exception) {}
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Setup RecyclerView
    // ─────────────────────────────────────────────────────────────────────────

    private fun setupRecycler() {
        val model = currentModel ?: return

        tvActivityName?.let {
            // For example, category "Happy" gives the title "Happy Kaomoji".
            it.text = "${model.categoryName} Kaomoji"
        }

        // Kaomoji click copies it to the clipboard
        previewAdapter = KaomojiPreviewAdapter { text -> copyToClipboard(text) }
        // Three kaomoji are shown per row.
        previewRecycler?.let { rv ->
            rv.layoutManager = GridLayoutManager(this, 3)
            rv.adapter       = previewAdapter
        }
        // toList() gives the adapter its own copy, separate from the model's list.
        previewAdapter?.submitList(model.kaomojiList.toList())
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Setup Buttons
    // ─────────────────────────────────────────────────────────────────────────

    private fun setupButtons() {
        val model = currentModel ?: return

        backbtn?.setOnClickListener {
            finish()
        }
        KeyboardThemeUtils.applyPressEffect(backbtn)

        // Initial state comes from the isAdded flag decoded from the intent, so exactly one of add
        // or remove is visible.
        updateButtonVisibility(model.isAdded)

        // ── Add Button ───────────────────────────────────────────────
        btnAdd?.setOnClickListener { onAddClick() }

        // ── Remove Button ────────────────────────────────────────────
        btnRemove?.setOnClickListener { onRemoveClick() }
    }

    // ── Add Click ────────────────────────────────────────────────────────
    private fun onAddClick() {
        val model = currentModel ?: return   // ✅ local val

        // The event is logged before the state changes and is tagged with the category name and a
        // fixed free pack type.
        KeyboardApplication.addEventsWithParams(
            this, "store_item_action",
            mapOf(
                "item_name"  to model.categoryName,
                "action"     to "kaomoji_add",
                "pack_type"  to "free"
            )
        )

        // The same model instance is changed in place, so later clicks and the result JSON both
        // see the new flag.
        model.isAdded = true
        sharedPrefManager?.updateKaomojiAddedStatus(model.categoryName, true)
        updateButtonVisibility(added = true)
        // putExtra overwrites the original extra on this activity's own intent and returns it, so
        // the caller gets the updated model under EXTRA_KAOMOJI_MODEL. Each click resets the
        // result, so the last toggle wins.
        setResult(Activity.RESULT_OK, intent.putExtra(EXTRA_KAOMOJI_MODEL, Gson().toJson(model)))
    }

    // ── Remove Click ─────────────────────────────────────────────────────
    private fun onRemoveClick() {
        val model = currentModel ?: return   // ✅ local val

        KeyboardApplication.addEventsWithParams(
            this, "store_item_action",
            mapOf(
                "item_name"  to model.categoryName,
                "action"     to "kaomoji_remove",
                "pack_type"  to "free"
            )
        )

        model.isAdded = false
        sharedPrefManager?.updateKaomojiAddedStatus(model.categoryName, false)
        updateButtonVisibility(added = false)
        // This mirrors the add path: the result carries isAdded false and replaces any earlier add
        // result.
        setResult(Activity.RESULT_OK, intent.putExtra(EXTRA_KAOMOJI_MODEL, Gson().toJson(model)))
    }

    /**
     * Keeps the two buttons mutually exclusive: when added, only remove shows; otherwise only add
     * shows.
     */
    private fun updateButtonVisibility(added: Boolean) {
        btnAdd?.visibility    = if (added) View.GONE    else View.VISIBLE
        btnRemove?.visibility = if (added) View.VISIBLE else View.GONE
    }

    private fun copyToClipboard(text: String) {
        try {
            // Clipboard and toast failures are swallowed, so a failed copy shows no message.
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("kaomoji", text))
            Toast.makeText(this, "Copied: $text", Toast.LENGTH_SHORT).show()
        } catch (_: Exception) {}
    }

    /**
     * Drops references to the views, the adapter and the preferences helper; currentModel is left
     * as is.
     */
    override fun onDestroy() {
        super.onDestroy()
        previewRecycler     = null
        btnAdd              = null
        btnRemove           = null
        backbtn             = null
        tvActivityName      = null
        rlBanner            = null
        framSmall           = null
        previewAdapter      = null
        sharedPrefManager   = null
    }

    companion object {
        /**
         * This key carries both the incoming model JSON and the result sent back.
         */
        const val EXTRA_KAOMOJI_MODEL = "extra_kaomoji_model"
    }
}
