// Stand-in for AgentWeb's AgentWebUIControllerImplBase (com.just.agentweb): the default controller,
// which asks the user whether to open a page whose certificate failed.
package com.just.agentweb;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public class AgentWebUIControllerImplBase extends AbsAgentWebUIController {

    /** The controller to use. */
    public AbsAgentWebUIController create() {
        return this;
    }

    @Override
    public void onShowSslCertificateErrorDialog(WebView view, SslErrorHandler handler, SslError error) {
        if (handler == null) return;
        if (view == null) {
            handler.cancel();
            return;
        }
        new AlertDialog.Builder(view.getContext())
                .setTitle("SSL certificate error")
                .setMessage("The certificate of this page could not be verified. Continue?")
                .setPositiveButton("Continue", (d, w) -> handler.proceed())
                .setNegativeButton("Cancel", (d, w) -> handler.cancel())
                .setOnCancelListener(d -> handler.cancel())
                .show();
    }
}
