/*
 * Shows a web page in a bottom sheet with a title and a close button. newInstance puts the URL in
 * the arguments and onCreate reads it. onViewCreated then sets up the ObservableWebView: it
 * enables JavaScript, shows the loaded page's host as the title, tracks the page's scroll offset
 * in scrollY and loads the URL. Once the sheet is shown, a behavior callback reads scrollY to keep
 * the sheet expanded while the page is scrolled down. The lifecycle overrides pass pause, resume
 * and destroy on to the web view.
 */
package app.sheets

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorrimex.android.common.R
import com.dorrimex.android.common.widget.ObservableWebView
import ui.common.WebViewBinding as ScwFragmentWebViewBinding

class WebViewBottomSheetFragment :
    BaseBottomSheetDialogFragment<ScwFragmentWebViewBinding>(ScwFragmentWebViewBinding::inflate),
    View.OnClickListener {

    /**
     * The page's last vertical scroll offset. The scroll callback writes it and the sheet callback
     * reads it.
     */
    private var scrollY = 0
    private var url: String? = null

    private lateinit var webView: ObservableWebView
    private lateinit var titleView: TextView

    companion object {
        fun newInstance(url: String) = WebViewBottomSheetFragment().apply {
            val bundle = Bundle()
            bundle.putString("key_url", url)
            arguments = bundle
        }
    }

    override fun onBottomSheetShown(bottomSheet: View) {
        // Keep the sheet expanded while the page is scrolled down; close it once hidden.
        val bottomSheetBehavior: BottomSheetBehavior<View> =
            BottomSheetBehavior.from(bottomSheet)

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Example: with scrollY at 300, a drag puts the sheet straight back to
                // STATE_EXPANDED. With scrollY at 0, the drag goes on and the sheet can be pulled
                // down.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && scrollY > 0) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Hiding by swipe also closes the dialog, not just the sheet.
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onClick(v: View?) {
        // This listener is set only on the close button, but the id is still checked before
        // dismissing.
        if (v?.id == R.id.right_action_button) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("key_url")
    }

    override fun onDestroy() {
        // The web view is destroyed before the fragment itself.
        webView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById(R.id.tv_action_title)
        webView = view.findViewById(R.id.web_view)
        webView.setWebChromeClient(WebChromeClient())
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                url?.let {
                    try {
                        val urlObj = Uri.parse(url)
                        // host is null for URLs without one, which leaves the title empty.
                        val host = urlObj.host

                        titleView.text = host
                    } catch (e: Exception) {
                        // Leave the title unchanged
                    }
                }
            }
        })
        // JavaScript is enabled for every page loaded here.
        webView.getSettings().setJavaScriptEnabled(true)
        webView.onScrollChangedCallback = object : ObservableWebView.OnScrollChangedCallback {
            override fun onScrollChanged2(l: Int, t: Int, oldl: Int, oldt: Int) {
                // Only the new top offset t is kept.
                scrollY = t
            }
        }
        view.findViewById<View>(R.id.right_action_button).setOnClickListener(this)
        // Without a URL argument nothing is loaded and the page stays blank.
        url?.let {
            webView.loadUrl(it)
        }
    }
}
