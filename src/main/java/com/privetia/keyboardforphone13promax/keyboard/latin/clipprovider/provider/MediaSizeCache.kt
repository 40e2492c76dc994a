package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

/** Bounded LRU cache for media file sizes. */
internal class MediaSizeCache : LinkedHashMap<String, Long>(16, 0.75f, true) {
    /**
     * With access order on, adding a 51st entry drops the least recently accessed one.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Long>?): Boolean = size > 50
}
