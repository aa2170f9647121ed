/*
 * Declares the Room database that exposes the friend DAO.
 */
package com.dorrimex.android.common.storage;

import app.user.FriendDao;

import androidx.room.RoomDatabase;

public abstract class CommonDatabase extends RoomDatabase {
    public abstract FriendDao userDao();

}
