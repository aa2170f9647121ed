package app.sheets

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.dorrimex.android.chat.ui.ChatBaseActivity
import model.FriendStatus
import retrofit2.Call
import app.common.ProgressHudFactory
import core.ResultHandler
import common.ui.ToastHelper
import timber.log.Timber

/**
 * Both constructors are kept so subclasses can either inflate their own view or pass a layout id
 * for the Fragment to inflate.
 */
abstract class BaseFragment : Fragment, ResultHandler {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    protected val loadingDialog by lazy { ProgressHudFactory.create(requireContext()) }

    override fun showMessage(message: String) {
        ToastHelper.showMessage(message)
    }

    protected fun showToast(message: String) {
        ToastHelper.showToast(message)
    }

    /** Debug log; the message is built only when a debug tree is planted. */
    protected fun logd(message: () -> String) {
        if (Timber.treeCount > 0) Timber.d(message())
    }
    protected fun dismissLoading() {
        loadingDialog.dismiss()
    }

    protected fun isLoading() = loadingDialog.isShowing()

    protected fun showLoading() {
        loadingDialog.show()
    }

    /**
     * Sends a friend action through the hosting chat screen's loadChat (one at a time, the user's new
     * relation stored), then hands the updated user to callback.
     */
    fun applyFriendRelation(action: Call<Void>, userId: String, status: FriendStatus, callback: UserCallback?) {
        (requireActivity() as ChatBaseActivity).loadChat(action, userId, status, callback)
    }

    fun interface UserCallback : ChatBaseActivity.ResultCallback

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides any loading indicator left open so it does not outlive the view it belongs to.
        dismissLoading()
    }
}
