/*
 * Declares the operations on clipboard history items: single and list inserts returning Long
 * values, updates, deletes by item, id or list, full and live reads, and bulk deletes by type,
 * unpinned state or all.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import androidx.lifecycle.LiveData

interface ClipboardHistoryDao {

    fun insert(item: ClipboardItem): Long

    fun insertAll(items: List<ClipboardItem>): List<Long>

    fun update(item: ClipboardItem)

    fun update(items: List<ClipboardItem>)

    fun delete(item: ClipboardItem)

    fun delete(id: Long)

    fun delete(items: List<ClipboardItem>)

    fun getAll(): List<ClipboardItem>

    fun getAllLive(): LiveData<List<ClipboardItem>>

    fun deleteAllFromType(type: ItemType)

    fun deleteAll()

    fun deleteAllUnpinned()
}
