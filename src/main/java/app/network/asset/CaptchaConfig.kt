package app.network.asset

/** Captcha settings for an action; nothing in the app reads its fields yet. */
class CaptchaConfig
