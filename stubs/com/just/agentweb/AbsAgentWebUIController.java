// Stand-in for AgentWeb's AbsAgentWebUIController (com.just.agentweb): the UI a web page's events
// are shown through.
package com.just.agentweb;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public abstract class AbsAgentWebUIController {
    /** A page's certificate failed: the handler must be told to proceed or cancel. */
    public abstract void onShowSslCertificateErrorDialog(WebView view, SslErrorHandler handler, SslError error);
}
