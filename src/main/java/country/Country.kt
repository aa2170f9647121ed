/*
 * Pairs each supported country with the code the booking service uses and the flag drawable shown
 * for it.
 */
package country

import androidx.annotation.DrawableRes
import com.dorrimex.bookingcode.R

/** The countries whose booking codes the app reads: code is the country as the booking service names it. */
enum class Country(val code: String, @DrawableRes val flag: Int) {
    /**
     * values() returns the countries in this order, which is also their ordinal order.
     */
    Kenya("ke", R.drawable.flag_kenya),
    Nigeria("ng", R.drawable.flag_nigeria),
    Ghana("gh", R.drawable.flag_ghana),
    Zambia("zm", R.drawable.flag_zambia),
    Tanzania("tz", R.drawable.flag_tanzania)
}
