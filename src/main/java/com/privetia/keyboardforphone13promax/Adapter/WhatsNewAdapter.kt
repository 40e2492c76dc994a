/*
 * A FragmentPagerAdapter that builds one WhatsNewPageFragment per index and passes the index in
 * its arguments; the fragment picks which of seven view binding layouts to inflate from it. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state, so its
 * animation is the only one whose fragment is resumed.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.privetia.keyboardforphone13promax.databinding.FragmentWhatsNew1Binding
import com.privetia.keyboardforphone13promax.databinding.FragmentWhatsNew2Binding
import com.privetia.keyboardforphone13promax.databinding.FragmentWhatsNew3Binding
import com.privetia.keyboardforphone13promax.databinding.FragmentWhatsNew4Binding
import com.privetia.keyboardforphone13promax.databinding.FragmentWhatsNew5Binding
import com.privetia.keyboardforphone13promax.databinding.FragmentWhatsNew6Binding
import com.privetia.keyboardforphone13promax.databinding.FragmentWhatsNew7Binding

/**
 * The seven what's-new pages, each its fragment_whats_new layout with its animation.
 */
class WhatsNewAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Has to match the branches in onCreateView; index 6 and any larger value fall to the seventh
     * layout.
     */
    override fun getCount(): Int = PAGE_COUNT

    override fun getItem(position: Int): Fragment = WhatsNewPageFragment.newInstance(position)

    class WhatsNewPageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            when (arguments?.getInt(ARG_PAGE) ?: 0) {
                0 -> FragmentWhatsNew1Binding.inflate(inflater, container, false).root
                1 -> FragmentWhatsNew2Binding.inflate(inflater, container, false).root
                2 -> FragmentWhatsNew3Binding.inflate(inflater, container, false).root
                3 -> FragmentWhatsNew4Binding.inflate(inflater, container, false).root
                4 -> FragmentWhatsNew5Binding.inflate(inflater, container, false).root
                5 -> FragmentWhatsNew6Binding.inflate(inflater, container, false).root
                else -> FragmentWhatsNew7Binding.inflate(inflater, container, false).root
            }

        companion object {
            private const val ARG_PAGE = "page"

            /**
             * The FragmentManager recreates fragments through their no-argument constructor, so
             * the page goes into arguments, which survive recreation, rather than into a
             * constructor parameter or field.
             */
            fun newInstance(page: Int) = WhatsNewPageFragment().apply {
                arguments = Bundle().apply { putInt(ARG_PAGE, page) }
            }
        }
    }

    companion object {
        private const val PAGE_COUNT = 7
    }
}
