/*
 * Shows the user's sticker categories as a vertically reorderable list, lets each pack be switched
 * on or off, and lets locked packs be unlocked with points or through the premium screen. The
 * whole list is stored as JSON in shared preferences and is reloaded whenever the fragment
 * resumes. onViewCreated binds the views, requests a small native ad for non-premium users and
 * builds the adapter. After that, the adapter callbacks and the drag helper all change the one
 * stickerCategories list, save it and notify the adapter, so list indices and adapter positions
 * must stay in step. onPause saves the current order.
 */
package com.privetia.keyboardforphone13promax.activities.fragmets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privetia.keyboardforphone13promax.EmojiUtility.EmojiUtilsNew
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.Model.StickerCategoryModel
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.KeyboardPreviewActivity
import com.privetia.keyboardforphone13promax.activities.PremiumActivity
import com.privetia.keyboardforphone13promax.activities.RewardsActivity
import com.privetia.keyboardforphone13promax.adapter.AllStickerLayoutAdapter
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.privetia.keyboardforphone13promax.utlis.UnlockItemDialog
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import java.util.Collections

class StickerFragment : Fragment() {

    private var stickerRecyclerView: RecyclerView? = null
    private var stickerAdapter: AllStickerLayoutAdapter? = null
    private val gson = Gson()
    /**
     * Holds the working copy of the categories, indexed like the adapter's rows.
     * setupStickerContent replaces it; refreshStickerList refills the same instance in place.
     */
    private var stickerCategories: MutableList<StickerCategoryModel> = mutableListOf()
    private var rlBanner: RelativeLayout? = null
    private var framSmall: FrameLayout? = null
    /**
     * Becomes true only after onViewCreated finishes, so onResume never reloads before the adapter
     * exists. The first onResume after creation still runs one reload.
     */
    private var isInitialized = false

    companion object {
        const val PREFS_NAME = "sticker_prefs"
        /**
         * Preference key under which saveStickerCategories writes the JSON list and
         * loadStickerCategories reads it back.
         */
        const val KEY_STICKER_LIST = "sticker_category_list"
    }

    private fun bindViews(view: View) {
        stickerRecyclerView = view.findViewById(R.id.allsetrecycleview)
        rlBanner = view.findViewById(R.id.rlBanner)
        framSmall = view.findViewById(R.id.framSmall)
    }

    private fun getSafeContext(): Context? {
        // Falls back to the application context of the host activity. It returns null only when
        // neither is reachable, and the callers then skip saving, logging or navigation.
        return context ?: activity?.applicationContext
    }

    /**
     * The index check drops callbacks that carry a stale or NO_POSITION index, such as -1, before
     * the list is touched.
     */
    private fun handleStickerActiveStateChanged(position: Int, isActive: Boolean) {
        if (position !in stickerCategories.indices) return

        val category = stickerCategories[position]
        // Replaces the element with a changed copy instead of mutating it. The analytics event
        // below reads the old object, whose name and cost are the same.
        val updated = category.copy(isActive = isActive)

        stickerCategories[position] = updated

        // Saving also renumbers every element's position, so a toggle made right after a drag
        // writes the new order too.
        saveStickerCategories()

        stickerAdapter?.notifyItemChanged(position)

        val safeContext = getSafeContext() ?: return
        KeyboardApplication.addEventsWithParams(
            safeContext, "store_item_action", mapOf(
                "item_name" to category.categoryName,
                "action" to if (isActive) "add" else "remove",
                "pack_type" to if (category.coinCost > 0) "premium" else "free"
            )
        )
    }

    private fun isFragmentAlive(): Boolean = isAdded && !isDetached && context != null && view != null

    /**
     * Returns the default list when there is no context, no stored JSON, an empty string or JSON
     * that fails to parse. A parsed list is ordered by its stored position: positions 3, 1, 2 for
     * A, B, C come back as B, C, A. The result is always a new ArrayList, so callers may change
     * it.
     */
    private fun loadStickerCategories(): MutableList<StickerCategoryModel> {
        val safeContext = getSafeContext() ?: return ArrayList(EmojiUtilsNew.getDefaultStickersList())
        val sharedPreferences = DeviceProtectedUtils.getSharedPreferences(safeContext)
        val jsonFromStorage = sharedPreferences?.getString(KEY_STICKER_LIST, null)
        if (!jsonFromStorage.isNullOrEmpty()) {
            try {
                val type = object : TypeToken<MutableList<StickerCategoryModel>>() {}.type
                val loadedList: MutableList<StickerCategoryModel> = gson.fromJson(jsonFromStorage, type)
                return ArrayList(loadedList.sortedBy { it.position })
            } catch (e: Exception) {
            }
        }
        return ArrayList(EmojiUtilsNew.getDefaultStickersList())
    }

    /**
     * Marks the pack both unlocked and active. When no context is available it returns before
     * anything changes, so the list is not left edited but unsaved.
     */
    private fun permanentlyUnlockStickerPack(position: Int) {
        if (position !in stickerCategories.indices) return
        getSafeContext() ?: return
        stickerCategories[position] = stickerCategories[position].copy(isActive = true, isUnlocked = true)

        saveStickerCategories()
        stickerAdapter?.notifyItemChanged(position)
    }

    /**
     * The adapter diffs against the fresh list first; then the fragment's list is refilled in
     * place, so it keeps the same object reference.
     */
    private fun refreshStickerList() {
        if (!isFragmentAlive()) return
        val freshCategories = loadStickerCategories()
        stickerAdapter?.refreshWithDiff(freshCategories)
        stickerCategories.clear()
        stickerCategories.addAll(freshCategories)
    }

    /**
     * Without a context nothing is renumbered or written. Otherwise [A, B, C] gets positions 1, 2,
     * 3 and is written with apply(), which commits to memory right away and to disk in the
     * background.
     */
    private fun saveStickerCategories() {
        val safeContext = getSafeContext() ?: return
        // Store the current list order as 1-based positions
        stickerCategories.forEachIndexed { index, category ->
            stickerCategories[index] = category.copy(position = index + 1)
        }
        val sharedPreferences = DeviceProtectedUtils.getSharedPreferences(safeContext)
        val editor = sharedPreferences?.edit()
        editor?.putString(KEY_STICKER_LIST, gson.toJson(stickerCategories))
        editor?.apply()
    }

    private fun setupAds() {
        try {
            val activity = activity
            val bannerFrame = framSmall
            val layoutKey = rlBanner

            // The ad loads only for a live, non-finishing activity, a user with no premium
            // purchase and a non-null application status. Any exception during ad setup is
            // swallowed.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed && !PreferenceAdvance.isHaveAnyPremium(
                    activity
                ) && !KeyboardApplication.checkStatusIsNull()
            ) {

                bannerFrame?.let { frame ->
                    layoutKey?.let { keys ->
                        LayoutKeyActionNative.showSmallUnified(activity, frame, keys)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Must run after bindViews, because stickerRecyclerView must already be set. requireActivity
     * and requireContext throw if the fragment is not attached.
     */
    private fun setupStickerContent() {
        stickerCategories = loadStickerCategories()

        stickerAdapter = AllStickerLayoutAdapter(
            activity = requireActivity(),
            stickerCategories = stickerCategories,
            onActiveStateChanged = { position, isActive ->
                handleStickerActiveStateChanged(position, isActive)
            },
            onLockedClick = { _, category ->
                showStickerUnlockDialog(category)
            },
            onDragStartRequested = { viewHolder ->
                stickerItemTouchHelper.startDrag(viewHolder)
            }
        )

        stickerRecyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = stickerAdapter
            setHasFixedSize(false)
            // Attaching enables long-press drag on the rows. The adapter's onDragStartRequested
            // can also start a drag by handle through the same helper.
            stickerItemTouchHelper.attachToRecyclerView(this)
        }
    }

    /**
     * Created when the fragment is constructed, so it already exists when setupStickerContent's
     * lambda and attachToRecyclerView use it. Only up and down drags are allowed; swipes are
     * disabled.
     */
    private val stickerItemTouchHelper =
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

            override fun isItemViewSwipeEnabled(): Boolean = false
            override fun isLongPressDragEnabled(): Boolean = true

            // Each call swaps the two rows. A drag across several rows arrives as successive
            // calls: moving A down two rows turns [A, B, C] into [B, A, C] and then [B, C, A].
            // Nothing is saved here; clearView saves once the drag ends.
            override fun onMove(
                recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPos = source.adapterPosition
                val toPos = target.adapterPosition

                if (fromPos == RecyclerView.NO_POSITION || toPos == RecyclerView.NO_POSITION) {
                    return false
                }

                Collections.swap(stickerCategories, fromPos, toPos)

                stickerAdapter?.notifyItemMoved(fromPos, toPos)
                return true
            }

            // Runs when the drag or its settle animation ends. It undoes the lifted look set in
            // onSelectedChanged and persists the final order and positions.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.apply {
                    alpha = 1.0f
                    scaleX = 1.0f
                    scaleY = 1.0f
                }
                updatePositionsAndSave()
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Dims the dragged row and enlarges it slightly while it is held, as feedback.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder?.itemView?.apply {
                        alpha = 0.8f
                        scaleX = 1.02f
                        scaleY = 1.02f
                    }
                }
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        })

    private fun showStickerUnlockDialog(category: StickerCategoryModel) {
        if (!isFragmentAlive()) return
        val activity = activity ?: return
        // Finds the pack by name at the moment the dialog opens. With duplicate names the first
        // match wins, and the index is captured for the unlock callback.
        val position = stickerCategories.indexOfFirst { it.categoryName == category.categoryName }
        if (position < 0) return
        UnlockItemDialog.show(
            activity = activity,
            itemType = UnlockItemDialog.ItemType.STICKER,
            itemName = category.categoryName,
            itemKey = category.categoryName,
            coinCost = category.coinCost,
            callback = object : UnlockItemDialog.UnlockDialogCallback {
                override fun onDismiss() {
                }

                override fun onGetMorePoints() {
                    if (!isFragmentAlive()) return
                    val safeContext = getSafeContext() ?: return
                    try {
                        startActivity(
                            Intent(
                                safeContext,
                                RewardsActivity::class.java
                            ).putExtra("extra_source", "sticker_fragment")
                        )
                    } catch (_: Throwable) {
                    }
                }

                override fun onUnlockAll() {
                    if (!isFragmentAlive()) return
                    val safeContext = getSafeContext() ?: return
                    try {
                        startActivity(Intent(safeContext, PremiumActivity::class.java))
                    } catch (_: Throwable) {
                    }
                }

                override fun onThemeApplied() {
                    super.onThemeApplied()
                }

                override fun onUnlockWithPoints(newBalance: Int) {
                    if (!isFragmentAlive()) return
                    // Saves the pack as unlocked and active. The success dialog then shows the
                    // updated copy only if the captured index is still in range.
                    permanentlyUnlockStickerPack(position)

                    if (position in stickerCategories.indices) {
                        showUnlockSuccessDialog(stickerCategories[position])
                    }
                }
            }
        )
    }

    /**
     * The dialog is told the item is already unlocked. Its negative button opens the keyboard
     * preview; its positive button only closes it.
     */
    private fun showUnlockSuccessDialog(category: StickerCategoryModel) {
        if (!isFragmentAlive()) return
        val activity = activity ?: return

        DialogUtils.showUnlockDialog(
            activity, category, object : DialogUtils.OnDialogClickListener {
                override fun onPositiveClick() {
                }

                override fun onNegativeClick() {
                    val safeContext = getSafeContext() ?: return
                    try {
                        startActivity(Intent(safeContext, KeyboardPreviewActivity::class.java))
                    } catch (e: Exception) {
                    }
                }
            }, isUnlocked = true
        )
    }

    private fun updatePositionsAndSave() {
        saveStickerCategories()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sticker, container, false)
    }

    /**
     * The order matters: views are bound before the ad and the list use them, and the flag is set
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        setupAds()
        setupStickerContent()
        isInitialized = true
    }

    override fun onResume() {
        super.onResume()
        if (isInitialized) {
            refreshStickerList()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves on every pause, so drag order and positions are stored even if clearView's save
        // was skipped.
        updatePositionsAndSave()
    }

    /**
     * Drops the view, ad container and adapter references but keeps stickerCategories. Clearing
     * the flag keeps onResume from refreshing until a new view is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isInitialized = false

        stickerRecyclerView = null
        rlBanner = null
        framSmall = null
        stickerAdapter = null
    }
}
