/*
 * Supplies the UPDATE OR ABORT statement behind the DAO's update and updateAll, rewriting every
 * column of the row chosen by _id. If a constraint fails, the statement aborts and the error
 * reaches the caller.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class WordEntryUpdateAdapter : EntityDeleteOrUpdateAdapter<WordEntry>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `user_dictionary` SET `_id` = ?,`word` = ?,`shortcut` = ?,`frequency` = ?,`locale` = ?,`creation_timestamp` = ?,`last_used_timestamp` = ?,`use_count` = ?,`is_auto_added` = ? WHERE `_id` = ?"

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
        // Index 10 is the WHERE key and reuses entity.id, so SET _id writes back the same value
        // and the row keeps its id. Indexes 1 to 9 follow the same order as in the insert adapter.
        statement.bindLong(10, entity.id)
    }
}
