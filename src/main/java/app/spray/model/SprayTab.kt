/*
 * Spray tabs, each paired with the string resource id for its title.
 */
package app.spray.model

import com.dorrimex.android.spray.R

enum class SprayTab(val fragmentResNameId: Int) {
    FOR_YOU(R.string.spr_for_you),
    POPULAR(R.string.spr_popular),
    LATEST(R.string.spr_latest),
    FRIENDS(R.string.spr_friends),
}
