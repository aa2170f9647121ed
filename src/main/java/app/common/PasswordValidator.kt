package app.common

import androidx.annotation.StringRes
import com.dorrimex.android.common.R
import com.dorrimex.android.common.widget.PasswordEditText

object PasswordValidator {

    /**
     * Validates a password string and returns a [PasswordResult], allowing callers to handle
     * valid and invalid states independently.
     *
     * @param pwd The password string to validate
     * @return [PasswordResult.Valid] if the password meets all criteria,
     *         otherwise [PasswordResult.Invalid] with an appropriate error message resource ID.
     */
    fun validate(pwd: String): PasswordResult {
        // Requires at least one digit, one lowercase and one uppercase letter, length 8 to 64.
        val pattern = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,64}$".toRegex()

        if (pwd.matches(pattern)) return PasswordResult.Valid

        // Length errors are checked first; the third message covers a valid length missing a
        // required character class.
        val errorRes = when {
            pwd.length < 8 -> R.string.scw_password_error
            pwd.length > 64 -> R.string.scw_password_error2
            else -> R.string.scw_password_error3
        }

        return PasswordResult.Invalid(errorRes)
    }

    /**
     * Validates the password in [etPassword] and shows an inline error if invalid.
     *
     * @return `true` if the password is valid, `false` otherwise.
     */
    fun validateAndShowError(s: String, etPassword: PasswordEditText): Boolean {
        // Only the invalid branch touches the view; a valid result leaves any earlier error shown.
        return when (val result = validate(s)) {
            is PasswordResult.Valid -> {
                true
            }

            is PasswordResult.Invalid -> {
                val message = etPassword.context.getString(result.messageRes)
                etPassword.setError(message)
                false
            }
        }
    }

    /**
     * Represents the result of a password validation check.
     */
    sealed class PasswordResult {
        /** The password is valid and meets all security requirements. */
        object Valid : PasswordResult()

        /**
         * The password is invalid.
         *
         * @property messageRes String resource ID describing the reason for failure.
         */
        data class Invalid(@StringRes val messageRes: Int) : PasswordResult()
    }
}
