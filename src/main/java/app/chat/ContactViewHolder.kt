/*
 * Shows one synced contact as a row with its name, avatar and a checked or unchecked icon, and
 * toggles the check on tap. The check state is not kept in the holder but read from and written to
 * ContactsAdapter's shared checkedStates map, keyed by the contact itself. A tap flips the stored
 * value, redraws the icon and only then reports the new state to the listener that the adapter
 * assigned.
 */
package app.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ContactsAdapter.Companion.checkedStates
import app.chat.model.SyncedContact as Contact
import com.bumptech.glide.Glide
import com.dorrimex.chat.R
import androidx.core.content.ContextCompat
import app.common.ImageLoader
import image.ImageSize
import imageurl.ImageUrlTransformer

class ContactViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
     var listener: ContactsListener? = null

    fun bind(contact: Contact) {

        val thumbnail = itemView.findViewById<ImageView>(R.id.thumbnail_image)
        val nameText = itemView.findViewById<TextView>(R.id.name_text)
        val statusImage = itemView.findViewById<ImageView>(R.id.status_image)

        nameText.text = contact.name
        // The avatar is requested at MEDIUM size; a null avatar becomes an empty string.
        ImageLoader.load(formatAvatarUrl(
            ImageSize.MEDIUM,
            contact.avatar
        ), thumbnail)

        // A contact missing from the map is shown unchecked.
        val isChecked = checkedStates[contact] ?: false
        updateStatusIcon(isChecked, statusImage)

        // The click listener is replaced on every bind, so a recycled row toggles the contact it
        // currently shows.
        itemView.setOnClickListener {
            onStatusClick(contact, this, statusImage, it)
        }
    }

    fun updateStatusIcon(isChecked: Boolean, imageView: ImageView) {
        val statusIcon = if (isChecked) {
            ContextCompat.getDrawable(
                view.context,
                R.drawable.cht_ic_checked
            )
        } else {
            ContextCompat.getDrawable(
                view.context,
                R.drawable.cht_ic_gray_circle
            )
        }.also {
            Glide.with(view.context)
                .load(it)
                .into(imageView)
        }
    }
    private fun formatAvatarUrl(size: ImageSize, avatar: String?): String {
        return avatar?.let {
            var resultUrl = it
            // Only sizes other than DEFAULT rewrite the URL; DEFAULT returns it unchanged.
            if (size != ImageSize.DEFAULT) {
                resultUrl = ImageUrlTransformer(
                    ImageSize.DEFAULT.pattern
                ).transform(it, size.pattern)
            }
            resultUrl
        }
            ?: kotlin.run {
                ""
            }
    }
    companion object {
        private fun onStatusClick(contact: Contact, holder: ContactViewHolder, statusIcon: ImageView, view: View) {
            // Flips the stored value; for example, stored false becomes true and the checked icon
            // is loaded.
            val isChecked = !(checkedStates[contact] ?: true)
            checkedStates[contact] = isChecked
            holder.updateStatusIcon(isChecked, statusIcon)

            holder.listener?.onContactChecked(contact, isChecked)
        }
    }

}
