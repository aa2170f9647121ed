/*
 * Declares the Room database as an abstract class whose six abstract getters each hand out one
 * data-access object, leaving the schema, open helper and DAO instances to a concrete subclass.
 */
package com.dorrimex.android.chat.storage;

import storage.dao.ChatMetaDao;
import storage.dao.ChatRoomContentDao;
import storage.dao.ChatRoomDao;
import dao.CommandMessageDao;
import storage.dao.LinkMetaDao;
import storage.dao.UserSearchHistoryDao;

import androidx.room.RoomDatabase;

public abstract class ChatDatabase extends RoomDatabase {

    public abstract CommandMessageDao getCommandMessageDao();

    public abstract ChatRoomDao getChatRoomDao();

    public abstract ChatRoomContentDao getChatRoomContentDao();

    public abstract LinkMetaDao getLinkMetaDao();

    public abstract UserSearchHistoryDao getUserSearchHistoryDao();

    public abstract ChatMetaDao getChatMetaDao();

}
