/*
 * Base profile screen that inflates a shared binding, looks up its views in onViewCreated, and
 * leaves the title, back button, settings icon, refresh and clicks to subclasses. The lateinit
 * view fields are only usable after onViewCreated. Pull-to-refresh and the two buttons route into
 * abstract hooks. A main-thread Handler is available to subclasses, and its pending work is
 * dropped in onDestroyView.
 */
package app.profile.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.sheets.BaseViewBindingFragment
import com.dorrimex.android.common.widget.CommonEmptyLayoutCenter
import com.dorrimex.android.profile.R
import profile.binding.FragmentAbstractUserInfoBinding as PfFragmentAbstractUserInfoBinding
import com.dorrimex.android.profile.widget.EmptyLayout

/**
 * Inflates via the generated binding's inflate reference and serves as the click listener for the
 * back and settings buttons.
 */
abstract class AbstractUserInfoFragment :
    BaseViewBindingFragment<PfFragmentAbstractUserInfoBinding>(
        PfFragmentAbstractUserInfoBinding::inflate
    ),
    View.OnClickListener {
    /**
     * Each view field is assigned in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userInfoLayout: LinearLayout
    lateinit var notification: ImageView
    lateinit var notificationDot: TextView
    lateinit var setting: ImageView
    lateinit var userInfoList: RecyclerView
    lateinit var emptyLayout: CommonEmptyLayoutCenter
    lateinit var emptyProfile: EmptyLayout
    private lateinit var swipeToRefresh: SwipeRefreshLayout
    lateinit var recommendFriendRecyclerView: RecyclerView
    lateinit var suggestedContainer: ConstraintLayout
    lateinit var seeAllBtn: TextView
    /**
     * Created on first use and bound to the main looper, so posted work runs on the UI thread.
     */
    val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val btnBack = view.findViewById<ImageView>(R.id.button_back)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        userInfoLayout = view.findViewById(R.id.layout_user_info)
        notification = view.findViewById(R.id.button_notification)
        notificationDot = view.findViewById(R.id.notification_dot)
        userInfoList = view.findViewById(R.id.rv_user_favorite_info)
        emptyLayout = view.findViewById(R.id.empty_layout_container)
        emptyProfile = view.findViewById(R.id.empty_profile_container)
        recommendFriendRecyclerView = view.findViewById(R.id.recommend_friend_recycler)
        suggestedContainer = view.findViewById(R.id.suggested_container)
        seeAllBtn = view.findViewById(R.id.see_all)

        // Setup swipe to refresh
        bindSwipeToRefresh(view)

        // The back button only gets this fragment as its listener when it is shown.
        if (shouldShowBackButton()) {
            btnBack.visibility = View.VISIBLE
            btnBack.setOnClickListener(this)
        } else {
            btnBack.visibility = View.GONE
        }
        if (shouldShowTitle()) {
            tvTitle.visibility = View.VISIBLE
            // getTitleRes is only called when shouldShowTitle returns true.
            tvTitle.setText(getTitleRes())
        } else {
            tvTitle.visibility = View.GONE
        }

        val btnSetting = view.findViewById<ImageView>(R.id.button_setting)
        // Passing null resolves the subclass's icon without a theme.
        val drawable = ResourcesCompat.getDrawable(btnSetting.resources, getSettingIconRes(), null)
        btnSetting.setImageDrawable(drawable)
        btnSetting.setOnClickListener(this)
        setting = btnSetting
    }

    private fun bindSwipeToRefresh(view: View) {
        swipeToRefresh = view.findViewById(R.id.swipe_to_refresh)
        swipeToRefresh.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_green_light,
            android.R.color.holo_blue_bright,
            android.R.color.holo_red_dark,
        )
        swipeToRefresh.setOnRefreshListener {
            onSwipeRefresh()
        }
    }

    private fun onSwipeRefresh() {
        // Stops the spinner at once, before onRefreshData runs, so the indicator never reflects
        // how long the reload takes.
        swipeToRefresh.isRefreshing = false
        onRefreshData()
    }

    abstract fun shouldShowBackButton(): Boolean

    abstract fun shouldShowTitle(): Boolean

    abstract fun getTitleRes(): Int

    abstract fun getSettingIconRes(): Int

    abstract fun onRefreshData()

    abstract fun onSettingClick()

    abstract fun onBackPressed()

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch and does nothing.
        when (v?.id) {
            R.id.button_back -> {
                onBackPressed()
            }

            R.id.button_setting -> {
                onSettingClick()
            }
        }
    }

    /**
     * Lets callers check whether onViewCreated has assigned userInfoList before they read it.
     */
    fun hasUserInfoList(): Boolean = this::userInfoList.isInitialized

    override fun onDestroyView() {
        // A null token removes every pending callback and message, so nothing posted runs after
        // the view is gone; this also creates the handler if it was never used.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
