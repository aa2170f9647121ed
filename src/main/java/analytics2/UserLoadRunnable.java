package analytics2;

import qq.a_2;

/**
 * Runs the relation refresh only for a 200 response.
 */
public class UserLoadRunnable implements a_2 {

    private final UserLoadTask task;

    public UserLoadRunnable(UserLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        int code = task.getStatusCode();
        if (code == 200) {
            UserLoader.refreshUserStatus(task.userId, task.status);
        }
    }

}
