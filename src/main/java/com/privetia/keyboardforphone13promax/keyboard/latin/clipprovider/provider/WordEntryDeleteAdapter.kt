/*
 * Supplies the statement that the DAO's delete and deleteAll run for each entry, binding only the
 * entity's id so the row is removed by _id alone.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class WordEntryDeleteAdapter : EntityDeleteOrUpdateAdapter<WordEntry>() {
    protected override fun createQuery(): String = "DELETE FROM `user_dictionary` WHERE `_id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: WordEntry) {
        statement.bindLong(1, entity.id)
    }
}
