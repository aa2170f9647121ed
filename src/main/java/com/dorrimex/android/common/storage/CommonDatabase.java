package com.dorrimex.android.common.storage;

import app.user.FriendDao;

import z3.y_2;

/**
 * Declares a single DAO, userDao(), over the `user` table.
 */
public abstract class CommonDatabase extends y_2 {
    public abstract FriendDao userDao();

}
