/*
 * Shows a list of media items full screen in a swipeable pager, with a page counter and exit and
 * download buttons. start() packs the list and the start page into the intent, and onCreate reads
 * them back, builds the pager adapter, hides the system bars and wires the buttons. Whenever a
 * page is selected, the counter is refreshed, and the download button appears only when the item
 * has no local uri. A download asks the adapter for the URL of the page on screen.
 */
package com.dorrimex.android.common.ui.mediapreview

import app.media2.MediaPagerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dorrimex.android.common.R
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.widget.MediaPickerHelper as AlertDialogHelper
import ui.common.MediaPreviewActivityBinding
import app.ui.ext.ViewUtils

class MediaPreviewActivity : SportyBaseActivity(), View.OnClickListener {

    companion object {

        /**
         * Turns a size into a last index, and a zero-based position into the one-based number
         * shown in the counter.
         */
        private const val DOWNLOAD_PAGE_OFFSET = 1

        private const val EXTRA_URLS = "extra_urls"

        private const val EXTRA_CURRENT_PAGE = "extra_current_page"

        fun start(context: Context, urls: MutableList<MultipleMediaData>, currentPage: Int = 0) {
            val intent = Intent(context, MediaPreviewActivity::class.java)
            intent.putParcelableArrayListExtra(EXTRA_URLS, urls as ArrayList<MultipleMediaData>)
            // Clamps the start page to the last index. An empty list gives -1, which the activity
            // treats like page 0.
            intent.putExtra(EXTRA_CURRENT_PAGE, currentPage.coerceAtMost(urls.size - DOWNLOAD_PAGE_OFFSET))
            context.startActivity(intent)
        }
    }

    private val binding by lazy { MediaPreviewActivityBinding.inflate(layoutInflater) }

    private lateinit var mediaPreviewAdapter: MediaPagerAdapter

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnExit -> {
                finish()
            }
            R.id.btnDownload -> {
                // If the adapter returns no URL for the current page, the click does nothing.
                val currentItemUrl = mediaPreviewAdapter.getItemUrl(binding.viewPager.currentItem)
                currentItemUrl?.let { AlertDialogHelper.downloadFileWithPermission(it, this) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViewPager()
        hideSystemUi()
        bindClickListeners()
    }

    private fun setupViewPager() {
        val urls = intent.getParcelableArrayListExtra<MultipleMediaData>(EXTRA_URLS)
        if (urls != null) {
            mediaPreviewAdapter = MediaPagerAdapter(urls, supportFragmentManager, lifecycle)
            if (urls.size == 1) ViewUtils.hide(binding.pageCount)
            binding.viewPager.apply {
                // Keeps two pages on each side of the visible one attached, so neighbouring media
                // is ready when the user swipes.
                offscreenPageLimit = 2
                adapter = mediaPreviewAdapter
            }
            val currentPage = intent.getIntExtra(EXTRA_CURRENT_PAGE, 0)
            // Page 0 needs no jump because the pager opens there; the -1 sent for an empty list
            // also skips this block.
            if (currentPage > 0) {
                // Posting defers the jump until after this setup has finished; false skips the
                // scroll animation.
                binding.viewPager.post { binding.viewPager.setCurrentItem(currentPage, false) }
                // Fills in the counter and button right away instead of waiting for the posted
                // jump. For example, start page 2 with 5 items shows 3 as the current number and 5
                // as the total.
                updatePageInfo(currentPage, urls[currentPage].uri != null)
            }
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updatePageInfo(position, urls[position].uri != null)
                }
            })
        }
    }

    private fun hideSystemUi() {
        // Sticky immersive mode lets a swipe bring the hidden bars back briefly, after which they
        // hide again.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private fun updatePageInfo(position: Int, localContent: Boolean) {
        binding.pageCount.text =
            getString(R.string.scw_media_count, position + DOWNLOAD_PAGE_OFFSET, mediaPreviewAdapter.itemCount)
        when (localContent) {
            true -> {
                ViewUtils.hide(binding.btnDownload)
            }
            else -> {
                ViewUtils.show(binding.btnDownload)
            }
        }
    }

    private fun bindClickListeners() {
        binding.btnExit.setOnClickListener(this)
        binding.btnDownload.setOnClickListener(this)
    }
}
