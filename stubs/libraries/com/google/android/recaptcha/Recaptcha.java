/*
 * Stand-in for Google's reCAPTCHA Enterprise client (com.google.android.recaptcha), which no
 * registry here serves: a verification service this machine cannot reach, so asking for a client
 * always fails and the app's captcha flow takes its failure path.
 */
package com.google.android.recaptcha;

import android.app.Application;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private Recaptcha() {
    }

    /**
     * Ignores both arguments, which the library builds its client from.
     */
    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        return Tasks.forException(new RecaptchaException(RecaptchaException.NETWORK_ERROR,
                "reCAPTCHA service not reachable"));
    }
}
