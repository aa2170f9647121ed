/*
 * Shows one article. It takes a SimplePost from the launching intent, asks ArticleDetailViewModel
 * to load it by id, and renders a Success result into the headline, teaser, relative time, cover
 * image, an HTML body in a WebView and a related-articles list. The bottom panel sends its actions
 * to PostDetailPanelHandler, which reads the post and fragment manager back through the Delegate
 * overrides. While resumed, the screen listens on the EventBus for comment-count changes to this
 * post. On destroy it broadcasts its final comment count and a recomputed like summary.
 */
package com.dorrimex.android.news.ui.feed.article

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.common.widget.SimpleFeedTitleBar
import com.dorrimex.android.news.R
import com.dorrimex.android.news.ui.BaseNewsActivity
import com.dorrimex.android.news.ui.feed.data.ArticleDetail
import com.dorrimex.android.news.ui.feed.data.Image
import com.dorrimex.android.news.ui.feed.data.Related
import com.dorrimex.android.spray.data.interact.Interact
import com.dorrimex.android.spray.data.interact.InteractUser
import com.dorrimex.android.spray.data.interact.PostUsage
import com.dorrimex.android.spray.ui.feed.widget.PostDetailBottomPanel

import ui.decoration.DividerDecoration
import decoration.SpaceItemDecoration

import event.EventBus
import event.SocialEvent as PostEvent

import app.imageload.ImagePreloader

import im.delight.android.webview.AdvancedWebView

import java.util.ArrayList

import app.news.feed2.ArticleClickListener

import app.feed.model.ArticleDetailResult

import navigation.ChatNavigator

import postdetail.PostDetailPanelHandler

import session.UserSession

import app.sheets.WebViewBottomSheetFragment

import spray.interact.InteractTracker
import spray.interact.TrackType as InteractType

import spray.model.PostType

import common.ui.ToastHelper

import app.news.feed3.ArticleDetailViewModel

class ArticleDetailActivity : BaseNewsActivity(), PostDetailPanelHandler.Delegate {
  /**
   * Created in onResume and disposed in onPause, so the EventBus subscription exists only while
   * the screen is resumed.
   */
  private lateinit var disposable: io.reactivex.disposables.Disposable
  /**
   * Stays null until the first Success result, so the event handlers that use ?. do nothing before
   * then.
   */
  private var articleDetail: ArticleDetail? = null
  /**
   * Comes from the "key_posit_item" extra; its title is later overwritten with the loaded
   * headline.
   */
  private lateinit var postItem: SimplePost
  private lateinit var articleViewModel: ArticleDetailViewModel
  private lateinit var postContent: NestedScrollView
  private lateinit var bottomPanel: PostDetailBottomPanel
  private lateinit var teaser: TextView
  private lateinit var postTime: TextView
  private lateinit var imgCover: ImageView
  private lateinit var headLine: TextView
  private lateinit var articleAdapter: RelatedAdapter
  private lateinit var pDetailActionController: PostDetailPanelHandler
  /**
   * Like summary from the last loaded article; sendLikeEvent compares it with the panel's current
   * like count.
   */
  private var interact: Interact? = null
  private lateinit var webView: AdvancedWebView

  private lateinit var glideConfigs: com.bumptech.glide.request.RequestOptions

  /**
   * Opens a tapped related item as an ARTICLE post, using an empty title when the headline is
   * null.
   */
  private class RelatedItemClickListener : ArticleClickListener<Related> {
    override fun onItemClick(
      item: Related,
      view: View,
    ) {
      val post = SimplePost(
        item.id,
        PostType.ARTICLE.value,
        item.headline ?: ""
      )
      ChatNavigator.openSimplePost(post)
    }
  }

  /**
   * Read by PostDetailPanelHandler through the Delegate interface, so it always sees the post
   * currently shown.
   */
  override val post: SimplePost
    get() = postItem

  override fun getHostFragmentManager(): FragmentManager = supportFragmentManager

  private fun sendCommentEvent() {
    EventBus.post(
      PostEvent(
        300,
        postItem,
        articleDetail?.comment?.count.toString(),
        postItem.position
      )
    )
  }

  /**
   * Rebuilds the like summary from the panel's count, with total = count + users size. Example:
   * count 10 with 3 users gives 13. If the panel shows 14, the current user is prepended: 4 users,
   * count 14 - 4 = 10. If the panel shows 12, the current user is filtered out: 2 users, count 12
   * - 2 = 10. If the totals are equal, the summary is returned unchanged.
   */
  private fun sendLikeEvent() {
    val sessionStore = UserSession
    val user =
      InteractUser(sessionStore.userId ?: "", sessionStore.getProfilePictureUrl() ?: "", sessionStore.getDisplayName() ?: "")
    val interact =
      interact?.run {
        val totalCount = count.plus(users?.size ?: 0)
        if (totalCount > bottomPanel.likeCount) {
          // drop out my self from list
          val updatedUsers =
            users?.filter {
              // 根据 userId 从列表中删除自己
              it.userId != sessionStore.userId
            }
          copy(action = 0, count = bottomPanel.likeCount - (updatedUsers?.size ?: 0), users = updatedUsers?.toMutableList())
        } else if (totalCount < bottomPanel.likeCount) {
          // add my self on the head of the list
          val updatedUsers = arrayListOf<InteractUser>()
          // When users is null, updatedUsers stays empty and the count becomes the full panel
          // count.
          users?.let {
            // At most the first three existing users are kept, so with the current user added the
            // list holds up to four.
            if (it.size > 3) {
              for (i in 0..2) {
                updatedUsers.add(it[i])
              }
            } else {
              for (user in it) {
                updatedUsers.add(user)
              }
            }
            // Index 0 puts the current user at the head of the kept users.
            updatedUsers.add(0, user)
          }
          copy(action = 50, count = bottomPanel.likeCount - updatedUsers.size, users = updatedUsers)
        } else {
          // nothing updated
          this
        }
      }

    // Nothing is posted when no interact data was loaded.
    interact?.let {
      EventBus.post(
        PostEvent(
          700,
          postItem,
          "",
          postItem.position,
          it
        )
      )
    }
  }

  private fun showWebViewSheet(title: String?, url: String?) {
    // A null url becomes an empty string before it reaches the sheet.
    val sheetFragment = WebViewBottomSheetFragment.newInstance(url.orEmpty())
    sheetFragment.show(supportFragmentManager, "WebViewBottomSheetFragment")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.sns_activity_article_content)

    // The post must be read before loadArticle, because the load uses postItem.id.
    intent.getParcelableExtra<SimplePost>("key_posit_item")?.let {
      postItem = it
    }
    glideConfigs = ImagePreloader.createRequestOptions()

    postContent = findViewById(R.id.post_content)
    teaser = findViewById(R.id.tv_teaser)
    postTime = findViewById(R.id.tv_post_time)
    imgCover = findViewById(R.id.img_cover)
    headLine = findViewById(R.id.tv_headline)
    bottomPanel = findViewById(R.id.bottom_panel)

    // The handler receives this activity as its Delegate and becomes the panel's listener, so
    // panel taps reach it.
    pDetailActionController = PostDetailPanelHandler(this)
    bottomPanel.listener = pDetailActionController

    // The adapter and webView are created before the ViewModel observer and the first load,
    // because handleArticleResult writes into both.
    setupRecyclerView()
    setupWebView()
    setupTitleBar()
    setupViewModel()
    loadArticle()
  }

  override fun onDestroy() {
    // The web view is torn down first; the two events are posted while postItem and the panel
    // state are still readable.
    webView.onDestroy()
    sendCommentEvent()
    sendLikeEvent()
    super.onDestroy()
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // When the activity is reused for another post, it swaps the post and reloads; the old content
    // stays visible until the new result arrives.
    intent?.getParcelableExtra<SimplePost>("key_posit_item")?.let {
      postItem = it
      loadArticle()
    }
  }

  override fun onPause() {
    webView.onPause()
    disposable.dispose()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    webView.onResume()
    // Re-subscribes on every resume, pairing with the dispose in onPause.
    disposable =
      EventBus.listen(PostEvent::class.java).subscribe {
        if (300 == it.type) {
          articleDetail?.run {
            // Only events for the post on screen update the count; the event value is a numeric
            // string parsed with toInt.
            if (postItem.id == it.target.id) {
              comment?.let { comment -> comment.count = it.value.toInt() }
              bindComments(this)
            }
          }
        }
      }
  }

  private fun loadArticle() {
    // The dialog stays up until handleArticleResult dismisses it, on failure as well as on
    // success.
    loadingDialog.show()
    articleViewModel.loadArticle(postItem.id)
  }

  private fun handleArticleResult(result: ArticleDetailResult) {
    loadingDialog.dismiss()
    // Scrolls back to the top so a reloaded article, for example after onNewIntent, starts at its
    // headline.
    postContent.scrollTo(0, 0)
    when (result) {
      is ArticleDetailResult.Failure -> ToastHelper.showMessage(result.error.message)
      is ArticleDetailResult.Success -> {
        articleDetail = result.articleDetail

        result.articleDetail.headline?.let {
          headLine.text = it
          // Copies the headline into the post so later share and link actions use the loaded
          // title.
          postItem.title = it
        }
        teaser.text = result.articleDetail.teaser
        interact = result.articleDetail.interact

        bindInteractions(result.articleDetail)
        // Minute resolution, so a time three minutes ago reads like "3 minutes ago".
        postTime.text =
          DateUtils.getRelativeTimeSpanString(
            result.articleDetail.publishedTime,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
          )

        // The cover is the image with the lowest priority after sorting; with no images the cover
        // view is hidden.
        val sortImages = sortImages(result.articleDetail.images)
        val cover = sortImages.firstOrNull()
        if (cover != null) {
          Glide.with(imgCover)
            .load(cover.url)
            .apply(glideConfigs)
            .listener(CoverLoadListener(this))
            .into(imgCover)
        } else {
          imgCover.visibility = View.GONE
        }

        // Loads the HTML body with a fixed base URL so that relative references in the markup
        // resolve against it.
        webView.loadDataWithBaseURL(
          "https://twitter.com",
          result.articleDetail.body!!,
          "text/html",
          "UTF-8",
          null
        )

        // The adapter is updated only for a non-empty list, so an empty or null list leaves the
        // previous items in place.
        result.articleDetail.related
          ?.takeIf { related -> related.isNotEmpty() }
          ?.let { related ->
            articleAdapter.setItems(related)
            articleAdapter.notifyDataSetChanged()
          }
        // 上报文章已读数据
        InteractTracker.track(
          InteractType.View,
          PostUsage(
            result.articleDetail.id,
            PostType.ARTICLE.value
          )
        )
      }
    }
  }

  /**
   * Hides the cover when loading fails. Returning true tells Glide the failure is handled, while
   * returning false on success lets Glide set the drawable.
   */
  private class CoverLoadListener constructor(private val activity: ArticleDetailActivity) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
      e: GlideException?,
      model: Any?,
      target: Target<Drawable>,
      isFirstResource: Boolean
    ): Boolean {
      activity.imgCover.visibility = View.GONE
      return true
    }

    override fun onResourceReady(
      resource: Drawable,
      model: Any,
      target: Target<Drawable>,
      dataSource: DataSource,
      isFirstResource: Boolean
    ): Boolean {
      return false
    }
  }

  /**
   * Orders images by ascending priority, using compareValues on the priority values.
   */
  private class ImageOrderComparator : Comparator<Image> {
    override fun compare(
      image1: Image,
      image2: Image,
    ): Int = compareValues(image1.priority, image2.priority)
  }

  private fun setupViewModel() {
    articleViewModel = ViewModelProvider(this)[ArticleDetailViewModel::class.java]
    // The observer is tied to this activity's lifecycle, so results are delivered only while it is
    // started.
    articleViewModel.detailState.observe(this) {
      handleArticleResult(it)
    }
  }

  private fun setupTitleBar() {
    findViewById<SimpleFeedTitleBar>(R.id.title_bar).buttonClickListener = 
      object : SimpleFeedTitleBar.ActionListener {
        override fun onLeftClick() {
          finish()
        }

        override fun onRightClick() {
          // Sharing does nothing until the ViewModel holds news data.
          articleViewModel.news?.let {
            pDetailActionController.onShareClicked(it)
          }
        }
      }
    
  }

  private fun bindInteractions(article: ArticleDetail) {
    // Binds comment and like data together, while bindComments refreshes only the comment count
    // after a bus event.
    bottomPanel.bind(article.comment, article.interact)
  }

  private fun bindComments(article: ArticleDetail) {
    bottomPanel.bindCommentCount(article.comment)
  }

  /**
   * Every link in the article opens in a bottom sheet. Returning true from both overloads stops
   * the WebView from navigating away from the article body.
   */
  private fun setupWebView() {
    findViewById<AdvancedWebView>(R.id.webview_article).run {
      webChromeClient = TweetWebChromeClient()
      webViewClient =
        object : WebViewClient() {
          override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
          ): Boolean {
            showWebViewSheet(postItem.title, request?.url.toString())
            return true
          }

          override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?,
          ): Boolean {
            showWebViewSheet(postItem.title, url!!)
            return true
          }
        }
      settings.javaScriptEnabled = true
      // webView is assigned here, and onPause, onResume and onDestroy depend on it.
      webView = this
    }
  }

  private fun setupRecyclerView() {
    articleAdapter = RelatedAdapter(this)
    articleAdapter.clickListener = RelatedItemClickListener()
    findViewById<RecyclerView>(R.id.rv_recommend_articles).run {
      setHasFixedSize(true)
      adapter = articleAdapter
      addItemDecoration(
        SpaceItemDecoration(
          16f,
          8f
        )
      )
      // The divider is added only when the drawable resolves.
      androidx.core.content.ContextCompat.getDrawable(this@ArticleDetailActivity, R.drawable.sk_line_divider)?.run {
        addItemDecoration(DividerDecoration(this))
      }
    }
  }

  /**
   * Sets a priority on each input image from its type, then returns a sorted copy. Types not
   * listed keep their existing priority. Example: [IMAGE_BODY, IMAGE_TEASER] get priorities 2 and
   * 1 and come back as teaser first. Null or empty input returns an empty list.
   */
  protected fun sortImages(images: List<Image>?): List<Image> {
    val sortImageList = ArrayList<Image>()
    if (!images.isNullOrEmpty()) {
      // lower priority values sort first, so the teaser image becomes the cover
      images.forEach {
        when (it.type) {
          "IMAGE_TEASER" -> it.priority = 1
          "IMAGE_BODY" -> it.priority = 2
          "IMAGE_SOURCE" -> it.priority = 3
          "IMAGE_MOBILE" -> it.priority = 4
          "IMAGE_HEADER" -> it.priority = 5
        }
      }
      sortImageList.addAll(images)
      // A single-element list needs no sort.
      if (sortImageList.size > 1) {
        sortImageList.sortWith(ImageOrderComparator())
      }
    }
    return sortImageList
  }

  /**
   * Shows web content fullscreen by adding the custom view over the window's decor view, and
   * restores the window when it is hidden.
   */
  private inner class TweetWebChromeClient : WebChromeClient() {
    var mOriginalOrientation = 0
    var mOriginalSystemUiVisibility = 0
    var customView: View? = null
    var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(
      view: View?,
      callback: CustomViewCallback?,
    ) {
      super.onShowCustomView(view, callback)
      // if a view already exists then immediately terminate the new one
      if (customView != null) {
        onHideCustomView()
        return
      }
      customView = view
      // Saves the system UI flags and orientation so that onHideCustomView can restore them
      // exactly.
      mOriginalSystemUiVisibility = window.decorView.systemUiVisibility
      mOriginalOrientation = requestedOrientation
      customViewCallback = callback
      val decorView = window.decorView as FrameLayout
      // The view fills the whole decor view, on top of the activity layout.
      decorView.addView(customView, FrameLayout.LayoutParams(-1, -1))
      window.decorView.systemUiVisibility = 3846
    }

    override fun onHideCustomView() {
      super.onHideCustomView()
      // A hide with no custom view showing is ignored.
      if (customView == null) return
      val decorView = window.decorView as FrameLayout
      decorView.removeView(customView)
      customView = null
      window.decorView.systemUiVisibility = mOriginalSystemUiVisibility
      requestedOrientation = mOriginalOrientation
      // Tells the WebView the custom view is gone, then drops the callback so it is not called
      // twice.
      customViewCallback?.onCustomViewHidden()
      customViewCallback = null
    }
  }
}
