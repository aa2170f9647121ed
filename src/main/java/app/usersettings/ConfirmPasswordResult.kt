package app.usersettings

/** The answer to a password confirmation; its callers look only at success or failure. */
class ConfirmPasswordResult
