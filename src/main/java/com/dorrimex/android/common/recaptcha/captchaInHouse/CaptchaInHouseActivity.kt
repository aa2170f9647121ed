package com.dorrimex.android.common.recaptcha.captchaInHouse

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.captcha.CaptchaInHouse
import app.captcha.CaptchaRepoImpl
import app.ui.ext.getBodyOrThrow
import com.dorrimex.android.common.R
import common.ui.ToastHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The in-house captcha: shows the quiz image for the site key and sends the typed answer. A right
 * answer reports its token for the request id and closes; a wrong one loads a new image. Leaving
 * without an answer reports the request as canceled.
 */
class CaptchaInHouseActivity : AppCompatActivity() {

    private val repo = CaptchaRepoImpl()
    private lateinit var image: ImageView
    private lateinit var answer: EditText
    private var requestId = 0
    private var imageKey: String? = null
    private var answered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestId = intent.getIntExtra(EXTRA_ID, 0)
        image = ImageView(this)
        answer = EditText(this)
        val verify = Button(this).apply { setText(R.string.con_recaptcha_verify) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(image)
            addView(answer)
            addView(verify)
        })
        verify.setOnClickListener { verify() }
        CaptchaInHouse.updateStatus(CaptchaInHouse.Status.Loading(requestId))
        loadImage()
    }

    private fun loadImage() {
        lifecycleScope.launch {
            repo.fetchQuiz(intent.getStringExtra(EXTRA_SITE_KEY).orEmpty())
                .catch { ToastHelper.showMessage(it.message) }
                .collect { response ->
                    val quiz = runCatching { response.getBodyOrThrow() }.getOrNull() ?: return@collect
                    val bytes = Base64.decode(quiz.dataUrl.substringAfter(','), Base64.DEFAULT)
                    image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                    imageKey = quiz.key
                }
        }
    }

    private fun verify() {
        val key = imageKey ?: return
        lifecycleScope.launch {
            repo.verifyImage(key, answer.text.toString())
                .catch { ToastHelper.showMessage(it.message) }
                .collect { response ->
                    val result = runCatching { response.getBodyOrThrow() }.getOrNull()
                    if (result == null) {
                        ToastHelper.showMessage(getString(R.string.con_recaptcha_error_failed))
                        loadImage()
                    } else {
                        answered = true
                        CaptchaInHouse.updateStatus(CaptchaInHouse.Status.Success(requestId, result.token))
                        finish()
                    }
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!answered && isFinishing) CaptchaInHouse.updateStatus(CaptchaInHouse.Status.Canceled(requestId))
    }

    companion object {
        private const val EXTRA_ID = "captcha_id"
        private const val EXTRA_SITE_KEY = "captcha_site_key"

        fun start(context: Context, id: Int, siteKey: String) {
            context.startActivity(
                Intent(context, CaptchaInHouseActivity::class.java)
                    .putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_SITE_KEY, siteKey)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
