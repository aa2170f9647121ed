/*
 * Builds a plain RecyclerView of PrivacyOption rows, ticked from the stored chat privacy. A tap on
 * an unticked row saves the choice in requested, shows the loading view and asks the view model
 * for the update. The observed result hides the loading view, then either shows the error in a
 * toast or stores requested and redraws the rows.
 */
package profile.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.model.Result
import app.settings.PrivacySettingsViewModel
import app.sheets.BaseFragment
import common.ui.ToastHelper
import data.ItemData
import profile.adapter.DirectChatAdapter
import settings.SettingsManager
import ui.items.ClickableDataItem
import visibility.PrivacyOption

/**
 * Lets the user choose who may start a chat with them: one row per PrivacyOption, the stored
 * choice ticked. A tap sends the new choice to the server; once the server has it, it is stored
 * and the tick moves.
 */
class DirectChatFragment : BaseFragment(), ClickableDataItem.OnItemClickListener {

    private val adapter = DirectChatAdapter()
    private val viewModel: PrivacySettingsViewModel by viewModels()
    /**
     * The value last sent to the server; only a success result writes it to SettingsManager, so a
     * failure leaves both the stored choice and the tick as they were.
     */
    private var requested: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DirectChatFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showOptions(SettingsManager.getChatPrivacy())
        // Observed with the view's lifecycle, so results stop arriving once the view is destroyed.
        viewModel.updateChatPrivacyResult.observe(viewLifecycleOwner) { result ->
            dismissLoading()
            when (result) {
                is Result.Failure -> ToastHelper.showMessage(result.error.message)
                is Result.Success -> requested?.let {
                    SettingsManager.setChatPrivacy(it)
                    showOptions(it)
                }
            }
        }
    }

    private fun showOptions(selected: String) {
        // Rows are matched to the stored value by enum name; a stored value that matches no name
        // leaves every row unticked.
        adapter.setList(PrivacyOption.values().map { ClickableDataItem(ItemData(it.name, it.name == selected), this) })
    }

    override fun onItemClick(item: ClickableDataItem) {
        // Tapping the row that is already ticked sends nothing.
        if (item.data.isSelected) return
        requested = item.data.value
        showLoading()
        viewModel.updateChatPrivacy2(item.data.value)
    }
}
