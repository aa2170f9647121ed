/*
 * Shows the user's notifications as a paged list, marks them read as they load and opens the
 * related spray when one is tapped. onCreate builds the views and adapter, subscribes to the view
 * model's UiState and PagedList LiveData, then calls refresh. UiState drives the loading indicator
 * and error toast, and it shows the empty layout on Idle. The empty layout is hidden on Loading or
 * when a non-empty list arrives. readList and readMarker together track the list on screen, so
 * rows from pages that load later are also marked read.
 */
package com.dorrimex.android.profile.ui.profile

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.model.UiState
import app.settings.NotificationViewModel
import app.ui.ext.ViewUtils
import analytics2.EmptyLayoutBinder
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.spray.data.SprayNotificationData
import common.ui.ToastHelper
import navigation.ChatNavigator
import profile.NotificationsAdapter
import profile.binding.ActivityNotificationCenterBinding
import androidx.paging.PagedList

class NotificationCenterActivity : SportyBaseActivity(), NotificationsAdapter.NotificationClickListener {

    private lateinit var adapter: NotificationsAdapter
    private lateinit var viewModel: NotificationViewModel
    private lateinit var binding: ActivityNotificationCenterBinding


    private val notificationsObserver = Observer<PagedList<SprayNotificationData>> { result ->
        onNotificationsChanged(result)
    }

    /** Marks the rows of each page read as the page arrives in the shown list. */
    private var readList: PagedList<SprayNotificationData>? = null

    /**
     * Kept in a field because the list holds its callbacks only weakly; only insertions are
     * handled, since these are the newly loaded rows.
     */
    private val readMarker = object : PagedList.Callback() {
        override fun onInserted(position: Int, count: Int) {
            // Marks only the inserted range: a second page of 20 inserted at position 20 marks
            // subList(20, 40).
            readList?.let { markNotificationsRead(it.subList(position, position + count)) }
        }

        override fun onChanged(position: Int, count: Int) {}

        override fun onRemoved(position: Int, count: Int) {}
    }

    private val stateObserver = Observer<UiState> { state ->
        onStateChanged(state)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onRefresh() {
        // The swipe spinner stops at once; progress for the reload is then shown through the
        // networkState observer.
        binding.swipeToRefresh.isRefreshing = false
        viewModel.refresh()
    }

    private fun onEmptyTipClick(v: View) {
        // 空布局点击不做处理
    }

    private fun onStateChanged(state: UiState) {
        when (state) {
            is UiState.Loading -> {
                ViewUtils.hide(binding.emptyLayout.root)
                showLoading()
            }

            is UiState.Error -> {
                ToastHelper.showMessage(state.msg)
                dismissLoading()
            }

            is UiState.Idle -> {
                // The empty layout stays visible until a non-empty list arrives and
                // onNotificationsChanged hides it.
                ViewUtils.show(binding.emptyLayout.root)
                dismissLoading()
            }

            else -> {
                dismissLoading()
            }
        }
    }

    /**
     * The adapter always gets the result, even when empty, so stale rows are cleared; only a
     * non-empty list hides the empty layout here. Rows are marked read as they arrive.
     */
    private fun onNotificationsChanged(result: PagedList<SprayNotificationData>) {

        //将数据设置给adapter
        adapter.submitList(result)

        if (result.isNotEmpty()) {
            ViewUtils.hide(binding.emptyLayout.root)
            //将消息标志为已读
            markNotificationsRead(result)
        }
        // The first page usually arrives after the list is handed over; it is marked read then.
        readList?.removeWeakCallback(readMarker)
        readList = result
        // A null previous snapshot means no catch-up diff is replayed, so rows already in result
        // are not reported again to onInserted; those rows were marked above.
        result.addWeakCallback(null, readMarker)

    }

    private fun markNotificationsRead(result: List<SprayNotificationData>) {
        // Rows without an id are skipped; an empty id list is still passed to updateReadStatus.
        val ids = result.mapNotNull { it.id }
        viewModel.updateReadStatus(ids)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // View binding
        binding = ActivityNotificationCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The provider is scoped to this activity, so the view model and its lists survive
        // configuration changes.
        viewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)

        setupViews()
        // Must run after setupViews, because both observers use the lateinit adapter and binding.
        observeViewModel()

        viewModel.refresh()
    }

    override fun onNotificationClick(notification: SprayNotificationData) {
        //消息列表点击事件
        notification.sprayId?.let {
            ChatNavigator.openSprayDetail(it)
        }
    }

    private fun observeViewModel() {
        viewModel.networkState.observe(this, stateObserver)
        viewModel.refreshState.observe(this, notificationsObserver)
    }


    private fun setupViews() {
        adapter = NotificationsAdapter(this)
        //layoutManager
        val layoutManager = LinearLayoutManager(this)

        binding.notificationList.apply {
            this.layoutManager = layoutManager
            // The qualified this is needed because inside apply a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@NotificationCenterActivity.adapter
            setHasFixedSize(true)
        }
        // 设置按钮点击事件，返回按钮、空布局按钮
        binding.buttonBack.setOnClickListener {
            onBackClick(it)
        }

        //下拉刷新

        binding.swipeToRefresh.setOnRefreshListener {
            onRefresh()
        }

        //设置空布局样式
        EmptyLayoutBinder.bindCenterLayout(
            binding.emptyLayout.root, EmptyLayoutBinder.CenterEmptyType.NOTIFICATION_CENTER
        ) {
            onEmptyTipClick(it)
        }
    }
}
