/*
 * Room database for a single user_dictionary table at schema version 1. The open delegate creates
 * the table, its three indexes and Room's master table holding the identity hash. On destructive
 * paths it drops only user_dictionary. On open it checks the schema by comparing the TableInfo it
 * expects with what TableInfo.read finds on disk. The DAO is built lazily and shared, and its
 * converter needs come from UserDictionaryDao_Impl. No auto-migrations or migration specs are
 * declared.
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

public class UserDictionaryDatabase_Impl : UserDictionaryDatabase() {
    /**
     * lazy builds the DAO on the first userDictionaryDao() call and returns that same instance
     * afterwards; the default lazy mode is synchronized across threads.
     */
    private val _userDictionaryDao: Lazy<UserDictionaryDao> = lazy {
        UserDictionaryDao_Impl(this)
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf(
            UserDictionaryDao::class to UserDictionaryDao_Impl.getRequiredConverters(),
        )

    public override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 1 plus two hash strings; Room compares the first with the identity_hash
        // stored in room_master_table, which createAllTables writes with the same value.
        val _openDelegate = object : RoomOpenDelegate(1, "66820a9fad731a4af55133b1a224c6d8",
            "88490e4de9863fc25282a0e0718df5ac") {
            override fun createAllTables(connection: SQLiteConnection) {
                // _id is assigned by AUTOINCREMENT, word and the numeric columns are NOT NULL,
                // shortcut and locale may be null, and is_auto_added is stored as an INTEGER.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `user_dictionary` (" +
                        "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`word` TEXT NOT NULL, " +
                        "`shortcut` TEXT, " +
                        "`frequency` INTEGER NOT NULL, " +
                        "`locale` TEXT, " +
                        "`creation_timestamp` INTEGER NOT NULL, " +
                        "`last_used_timestamp` INTEGER NOT NULL, " +
                        "`use_count` INTEGER NOT NULL, " +
                        "`is_auto_added` INTEGER NOT NULL)")
                // Non-unique indexes on word, shortcut and locale; their names and columns must
                // match the Index entries in onValidateSchema or validation fails.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_user_dictionary_word` ON `user_dictionary` (`word`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_user_dictionary_shortcut` ON `user_dictionary` (`shortcut`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_user_dictionary_locale` ON `user_dictionary` (`locale`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table " +
                        "(id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps exactly one row, overwriting the hash
                // instead of adding a second one.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, " +
                        "'66820a9fad731a4af55133b1a224c6d8')")
            }

            // Only the dictionary table is dropped; room_master_table stays.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `user_dictionary`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Starts change tracking on each open, which Room's observable queries need in
                // order to re-emit after writes.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes FTS sync triggers before a migration runs.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsWordEntry: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                // Column arguments are name, type, not-null, primary-key position and default; _id
                // is position 1 and every other column is 0, i.e. not part of the key.
                _columnsWordEntry.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWordEntry.put("word", TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWordEntry.put("shortcut", TableInfo.Column("shortcut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWordEntry.put("frequency", TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWordEntry.put("locale", TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWordEntry.put("creation_timestamp", TableInfo.Column("creation_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWordEntry.put("last_used_timestamp", TableInfo.Column("last_used_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWordEntry.put("use_count", TableInfo.Column("use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWordEntry.put("is_auto_added", TableInfo.Column("is_auto_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The table declares no foreign keys, so the expected set is empty.
                val _foreignKeysWordEntry: MutableSet<Nothing> = mutableSetOf()
                val _indicesWordEntry: MutableSet<TableInfo.Index> = mutableSetOf()
                // Each index is expected as non-unique on one ascending column.
                _indicesWordEntry.add(TableInfo.Index("index_user_dictionary_word",
                    false, listOf("word"), listOf("ASC")))
                _indicesWordEntry.add(TableInfo.Index("index_user_dictionary_shortcut",
                    false, listOf("shortcut"), listOf("ASC")))
                _indicesWordEntry.add(TableInfo.Index("index_user_dictionary_locale",
                    false, listOf("locale"), listOf("ASC")))
                val _infoWordEntry: TableInfo = TableInfo("user_dictionary", _columnsWordEntry, _foreignKeysWordEntry, _indicesWordEntry)
                val _existingWordEntry: TableInfo = TableInfo.read(connection, "user_dictionary")
                // TableInfo equality covers name, columns, foreign keys and indices; any
                // difference returns a failed result carrying both descriptions, and Room then
                // refuses to open the database.
                if (!_infoWordEntry.equals(_existingWordEntry)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "user_dictionary(com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.WordEntry).\n" +
                            " Expected:\n" + _infoWordEntry + "\n" +
                            " Found:\n" + _existingWordEntry)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    public override fun clearAllTables() {
        // Clears the rows of user_dictionary only.
        performClear(false, "user_dictionary")
    }

    /**
     * Tracks changes on user_dictionary alone; the two empty maps mean no shadow tables and no
     * views.
     */
    public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
        mutableMapOf(),
        mutableMapOf(),
"user_dictionary")

    /**
     * Empty results here and below mean there are no automatic migrations to apply.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    public override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = mutableListOf()

    /**
     * Returns the lazily created DAO shared by every caller.
     */
    public override fun userDictionaryDao(): UserDictionaryDao = _userDictionaryDao.value
}
