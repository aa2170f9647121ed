/*
 * Observes one shared navigation stream and either finishes, goes home at once, or goes home after
 * a short pause. Finishing adds a fade when the opening intent asked for it.
 */
package com.dorrimex.android.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.spray.viewmodel.SharedSprayViewModel
import com.dorrimex.android.R
import com.dorrimex.android.ui.home.HomeActivity
import home.action.HomeAction

/**
 * Hosts the login flow (the nav_login_graph routes, starting at LaunchFragment), opened by the
 * OPEN_LOGIN_SCREEN action. Its screens ask it, through SharedSprayViewModel, to close or to go
 * home.
 */
class LoginActivity : AppCompatActivity() {

    private val navViewModel: SharedSprayViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // A null action does nothing, and actions are handled when emitted while the activity is
        // started.
        navViewModel.getSprayData().observe(this) { action ->
            when (action) {
                HomeAction.Dismiss -> finish()
                HomeAction.Home -> openHome()
                // The pause lets the success message be read first.
                HomeAction.HomeDelay -> window.decorView.postDelayed({ openHome() }, HOME_DELAY_MS)
                null -> {}
            }
        }
    }

    private fun openHome() {
        // Home is started first and then this activity closes, so the login screen is not left
        // behind it.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun finish() {
        super.finish()
        // The fade applies to every finish, including the one that follows openHome.
        if (intent.getBooleanExtra("login_is_transition_enabled", false)) {
            overridePendingTransition(R.anim.scw_fade_in, R.anim.scw_fade_out)
        }
    }

    private companion object {
        const val HOME_DELAY_MS = 1500L
    }
}
