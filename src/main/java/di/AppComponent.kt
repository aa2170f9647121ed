/*
 * Holds one Room CommonDatabase for the whole process. from() creates the holder once under a
 * double-checked lock, and the database opens on the first getDatabase call, not when the holder
 * is built.
 */
package di

import android.content.Context
import androidx.room.Room
import com.dorrimex.android.common.storage.CommonDatabase

/**
 * The app's user store: one common database (the users the app knows and their relation to me),
 * opened on first use and kept for the life of the process.
 */
class AppComponent private constructor(context: Context) {

    private val commonDatabase: CommonDatabase by lazy {
        // If the schema version changes and there is no migration, Room drops and recreates the
        // tables, so the stored users are lost.
        Room.databaseBuilder(context, CommonDatabase::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()
    }

    fun getDatabase(): CommonDatabase = commonDatabase

    companion object {
        private const val DATABASE_NAME = "common.db"

        @Volatile
        private var instance: AppComponent? = null

        @JvmStatic
        fun from(context: Context): AppComponent =
            instance ?: synchronized(this) {
                // Keeping the application context stops the process-wide holder from keeping an
                // activity alive. The second check inside the lock stops two threads from each
                // making a holder.
                instance ?: AppComponent(context.applicationContext).also { instance = it }
            }
    }
}
