/*
 * Implements the Room database for a single clipboard_history table. createOpenDelegate gives Room
 * the schema at version 4: how to create, drop and validate it, and hooks around migration and
 * opening. createInvalidationTracker lets observers of clipboard_history hear about writes, and
 * onOpen starts that tracker on each connection. The DAO is built lazily, once, and every call to
 * clipboardItemDao returns that same instance. The column and index definitions in createAllTables
 * and onValidateSchema must agree, or validation of a freshly created file fails.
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

class ClipboardHistoryDatabase_Impl : ClipboardHistoryDatabase() {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one DAO,
     * bound to this database.
     */
    private val _clipboardHistoryDao: Lazy<ClipboardHistoryDao> = lazy {
        ClipboardHistoryDao_Impl(this)
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        // Room compares identityHash with the value stored in room_master_table to tell whether
        // the file's schema matches this code; the version decides whether migrations run.
        val _openDelegate = object : RoomOpenDelegate(
            version = 4,
            identityHash = "1dd181d116dcb4530fb5b33451ea9ab5",
            legacyIdentityHash = "0f5abc551224a47b9a0dd5db7ed685bf",
        ) {

            override fun createAllTables(connection: SQLiteConnection) {
                // text and uri are the only nullable columns. is_sensitive and is_remote_device
                // default to 0, so inserts that omit them store 0.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `clipboard_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `text` TEXT, `uri` TEXT, `creationTimestampMs` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `mimeTypes` TEXT NOT NULL, `is_sensitive` INTEGER NOT NULL DEFAULT 0, `is_remote_device` INTEGER NOT NULL DEFAULT 0)")
                // onValidateSchema expects this exact index name and column, so removing it here
                // would make validation fail.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_clipboard_history__id` ON `clipboard_history` (`_id`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 holds the hash Room reads back on later opens; INSERT OR REPLACE keeps a
                // single row. The value must equal identityHash above.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1dd181d116dcb4530fb5b33451ea9ab5')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Only the entity table is dropped; room_master_table is left for createAllTables
                // to overwrite.
                connection.execSQL("DROP TABLE IF EXISTS `clipboard_history`")
            }

            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                // Without this the invalidation tracker never sets up its tracking on the
                // connection, and observers would not be notified of changes to clipboard_history.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Runs before migrations. With no FTS tables here there are normally no such
                // triggers, so this only clears leftovers.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {}

            override fun onValidateSchema(
                connection: SQLiteConnection,
            ): RoomOpenDelegate.ValidationResult {
                // Column arguments: primary key position, name, type, default value, not null, created from.
                val _columnsClipboardHistory =
                    mutableMapOf<String, TableInfo.Column>()
                // Arguments are name, type, notNull, primary key position, default, origin. _id is
                // the only column with primary key position 1; every other column uses 0.
                _columnsClipboardHistory.put(
                    key = "_id",
                    value = TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
                )
                _columnsClipboardHistory.put(
                    key = "type",
                    value = TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                )
                _columnsClipboardHistory.put(
                    key = "text",
                    value = TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
                )
                _columnsClipboardHistory.put(
                    key = "uri",
                    value = TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
                )
                _columnsClipboardHistory.put(
                    key = "creationTimestampMs",
                    value = TableInfo.Column("creationTimestampMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                )
                _columnsClipboardHistory.put(
                    key = "isPinned",
                    value = TableInfo.Column("isPinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                )
                _columnsClipboardHistory.put(
                    key = "mimeTypes",
                    value = TableInfo.Column("mimeTypes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                )
                // The default "0" must match DEFAULT 0 in the CREATE TABLE statement, since
                // defaults take part in the comparison.
                _columnsClipboardHistory.put(
                    key = "is_sensitive",
                    value = TableInfo.Column("is_sensitive", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY),
                )
                _columnsClipboardHistory.put(
                    key = "is_remote_device",
                    value = TableInfo.Column("is_remote_device", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY),
                )
                val _foreignKeysClipboardHistory = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesClipboardHistory = mutableSetOf<TableInfo.Index>()
                // A non-unique, ascending index on _id, matching the CREATE INDEX statement.
                _indicesClipboardHistory.add(
                    TableInfo.Index(
                        "index_clipboard_history__id",
                        false,
                        listOf("_id"),
                        listOf("ASC"),
                    ),
                )
                val _infoClipboardHistory =
                    TableInfo(
                        "clipboard_history",
                        _columnsClipboardHistory,
                        _foreignKeysClipboardHistory,
                        _indicesClipboardHistory,
                    )
                // Reads the columns, foreign keys and indices actually present in the opened file.
                val _existingClipboardHistory =
                    TableInfo.read(connection, "clipboard_history")
                // Compare the expected schema with the one found in the database.
                if (!_infoClipboardHistory.equals(_existingClipboardHistory)) {
                    // An invalid result makes Room abort the open and report this text, showing
                    // the expected and the found schema side by side.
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
        // Both maps stay empty because there are no FTS shadow tables and no views, so only
        // clipboard_history is tracked.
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
        // Deletes every row of clipboard_history. The false flag matches the empty foreign-key
        // set, so no foreign-key handling is needed.
        super.performClear(false, "clipboard_history")
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // Keyed by the DAO interface so Room can check that every converter
        // ClipboardHistoryDao_Impl requires has been supplied.
        _typeConvertersMap.put(
            key = ClipboardHistoryDao::class,
            value = ClipboardHistoryDao_Impl.getRequiredConverters(),
        )
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // No auto-migration specs are declared, so this set is always empty.
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> {
        // Always empty, so no schema upgrade comes from auto migrations.
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    /**
     * Reading value builds the DAO on the first call only.
     */
    public override fun clipboardItemDao(): ClipboardHistoryDao = _clipboardHistoryDao.value
}
