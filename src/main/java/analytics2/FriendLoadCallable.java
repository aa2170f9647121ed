/*
 * Runs on the io scheduler for a FriendLoadTask: on a 200 status it refreshes and saves the user's
 * relation and returns that user, and otherwise it returns null.
 */
package analytics2;

import app.user.model.User;

import java.util.concurrent.Callable;

public class FriendLoadCallable implements Callable<User> {

    private final FriendLoadTask task;

    public FriendLoadCallable(FriendLoadTask task) {
        this.task = task;
    }

    @Override
    public User call() throws Exception {
        User user = null;
        int code = task.getCode();
        if (code == 200) {
            user = UserLoader.refreshUserStatus(task.userId, task.status);
        }
        return user;
    }

}
