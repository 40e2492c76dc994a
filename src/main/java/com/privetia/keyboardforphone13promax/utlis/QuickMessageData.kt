/*
 * Builds the quick-reply categories, each pairing a localized title with its localized message
 * strings, using Android resources in the language stored in SharedPref. The resources are
 * resolved once, lazily, on first use, and every read of quickMessageList then builds a fresh list
 * of eleven categories from them.
 */
package com.privetia.keyboardforphone13promax.utlis

import android.content.Context
import android.content.res.Resources
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.adapter.QuickMessageModel
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil

class QuickMessageData(context: Context) {
    var context: Context = context
    /**
     * The lazy delegate caches its first result, so later changes to the language preference or to
     * context do not affect this instance; a new QuickMessageData is needed to pick up another
     * language.
     */
    private val localizedResources: Resources by lazy {
        ShivaUtil.getLocalizedResource(this.context, SharedPref(this.context).langCode)
    }

    private fun getStringList(arrayResId: Int): List<String> {
        return try {
            // toMutableList copies the array's strings into a new list.
            localizedResources.getStringArray(arrayResId).toMutableList()
        } catch (e: Exception) {
            // A missing or unreadable array yields an empty list, so that category still appears
            // with no messages; the category titles have no such fallback.
            ArrayList()
        }
    }

    /**
     * The category order here is the order callers receive, and each access re-reads the resources
     * and allocates new lists.
     */
    val quickMessageList: List<QuickMessageModel>
        get() = listOf(
            QuickMessageModel(localizedResources.getString(R.string.category_greetings), getStringList(R.array.greetings_list)),
            QuickMessageModel(localizedResources.getString(R.string.category_work), getStringList(R.array.work_list)),
            QuickMessageModel(localizedResources.getString(R.string.category_thanks), getStringList(R.array.thanks_list)),
            QuickMessageModel(localizedResources.getString(R.string.category_sorry), getStringList(R.array.sorry_list)),
            QuickMessageModel(localizedResources.getString(R.string.category_busy), getStringList(R.array.busy_status_list)),
            QuickMessageModel(localizedResources.getString(R.string.category_celebration), getStringList(R.array.celebration_list)),
            QuickMessageModel(localizedResources.getString(R.string.category_motivation), getStringList(R.array.motivation_list)),
            QuickMessageModel(localizedResources.getString(R.string.category_love), getStringList(R.array.love_list)),
            QuickMessageModel(localizedResources.getString(R.string.category_travel), getStringList(R.array.travel_list)),
            QuickMessageModel(localizedResources.getString(R.string.category_social), getStringList(R.array.social_list)),
            QuickMessageModel(localizedResources.getString(R.string.category_festivals), getStringList(R.array.festivals_list))
        )
}
