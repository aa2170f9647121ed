/*
 * Receives flow requests from JavaScript in a WebView and dispatches them by event name. Events
 * with no payload start login or age verification from the activity. Events with a JSON payload
 * are parsed with Gson and forwarded to oddComparisonListener.
 */
package app.matchlist

import android.app.Activity
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import navigation.ChatNavigator
import verification.AgeVerification

class JsBridge(
    private val activity: Activity,
    private val oddComparisonListener: BridgeCallback
) {
    /**
     * Matches the exact event string, so OPEN_WEB_LINK, ERROR and unknown names are ignored here.
     * JavaScript-interface calls arrive off the UI thread.
     */
    @JavascriptInterface
    fun triggerFlow(event: String) {
        when (event) {
            BridgeEvent.LOGIN.event -> {
                ChatNavigator.openLoginScreenFrom(activity)
            }

            BridgeEvent.AGE_VERIFICATION.event -> {
                AgeVerification.verify(activity) { result ->
                    oddComparisonListener.onAgeVerified(result)
                }
            }
        }
    }

    @JavascriptInterface
    fun triggerFlow(event: String, payload: String) {
        when(event) {
            BridgeEvent.OPEN_WEB_LINK.event -> {
                // A null parse result or a missing url or message sends no callback.
                Gson()
                    .fromJson(payload, WebLinkPayload::class.java)
                    ?.url
                    ?.let(oddComparisonListener::onOpenWebLink)

            }
            BridgeEvent.ERROR.event ->{
                Gson()
                    .fromJson(payload, ErrorPayload::class.java)
                    ?.message
                    ?.let(oddComparisonListener::onError)

            }
        }

    }
}
