/*
 * Holds one Room ChatDatabase for the whole process. getInstance creates the holder once under a
 * double-checked lock, and the database itself opens the first time chatDatabase is read, whether
 * through getDatabase or init.
 */
package database

import android.content.Context
import androidx.room.Room
import com.dorrimex.android.chat.storage.ChatDatabase

/**
 * The app's one chat database (rooms, their messages, socket commands, link previews, user
 * searches), opened on first use and kept for the life of the process.
 */
class AppDatabase private constructor(context: Context) {

    val chatDatabase: ChatDatabase by lazy {
        // If the schema version changes and there is no migration, Room drops and recreates every
        // table, so stored chats are lost.
        Room.databaseBuilder(context, ChatDatabase::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()
    }

    fun getDatabase(): ChatDatabase = chatDatabase

    /** Builds the database object at start, so that the first query doesn't pay for it. */
    fun init() {
        chatDatabase
    }

    companion object {
        private const val DATABASE_NAME = "chat.db"

        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // Keeping the application context stops the process-wide holder from keeping an
                // activity alive. The second null check inside the lock stops two threads from
                // each making a holder.
                instance ?: AppDatabase(context.applicationContext).also { instance = it }
            }
    }
}
