package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Data Access Object for user dictionary operations.
 *
 * Provides prefix lookups for keyboard suggestions.
 */
@Dao
interface UserDictionaryDao {

    // ==================== Suggestion Queries ====================

    /**
     * Get words matching prefix for suggestions
     * Prioritizes by: frequency DESC, user_modified DESC, use_count DESC, last_used DESC
     */
    @Query("""
        SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at
        FROM user_dictionary
        WHERE word LIKE :prefix || '%'
        ORDER BY frequency DESC, user_modified DESC, use_count DESC, last_used DESC
        LIMIT :limit
    """)
    /**
     * SQLite LIKE ignores case only for ASCII letters. '%' or '_' typed in the prefix act as
     * wildcards. Entries of every locale are returned. Ties on frequency go to user-modified rows
     * before use_count, which the in-memory cache ordering does not consider.
     */
    fun getWordsByPrefix(prefix: String, limit: Int = 10): List<WordEntry>

    /**
     * Get words matching prefix for a specific locale
     */
    @Query("""
        SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at
        FROM user_dictionary
        WHERE word LIKE :prefix || '%'
        AND (locale IS NULL OR locale = :locale OR locale LIKE substr(:locale, 1, 2) || '%')
        ORDER BY frequency DESC, user_modified DESC, use_count DESC
        LIMIT :limit
    """)
    /**
     * The locale filter keeps rows with no locale, an exact match, or the same first two
     * characters as :locale. '=' here is case-sensitive, unlike the cache's check. This ordering
     * leaves out last_used, so equal rows come back in unspecified order.
     */
    fun getWordsByPrefixAndLocale(
        prefix: String,
        locale: String?,
        limit: Int = 10
    ): List<WordEntry>

    // ==================== Exact Word Lookup ====================

    /**
     * Get exact word match
     */
    @Query("SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at FROM user_dictionary WHERE LOWER(word) = LOWER(:word)")
    fun getByWord(word: String): WordEntry?

    /**
     * Get exact word match for a specific locale
     */
    @Query("SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at FROM user_dictionary WHERE LOWER(word) = LOWER(:word) AND (locale IS NULL OR locale = :locale)")
    fun getByWordAndLocale(word: String, locale: String?): WordEntry?

    // ==================== Shortcut Lookup ====================

    /**
     * Get entry by shortcut
     */
    @Query("SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at FROM user_dictionary WHERE LOWER(shortcut) = LOWER(:shortcut) LIMIT 1")
    fun getByShortcut(shortcut: String): WordEntry?

    /**
     * Get entry by shortcut for a specific locale
     */
    @Query("SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at FROM user_dictionary WHERE LOWER(shortcut) = LOWER(:shortcut) AND (locale IS NULL OR locale = :locale) LIMIT 1")
    fun getByShortcutAndLocale(shortcut: String, locale: String?): WordEntry?

    // ==================== Existence Checks ====================

    /**
     * Check if a word exists for a specific locale
     */
    @Query("SELECT EXISTS(SELECT 1 FROM user_dictionary WHERE LOWER(word) = LOWER(:word) AND (locale IS NULL OR locale = :locale))")
    fun wordExists(word: String, locale: String?): Boolean

    /**
     * Check if a shortcut exists
     */
    @Query("SELECT EXISTS(SELECT 1 FROM user_dictionary WHERE LOWER(shortcut) = LOWER(:shortcut) AND (locale IS NULL OR locale = :locale))")
    fun shortcutExists(shortcut: String, locale: String?): Boolean

    // ==================== CRUD Operations ====================

    /**
     * Insert a new entry
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entry: WordEntry): Long

    /**
     * Insert multiple entries (batch operation)
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entries: List<WordEntry>): List<Long>

    /**
     * Update an existing entry
     */
    @Update
    fun update(entry: WordEntry)

    /**
     * Update multiple entries
     */
    @Update
    fun updateAll(entries: List<WordEntry>)

    /**
     * Delete an entry
     */
    @Delete
    fun delete(entry: WordEntry)

    /**
     * Delete multiple entries
     */
    @Delete
    fun deleteAll(entries: List<WordEntry>)

    /**
     * Delete by ID
     */
    @Query("DELETE FROM user_dictionary WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * Delete by word
     */
    @Query("DELETE FROM user_dictionary WHERE LOWER(word) = LOWER(:word)")
    fun deleteByWord(word: String)

    /**
     * Delete by word and locale
     */
    @Query("DELETE FROM user_dictionary WHERE LOWER(word) = LOWER(:word) AND (locale IS NULL OR locale = :locale)")
    fun deleteByWordAndLocale(word: String, locale: String?)

    /**
     * Delete all entries for a locale
     */
    @Query("DELETE FROM user_dictionary WHERE locale = :locale")
    fun deleteByLocale(locale: String)

    // ==================== Usage Tracking ====================

    /**
     * Increment usage count and update timestamp for a word.
     */
    @Query("""
        UPDATE user_dictionary
        SET use_count = use_count + 1,
            last_used = :timestamp,
            frequency = frequency + 1
        WHERE id = :id
    """)
    /**
     * Each use raises frequency as well as use_count by 1, so frequently picked words climb the
     * suggestion order. The default timestamp is taken when the call is made, in epoch
     * milliseconds. An unknown id changes no rows.
     */
    fun incrementUsage(id: Long, timestamp: Long = System.currentTimeMillis())

    /**
     * Update frequency only
     */
    @Query("UPDATE user_dictionary SET frequency = :frequency WHERE id = :id")
    fun updateFrequency(id: Long, frequency: Int)

    // ==================== Bulk Queries ====================

    /**
     * Get entry by ID
     */
    @Query("SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at FROM user_dictionary WHERE id = :id")
    fun getById(id: Long): WordEntry?

    /**
     * Get all entries for a locale
     */
    @Query("SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at FROM user_dictionary WHERE locale = :locale OR locale IS NULL ORDER BY frequency DESC")
    fun getByLocale(locale: String): List<WordEntry>

    /**
     * Get all global entries (no locale restriction)
     */
    @Query("SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at FROM user_dictionary WHERE locale IS NULL ORDER BY frequency DESC")
    fun getGlobalWords(): List<WordEntry>

    /**
     * Get all shortcuts for a locale
     */
    @Query("SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at FROM user_dictionary WHERE shortcut IS NOT NULL AND (locale = :locale OR locale IS NULL)")
    fun getShortcutsByLocale(locale: String?): List<WordEntry>

    /**
     * Get all shortcuts
     */
    @Query("SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at FROM user_dictionary WHERE shortcut IS NOT NULL")
    fun getAllShortcuts(): List<WordEntry>

    /**
     * Get all auto-added entries (modified by user = 0)
     */
    @Query("SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at FROM user_dictionary WHERE user_modified = 0")
    fun getAutoAddedWords(): List<WordEntry>

    /**
     * Get all entries
     */
    @Query("SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at FROM user_dictionary")
    fun getAll(): List<WordEntry>

    /**
     * Get all entries as LiveData
     */
    @Query("SELECT id, word, shortcut, frequency, locale, appId, use_count, last_used, user_modified, created_at, updated_at FROM user_dictionary")
    fun getAllLive(): LiveData<List<WordEntry>>

    // ==================== Statistics ====================

    /**
     * Get total count of entries
     */
    @Query("SELECT COUNT(*) FROM user_dictionary")
    fun getCount(): Int

    /**
     * Get count for a specific locale
     */
    @Query("SELECT COUNT(*) FROM user_dictionary WHERE locale = :locale OR locale IS NULL")
    fun getCountByLocale(locale: String?): Int

    /**
     * Get count as LiveData
     */
    @Query("SELECT COUNT(*) FROM user_dictionary")
    fun getCountLive(): LiveData<Int>

    // ==================== Cleanup Operations ====================

    /**
     * Delete all auto-added entries (user_modified = 0)
     */
    @Query("DELETE FROM user_dictionary WHERE user_modified = 0")
    fun deleteAllAutoAdded()

    /**
     * Delete all entries
     */
    @Query("DELETE FROM user_dictionary")
    fun deleteAll()

    /**
     * Delete old auto-added entries (older than timestamp)
     */
    @Query("DELETE FROM user_dictionary WHERE user_modified = 0 AND created_at < :timestamp")
    fun deleteOldAutoAdded(timestamp: Long)
}
