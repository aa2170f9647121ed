/*
 * Hosts OtherProfileFragment for the user id in the launching intent and passes the source extra
 * on to it. A new intent rebuilds the whole screen. Leaving a screen that was opened from a
 * notification also opens a home tab through ChatNavigator.
 */
package com.dorrimex.android.profile.ui.profile

import android.content.Intent
import android.os.Bundle
import app.profile.ui.OtherProfileFragment
import com.dorrimex.android.profile.R
import navigation.ChatNavigator
import profile.binding.ActivityMainBinding

public class ProfileActivity : BaseProfileActivity() {

    private var fromNotification = false
    private lateinit var binding: ActivityMainBinding

    override fun onBackPressed() {
        // The default back handling runs first; the home tab opens only for notification launches,
        // and fromNotification stays false when the extra is missing.
        super.onBackPressed()
        if (fromNotification) {
            ChatNavigator.openHomeTab(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //获取用户id
        val userId = intent.getStringExtra("key_user_id")
        //获取透传的数据
        val fromExtra = intent.getStringExtra("key_from_user_id")
        fromNotification = intent.getBooleanExtra("key_notification", false)

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = OtherProfileFragment()
        val bundle = Bundle()
        // The fragment reads the same keys, so a missing extra reaches it as a null string.
        bundle.putString("key_user_id", userId)
        bundle.putString("key_from_user_id", fromExtra)
        fragment.arguments = bundle
        // replace removes any fragment already in main_fragment, so each onCreate, including one
        // after recreate(), shows a single fragment built from the current intent.
        fragmentTransaction.replace(R.id.main_fragment, fragment)
        fragmentTransaction.commit()
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the new intent before recreate() lets the rebuilt onCreate read the new extras
        // instead of the original ones.
        setIntent(intent)

        recreate()
    }
}
