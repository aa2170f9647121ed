/*
 * Declares a Room database that exposes two abstract data accessors, SprayDao and InteractionDao.
 * It also holds two schema migrations, each adding one column to the spray table, which take the
 * schema from version 1 to 2 and then to 3.
 */
package com.dorrimex.android.spray.data

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.spray.data.SprayRepository as InteractionDao
import search.SearchHistoryRepository as SprayDao

abstract class SprayDatabase : RoomDatabase() {

    abstract val sprayDao: SprayDao
    abstract val interactionDao: InteractionDao

    companion object {

        /**
         * isEdit gets DEFAULT 0, so rows that existed before version 2 take 0 and the NOT NULL
         * rule still holds.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE spray ADD COLUMN isEdit INTEGER DEFAULT 0 NOT NULL")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // mediaList is nullable TEXT with no default, so rows from version 2 read it back
                // as null.
                database.execSQL("ALTER TABLE spray ADD COLUMN mediaList TEXT")
            }
        }
    }
}
