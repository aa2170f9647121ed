/* Stand-in for the reCAPTCHA client (see Recaptcha): the one member the app calls. */
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
