/*
 * Extends AgentWeb's base UI controller so that pages with SSL certificate errors are refused
 * instead of shown.
 */
package lib.base.mix

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.just.agentweb.AbsAgentWebUIController
import com.just.agentweb.AgentWebUIControllerImplBase

/**自定义*/
class CustomAgentWebUIControllerImplBase : AgentWebUIControllerImplBase() {

    /**
     * Returns the base controller unchanged.
     */
    override fun create(): AbsAgentWebUIController {
        return super.create()
    }

    override fun onShowSslCertificateErrorDialog(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Reject pages whose certificate could not be verified
        handler?.cancel()
    }

}
