/*
 * Names the two captcha actions by the string each one carries.
 */
package app.common

/** What a captcha is asked for; the name goes to the server and to the captcha provider. */
enum class CaptchaAction(val actionName: String) {
    INITIAL("initial"),
    ADDITION_CAPTCHA("addition_captcha")
}
