package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import androidx.room.EntityDeleteOrUpdateAdapter

internal class WordEntryDeleteAdapter : EntityDeleteOrUpdateAdapter<WordEntry>() {
    /**
     * Matches on _id alone; word, locale and the entity's other fields are ignored.
     */
    protected override fun createQuery(): String = "DELETE FROM `user_dictionary` WHERE `_id` = ?"

    protected override fun bind(statement: d7.c_2, entity: WordEntry) {
        statement.d(1, entity.id)
    }
}
