/*
 * Declares the Room database for clipboard files and builds it on a file named clipboard_files.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

public abstract class ClipboardFilesDatabase : RoomDatabase() {

    public abstract fun clipboardFilesDao(): ClipboardFilesDao
    companion object {

        fun new(context: Context): ClipboardFilesDatabase {
            // A schema version change with no migration drops and recreates the tables, losing the
            // stored rows.
            return Room.databaseBuilder(context, ClipboardFilesDatabase::class.java, "clipboard_files")
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
