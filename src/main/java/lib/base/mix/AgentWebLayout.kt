/*
 * Supplies AgentWeb with a WebView inflated once, in the constructor, from base_agent_webview.
 */
package lib.base.mix

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import com.just.agentweb.IWebLayout
import lib.base.R

class AgentWebLayout(activity: Activity? ) : IWebLayout<WebView, ViewGroup> {
    private var mWebView: WebView? = null

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.base_agent_webview, null)
        mWebView = view.findViewById<WebView>(R.id.webView)
    }

    /**
     * Returns the WebView itself as the layout, not the inflated root. It throws if the layout has
     * no view with id webView.
     */
    override fun getLayout(): ViewGroup =  mWebView !!
    override fun getWebView(): WebView? = mWebView
}
