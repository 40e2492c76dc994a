package com.privetia.keyboardforphone13promax.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privetia.keyboardforphone13promax.activities.fragmets.ThemeCategoryFragment
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory

/**
 * One ThemeCategoryFragment page per ThemeCategory, in declaration order. Created pages are
 * cached so the host can reach them by position.
 */
class ThemePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val categories = ThemeCategory.getAllCategories()
    private val fragmentCache = HashMap<Int, ThemeCategoryFragment>(categories.size)

    fun clearCache() = fragmentCache.clear()

    fun getCachedFragment(position: Int): ThemeCategoryFragment? = fragmentCache[position]

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment =
        ThemeCategoryFragment.newInstance(categories[position]).also { fragmentCache[position] = it }
}
