/*
 * Runs on the io scheduler after a UserLoadTask response; only on a 200 status does it refresh and
 * save the user's relation, and its returned user is discarded.
 */
package analytics2;

import io.reactivex.functions.Action;

public class UserLoadRunnable implements Action {

    private final UserLoadTask task;

    public UserLoadRunnable(UserLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() throws Exception {
        int code = task.getCode();
        if (code == 200) {
            UserLoader.refreshUserStatus(task.userId, task.status);
        }
    }

}
