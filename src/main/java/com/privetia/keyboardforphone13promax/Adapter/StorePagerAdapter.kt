/*
 * Supplies the three store pages, stickers, fonts and kaomoji, as fragments for a ViewPager2. Each
 * position serves as its stable item id, and each fragment created is recorded by its position.
 */
package com.privetia.keyboardforphone13promax.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privetia.keyboardforphone13promax.activities.fragmets.FontsFragment
import com.privetia.keyboardforphone13promax.activities.fragmets.KaomojiFragment
import com.privetia.keyboardforphone13promax.activities.fragmets.StickerFragment

class StorePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val fragmentCache = HashMap<Int, Fragment>(3)

    fun clearCache() = fragmentCache.clear()

    override fun getItemCount(): Int = 3

    override fun getItemId(position: Int): Long = position.toLong()

    override fun containsItem(itemId: Long): Boolean {
        // Only ids 0 to 2 count as present, which matches getItemId returning the position itself
        // as the id.
        return itemId in 0 until itemCount
    }

    override fun createFragment(position: Int): Fragment =
        when (position) {
            1 -> FontsFragment()
            2 -> KaomojiFragment()
            else -> StickerFragment()
        }.also { fragmentCache[position] = it }
}
