/*
 * Abstract base holding the single User field that UserItem inherits.
 */
package app.contact.model;

import app.user.model.User;

public abstract class UserItemBase {
    public User user;
}
