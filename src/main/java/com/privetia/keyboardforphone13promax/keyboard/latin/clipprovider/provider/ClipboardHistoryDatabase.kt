/*
 * Gives the clipboard history its single process-wide Room database, built lazily on first use
 * from the application context. A schema change without a migration recreates the tables, which
 * discards stored history.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/** Room database of the clipboard history (table clipboard_history, see the generated _Impl). */
abstract class ClipboardHistoryDatabase : RoomDatabase() {

    abstract fun clipboardItemDao(): ClipboardHistoryDao

    companion object {
        private const val DATABASE_NAME = "clipboard_history"

        @Volatile
        private var INSTANCE: ClipboardHistoryDatabase? = null

        fun getInstance(context: Context): ClipboardHistoryDatabase {
            // Double-checked locking: the volatile read skips the lock once built, and the second
            // check inside synchronized stops two threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ClipboardHistoryDatabase::class.java,
                    DATABASE_NAME
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
