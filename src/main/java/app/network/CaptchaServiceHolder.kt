/*
 * Holds one CaptchaService, created when the object is first accessed.
 */
package app.network

object CaptchaServiceHolder {
    val captchaService: CaptchaService = RetrofitFactory.createRetrofit("https://service.example/api/").create(CaptchaService::class.java)
}
