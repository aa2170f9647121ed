/*
 * Hosts a tabbed news feed in which a view pager holds one page per SprayTab and a tab strip
 * mirrors it with custom tab views. In onViewCreated the pager's adapter is built first, then the
 * tab mediator and selection listener are attached, then upload progress is observed. The
 * InteractDetailView callbacks reach individual pages through getPageFragment, which finds them by
 * tag in the child fragment manager. Upload progress feeds a list of progress bars, and the posted
 * flag is observed only while the fragment is resumed so that it can show a toast.
 */
package app.news.feed

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import analytics3.Analytics
import analytics3.AnalyticsEvent
import app.di2.SprayUploadViewModel
import app.news.adapter.LocalizedTabAdapter
import app.visibility.NewsPage
import app.sheets.BaseViewBindingFragment
import app.spray.model.SprayTab
import app.spray2.SelectedSprayHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrimex.android.news.R
import news.binding.NewsFragmentBinding as SnsFragmentNewsBinding
import common.ui.ToastHelper
import net.gotev.uploadservice.UploadService
import spray.interact.InteractDetailView

/**
 * The shared SprayUploadViewModel is scoped to the activity, so upload state outlives this
 * fragment's view and is also seen by other fragments of the same activity.
 */
class NewsFragment :
    BaseViewBindingFragment<SnsFragmentNewsBinding>(SnsFragmentNewsBinding::inflate),
    InteractDetailView {
    private lateinit var adapter: LocalizedTabAdapter
    private var tabMediator: TabLayoutMediator? = null
    
    private val viewModel: SprayUploadViewModel by activityViewModels()

    /**
     * Stops all uploads, clears the selected spray, jumps to the first page without animation and
     * resets every page; pages the child manager has not created yet return null and are skipped.
     */
    override fun showEmpty() {
        UploadService.stopAllUploads()
        SelectedSprayHolder.setSelectedSpray(null)
        
        // Reset to first tab and clear content
        binding.viewPager.setCurrentItem(0, false)
        SprayTab.values().forEachIndexed { position, _ ->
            getPageFragment(position)?.reset()
        }
    }

    override fun showLoading2() {}

    override fun hideLoading() {
        // The adapter is lateinit and assigned only in setupViewPager, so this guard prevents an
        // uninitialized-property exception if the callback arrives before the view is created.
        if (::adapter.isInitialized) {
            getPageFragment(binding.viewPager.currentItem)?.refresh()
        }
    }

    override fun showError(show: Boolean, userId: String?, isForeground: Boolean) {
        // Pages are reset only when isForeground is true; otherwise the call does nothing.
        if (isForeground) {
            SprayTab.values().forEachIndexed { position, _ ->
                getPageFragment(position)?.reset()
            }
        }
    }

    override fun hideEmpty() {
        // Relies on tab positions matching SprayTab ordinals, so reordering the enum changes which
        // tab is selected here.
        binding.tabLayout.getTabAt(SprayTab.LATEST.ordinal)?.select()
    }

    override fun onViewCreated(
        rootView: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(rootView, savedInstanceState)
        Analytics.dispatch(AnalyticsEvent.SPRAY_TAB_SELECTED)
        // The adapter must be set before setupTabLayout, because attaching the mediator requires
        // the pager to have an adapter and createTabView reads tab titles from it.
        setupViewPager()
        setupTabLayout()
        observeUploadProgress()
    }

    private fun setupViewPager() {
        adapter = LocalizedTabAdapter(requireContext(), childFragmentManager, viewLifecycleOwner.lifecycle)
        // Keeps up to two pages on each side of the current one alive, so more pages can be found
        // by tag in showEmpty and showError.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = adapter
    }

    /**
     * The observers are held as fields so the same instances can later be passed to
     * removeObserver.
     */
    private val uploadProgressObserver =
        Observer<Pair<String, Int?>> { uploadProgress: Pair<String, Int?> ->
            onUploadProgress(uploadProgress)
        }

    private val postedObserver =
        Observer<Boolean> { isPosted: Boolean ->
            showPostedToast(isPosted)
        }

    private fun observeUploadProgress() {
        viewModel.progressLive.observe(viewLifecycleOwner, uploadProgressObserver)
    }

    private fun setupTabLayout() {
        // Mediator flags: autoRefresh rebuilds the tabs when the adapter's data changes, and
        // smoothScroll animates the pager when a tab is tapped.
        tabMediator =
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                true,
                true,
            ) { tab: TabLayout.Tab, position: Int ->
                tab.customView = createTabView(position)
            }.apply { attach() }

        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabStyle(tab, true)
                    if (tab != null) {
                        adapter.getTabTitle(tab.position)?.let { tabTitle ->
                            if (SprayTab.values().map { getString(it.fragmentResNameId) }.contains(tabTitle)) {
                                Analytics.dispatch(
                                    AnalyticsEvent.TAB_SELECTED,
                                    "${getString(R.string.spr_spray)}-$tabTitle",
                                )
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = updateTabStyle(tab, false)

                override fun onTabReselected(tab: TabLayout.Tab?) = updateTabStyle(tab, true)
            },
        )
    }

    private fun createTabView(position: Int): View =
        layoutInflater.inflate(R.layout.sns_view_news_tab_item, null).apply {
            findViewById<TextView>(R.id.tv_tab_name).text = adapter.getTabTitle(position)
        }

    private fun updateTabStyle(
        tab: TabLayout.Tab?,
        isSelected: Boolean,
    ) {
        tab?.customView?.let { view ->
            view.findViewById<TextView>(R.id.tv_tab_name).apply {
                // From API 23 the resource-only setTextAppearance overload is available; older
                // devices need the overload that also takes a Context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setTextAppearance(
                        if (isSelected) {
                            R.style.BodyBold
                        } else {
                            R.style.BodyMedium
                        },
                    )
                } else {
                    setTextAppearance(
                        requireContext(),
                        if (isSelected) {
                            R.style.BodyBold
                        } else {
                            R.style.BodyMedium
                        },
                    )
                }
            }
        }
    }

    fun getPageFragment(position: Int): NewsPage? =
        if (isAdded) {
            // Builds the tag from "f" and the adapter's item id for that position, the scheme
            // ViewPager2 fragment adapters use to tag their child fragments.
            val tag = "f" + adapter.getItemId(position)
            childFragmentManager.findFragmentByTag(tag) as NewsPage?
        } else {
            null
        }

    override fun onDestroyView() {
        // Clears the adapter and detaches the mediator before super, while binding is still
        // reachable, so the pager and tabs release the adapter when the view goes away.
        binding.viewPager.adapter = null
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.loading.removeObserver(postedObserver)
    }

    override fun onResume() {
        super.onResume()
        binding.progressList.clear()
        // Paired with removeObserver in onPause, so the posted toast can only appear while the
        // fragment is resumed.
        viewModel.loading.observe(viewLifecycleOwner, postedObserver)
    }

    private fun onUploadProgress(uploadProgress: Pair<String, Int?>) {
        val (uploadId, progress) = uploadProgress
        // A null progress means that upload is finished or gone, so its bar is removed instead of
        // updated.
        if (progress != null) {
            binding.progressList.updateBar(uploadId, progress)
        } else {
            binding.progressList.removeBar(uploadId)
        }
    }

    private fun showPostedToast(isPosted: Boolean) {
        if (isPosted) {
            // On the LATEST tab a plain posted message is shown; on any other tab the message
            // points the user to the latest tab, and a false value shows nothing.
            if (binding.tabLayout.selectedTabPosition == SprayTab.LATEST.ordinal) {
                ToastHelper.instance.showToast(getString(R.string.sns_posted))
            } else {
                ToastHelper.instance.showToast(getString(R.string.sns_posted_check_on_latest))
            }
        }
    }

    companion object
}
