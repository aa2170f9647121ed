/*
 * Edit screen for a spray. Callers open it through start or createIntent, which pass the spray
 * along as a JSON string extra; the activity itself only sets its layout.
 */
package com.dorrimex.android.spray.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray
import app.spray.model.InteractProgress

class SprayEditActivity : BaseSprayActivity() {

    companion object {

        fun start(context: FragmentActivity, spray: Spray?) {
            // Started for a result with request code 1.
            context.startActivityForResult(createIntent(context, spray), 1)
        }

        fun createIntent(context: Context, spray: Spray?): Intent {
            val i = Intent(context, SprayEditActivity::class.java)

            // With a null spray the intent carries no extra.
            spray?.also {
                val gson = Gson()
                // reset the parent's upload progress before the spray is serialized
                it.parent?.uploadProgress = InteractProgress.NOT_STARTED
                // The reset changes the caller's own object, so it persists after this call.
                i.putExtra("extra_spray", gson.toJson(it))
            }
            return i
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.spr_activity_edit_spray)
    }

}
