/* Stand-in for a reCAPTCHA action (see Recaptcha): made from the action's name. */
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private RecaptchaAction() {
    }

    /**
     * The name is discarded here.
     */
    public static RecaptchaAction custom(String action) {
        return new RecaptchaAction();
    }
}
