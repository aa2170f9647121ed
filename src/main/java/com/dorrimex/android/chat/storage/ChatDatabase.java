package com.dorrimex.android.chat.storage;

import storage.dao.ChatMetaDao;
import storage.dao.ChatRoomContentDao;
import storage.dao.ChatRoomDao;
import dao.CommandMessageDao;
import storage.dao.LinkMetaDao;
import storage.dao.UserSearchHistoryDao;

import z3.y_2;

/**
 * Declares one abstract getter per table group; the concrete subclass builds each lazily and
 * returns the same instance on later calls.
 */
public abstract class ChatDatabase extends y_2 {

    public abstract CommandMessageDao getCommandMessageDao();

    public abstract ChatRoomDao getChatRoomDao();

    public abstract ChatRoomContentDao getChatRoomContentDao();

    public abstract LinkMetaDao getLinkMetaDao();

    public abstract UserSearchHistoryDao getUserSearchHistoryDao();

    public abstract ChatMetaDao getChatMetaDao();

}
