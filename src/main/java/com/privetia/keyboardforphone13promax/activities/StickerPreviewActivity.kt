/*
 * Shows one sticker category's stickers in a four-column grid and lets the user add, remove or
 * unlock that category. onCreate reads the category from the launching intent. It then loads the
 * full category list, stored as JSON in device-protected shared preferences or taken from a
 * default list, and swaps the passed category for the stored entry with the same name so the
 * screen reflects saved flags. Each button action builds a modified copy of the current category,
 * writes it into the in-memory list at currentCategoryPosition, saves the whole list under
 * KEY_STICKER_LIST and redraws the buttons. stickerPrefs, allCategories and
 * currentCategoryPosition must be set by loadAllCategories before any click handler runs.
 */
package com.privetia.keyboardforphone13promax.activities

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privetia.keyboardforphone13promax.EmojiUtility.EmojiUtilsNew
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.Model.StickerCategoryModel
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.adapter.StickerPreviewAdapter
import com.privetia.keyboardforphone13promax.databinding.ActivityStickerPreviewBinding
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.myyandex.BannerSize
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.privetia.keyboardforphone13promax.utlis.UnlockItemDialog
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import java.lang.reflect.Type

class StickerPreviewActivity : BaseActivity() {

    /**
     * Nullable view binding, set in onCreate and cleared in onDestroy, so every access goes
     * through safe calls.
     */
    private var binding: ActivityStickerPreviewBinding? = null
    private var isLaunchedExternally = false
    private lateinit var stickerAdapter: StickerPreviewAdapter
    /**
     * Starts as the intent extra, is replaced by the stored entry with the same name, and is
     * replaced again by each updated copy after add, remove or unlock.
     */
    private var stickerCategory: StickerCategoryModel? = null
    private var stickerPrefs: SharedPreferences? = null

    private val gson = Gson()
    /**
     * Every known category, sorted by position. It is saved as a whole whenever one entry changes,
     * so the other entries are written back as they were loaded.
     */
    private var allCategories: MutableList<StickerCategoryModel> = mutableListOf()
    /**
     * Index of stickerCategory within allCategories; -1 until loadAllCategories resolves it.
     */
    private var currentCategoryPosition = -1

    companion object {
        /**
         * Preference key under which the entire category list is stored as one JSON array.
         */
        const val KEY_STICKER_LIST = "sticker_category_list"
    }

    /**
     * When other activities sit below this one in the task, back behaves normally. When this is
     * the task root, it starts MainActivity in a cleared new task instead, so the user lands in
     * the app rather than leaving it.
     */
    override fun onBackPressCustom() {
        if (isTaskRoot.not()) {
            super.onBackPressCustom()
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStickerPreviewBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding?.root)
        MyUtils.changeStatusAndNavigation(this)

        // Apply the window insets as padding of the root view
        val rootView = findViewById<View>(R.id.main)
        // The listener pads the root view by the chosen system insets and returns the insets
        // unchanged, so child views still receive them.
        rootView.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets ->
                val systemInsets = insets.getInsets(519)
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
                insets
            }
        }

        // Get category from intent
        stickerCategory = intent.getParcelableExtra("StickerCategoryModel")
        isLaunchedExternally = intent.getBooleanExtra("isLaunchedExternally", false)

        // Without a category extra the activity backs out before touching preferences, so later
        // steps never see a null category from the intent.
        if (stickerCategory == null) {
            onBackPressedDispatcher.onBackPressed()
            return
        }

        // The order matters: loadAllCategories needs stickerPrefs, and it fixes stickerCategory
        // and currentCategoryPosition before setupUI draws and the click listeners act.
        stickerPrefs = DeviceProtectedUtils.getSharedPreferences(this)
        setupBanner()
        loadAllCategories()
        setupUI()
        setupClickListeners()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posting defers the status and navigation bar restyle until the decor view has processed
        // the new configuration.
        window.decorView.post {
            MyUtils.changeStatusAndNavigation(this@StickerPreviewActivity)
        }
    }

    /**
     * Load all categories and resolve the current one
     */
    private fun loadAllCategories() {
        val json = stickerPrefs?.getString(KEY_STICKER_LIST, null)

        // A missing or empty string and a parse failure both fall back to the default list. A
        // parsed list is sorted by position, so stored positions 3, 1, 2 become order 1, 2, 3.
        // Both currentCategoryPosition and every later save use this sorted order.
        allCategories = if (!json.isNullOrEmpty()) {
            try {
                val type: Type = object : TypeToken<MutableList<StickerCategoryModel?>?>() {}.type
                val list: MutableList<StickerCategoryModel> = gson.fromJson(json, type)
                list.sortedBy { it.position }.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
                // Fallback to default list
                EmojiUtilsNew.getDefaultStickersList().toMutableList()
            }
        } else {
            EmojiUtilsNew.getDefaultStickersList().toMutableList()
        }

        // Matching is by categoryName only. If the stored list holds the same name at index 4, the
        // position becomes 4 and the stored copy, with its saved isActive and isUnlocked flags,
        // replaces the intent's copy. If no name matches, the first category is shown instead.
        currentCategoryPosition =
            allCategories.indexOfFirst { it.categoryName == stickerCategory?.categoryName }

        if (currentCategoryPosition != -1) {
            stickerCategory = allCategories[currentCategoryPosition]
        } else {
            currentCategoryPosition = 0
            stickerCategory = allCategories.first()
        }
    }

    /**
     * The header, grid and buttons are drawn only inside let. The back button listener is set even
     * when stickerCategory is null.
     */
    private fun setupUI() {
        stickerCategory?.let { category ->
            // Setup header
            binding?.tvTitle?.text = category.categoryName
            setupCategoryBadge(category)

            // Setup RecyclerView with sticker data
            setupStickerRecyclerView(category)

            // Update button state based on category data
            updateButtonStates(category)
        }

        binding?.imgBackButton?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * There are three badge states. A paid and unlocked pack shows the unlocked label with the
     * premium tag. A paid but locked pack shows the premium label. A pack with coinCost 0 or less
     * shows free with the gift icon, whatever isUnlocked says. The badge reads only the model's
     * isUnlocked flag, not isPackAccessible.
     */
    private fun setupCategoryBadge(category: StickerCategoryModel) {
        binding?.cardThemeType?.visibility = View.VISIBLE
        binding?.apply {
            if (category.coinCost > 0 && category.isUnlocked) {
                tvThemeCategory.text = getString(R.string.unlocked)
                imgCategory.setImageResource(R.drawable.tag_premium)
                imgCategory.setColorFilter(Color.parseColor("#41B75A"))
                cardThemeType.setCardBackgroundColor(Color.parseColor("#ECF8EE"))
            } else {
                tvThemeCategory.text =
                    if (category.coinCost > 0) getString(R.string.premium) else getString(R.string.free)
                if (category.coinCost > 0) {
                    imgCategory.setImageResource(R.drawable.tag_premium)
                    imgCategory.setColorFilter(Color.parseColor("#FFB743"))
                    cardThemeType.setCardBackgroundColor(Color.parseColor("#FFF8ED"))
                } else {
                    imgCategory.setImageResource(R.drawable.icon_gift)
                    imgCategory.setColorFilter(Color.parseColor("#007AFF"))
                    cardThemeType.setCardBackgroundColor(Color.parseColor("#E6F2FF"))
                }
            }
        }
    }

    /**
     * Handlers read stickerCategory at click time, so they act on the latest copy left by earlier
     * add, remove or unlock actions.
     */
    private fun setupClickListeners() {
        binding?.apply {
            // Add/Remove button
            cardAddOrRemove?.setOnClickListener {
                stickerCategory?.let { category ->
                    if (category.isActive) {
                        removeSticker()
                    } else {
                        addSticker()
                    }
                }
            }
            // Unlock All button
            btnUnlockAll?.setOnClickListener {
                stickerCategory?.let { category ->
                    KeyboardApplication.addEventsWithParams(
                        this@StickerPreviewActivity, "store_item_action", mapOf(
                            "item_name" to category.categoryName,
                            "action" to "unlock_all",
                            "pack_type" to "premium"
                        )
                    )
                }
                // Premium navigation sits outside let, so it runs even without a category.
                navigateToPremium()
            }
            // Unlock with Coins button
            btnUnlockCoins?.setOnClickListener {
                stickerCategory?.let { category ->
                    KeyboardApplication.addEventsWithParams(
                        this@StickerPreviewActivity, "store_item_action", mapOf(
                            "item_name" to category.categoryName,
                            "action" to "unlock_with_coins",
                            "pack_type" to "premium"
                        )
                    )
                    showCoinsUnlockDialog(category)
                }
            }
        }
    }

    private fun setupStickerRecyclerView(category: StickerCategoryModel) {
        // The grid is built once from stickerModel. Add, remove and unlock change only flags and
        // never rebuild it.
        stickerAdapter = StickerPreviewAdapter(this, category.stickerModel)
        binding?.apply {
            stickerPreviewRecyclerView.apply {
                layoutManager = GridLayoutManager(this@StickerPreviewActivity, 4)
                adapter = stickerAdapter
            }
        }
    }

    /**
     * A premium user always gets Add/Remove. A non-premium user gets the unlock buttons only when
     * the pack costs coins and isPackAccessible is false. For example, coinCost 50 with no unlock
     * shows the unlock layout labelled 50. Otherwise Add/Remove is shown, and its label and colour
     * follow isActive.
     */
    private fun updateButtonStates(category: StickerCategoryModel?) {
        if (category == null) return
        binding?.apply {
            val isAdded = category.isActive
            val isPremiumUser = isPremiumUser()
            val isAccessible = isPackAccessible(category)

            if (isPremiumUser) {
                // PREMIUM USER: Always show Add/Remove button
                layoutUnlockButtons.visibility = View.GONE
                cardAddOrRemove.visibility = View.VISIBLE

                if (isAdded) {
                    tvAddOrRemove.text = getString(R.string.remove)
                    cardAddOrRemove.setCardBackgroundColor(Color.parseColor("#41B75A")) // Green
                } else {
                    tvAddOrRemove.text = getString(R.string.add)
                    cardAddOrRemove.setCardBackgroundColor(Color.parseColor("#007AFF")) // Blue
                }
            } else {
                // NORMAL USER
                if (category.coinCost > 0 && !isAccessible) {
                    // Show "Unlock All" + "Unlock Coins" layout
                    cardAddOrRemove.visibility = View.GONE
                    layoutUnlockButtons.visibility = View.VISIBLE
                    btnUnlockAll.visibility = View.VISIBLE
                    btnUnlockCoins.visibility = View.VISIBLE
                    tvUnlockCoins.text = category.coinCost.toString()
                } else {
                    // Free OR Unlocked: Show "Add" or "Remove"
                    layoutUnlockButtons.visibility = View.GONE
                    cardAddOrRemove.visibility = View.VISIBLE

                    if (isAdded) {
                        tvAddOrRemove.text = getString(R.string.remove)
                        cardAddOrRemove.setCardBackgroundColor(Color.parseColor("#41B75A"))
                    } else {
                        tvAddOrRemove.text = getString(R.string.add)
                        cardAddOrRemove.setCardBackgroundColor(Color.parseColor("#007AFF"))
                    }
                }
            }
        }
    }

    /**
     * Either source grants access: the model's own isAccessible check for the current premium
     * state, or UserDataManager recording this category name as unlocked.
     */
    private fun isPackAccessible(category: StickerCategoryModel?): Boolean {
        if (category == null) return false
        return category.isAccessible(isPremiumUser()) ||
                UserDataManager.getInstance(this)
                    .isStickerUnlocked(category.categoryName)
    }

    private fun isPremiumUser(): Boolean = PreferenceAdvance.isHaveAnyPremium(this)

    /**
     * Add sticker to active list
     */
    private fun addSticker() {
        stickerCategory?.let { category ->
            KeyboardApplication.addEventsWithParams(
                this@StickerPreviewActivity, "store_item_action", mapOf(
                    "item_name" to category.categoryName,
                    "action" to "add",
                    "pack_type" to (if (category.coinCost > 0) "premium" else "free")
                )
            )
            // copy leaves the old object untouched. The list entry is saved first, then the field
            // and buttons switch to the new object, so stored state changes before the UI does.
            val updatedCategory = category.copy(isActive = true)
            updateCategoryAndSave(updatedCategory)
            stickerCategory = updatedCategory
            updateButtonStates(updatedCategory)
        }
    }

    /**
     * Remove sticker from active list
     */
    private fun removeSticker() {
        stickerCategory?.let { category ->
            KeyboardApplication.addEventsWithParams(
                this@StickerPreviewActivity, "store_item_action", mapOf(
                    "item_name" to category.categoryName,
                    "action" to "remove",
                    "pack_type" to (if (category.coinCost > 0) "premium" else "free")
                )
            )
            // Mirrors addSticker with isActive false. The unlock state is kept, so a removed paid
            // pack can be re-added without paying again.
            val updatedCategory = category.copy(isActive = false)
            updateCategoryAndSave(updatedCategory)
            stickerCategory = updatedCategory
            updateButtonStates(updatedCategory)
        }
    }

    /**
     * Show coins unlock dialog
     */
    private fun showCoinsUnlockDialog(category: StickerCategoryModel) {
        // The category name is passed twice, together with coinCost. The callback routes each
        // dialog outcome: a coin unlock, the premium screen, or the rewards screen.
        UnlockItemDialog.show(
            this,
            UnlockItemDialog.ItemType.STICKER,
            category.categoryName,
            category.categoryName,
            category.coinCost,
            object : UnlockItemDialog.UnlockDialogCallback {
                // The success path records the pack as unlocked and active through
                // unlockStickerPackPermanently. The new balance is not used on this screen.
                override fun onUnlockWithPoints(newBalance: Int) {
                    unlockStickerPackPermanently()
                }

                override fun onUnlockAll() {
                    navigateToPremium()
                }

                // Opens RewardsActivity and tags the request with this screen as its source.
                override fun onGetMorePoints() {
                    startActivity(
                        Intent(this@StickerPreviewActivity, RewardsActivity::class.java)
                            .putExtra("extra_source", "sticker_preview_screen")
                    )
                }

                override fun onDismiss() {
                }
            })
    }

    /**
     * Unlock sticker pack permanently
     */
    private fun unlockStickerPackPermanently() {
        stickerCategory?.let { category ->
            KeyboardApplication.addEventsWithParams(
                this@StickerPreviewActivity, "store_item_action", mapOf(
                    "item_name" to category.categoryName,
                    "action" to "unlock_with_coins",
                    "pack_type" to "premium"
                )
            )
            // One unlock both unlocks and activates the pack. The badge is redrawn here too,
            // because isUnlocked changes, which add and remove never do.
            val updatedCategory = category.copy(isActive = true, isUnlocked = true)
            updateCategoryAndSave(updatedCategory)
            stickerCategory = updatedCategory
            setupCategoryBadge(updatedCategory)
            updateButtonStates(updatedCategory)
            showUnlockSuccessDialog(updatedCategory)
        }
    }

    /**
     * Show success dialog
     */
    private fun showUnlockSuccessDialog(category: StickerCategoryModel) {
        // The negative button opens KeyboardPreviewActivity, and this screen stays in the back
        // stack.
        DialogUtils.showUnlockDialog(this, category, object : DialogUtils.OnDialogClickListener {
            override fun onPositiveClick() {
            }

            override fun onNegativeClick() {
                startActivity(
                    Intent(
                        this@StickerPreviewActivity,
                        KeyboardPreviewActivity::class.java
                    )
                )
            }
        }, true)
    }

    /**
     * Navigate to Premium Activity
     */
    private fun navigateToPremium() {
        startActivity(Intent(this, PremiumActivity::class.java))
    }

    /**
     * Update category in list and save to SharedPreferences
     */
    private fun updateCategoryAndSave(updatedCategory: StickerCategoryModel) {
        // The index is recomputed by name only when the stored one is out of range. If the name is
        // still not found, the index stays -1 and nothing is saved.
        if (currentCategoryPosition < 0 || currentCategoryPosition >= allCategories.size) {
            currentCategoryPosition = allCategories.indexOfFirst {
                it.categoryName == updatedCategory.categoryName
            }
        }

        if (currentCategoryPosition >= 0 && currentCategoryPosition < allCategories.size) {
            // Only this slot is replaced, so the other categories keep the order and flags they
            // had when this screen loaded.
            allCategories[currentCategoryPosition] = updatedCategory
            saveStickerCategories()
        }
    }

    /**
     * Save sticker categories to SharedPreferences
     */
    private fun saveStickerCategories() {
        // The full sorted list is serialized. The next load sorts by position again, so the saved
        // order does not affect display.
        val json = gson.toJson(allCategories)
        // The core-ktx edit block applies the change asynchronously by default, so the write may
        // finish after this method returns.
        stickerPrefs?.edit {
            putString(KEY_STICKER_LIST, json)
        }
    }

    private fun setupBanner() {
        // Places a banner of size DP_100 into the cardBAnner and admobBanner views of this layout.
        ScreenIntentHandler.arrangeBanne(
            this,
            findViewById(R.id.cardBAnner),
            findViewById(R.id.admobBanner),
            size = BannerSize.DP_100
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding releases the view tree. Any later code that reaches binding becomes
        // a no-op through its safe calls.
        binding = null
    }
}
