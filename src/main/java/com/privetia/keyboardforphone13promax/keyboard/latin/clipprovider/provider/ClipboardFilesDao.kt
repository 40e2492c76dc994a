/*
 * Declares reading, cursor queries, bulk inserting and deleting of clipboard file records, each
 * keyed by a Long id.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.database.Cursor

/**
 * Data Access Object for the clipboard files table.
 */
interface ClipboardFilesDao {
    fun getAll(): List<ClipboardFileInfo>

    fun getById(uid: Long): ClipboardFileInfo?

    fun getCursorById(uid: Long): Cursor?

    fun getCursorByIdWithColumns(uid: Long, projection: String): Cursor?

    fun insert(vararg clipboardFileInfos: ClipboardFileInfo)

    /**
     * The stored bytes are deleted separately, through ClipboardFileStorage.deleteById.
     */
    fun delete(id: Long)
}
