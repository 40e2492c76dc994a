/*
 * Implements UserDictionaryDao over a Room database that holds the user_dictionary table, turning
 * each call into one SQL statement or one adapter call. Writes run through performBlocking on a
 * writable connection inside a transaction. One-shot reads use a read-only connection with no
 * transaction. The two LiveData reads register with the invalidation tracker, so they query again
 * after the table changes. Every read finds column positions by name, steps through the rows
 * building WordEntry values, and closes its statement in a finally block. Most locale-aware
 * methods also treat rows with a NULL locale as shared by every locale.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Needs a RoomDatabase whose user_dictionary table has the nine columns read below. Every method
 * that does not return LiveData blocks the calling thread until its statement finishes. The three
 * adapters are built once here and shared by all later calls.
 */
class UserDictionaryDao_Impl(
    __db: RoomDatabase
) : UserDictionaryDao {
    /**
     * The database whose connections every method borrows through performBlocking, and whose
     * invalidation tracker drives the LiveData methods.
     */
    private val __db: RoomDatabase

    /**
     * Shared by insert and insertAll. Its statement is INSERT OR REPLACE, so an entry that would
     * break a uniqueness constraint replaces the conflicting row instead of failing.
     */
    private val __insertAdapterOfWordEntry: EntityInsertAdapter<WordEntry>

    /**
     * Matches rows by _id alone, so delete and deleteAll ignore every other field of the entries
     * they receive.
     */
    private val __deleteAdapterOfWordEntry: EntityDeleteOrUpdateAdapter<WordEntry>

    /**
     * Rewrites all nine columns of the row whose _id equals the entry's id; update and updateAll
     * use it.
     */
    private val __updateAdapterOfWordEntry: EntityDeleteOrUpdateAdapter<WordEntry>

    init {
        // The constructor parameter has the same name as the field, so the this. prefix is what
        // directs the assignment to the field.
        this.__db = __db
        __insertAdapterOfWordEntry = WordEntryInsertAdapter()
        __deleteAdapterOfWordEntry = WordEntryDeleteAdapter()
        __updateAdapterOfWordEntry = WordEntryUpdateAdapter()
    }

    /**
     * Returns the id the adapter reports for the written row. An entry with id 0 gets a fresh id
     * from SQLite. A nonzero id that already exists replaces that row and keeps the same id.
     */
    override fun insert(entry: WordEntry): Long {
        // The flags ask for a writable connection (not read-only) and a transaction. The insert is
        // committed only if the block returns, and it is rolled back if the block throws.
        return performBlocking(
            __db,
            false,
            true,
        ) { _connection ->
            val _result: Long = __insertAdapterOfWordEntry.insertAndReturnId(_connection,
                entry)
            // The id is returned out of the transaction block, so the caller receives it only
            // after the write has committed.
            _result
        }
    }

    /**
     * All entries are inserted in one transaction, so an exception on any entry also rolls back
     * the entries before it in this call. The returned ids follow the order of the input list, one
     * per entry.
     */
    override fun insertAll(entries: List<WordEntry>): List<Long> {
        return performBlocking(
            __db,
            false,
            true,
        ) { _connection ->
            val _result: List<Long> = __insertAdapterOfWordEntry.insertAndReturnIdsList(_connection,
                entries)
            _result
        }
    }

    /**
     * Matches the stored row by entry.id. If no row has that id, the UPDATE changes nothing and
     * raises no error. A constraint failure aborts the statement and throws, which rolls back the
     * transaction.
     */
    override fun update(entry: WordEntry): Unit = performBlocking(__db,
        false, true) { _connection ->
        __updateAdapterOfWordEntry.handle(_connection, entry)
    }

    /**
     * Updates each entry in turn inside one transaction. If a later entry aborts, the earlier
     * updates from the same call are rolled back as well.
     */
    override fun updateAll(entries: List<WordEntry>): Unit = performBlocking(__db,
        false, true) { _connection ->
        __updateAdapterOfWordEntry.handleMultiple(_connection, entries)
    }

    /**
     * Only entry.id is bound, so an entry whose other fields no longer match the stored row still
     * deletes it. An id with no row deletes nothing.
     */
    override fun delete(entry: WordEntry): Unit = performBlocking(__db,
        false, true) { _connection ->
        __deleteAdapterOfWordEntry.handle(_connection, entry)
    }

    /**
     * Deletes the row of each entry by id inside a single transaction. The parameterless deleteAll
     * further down is different: it empties the whole table.
     */
    override fun deleteAll(entries: List<WordEntry>): Unit = performBlocking(__db,
        false, true) { _connection ->
        __deleteAdapterOfWordEntry.handleMultiple(_connection, entries)
    }

    /**
     * Returns a LiveData that runs this query again whenever the invalidation tracker reports
     * writes to user_dictionary, and emits a new list each time. The ordering matches getAll:
     * highest frequency first, with ties sorted by word.
     */
    override fun getAllLive(): LiveData<List<WordEntry>> {
        val _sql: String = "SELECT * FROM user_dictionary ORDER BY frequency DESC, word ASC"
        // The table-name array tells the tracker which writes make this result stale. The false
        // means the query block is not wrapped in a transaction.
        return __db.invalidationTracker.createLiveData(arrayOf<String>("user_dictionary"), false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // A new statement is prepared on every run and closed in the finally below, so no
            // statement is held between emissions.
            try {
                // Positions are looked up by column name once, before stepping, because SELECT *
                // returns columns in table order. If any of these nine names is missing, the
                // lookup throws instead of reading the wrong column.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                // The list starts empty, so an empty table emits an empty list rather than null.
                val _result: MutableList<WordEntry> = ArrayList()
                // step moves to the next row and returns false after the last one, which ends the
                // loop.
                while (_stmt.step()) {
                    val _item: WordEntry
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    // word is read without a NULL check. The shortcut and locale reads below check
                    // isNull first and map SQL NULL to a Kotlin null.
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    // frequency is read as a 64-bit integer and narrowed with toInt, which keeps
                    // only the low 32 bits of any larger value.
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    // The flag column is read as an integer, because SQLite has no separate
                    // boolean type.
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    // Any nonzero stored value counts as true. So 1 and 2 both read as auto-added,
                    // and only 0 reads as false.
                    _tmpIsAutoAdded = _tmp != 0
                    // The arguments are positional, so their order must match WordEntry's
                    // constructor parameters. This call passes id, word, shortcut, frequency,
                    // locale, creation time, last-used time, use count and auto-added flag.
                    _item =
                        WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,_tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or a read
                // throws, so a schema mismatch does not leave it open.
                _stmt.close()
            }
        }
    }

    /**
     * One-shot form of getAllLive with the same ordering. For rows apple (5), zoo (9) and bee (5),
     * the result is zoo, apple, bee. zoo wins on frequency, and the two rows at 5 are sorted by
     * word.
     */
    override fun getAll(): List<WordEntry> {
        val _sql: String = "SELECT * FROM user_dictionary ORDER BY frequency DESC, word ASC"
        // The flags true, false mean a read-only connection with no transaction, which is enough
        // for a single SELECT.
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                // Rows are added in the order the query returns them, so the list keeps the ORDER
                // BY.
                val _result: MutableList<WordEntry> = ArrayList()
                while (_stmt.step()) {
                    val _item: WordEntry
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    _tmpIsAutoAdded = _tmp != 0
                    _item =
                        WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,_tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Finds a row whose word equals the argument, in any locale, including global rows. LIMIT 1
     * stops after one row. When several rows share the word, the query sets no order for which one
     * is returned.
     */
    override fun getByWord(word: String): WordEntry? {
        val _sql: String = "SELECT * FROM user_dictionary WHERE word = ? LIMIT 1"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Parameter indexes start at 1 and match the single ? in the query.
                _stmt.bindText(_argIndex, word)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                // Stays null when step finds no row, so an unknown word returns null rather than
                // throwing.
                val _result: WordEntry?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    _tmpIsAutoAdded = _tmp != 0
                    _result = WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,
                            _tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Matches a row with this word whose locale equals the argument or is NULL. Take hi stored
     * once with locale en and once with NULL. A call with en may return either row, because LIMIT
     * 1 comes with no ORDER BY. A call with fr returns only the NULL-locale row.
     */
    override fun getByWordAndLocale(word: String, locale: String?): WordEntry? {
        val _sql: String = "SELECT * FROM user_dictionary WHERE word = ? AND (locale = ? OR locale IS NULL) LIMIT 1"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, word)
                _argIndex = 2
                // Binding NULL makes locale = ? never true in SQL. So a null argument matches only
                // the rows whose locale IS NULL.
                if (locale == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, locale)
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                val _result: WordEntry?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    _tmpIsAutoAdded = _tmp != 0
                    _result = WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,
                            _tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns one row whose shortcut equals the argument, in any locale. Rows with a NULL shortcut
     * never match. If several rows share the shortcut, the query does not fix which one comes
     * back.
     */
    override fun getByShortcut(shortcut: String): WordEntry? {
        val _sql: String = "SELECT * FROM user_dictionary WHERE shortcut = ? LIMIT 1"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, shortcut)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                val _result: WordEntry?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    _tmpIsAutoAdded = _tmp != 0
                    _result = WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,
                            _tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Shortcut lookup limited to one locale plus the global rows. A null locale narrows it to
     * global rows only, because locale = NULL is never true.
     */
    override fun getByShortcutAndLocale(shortcut: String, locale: String?): WordEntry? {
        val _sql: String = "SELECT * FROM user_dictionary WHERE shortcut = ? AND (locale = ? OR locale IS NULL) LIMIT 1"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, shortcut)
                _argIndex = 2
                // The locale takes index 2 because its ? comes after the shortcut's ? in the SQL
                // text.
                if (locale == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, locale)
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                val _result: WordEntry?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    _tmpIsAutoAdded = _tmp != 0
                    _result = WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,
                            _tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Has no LIMIT, but only the first row is read. An unknown id returns null, and extra matching
     * rows would not cause an error.
     */
    override fun getById(id: Long): WordEntry? {
        val _sql: String = "SELECT * FROM user_dictionary WHERE _id = ?"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The id is bound as an integer, so it is compared numerically against _id.
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                val _result: WordEntry?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    _tmpIsAutoAdded = _tmp != 0
                    _result = WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,
                            _tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns only rows whose locale equals the argument exactly. Unlike the locale-aware lookups
     * above, it leaves out global rows with a NULL locale. Only frequency is sorted, so rows with
     * equal frequency come back in no set order.
     */
    override fun getByLocale(locale: String): List<WordEntry> {
        val _sql: String = "SELECT * FROM user_dictionary WHERE locale = ? ORDER BY frequency DESC"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, locale)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                val _result: MutableList<WordEntry> = ArrayList()
                while (_stmt.step()) {
                    val _item: WordEntry
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    _tmpIsAutoAdded = _tmp != 0
                    _item =
                        WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,_tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the rows with a NULL locale, which the locale-aware methods add to every locale,
     * most frequent first. Ties have no set order.
     */
    override fun getGlobalWords(): List<WordEntry> {
        val _sql: String = "SELECT * FROM user_dictionary WHERE locale IS NULL ORDER BY frequency DESC"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                val _result: MutableList<WordEntry> = ArrayList()
                while (_stmt.step()) {
                    val _item: WordEntry
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    _tmpIsAutoAdded = _tmp != 0
                    _item =
                        WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,_tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns rows with a shortcut that is neither NULL nor empty, from every locale. They are
     * sorted by shortcut text, so btw comes before omw.
     */
    override fun getAllShortcuts(): List<WordEntry> {
        val _sql: String = "SELECT * FROM user_dictionary WHERE shortcut IS NOT NULL AND shortcut != '' ORDER BY shortcut ASC"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                val _result: MutableList<WordEntry> = ArrayList()
                while (_stmt.step()) {
                    val _item: WordEntry
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    _tmpIsAutoAdded = _tmp != 0
                    _item =
                        WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,_tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same filter and sort as getAllShortcuts, limited to one locale plus the global rows. A null
     * argument returns only the global shortcuts.
     */
    override fun getShortcutsByLocale(locale: String?): List<WordEntry> {
        val _sql: String = "SELECT * FROM user_dictionary WHERE shortcut IS NOT NULL AND shortcut != '' AND (locale = ? OR locale IS NULL) ORDER BY shortcut ASC"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The locale is the only parameter in this query, so it takes index 1 even though
                // it follows the shortcut conditions in the text.
                var _argIndex: Int = 1
                if (locale == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, locale)
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                val _result: MutableList<WordEntry> = ArrayList()
                while (_stmt.step()) {
                    val _item: WordEntry
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    _tmpIsAutoAdded = _tmp != 0
                    _item =
                        WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,_tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Appends % to the prefix inside SQL, so the prefix ca becomes the pattern ca% and matches
     * cat, car and ca itself. An empty prefix matches every word. SQLite's LIKE ignores ASCII case
     * by default, and any % or _ inside the prefix acts as a wildcard. Results are sorted by
     * frequency and cut off at limit rows.
     */
    override fun getWordsByPrefix(prefix: String, limit: Int): List<WordEntry> {
        val _sql: String = "SELECT * FROM user_dictionary WHERE word LIKE ? || '%' ORDER BY frequency DESC LIMIT ?"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, prefix)
                _argIndex = 2
                // limit feeds the LIMIT clause. A limit of 0 returns an empty list, and SQLite
                // treats a negative limit as no limit at all.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                val _result: MutableList<WordEntry> = ArrayList()
                while (_stmt.step()) {
                    val _item: WordEntry
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    _tmpIsAutoAdded = _tmp != 0
                    _item =
                        WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,_tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Prefix search limited to one locale plus the global rows. The pattern and limit rules are
     * the same as in getWordsByPrefix, and a null locale keeps only global words.
     */
    override fun getWordsByPrefixAndLocale(
        prefix: String,
        locale: String?,
        limit: Int
    ): List<WordEntry> {
        val _sql: String = "SELECT * FROM user_dictionary WHERE word LIKE ? || '%' AND (locale = ? OR locale IS NULL) ORDER BY frequency DESC LIMIT ?"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes follow the order of the ? marks in the SQL text: 1 for the prefix, 2 for
                // the locale, 3 for the limit. Binding them in another order would put the limit
                // into the locale test.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, prefix)
                _argIndex = 2
                if (locale == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, locale)
                }
                _argIndex = 3
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                val _result: MutableList<WordEntry> = ArrayList()
                while (_stmt.step()) {
                    val _item: WordEntry
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    _tmpIsAutoAdded = _tmp != 0
                    _item =
                        WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,_tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Selects rows whose flag is exactly 1, which is what the insert and update adapters store for
     * true. The most recently used rows come first.
     */
    override fun getAutoAddedWords(): List<WordEntry> {
        val _sql: String = "SELECT * FROM user_dictionary WHERE is_auto_added = 1 ORDER BY last_used_timestamp DESC"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "_id")
                val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt,
                    "word")
                val _columnIndexOfShortcut: Int = getColumnIndexOrThrow(_stmt,
                    "shortcut")
                val _columnIndexOfFrequency: Int = getColumnIndexOrThrow(_stmt,
                    "frequency")
                val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt,
                    "locale")
                val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "creation_timestamp")
                val _columnIndexOfLastUsedTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "last_used_timestamp")
                val _columnIndexOfUseCount: Int = getColumnIndexOrThrow(_stmt,
                    "use_count")
                val _columnIndexOfIsAutoAdded: Int = getColumnIndexOrThrow(_stmt,
                    "is_auto_added")
                val _result: MutableList<WordEntry> = ArrayList()
                while (_stmt.step()) {
                    val _item: WordEntry
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpWord: String
                    _tmpWord = _stmt.getText(_columnIndexOfWord)
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpLocale: String?
                    if (_stmt.isNull(_columnIndexOfLocale)) {
                        _tmpLocale = null
                    } else {
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                    }
                    val _tmpCreationTimestamp: Long
                    _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                    val _tmpLastUsedTimestamp: Long
                    _tmpLastUsedTimestamp = _stmt.getLong(_columnIndexOfLastUsedTimestamp)
                    val _tmpUseCount: Int
                    _tmpUseCount = _stmt.getLong(_columnIndexOfUseCount).toInt()
                    val _tmpIsAutoAdded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAutoAdded).toInt()
                    _tmpIsAutoAdded = _tmp != 0
                    _item =
                        WordEntry(_tmpId,_tmpWord,_tmpShortcut,_tmpFrequency,_tmpLocale,_tmpCreationTimestamp,_tmpLastUsedTimestamp,_tmpUseCount,_tmpIsAutoAdded)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * COUNT(*) always produces one row, so an empty table gives 0 from that row itself. The else
     * branch also returns 0 if no row is read.
     */
    override fun getCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM user_dictionary"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // The aggregate is read by position 0, since the code does not look it up by a
                    // column name.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Re-emits the count whenever user_dictionary changes.
     */
    override fun getCountLive(): LiveData<Int> {
        // The emitted value is nullable. A NULL in the single column, or no row at all, yields
        // null rather than the 0 that getCount returns. Each change to user_dictionary triggers a
        // new count.
        val _sql: String = "SELECT COUNT(*) FROM user_dictionary"
        return __db.invalidationTracker.createLiveData(arrayOf<String>("user_dictionary"), false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int?
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts the rows of this locale plus the global rows. With 3 rows in en, 2 in fr and 4 with a
     * NULL locale, en gives 7. A null argument gives 4, because locale = NULL matches nothing.
     */
    override fun getCountByLocale(locale: String?): Int {
        val _sql: String = "SELECT COUNT(*) FROM user_dictionary WHERE locale = ? OR locale IS NULL"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                if (locale == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, locale)
                }
                val _result: Int
                // If step reads no row, the count falls back to 0.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * EXISTS stops at the first match and yields 1 or 0, which becomes true or false. The locale
     * rule is the same as in getByWordAndLocale, so a word stored only as global exists for every
     * locale.
     */
    override fun wordExists(word: String, locale: String?): Boolean {
        val _sql: String = "SELECT EXISTS(SELECT 1 FROM user_dictionary WHERE word = ? AND (locale = ? OR locale IS NULL))"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, word)
                _argIndex = 2
                if (locale == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, locale)
                }
                val _result: Boolean
                // If step reads no row, the result falls back to false.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same test as wordExists, applied to the shortcut column. Rows with a NULL shortcut never
     * count, and a null locale checks only global rows.
     */
    override fun shortcutExists(shortcut: String, locale: String?): Boolean {
        val _sql: String = "SELECT EXISTS(SELECT 1 FROM user_dictionary WHERE shortcut = ? AND (locale = ? OR locale IS NULL))"
        return performBlocking(__db, true,
            false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, shortcut)
                _argIndex = 2
                if (locale == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, locale)
                }
                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row with this word in all locales, not just one. The number of deleted rows is
     * not reported.
     */
    override fun deleteByWord(word: String): Unit = performBlocking(__db,
        false, true) { _connection ->
        val _sql: String = "DELETE FROM user_dictionary WHERE word = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, word)
            // step runs the DELETE once; its return value is ignored because a DELETE returns no
            // rows.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Also removes the global copy of the word. For hi stored with en and with NULL, a call with
     * en deletes both rows, while a call with null deletes only the NULL one.
     */
    override fun deleteByWordAndLocale(word: String, locale: String?): Unit = performBlocking(__db,
        false, true) { _connection ->
        val _sql: String = "DELETE FROM user_dictionary WHERE word = ? AND (locale = ? OR locale IS NULL)"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, word)
            _argIndex = 2
            if (locale == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, locale)
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes by row id inside a write transaction. An unknown id deletes nothing and raises no
     * error.
     */
    override fun deleteById(id: Long): Unit = performBlocking(__db,
        false, true) { _connection ->
        val _sql: String = "DELETE FROM user_dictionary WHERE _id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Uses plain equality, so global rows with a NULL locale survive. Clearing en leaves the fr
     * and global rows in place.
     */
    override fun deleteByLocale(locale: String): Unit = performBlocking(__db,
        false, true) { _connection ->
        val _sql: String = "DELETE FROM user_dictionary WHERE locale = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, locale)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Empties the table with one statement. Because this writes to user_dictionary, the LiveData
     * queries on that table run again afterwards.
     */
    override fun deleteAll(): Unit = performBlocking(__db,
        false, true) { _connection ->
        val _sql: String = "DELETE FROM user_dictionary"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Removes auto-added rows whose last use is strictly before the cutoff. With a cutoff of 1000,
     * a row at 999 is deleted and a row at exactly 1000 stays. Rows with is_auto_added 0 are never
     * touched, however old they are.
     */
    override fun deleteOldAutoAdded(timestamp: Long): Unit = performBlocking(__db,
        false, true) { _connection ->
        val _sql: String = "DELETE FROM user_dictionary WHERE is_auto_added = 1 AND last_used_timestamp < ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, timestamp)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Removes every row flagged 1, however recently it was used, and keeps the rows where
     * is_auto_added is 0.
     */
    override fun deleteAllAutoAdded(): Unit = performBlocking(__db,
        false, true) { _connection ->
        val _sql: String = "DELETE FROM user_dictionary WHERE is_auto_added = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Raises use_count by one with no cap, sets last_used_timestamp to the given value, and raises
     * frequency by one up to 255. A row at frequency 254 moves to 255, and a row already at 255
     * stays there. All three columns change in one statement, and an unknown id changes nothing.
     */
    override fun incrementUsage(id: Long, timestamp: Long): Unit = performBlocking(__db,
        false, true) { _connection ->
        val _sql: String = "UPDATE user_dictionary SET use_count = use_count + 1, last_used_timestamp = ?, frequency = MIN(frequency + 1, 255) WHERE _id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The timestamp's ? comes before the _id one in the SQL text, so the timestamp takes
            // index 1 and the id takes index 2.
            _stmt.bindLong(_argIndex, timestamp)
            _argIndex = 2
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Stores the given frequency with no clamp, so 300 is stored as 300, although incrementUsage
     * never goes past 255. use_count and last_used_timestamp are left unchanged.
     */
    override fun updateFrequency(id: Long, frequency: Int): Unit = performBlocking(__db,
        false, true) { _connection ->
        val _sql: String = "UPDATE user_dictionary SET frequency = ? WHERE _id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, frequency.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reports no type converter classes. Every WordEntry field is written and read here with plain
     * integer or text calls, and the Boolean is stored as 0 or 1.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
