/*
 * Builds the preview's suggestion list in three groups, in order. First come the top six other
 * themes by downloads, shuffled. Next come the top four remaining themes of the current theme's
 * first category, shuffled. Last come the rest of that category, shuffled. A null entry is
 * inserted at index 8 when the native-ad checks pass. The result goes to the activity's adapter on
 * the main thread.
 */
package com.privetia.keyboardforphone13promax.activities

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardTheme
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.mymobadall.InterChanger
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SuggestionLoader(
    private val currentTheme: ThemeModel,
    private val activity: ThemePreviewActivity
) {
    suspend fun load() {
        val fallbackList = buildList {
            runCatching {
                val others = KeyboardTheme.getAllThemes()
                    .filter { it.themeName != currentTheme.themeName }
                // A theme with no categories is matched against ThemeCategory.ALL.
                val main = currentTheme.category.firstOrNull() ?: ThemeCategory.ALL
                val sameCat = KeyboardTheme.getThemesByCategory(main)
                    .filter { it.themeName != currentTheme.themeName }

                val popular = others
                    .sortedByDescending { it.downloadCount }
                    .take(6)
                    .shuffled()
                val popularNames = popular.map { it.themeName }.toSet()
                // Excluding popular names keeps any theme from appearing twice. Themes outside the
                // category that miss the top six are left out entirely.
                val sameCatRest = sameCat
                    .filter { it.themeName !in popularNames }
                val sameList = sameCatRest
                    .sortedByDescending { it.downloadCount }
                    .take(4)
                    .shuffled()
                val sameNames = sameList.map { it.themeName }.toSet()
                val randomPool = sameCatRest
                    .filter { it.themeName !in sameNames }
                    .shuffled()

                addAll(popular)
                addAll(sameList)
                addAll(randomPool)
            }.getOrElse {
                // Fallback to empty list on any error
            }
        }

        val includeNativeAd = runCatching {
            // Needing at least 8 entries keeps index 8 valid for the insert. With exactly 8, the
            // null is appended at the end. Any exception in these checks counts as false.
            fallbackList.size >= 8 &&
                !KeyboardApplication.checkStatusIsNull() &&
                (!KeyboardApplication.nativeAdmobNullableCheck() ||
                    KeyboardApplication.checkYandexEnable(activity)) &&
                InterChanger.isShowuinConnectivity(activity) &&
                !PreferenceAdvance.isHaveAnyPremium(activity)
        }.getOrDefault(false)

        val finalSuggestions = buildList {
            addAll(fallbackList)
            if (includeNativeAd && fallbackList.size >= 8) add(8, null)
        }

        withContext(Dispatchers.Main) {
            activity.takeIf { it.isActivityValid() }?.run {
                filteredThemes = finalSuggestions
                suggestionAdapter?.setCanLoadAdss(true)
                suggestionAdapter?.updateList(
                    ArrayList(finalSuggestions),
                    "theme_preview"
                )
                // The animation is posted under tokenUi with no delay, so it runs after the
                // adapter has received the list.
                postToken(tokenUi, 0L) { runScaleAnimation() }
            }
        }
    }
}
