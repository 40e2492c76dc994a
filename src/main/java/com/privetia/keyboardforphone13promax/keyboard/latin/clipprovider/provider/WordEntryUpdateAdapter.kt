package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import androidx.room.EntityDeleteOrUpdateAdapter

internal class WordEntryUpdateAdapter : EntityDeleteOrUpdateAdapter<WordEntry>() {
    /**
     * The row is found by `_id` in the WHERE clause, so an id with no row changes nothing. A
     * constraint conflict aborts the statement.
     */
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `user_dictionary` SET `_id` = ?,`word` = ?,`shortcut` = ?,`frequency` = ?,`locale` = ?,`creation_timestamp` = ?,`last_used_timestamp` = ?,`use_count` = ?,`is_auto_added` = ? WHERE `_id` = ?"

    protected override fun bind(statement: d7.c_2, entity: WordEntry) {
        statement.d(1, entity.id)
        statement.s(2, entity.word)
        val _tmpShortcut: String? = entity.shortcut
        if (_tmpShortcut == null) {
            statement.j(3)
        } else {
            statement.s(3, _tmpShortcut)
        }
        statement.d(4, entity.frequency.toLong())
        val _tmpLocale: String? = entity.locale
        if (_tmpLocale == null) {
            statement.j(5)
        } else {
            statement.s(5, _tmpLocale)
        }
        statement.d(6, entity.creationTimestamp)
        statement.d(7, entity.lastUsedTimestamp)
        statement.d(8, entity.useCount.toLong())
        val _tmp: Int = if (entity.isAutoAdded) 1 else 0
        statement.d(9, _tmp.toLong())
        // Position 10 is the WHERE id. Binding entity.id to both 1 and 10 means _id itself never
        // changes.
        statement.d(10, entity.id)
    }
}
