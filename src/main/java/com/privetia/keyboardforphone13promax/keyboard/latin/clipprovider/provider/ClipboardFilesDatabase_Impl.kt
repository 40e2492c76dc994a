/*
 * Supplies the concrete clipboard file database: how Room creates, checks and drops the
 * clipboard_files table at schema version 2, which table the invalidation tracker watches, and one
 * lazily built DAO. On a fresh file createAllTables builds the table and stores the identity hash
 * in room_master_table. On later opens Room checks that stored hash, and onValidateSchema compares
 * the live table against the expected columns and index. Neither auto-migrations nor required type
 * converters are declared.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

class ClipboardFilesDatabase_Impl : ClipboardFilesDatabase() {
    /**
     * Built on the first clipboardFilesDao() call and reused afterwards; Kotlin's default lazy is
     * synchronized, so concurrent first calls get one instance.
     */
    private val clipboardFilesDao: Lazy<ClipboardFilesDao_Impl> = lazy { createClipboardFilesDao(this) }

    public override fun clearAllTables() {
        // false means no foreign keys need turning off while the rows of clipboard_files are
        // cleared.
        performClear(false, "clipboard_files")
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        // The first hash must match the one written into room_master_table below; a mismatch makes
        // Room treat the stored schema as different.
        val openDelegate = object : RoomOpenDelegate(2, "dc886df9792fe6b6ad532cc7aa7c4a84", "9a851e97156ab634a6e1e98d115240e2") {
            override fun createAllTables(connection: SQLiteConnection) {
                // The columns and their order must agree with onValidateSchema and with the insert
                // adapter's column list, or validation or binding fails.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `clipboard_files` (`_id` INTEGER NOT NULL, `_display_name` TEXT NOT NULL, `_size` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `mimeTypes` TEXT NOT NULL, PRIMARY KEY(`_id`))")
                // The validator expects this index by name, so removing it here alone would fail
                // validation.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_clipboard_files__id` ON `clipboard_files` (`_id`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed id 42 with INSERT OR REPLACE keeps a single row holding the current
                // hash.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc886df9792fe6b6ad532cc7aa7c4a84')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Only clipboard_files is dropped here; room_master_table is left in place.
                connection.execSQL("DROP TABLE IF EXISTS `clipboard_files`")
            }

            override fun onCreate(connection: SQLiteConnection) = Unit

            override fun onOpen(connection: SQLiteConnection) {
                // Must run on every open so the invalidation tracker is prepared before queries
                // are observed.
                internalInitInvalidationTracker(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) = Unit

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Room's helper removes any full-text-search sync triggers before migrations run.
                dropFtsSyncTriggers(connection)
            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val columns = LinkedHashMap<String, TableInfo.Column>()
                // Arguments are name, type, not-null, primary key position (1 for _id, 0 for the
                // rest), default value and origin.
                columns.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                columns.put("_display_name", TableInfo.Column("_display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columns.put("_size", TableInfo.Column("_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columns.put("orientation", TableInfo.Column("orientation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columns.put("mimeTypes", TableInfo.Column("mimeTypes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // A non-unique ascending index on _id, matching the CREATE INDEX statement.
                val indices = mutableSetOf<TableInfo.Index>(TableInfo.Index("index_clipboard_files__id", false, listOf("_id"), listOf("ASC")))
                val expected = TableInfo("clipboard_files", columns, mutableSetOf<TableInfo.ForeignKey>(), indices)
                val found = TableInfo.read(connection, "clipboard_files")
                // Any difference in type, nullability, key or index fails the open, and the
                // message shows both table descriptions.
                if (expected != found) {
                    return RoomOpenDelegate.ValidationResult(false, "clipboard_files(com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.ClipboardFileInfo).\n Expected:\n$expected\n Found:\n$found")
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }

        }
        return openDelegate
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // The empty maps mean no shadow tables or views; only clipboard_files is tracked for
        // changes.
        return InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "clipboard_files")
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val requiredTypeConverters = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // The DAO maps to the empty list its companion returns.
        requiredTypeConverters.put(ClipboardFilesDao::class, ClipboardFilesDao_Impl.getRequiredConverters())
        return requiredTypeConverters
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val autoMigrationSpecs = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return autoMigrationSpecs
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // With none returned, version changes rely on the destructive fallback set in the builder.
        return mutableListOf()
    }

    public override fun clipboardFilesDao(): ClipboardFilesDao = clipboardFilesDao.value

    companion object {
        private fun createClipboardFilesDao(`this`: ClipboardFilesDatabase_Impl): ClipboardFilesDao_Impl {
            return ClipboardFilesDao_Impl(`this`)
        }
    }
}
