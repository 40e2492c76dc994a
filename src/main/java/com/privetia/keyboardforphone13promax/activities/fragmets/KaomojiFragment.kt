/*
 * Shows a list of kaomoji categories loaded from shared preferences. The user can mark each one
 * added or removed, or open a preview screen whose result is fed back into the list. onViewCreated
 * creates the preference helper, binds the views, tries to show a small native ad, and then fills
 * the RecyclerView through KaomojiAdapter. The adapter's three callbacks send add, remove and
 * preview clicks back here. The preview round trip writes the model as JSON into an intent extra
 * and parses the returned JSON into an updated row.
 */
package com.privetia.keyboardforphone13promax.activities.fragmets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.Model.KaomojiModel
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.activities.KaomojiPreviewActivity
import com.privetia.keyboardforphone13promax.adapter.KaomojiAdapter
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

class KaomojiFragment : Fragment() {

    private var sharedPrefManager: SharedPref? = null
    private var allKaomojiRecycler: RecyclerView? = null
    private var rlBanner: RelativeLayout? = null
    private var framSmall: FrameLayout? = null
    private var categoryAdapter: KaomojiAdapter? = null

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, which
     * the Activity Result API requires.
     */
    private val previewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (!isFragmentAlive()) return@registerForActivityResult

        // Only a RESULT_OK carrying a non-empty "extra_kaomoji_model" string updates a row. A
        // cancelled result or unparsable JSON is dropped silently and leaves the list unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            val updatedModelString = result.data?.getStringExtra("extra_kaomoji_model")

            if (!updatedModelString.isNullOrEmpty()) {
                try {
                    val updatedModel = Gson().fromJson(updatedModelString, KaomojiModel::class.java)
                    categoryAdapter?.updateItem(updatedModel)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Launcher results and adapter clicks can arrive after onDestroyView, when the adapter
     * reference is already null. Callbacks check this first so they do nothing in that state.
     */
    private fun isFragmentAlive(): Boolean {
        return isAdded && !isDetached && context != null && view != null
    }

    private fun getSafeContext(): Context? {
        return context ?: activity?.applicationContext
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_kaomoji, container, false)
        parentFragment
        return view
    }

    /**
     * Clearing these references lets the old view hierarchy be released while the fragment
     * instance lives on. onViewCreated rebuilds all of them except the launcher.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        allKaomojiRecycler = null
        rlBanner = null
        framSmall = null
        categoryAdapter = null
        sharedPrefManager = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before setupRecycler, which returns without creating an adapter if
        // sharedPrefManager is null.
        sharedPrefManager = SharedPref(requireContext())

        bindViews(view)
        setupAds()
        setupRecycler()
    }

    private fun bindViews(view: View) {
        allKaomojiRecycler = view.findViewById(R.id.allKaomojiRecycleview)
        rlBanner = view.findViewById(R.id.rlBanner)
        framSmall = view.findViewById(R.id.framSmall)
    }

    private fun setupAds() {
        try {
            val activity = activity ?: return
            if (activity.isFinishing || activity.isDestroyed) return

            // No ad is shown when any premium flag is set or checkStatusIsNull returns true. Any
            // exception while showing the ad is swallowed.
            if (PreferenceAdvance.isHaveAnyPremium(activity) || KeyboardApplication.checkStatusIsNull()) {
                return
            }

            val frame = framSmall ?: return
            val banner = rlBanner ?: return

            LayoutKeyActionNative.showSmallUnified(activity, frame, banner)
        } catch (ignored: Exception) {
        }
    }

    private fun setupRecycler() {

        // If the helper is null, no adapter is attached and the list stays empty. The result is
        // copied into a new ArrayList so the adapter receives its own list instance.
        val freshList = sharedPrefManager?.getAllKaomojiList(false) ?: return
        val completeList = ArrayList(freshList)

        categoryAdapter = KaomojiAdapter(
            { model -> onAddClicked(model) },
            { model -> onRemoveClicked(model) },
            { model -> onPreviewClicked(model) }
        )

        allKaomojiRecycler?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = categoryAdapter
        }

        categoryAdapter?.submitList(completeList)
    }

    private fun onRemoveClicked(model: KaomojiModel) {
        if (!isFragmentAlive()) return
        // The model is changed in place first, so the adapter row and the stored status, keyed by
        // categoryName, both get the same flag.
        model.isAdded = false
        sharedPrefManager?.updateKaomojiAddedStatus(model.categoryName, false)
        categoryAdapter?.updateItem(model)
    }

    private fun onAddClicked(model: KaomojiModel) {
        if (!isFragmentAlive()) return
        model.isAdded = true
        sharedPrefManager?.updateKaomojiAddedStatus(model.categoryName, true)
        categoryAdapter?.updateItem(model)
    }

    private fun onPreviewClicked(model: KaomojiModel) {
        if (!isFragmentAlive()) return
        openPreview(model)
    }

    private fun openPreview(model: KaomojiModel) {
        val activity = activity ?: return
        try {
            // launchPreview runs only from this helper's callback. If the helper throws, the
            // preview is not opened and nothing is reported.
            ScreenIntentHandler.showChangeActionIntent(
                activity = activity
            ) { _ ->
                launchPreview(activity, model)
            }
        } catch (e: Exception) {
        }
    }

    private fun launchPreview(activity: FragmentActivity, model: KaomojiModel) {
        val intent = Intent(activity, KaomojiPreviewActivity::class.java).apply {
            // This extra key must match the one read in previewLauncher's result callback.
            putExtra("extra_kaomoji_model", Gson().toJson(model))
        }
        previewLauncher.launch(intent)
    }
}
