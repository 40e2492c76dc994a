/*
 * Supplies the INSERT OR REPLACE statement behind the DAO's insert and insertAll, binding all nine
 * WordEntry fields in column order. If a row conflicts on a uniqueness constraint, it is removed
 * and the new row is written in its place rather than the insert failing.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class WordEntryInsertAdapter : EntityInsertAdapter<WordEntry>() {
    // nullif(?, 0) lets an id of 0 be auto-generated
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `user_dictionary` (`_id`,`word`,`shortcut`,`frequency`,`locale`,`creation_timestamp`,`last_used_timestamp`,`use_count`,`is_auto_added`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    /**
     * Indexes 1 to 9 follow the column list in the query. The two nullable strings bind SQL NULL
     * when they are absent. isAutoAdded is stored as 1 or 0, which getAutoAddedWords and the
     * readers' nonzero test rely on.
     */
    protected override fun bind(statement: SQLiteStatement, entity: WordEntry) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.word)
        val _tmpShortcut: String? = entity.shortcut
        if (_tmpShortcut == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpShortcut)
        }
        statement.bindLong(4, entity.frequency.toLong())
        val _tmpLocale: String? = entity.locale
        if (_tmpLocale == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpLocale)
        }
        statement.bindLong(6, entity.creationTimestamp)
        statement.bindLong(7, entity.lastUsedTimestamp)
        statement.bindLong(8, entity.useCount.toLong())
        val _tmp: Int = if (entity.isAutoAdded) 1 else 0
        statement.bindLong(9, _tmp.toLong())
    }
}
