/*
 * Supplies a ViewPager2 with one fragment per media entry: a video player for VIDEO entries and an
 * image preview for all others. Item ids are the url's hash, or the uri's hash when url is null.
 * createFragment records each id so containsItem reports it.
 */
package app.media2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.widget.MediaPickerHelper.FileType

class MediaPagerAdapter(
    private val mediaList: List<MultipleMediaData>,
    childFragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(childFragmentManager, lifecycle) {

    private val itemIds = mutableListOf<Long>()

    /**
     * FragmentStateAdapter uses this together with getItemId to decide which kept fragments still
     * match the data, and an id is recorded only once createFragment has run for its position.
     */
    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)
    override fun getItemCount(): Int = mediaList.size
    override fun createFragment(position: Int): Fragment {
        mediaList[position].url?.let {
            itemIds.add(it.hashCode().toLong())
        } ?: run {
            mediaList[position].uri?.let {
                itemIds.add(it.hashCode().toLong())
            }
        }

        return if (mediaList[position].fileType == FileType.VIDEO) {
            VideoPlayerFragment.newInstance(mediaList[position].url, mediaList[position].uri.toString())
        } else ImagePreviewFragment.newInstance(mediaList[position].url, mediaList[position].uri.toString(), mediaList[position].imageHeight, mediaList[position].imageWidth)

    }

    fun getItemUrl(position: Int) = mediaList[position].url
    override fun getItemId( position: Int): Long = mediaList[position].url?.hashCode()?.toLong() ?: run {
        val uri = mediaList[position].uri ?: return 0L
        uri.hashCode().toLong()
    }
}
