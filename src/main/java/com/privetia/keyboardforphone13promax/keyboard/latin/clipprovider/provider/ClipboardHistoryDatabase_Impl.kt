package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.common.util.concurrent.j0_2
import dbutil.MigrationHelper
import delegates.LazyValue
import delegates.SynchronizedLazyValue
import kotlin.jvm.internal.k_2
import migration.AutoMigrationSpec
import migration.Migration
import reflect.KotlinClass
import schema.TableColumn
import schema.TableIndex
import schema.TableInfo
import sqlite.SQLiteConnection

class ClipboardHistoryDatabase_Impl : ClipboardHistoryDatabase() {

    /**
     * The DAO is built on first access, not when the database object is constructed, and the same
     * instance is returned afterwards.
     */
    private val _clipboardHistoryDao: LazyValue<ClipboardHistoryDao> = SynchronizedLazyValue {
        ClipboardHistoryDao_Impl(this)
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        // Version and both hashes describe the current schema, so any change to the table or index
        // below needs a new version and hashes here.
        val _openDelegate = object : RoomOpenDelegate(
            version = 4,
            identityHash = "1dd181d116dcb4530fb5b33451ea9ab5",
            legacyIdentityHash = "0f5abc551224a47b9a0dd5db7ed685bf",
        ) {

            override fun createAllTables(connection: SQLiteConnection) {
                // Column names, types, nullability and defaults here must match the expected
                // columns in onValidateSchema, or an existing database fails validation.
                c_2.k(
                    "CREATE TABLE IF NOT EXISTS `clipboard_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `text` TEXT, `uri` TEXT, `creationTimestampMs` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `mimeTypes` TEXT NOT NULL, `is_sensitive` INTEGER NOT NULL DEFAULT 0, `is_remote_device` INTEGER NOT NULL DEFAULT 0)",
                    connection,
                )
                c_2.k(
                    "CREATE INDEX IF NOT EXISTS `index_clipboard_history__id` ON `clipboard_history` (`_id`)",
                    connection,
                )
                c_2.k(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    connection,
                )
                // This hash must stay identical to identityHash above, since an existing file is
                // checked against the stored value on open; the fixed row id keeps a single
                // replaced row.
                c_2.k(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1dd181d116dcb4530fb5b33451ea9ab5')",
                    connection,
                )
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                c_2.k("DROP TABLE IF EXISTS `clipboard_history`", connection)
            }

            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                MigrationHelper.beforeMigration(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {}

            override fun onValidateSchema(
                connection: SQLiteConnection,
            ): RoomOpenDelegate.ValidationResult {
                // Column arguments: primary key position, name, type, default value, not null, created from.
                val _columnsClipboardHistory =
                    mutableMapOf<String, TableColumn>()
                // Only _id has primary key position 1; every other column uses 0 because the key
                // has one column.
                _columnsClipboardHistory.put(
                    key = "_id",
                    value = TableColumn(1, "_id", "INTEGER", null, true, 1),
                )
                _columnsClipboardHistory.put(
                    key = "type",
                    value = TableColumn(0, "type", "INTEGER", null, true, 1),
                )
                _columnsClipboardHistory.put(
                    key = "text",
                    value = TableColumn(0, "text", "TEXT", null, false, 1),
                )
                _columnsClipboardHistory.put(
                    key = "uri",
                    value = TableColumn(0, "uri", "TEXT", null, false, 1),
                )
                _columnsClipboardHistory.put(
                    key = "creationTimestampMs",
                    value = TableColumn(0, "creationTimestampMs", "INTEGER", null, true, 1),
                )
                _columnsClipboardHistory.put(
                    key = "isPinned",
                    value = TableColumn(0, "isPinned", "INTEGER", null, true, 1),
                )
                _columnsClipboardHistory.put(
                    key = "mimeTypes",
                    value = TableColumn(0, "mimeTypes", "TEXT", null, true, 1),
                )
                // The "0" default mirrors DEFAULT 0 in the CREATE TABLE statement, so rows written
                // without these two flags still satisfy NOT NULL.
                _columnsClipboardHistory.put(
                    key = "is_sensitive",
                    value = TableColumn(0, "is_sensitive", "INTEGER", "0", true, 1),
                )
                _columnsClipboardHistory.put(
                    key = "is_remote_device",
                    value = TableColumn(0, "is_remote_device", "INTEGER", "0", true, 1),
                )
                val _foreignKeysClipboardHistory = mutableSetOf<TableIndex>()
                val _indicesClipboardHistory = mutableSetOf<TableIndex>()
                // The expected index lists _id in ascending order and is not unique, matching the
                // CREATE INDEX statement.
                _indicesClipboardHistory.add(
                    TableIndex(
                        "index_clipboard_history__id",
                        false,
                        j0_2.d0("_id"),
                        j0_2.d0("ASC"),
                    ),
                )
                val _infoClipboardHistory =
                    TableInfo(
                        "clipboard_history",
                        _columnsClipboardHistory,
                        _foreignKeysClipboardHistory,
                        _indicesClipboardHistory,
                    )
                val _existingClipboardHistory =
                    d_2.L("clipboard_history", connection)
                // Compare the expected schema with the one found in the database.
                if (!_infoClipboardHistory.equals(_existingClipboardHistory)) {
                    // Any difference in columns, foreign keys or indices gives an invalid result
                    // whose message shows both the expected and the found table.
                    return RoomOpenDelegate.ValidationResult(
                        isValid = false,
                        expectedFoundMsg = "clipboard_history(com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.ClipboardItem).\n" +
                                " Expected:\n" + _infoClipboardHistory + "\n" +
                                " Found:\n" + _existingClipboardHistory,
                    )
                }
                return RoomOpenDelegate.ValidationResult(
                    isValid = true,
                    expectedFoundMsg = null,
                )
            }
        }
        return _openDelegate
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow tables or views exist, so only clipboard_history is watched for changes.
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "clipboard_history",
        )
    }

    public override fun clearAllTables() {
        // clipboard_history is the only table cleared; room_master_table is kept.
        super.performClear(false, "clipboard_history")
    }

    public override fun getRequiredTypeConverterClasses(): Map<KotlinClass, List<KotlinClass>> {
        val _typeConvertersMap = mutableMapOf<KotlinClass, List<KotlinClass>>()
        // The converters needed by the DAO are listed under the DAO's class so they can be checked
        // before use.
        _typeConvertersMap.put(
            key = k_2.a(ClipboardHistoryDao::class.java),
            value = ClipboardHistoryDao_Impl.getRequiredConverters(),
        )
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KotlinClass> {
        // No auto-migration specs or auto migrations are declared, so both results are empty.
        val _autoMigrationSpecsSet = mutableSetOf<KotlinClass>()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(
        autoMigrationSpecs: Map<KotlinClass, AutoMigrationSpec>,
    ): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    public override fun clipboardItemDao(): ClipboardHistoryDao = _clipboardHistoryDao.value
}
