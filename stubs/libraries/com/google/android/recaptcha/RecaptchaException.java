/* Stand-in for a reCAPTCHA failure (see Recaptcha): a message and an error code. */
package com.google.android.recaptcha;

public class RecaptchaException extends Exception {
    public static final int NETWORK_ERROR = 7;

    private final int errorCode;

    public RecaptchaException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
