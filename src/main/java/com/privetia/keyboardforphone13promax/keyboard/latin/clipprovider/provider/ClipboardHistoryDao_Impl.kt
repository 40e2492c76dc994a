/*
 * Implements ClipboardHistoryDao by running SQL against the clipboard_history table of a
 * RoomDatabase. Every write runs through performBlocking with a writable connection inside a
 * transaction. Single and list inserts, updates and deletes of whole items use the three entity
 * adapters, while deletes by id, by type, of everything or of unpinned rows go through execute.
 * Insert and update share bindColumns, which binds the eight non-key columns in one fixed order,
 * so both statements must list those columns in that order. Both read paths, the one-off list and
 * the LiveData, decode rows through queryAll, with URIs and MIME types converted by one shared
 * Converters instance.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room DAO for the clipboard_history table. Reads list the newest item first.
 */
class ClipboardHistoryDao_Impl(private val db: RoomDatabase) : ClipboardHistoryDao {
    /**
     * Stateless converters shared by the binding and decoding code, so a stored value is written
     * and read back by the same rules.
     */
    private val converters: Converters = Converters()

    /**
     * nullif(?, 0) turns an id of 0, the default of a new ClipboardItem, into NULL so SQLite
     * assigns the next rowid; a nonzero id is inserted as given, and a duplicate one aborts the
     * insert.
     */
    private val insertAdapterOfClipboardItem = object : EntityInsertAdapter<ClipboardItem>() {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `clipboard_history` (`_id`,`type`,`text`,`uri`,`creationTimestampMs`,`isPinned`,`mimeTypes`,`is_sensitive`,`is_remote_device`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

        // The id takes placeholder 1 because _id is listed first, which leaves the other columns
        // at 2 to 9.
        override fun bind(statement: SQLiteStatement, entity: ClipboardItem) {
            statement.bindLong(1, entity.id)
            bindColumns(statement, entity, 2)
        }
    }

    /**
     * Matches rows only by _id, so the other fields of the passed item play no part in what gets
     * deleted.
     */
    private val deleteAdapterOfClipboardItem = object : EntityDeleteOrUpdateAdapter<ClipboardItem>() {
        override fun createQuery(): String = "DELETE FROM `clipboard_history` WHERE `_id` = ?"

        override fun bind(statement: SQLiteStatement, entity: ClipboardItem) {
            statement.bindLong(1, entity.id)
        }
    }

    /**
     * An item whose id matches no row changes nothing and raises no error.
     */
    private val updateAdapterOfClipboardItem = object : EntityDeleteOrUpdateAdapter<ClipboardItem>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `clipboard_history` SET `type` = ?,`text` = ?,`uri` = ?,`creationTimestampMs` = ?,`isPinned` = ?,`mimeTypes` = ?,`is_sensitive` = ?,`is_remote_device` = ? WHERE `_id` = ?"

        override fun bind(statement: SQLiteStatement, entity: ClipboardItem) {
            // The SET columns come first in this statement, so bindColumns starts at 1 and fills 1
            // to 8, and the id takes the WHERE placeholder 9.
            bindColumns(statement, entity, 1)
            statement.bindLong(9, entity.id)
        }
    }

    /** Binds the eight columns after _id, starting at [first]. */
    private fun bindColumns(statement: SQLiteStatement, entity: ClipboardItem, first: Int) {
        // The type is stored as its integer value and mapped back with ItemType.fromInt in
        // queryAll.
        statement.bindLong(first, entity.type.value.toLong())
        val text = entity.text
        // text and uri are nullable and get SQL NULL; the remaining six are always bound with a
        // value.
        if (text == null) statement.bindNull(first + 1) else statement.bindText(first + 1, text)
        val uri = converters.uriToString(entity.uri)
        if (uri == null) statement.bindNull(first + 2) else statement.bindText(first + 2, uri)
        statement.bindLong(first + 3, entity.creationTimestampMs)
        statement.bindLong(first + 4, if (entity.isPinned) 1L else 0L)
        // The MIME types go in as one comma-joined string; an empty array is stored as an empty
        // string, which reads back as an empty array.
        statement.bindText(first + 5, converters.mimeTypesToString(entity.mimeTypes))
        statement.bindLong(first + 6, if (entity.isSensitive) 1L else 0L)
        statement.bindLong(first + 7, if (entity.isRemoteDevice) 1L else 0L)
    }

    /**
     * Returns the rowid of the new row, which is the SQLite-assigned id when the item's id was 0.
     */
    override fun insert(item: ClipboardItem): Long = performBlocking(db, false, true) { connection ->
        insertAdapterOfClipboardItem.insertAndReturnId(connection, item)
    }

    /**
     * The ids come back in the same order as the items.
     */
    override fun insertAll(items: List<ClipboardItem>): List<Long> = performBlocking(db, false, true) { connection ->
        insertAdapterOfClipboardItem.insertAndReturnIdsList(connection, items)
    }

    override fun update(item: ClipboardItem) {
        // Rewrites every non-key column of the row whose _id equals item.id.
        performBlocking(db, false, true) { connection -> updateAdapterOfClipboardItem.handle(connection, item) }
    }

    override fun update(items: List<ClipboardItem>) {
        performBlocking(db, false, true) { connection -> updateAdapterOfClipboardItem.handleMultiple(connection, items) }
    }

    override fun delete(item: ClipboardItem) {
        performBlocking(db, false, true) { connection -> deleteAdapterOfClipboardItem.handle(connection, item) }
    }

    override fun delete(items: List<ClipboardItem>) {
        performBlocking(db, false, true) { connection -> deleteAdapterOfClipboardItem.handleMultiple(connection, items) }
    }

    /**
     * Deletes by id alone, without needing a full ClipboardItem.
     */
    override fun delete(id: Long) {
        execute("DELETE FROM clipboard_history WHERE _id = ?") { it.bindLong(1, id) }
    }

    override fun deleteAllFromType(type: ItemType) {
        execute("DELETE FROM clipboard_history WHERE type = ?") { it.bindLong(1, type.value.toLong()) }
    }

    override fun deleteAll() {
        execute("DELETE FROM clipboard_history") {}
    }

    /**
     * Keeps pinned rows and removes every other row of every type.
     */
    override fun deleteAllUnpinned() {
        execute("DELETE FROM clipboard_history WHERE isPinned = 0") {}
    }

    /**
     * Prepares, binds and steps one write statement inside the same writable transaction the
     * adapter writes use.
     */
    private fun execute(sql: String, bind: (SQLiteStatement) -> Unit) {
        performBlocking(db, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                bind(statement)
                // One step runs a DELETE to completion; these statements return no rows to read.
                statement.step()
            } finally {
                // Closes the statement in finally so it is released even when binding or stepping
                // throws.
                statement.close()
            }
            // Gives the block a Unit result.
            Unit
        }
    }

    /**
     * Runs on a read-only connection without a transaction, as it only selects.
     */
    override fun getAll(): List<ClipboardItem> = performBlocking(db, true, false) { connection -> queryAll(connection) }

    /**
     * The LiveData reruns queryAll whenever the invalidation tracker reports a change to
     * clipboard_history, so observers get a fresh list after any write through this DAO.
     */
    override fun getAllLive(): LiveData<List<ClipboardItem>> =
        db.invalidationTracker.createLiveData(arrayOf("clipboard_history"), false) { connection -> queryAll(connection) }

    private fun queryAll(connection: SQLiteConnection): List<ClipboardItem> {
        // Rows with equal timestamps come out by descending _id; for two items copied at the same
        // millisecond with ids 7 and 8, id 8 comes first.
        val statement = connection.prepare("SELECT * FROM clipboard_history ORDER BY creationTimestampMs DESC, _id DESC")
        try {
            // Indices are looked up by name once before the loop, and a missing column throws
            // instead of reading the wrong field.
            val idIndex = getColumnIndexOrThrow(statement, "_id")
            val typeIndex = getColumnIndexOrThrow(statement, "type")
            val textIndex = getColumnIndexOrThrow(statement, "text")
            val uriIndex = getColumnIndexOrThrow(statement, "uri")
            val timestampIndex = getColumnIndexOrThrow(statement, "creationTimestampMs")
            val pinnedIndex = getColumnIndexOrThrow(statement, "isPinned")
            val mimeTypesIndex = getColumnIndexOrThrow(statement, "mimeTypes")
            val sensitiveIndex = getColumnIndexOrThrow(statement, "is_sensitive")
            val remoteIndex = getColumnIndexOrThrow(statement, "is_remote_device")
            val result = ArrayList<ClipboardItem>()
            // Each step moves to the next row until none are left; an empty table gives an empty
            // list.
            while (statement.step()) {
                result.add(
                    ClipboardItem(
                        id = statement.getLong(idIndex),
                        type = ItemType.fromInt(statement.getLong(typeIndex).toInt()),
                        text = if (statement.isNull(textIndex)) null else statement.getText(textIndex),
                        uri = converters.stringToUri(if (statement.isNull(uriIndex)) null else statement.getText(uriIndex)),
                        creationTimestampMs = statement.getLong(timestampIndex),
                        isPinned = statement.getLong(pinnedIndex) != 0L,
                        mimeTypes = converters.stringToMimeTypes(statement.getText(mimeTypesIndex)),
                        isSensitive = statement.getLong(sensitiveIndex) != 0L,
                        isRemoteDevice = statement.getLong(remoteIndex) != 0L,
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns an empty list because this class constructs its own Converters instance.
     */
    companion object {
        /** Empty because Converters is created directly in this class. */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
