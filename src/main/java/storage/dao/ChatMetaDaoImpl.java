/*
 * Holds the RoomDatabase it is given; because ChatMetaDao declares no methods, this class runs no
 * queries and needs no type converters.
 */
package storage.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** ChatMetaDao over the chat database's chat_meta table. */
public final class ChatMetaDaoImpl implements ChatMetaDao {
    private final RoomDatabase db;

    public ChatMetaDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
