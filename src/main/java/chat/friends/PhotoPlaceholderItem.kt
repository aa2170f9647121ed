/*
 * Shows a single photo from a URL in a list row, loading it with Glide into the bound image view.
 */
package chat.friends

import android.view.View
import com.bumptech.glide.Glide
import com.dorrimex.chat.R
import com.dorrimex.chat.databinding.ChtListItemPhotoPlaceholderBinding
import app.imageload.ImagePreloader
import common.ui.BindingItem
import common.ui.BindingViewHolder

class PhotoPlaceholderItem(val imageUrl: String) :
    BindingItem<ChtListItemPhotoPlaceholderBinding>(R.layout.cht_list_item_photo_placeholder, PhotoPlaceholderBinder) {
    override fun bindViewHolder(viewHolder: BindingViewHolder<ChtListItemPhotoPlaceholderBinding>, position: Int) {
        val binding = viewHolder.binding

        // Glide is scoped to the row's context and takes its request options from
        // ImagePreloader.createRequestOptions; into() replaces any earlier load on the same image
        // view when the row is recycled.
        Glide.with(binding.root.context)
            .load(imageUrl)
            .apply(ImagePreloader.createRequestOptions())
            .into(binding.imgPhoto)
    }

    private object PhotoPlaceholderBinder : (View) -> ChtListItemPhotoPlaceholderBinding {
        override fun invoke(view: View): ChtListItemPhotoPlaceholderBinding {
            return ChtListItemPhotoPlaceholderBinding.bind(view)
        }
    }
}
