/*
 * Implements the clipboard file DAO over a Room database, mapping each row of the clipboard_files
 * table to a ClipboardFileInfo and back. The delete, read and insert methods each run through
 * performBlocking on a connection, prepare one statement and close it in a finally block. The two
 * cursor methods instead use RoomSQLiteQuery with db.query and leave the returned Cursor for the
 * caller to read and close. The mimeTypes column is stored as text, written and parsed by one
 * shared Converters instance.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.database.Cursor
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

class ClipboardFilesDao_Impl(private val db: RoomDatabase) : ClipboardFilesDao {
    /**
     * One instance serves both the insert adapter and the row readers, so text written for
     * mimeTypes is parsed back by the same converter pair.
     */
    private val converters: Converters = Converters()

    /**
     * INSERT OR ABORT makes a second row with an existing _id fail the statement rather than
     * replace the stored row.
     */
    private val insertAdapterOfClipboardFileInfo = object : EntityInsertAdapter<ClipboardFileInfo>() {
        override fun createQuery(): String {
            return "INSERT OR ABORT INTO `clipboard_files` (`_id`,`_display_name`,`_size`,`orientation`,`mimeTypes`) VALUES (?,?,?,?,?)"
        }

        // Bind positions are 1-based and follow the column list in createQuery; orientation is
        // widened from Int, so 90 binds as 90L.
        override fun bind(statement: SQLiteStatement, entity: ClipboardFileInfo) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.displayName)
            statement.bindLong(3, entity.size)
            statement.bindLong(4, entity.orientation.toLong())
            statement.bindText(5, converters.mimeTypesToString(entity.mimeTypes))
        }
    }

    override fun delete(id: Long) {
        val sql = "DELETE FROM clipboard_files WHERE _id == (?)"
        // The flags ask for a writable connection inside a transaction; an id with no matching row
        // deletes nothing and raises no error.
        performBlocking(db, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.bindLong(1, id)
                // A DELETE returns no rows, so one step executes it and the Boolean result is
                // discarded.
                statement.step()
            } finally {
                statement.close()
            }
            // Without this, the lambda's value would be the try expression's value rather than
            // Unit.
            Unit
        }
    }

    override fun getAll(): List<ClipboardFileInfo> {
        val sql = "SELECT * FROM clipboard_files"
        // The flags ask for a read-only connection without a transaction.
        return performBlocking(db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                // Positions are resolved by name once, before the loop; a missing column throws
                // here instead of producing misread rows.
                val idIndex = getColumnIndexOrThrow(statement, "_id")
                val displayNameIndex = getColumnIndexOrThrow(statement, "_display_name")
                val sizeIndex = getColumnIndexOrThrow(statement, "_size")
                val orientationIndex = getColumnIndexOrThrow(statement, "orientation")
                val mimeTypesIndex = getColumnIndexOrThrow(statement, "mimeTypes")
                // An empty table yields an empty list, never null.
                val result = ArrayList<ClipboardFileInfo>()
                while (statement.step()) {
                    val id = statement.getLong(idIndex)
                    val displayName = statement.getText(displayNameIndex)
                    val size = statement.getLong(sizeIndex)
                    // The INTEGER column is read as Long and narrowed back to the Int the entity
                    // holds.
                    val orientation = statement.getLong(orientationIndex).toInt()
                    val mimeTypesText = statement.getText(mimeTypesIndex)
                    val mimeTypes = converters.stringToMimeTypes(mimeTypesText)
                    result.add(ClipboardFileInfo(id, displayName, size, orientation, mimeTypes))
                }
                // The list is the try expression's value, so the finally block closes the
                // statement after the value is computed and before it is returned.
                result
            } finally {
                statement.close()
            }
        }
    }

    override fun getById(uid: Long): ClipboardFileInfo? {
        val sql = "SELECT * FROM clipboard_files WHERE _id == (?)"
        return performBlocking(db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.bindLong(1, uid)
                val idIndex = getColumnIndexOrThrow(statement, "_id")
                val displayNameIndex = getColumnIndexOrThrow(statement, "_display_name")
                val sizeIndex = getColumnIndexOrThrow(statement, "_size")
                val orientationIndex = getColumnIndexOrThrow(statement, "orientation")
                val mimeTypesIndex = getColumnIndexOrThrow(statement, "mimeTypes")
                // No match returns null, as the interface says for an absent uid.
                if (!statement.step()) {
                    return@performBlocking null
                }
                val id = statement.getLong(idIndex)
                val displayName = statement.getText(displayNameIndex)
                val size = statement.getLong(sizeIndex)
                val orientation = statement.getLong(orientationIndex).toInt()
                val mimeTypesText = statement.getText(mimeTypesIndex)
                val mimeTypes = converters.stringToMimeTypes(mimeTypesText)
                ClipboardFileInfo(id, displayName, size, orientation, mimeTypes)
            } finally {
                statement.close()
            }
        }
    }

    override fun getCursorById(uid: Long): Cursor {
        // The second argument is the number of placeholders, here one for uid.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM clipboard_files WHERE _id == (?)", 1)
        query.bindLong(1, uid)
        // The query is not read here; the returned Cursor starts before the first row and must be
        // closed by its user.
        return db.query(query)
    }

    /**
     * Binds two arguments in placeholder order: projection at position 1 and uid at position 2.
     */
    override fun getCursorByIdWithColumns(uid: Long, projection: String): Cursor {
        val query = RoomSQLiteQuery.acquire("SELECT (?) FROM clipboard_files WHERE _id == (?)", 2)
        query.bindString(1, projection)
        query.bindLong(2, uid)
        return db.query(query)
    }

    /**
     * All given entities are inserted inside one transaction, so a duplicate _id aborts the call
     * and the exception reaches the caller; an empty argument list inserts nothing.
     */
    override fun insert(vararg clipboardFileInfos: ClipboardFileInfo) {
        performBlocking(db, false, true) { connection ->
            insertAdapterOfClipboardFileInfo.insert(connection, clipboardFileInfos)
        }
    }
    companion object {
        /**
         * An empty list, so the database records that this DAO needs no externally supplied
         * converters; Converters is built directly instead.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
