/*
 * Callback receiving the FontsUtils.FontInfo of a clicked font item.
 */
package com.privetia.keyboardforphone13promax.adapter

import com.privetia.keyboardforphone13promax.FontsUtils

interface OnFontClickListener {
        fun onFontClick(fontInfo: FontsUtils.FontInfo)
    }
