package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for AdvancedWebView, which no registry here serves: a WebView that reports page
 * starts, finishes and errors to a listener, mixes no plain-HTTP content unless allowed, and goes
 * back in its own history before letting its screen close. Only the members the app calls.
 */
public class AdvancedWebView extends WebView {

  /** Page events, as the app's screens receive them. */
  public interface Listener {
    void onPageStarted(String url, Bitmap favicon);

    void onPageFinished(String url);

    void onPageError(int errorCode, String description, String failingUrl);

    void onDownloadRequested(String url, String suggestedFilename, String mimeType,
        long contentLength, String contentDisposition, String userAgent);

    void onExternalPageRequest(String url);
  }

  private Listener listener;

  public AdvancedWebView(Context context) {
    super(context);
  }

  public AdvancedWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setListener(Activity activity, Listener listener) {
    this.listener = listener;
    // Only page start, finish and error are passed on; the library also reports downloads to
    // onDownloadRequested and links outside its permitted hosts to onExternalPageRequest.
    super.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (AdvancedWebView.this.listener != null) {
          AdvancedWebView.this.listener.onPageStarted(url, favicon);
        }
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        if (AdvancedWebView.this.listener != null) {
          AdvancedWebView.this.listener.onPageFinished(url);
        }
      }

      @Override
      @SuppressWarnings("deprecation")
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (AdvancedWebView.this.listener != null) {
          AdvancedWebView.this.listener.onPageError(errorCode, description, failingUrl);
        }
      }
    });
  }

  public void setMixedContentAllowed(boolean allowed) {
    getSettings().setMixedContentMode(allowed
        ? android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        : android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
  }

  /** Nothing is chosen through this view, so there is no result to take. */
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
  }

  public void onDestroy() {
    destroy();
  }

  /** Goes back in the page history when it can; true when there is nothing left to go back to. */
  public boolean onBackPressed() {
    if (canGoBack()) {
      goBack();
      return false;
    }
    return true;
  }
}
