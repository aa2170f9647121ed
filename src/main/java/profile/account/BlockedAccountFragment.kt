/*
 * Shows the user's blocked accounts and lets them unblock one after a confirmation dialog.
 * PrivacySettingsViewModel is asked for the block list on every resume, and the blockList observer
 * passes loading state and the returned items through ResultHandler.StateRenderer into the
 * adapter. Tapping an item's tv_blocked view opens the dialog. Confirming it shows the loading
 * dialog and calls fetchUserInfo with the item's userId. The userResult observer then either shows
 * a toast with the failure message or asks for the block list again, so the list is redrawn from
 * freshly fetched data.
 */
package profile.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dorrimex.android.profile.R
import profile.binding.FragmentBlockedAccountBinding as PfFragmentBlockedAccountBinding
import ui.items.BlockedAccountItem
import com.dorrimex.android.profile.widget.EmptyLayout
import app.dialog.Dialog.DialogBuilder
import app.dialog.Dialog.DialogNegativeListener
import app.dialog.Dialog.DialogPositiveListener
import common.ui.ToastHelper
import app.network.model.Result
import status.ImageStatus
import result.ResultHandler
import app.settings.PrivacySettingsViewModel
import app.sheets.BaseViewBindingFragment
import app.user.model.User
import decoration.InsetsItemDecoration
import profile.adapter.BlockedAccountAdapter
import profile.empty.EmptyType
import app.ui.ext.hide
import app.ui.ext.show

class BlockedAccountFragment :
    BaseViewBindingFragment<PfFragmentBlockedAccountBinding>(PfFragmentBlockedAccountBinding::inflate),
    OnItemChildClickListener {

    companion object

    /**
     * Created on first use. setupRecyclerView registers the clickable child id and this fragment
     * as the listener before attaching the adapter to the list.
     */
    private val adapter by lazy { BlockedAccountAdapter() }
    private val viewModel: PrivacySettingsViewModel by viewModels()

    /**
     * Fetching here rather than only in onViewCreated reloads the list every time the screen comes
     * back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchBlockList()
    }

    /**
     * The adapter is attached to the list before the observers are registered, so any list that
     * reaches setData goes into an adapter that is already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // tv_blocked is the only registered child id, so every child click comes from an unblock
        // button. The cast expects the adapter's data to hold BlockedAccountItem rows.
        val item = adapter.data[position] as BlockedAccountItem
        showUnblockDialog(item)
    }

    private fun observeViewModel() {
        // Tying the observers to viewLifecycleOwner removes them when the view is destroyed, so a
        // recreated view does not receive duplicate callbacks.
        viewModel.blockList.observe(viewLifecycleOwner, dataObserver)
        viewModel.userResult.observe(viewLifecycleOwner, resultObserver)
    }

    /**
     * These observers are fields, so the same instances are passed to observe. They are built when
     * the fragment is constructed, well before onViewCreated uses them.
     */
    private val dataObserver = Observer<ImageStatus<List<BlockedAccountItem>>> {
        onDataResult(it)
    }

    private val resultObserver = Observer<Result<User>> {
        onActionResult(it)
    }

    private fun setData(list: List<BlockedAccountItem>) {
        adapter.setList(list)
        updateEmptyView()
    }

    /**
     * A new empty layout of the BLOCKED type is installed after each setData. This step is skipped
     * while the fragment has no activity.
     */
    private fun updateEmptyView() {
        activity?.let {
            adapter.setEmptyView(EmptyLayout(it).apply { setDataByType(EmptyType.BLOCKED.code) })
        }
    }

    private fun setupRecyclerView() {
        adapter.addChildClickViewIds(R.id.tv_blocked)
        adapter.setOnItemChildClickListener(this)
        binding.list.addItemDecoration(InsetsItemDecoration(0f, 0f, 0f, 1f))
        binding.list.adapter = adapter
    }

    private fun showUnblockDialog(item: BlockedAccountItem) {
        val dialogFragment =
            DialogBuilder(getString(R.string.pf_unblock_dialog_msg, item.name))
                .setMessageColor(R.color.charcoal_grey)
                .setCancelable(false)
                .setPositiveText(getString(R.string.pf_unblock))
                .setPositiveDismiss(false)
                .setPositiveBold(true)
                .setNegativeText(getString(R.string.pf_cancel))
                .setNegativeColor(R.color.dialog_cancel_color)
                .setPositiveListener(object : DialogPositiveListener {
                    override fun onPositiveClick() {
                        // The loading dialog shown here is dismissed in onActionResult when the
                        // request fails.
                        loadingDialog.show()
                        viewModel.fetchUserInfo(item.userId)
                    }
                })
                .setNegativeListener(object : DialogNegativeListener {
                    override fun onNegativeClick() {}
                })
                .build()
        // If the fragment is detached, the dialog is built but never shown.
        activity?.let {
            dialogFragment.show(
                it.supportFragmentManager,
                "unblock_dialog"
            )
        }
    }

    /**
     * The renderer receives three callbacks: start loading, stop loading, and deliver the item
     * list to setData.
     */
    private fun onDataResult(result: ImageStatus<List<BlockedAccountItem>>) {
        ResultHandler.StateRenderer.render(
            this,
            result,
            { showLoading() },
            { dismissLoading() },
            { data -> setData(data) }
        )
    }

    /**
     * Result variants other than Failure and Success are ignored. On Success the item is not
     * removed locally; the whole list is fetched again instead.
     */
    private fun onActionResult(result: Result<User>) {
        if (result is Result.Failure<*>) {
            // failed
            loadingDialog.dismiss()
            ToastHelper.showMessage(result.error.message)
        } else if (result is Result.Success<*>) {
            // successful
            viewModel.fetchBlockList()
        }
    }
}
