/*
 * Stores WordEntry rows in a Room database shared as one instance per process: getInstance builds
 * it on first use, and after destroyInstance the next call builds a new one.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Room database for user dictionary storage.
 */
@Database(
    entities = [WordEntry::class],
    version = 1,
    exportSchema = false
)
abstract class UserDictionaryDatabase : RoomDatabase() {

    abstract fun userDictionaryDao(): UserDictionaryDao

    companion object {
        private const val DATABASE_NAME = "user_dictionary.db"

        @Volatile
        private var INSTANCE: UserDictionaryDatabase? = null

        /**
         * Get the singleton instance of the database.
         * Thread-safe implementation.
         */
        fun getInstance(context: Context): UserDictionaryDatabase {
            // Double-checked locking: the volatile read skips the lock once the database exists,
            // and the second check inside synchronized stops two racing threads from each building
            // one.
            return INSTANCE ?: synchronized(this) {
                // With destructive fallback, a schema version change that has no migration drops
                // and recreates the table, so stored words are lost.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    UserDictionaryDatabase::class.java,
                    DATABASE_NAME
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }

        /**
         * Close and destroy the database instance.
         */
        fun destroyInstance() {
            INSTANCE?.close()
            INSTANCE = null
        }
    }
}
