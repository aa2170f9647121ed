/*
 * Loads a post's comments one page at a time. flag holds the server's cursor and hasNextPage says
 * whether more pages exist. setPost and reloadComments clear both and ask for the first page, and
 * each later loadMore sends the flag from the previous response. Observers of commentsState get
 * one page per Success, not the whole list, so a list that shows every page has to add them
 * itself. setPost must come before loadMore or reloadComments, because post is lateinit and
 * reading it earlier throws.
 */
package commenting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.InteractApiHolder
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.network.model.FavoriteResponse
import app.ui.ext.applySchedulers
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.spray.data.feed.CommentDetail
import status.ImageStatus
import viewmodel.BaseViewModel

/**
 * Pages a post's comments by the flag each page returns: every page comes out as its own Success,
 * and the first page also gives the post's comment count.
 */
class CommentsPagingViewModel : BaseViewModel() {
    private lateinit var post: SimplePost
    private val state = MutableLiveData<ImageStatus<List<CommentDetail>>>()
    private val count = MutableLiveData<Int>()
    private val report = MutableLiveData<Int>()
    /**
     * Empty means the first page. Each response replaces it with the cursor to send for the next
     * page.
     */
    private var flag = ""
    private var hasNextPage = true

    fun setPost(post: SimplePost) {
        this.post = post
        reloadComments()
    }

    fun commentsState(): LiveData<ImageStatus<List<CommentDetail>>> = state

    fun commentCount(): LiveData<Int> = count

    /** The id of a comment that the user asked to report. */
    fun commentReport(): LiveData<Int> = report

    fun isLastPage(): Boolean = !hasNextPage

    /**
     * Restarts paging from the first page. The responses that follow set count again and send the
     * first page's comments.
     */
    fun reloadComments() {
        flag = ""
        hasNextPage = true
        loadMore()
    }

    fun loadMore() {
        // Once a response reports no next page, calls do nothing until reloadComments sets
        // hasNextPage back to true.
        if (!hasNextPage) return
        // This is read before the request, because onDataReceived overwrites flag before it could
        // be checked there.
        val firstPage = flag.isEmpty()
        InteractApiHolder.service.listComments(post.id, post.source, flag, PAGE_SIZE)
            .applySchedulers(scheduler)
            .doOnSubscribe { state.value = ImageStatus.Loading }
            .subscribeWith(object : ApiResponseCallback<FavoriteResponse<CommentDetail>>(false) {
                override fun onDataReceived(data: FavoriteResponse<CommentDetail>) {
                    flag = data.flag
                    hasNextPage = data.hasNextPage
                    if (firstPage) count.value = data.count
                    // A null list in the response becomes an empty page, so render shows onEmpty
                    // instead of failing.
                    state.value = ImageStatus.Success(data.data.orEmpty())
                }

                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    // A failed page leaves flag and hasNextPage as they were, so the next loadMore
                    // asks for the same page again.
                    state.value = ImageStatus.Error(IllegalStateException(errorResponse.message))
                }
            })
            .addTo()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
