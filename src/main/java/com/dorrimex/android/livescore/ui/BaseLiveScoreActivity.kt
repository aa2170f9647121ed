package com.dorrimex.android.livescore.ui

import com.dorrimex.android.common.activity.SportyBaseActivity

/** Base of the live-score detail screens, which show SportyBaseActivity's loading indicator while their lists load. */
abstract class BaseLiveScoreActivity : SportyBaseActivity()
