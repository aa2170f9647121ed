/*
 * Spray host screen: once the base class has injected its fields, it only sets the spray activity
 * layout.
 */
package com.dorrimex.android.spray.ui

import android.os.Bundle
import com.dorrimex.android.spray.R

class SprayActivity : BaseSprayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spr_activity_spray)
    }
}
