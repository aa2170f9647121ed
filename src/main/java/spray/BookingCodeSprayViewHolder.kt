/*
 * An image spray holder that uses the booking code layout and inherits all binding.
 */
package spray

import android.view.ViewGroup
import com.dorrimex.android.spray.R

class BookingCodeSprayViewHolder(parent: ViewGroup) : SprayImageViewHolder(parent, R.layout.spr_item_spray_booking_code)
