// Stand-in for AgentWeb's IWebLayout (com.just.agentweb): the view that holds a page's WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    /** The container put into the page. */
    @NonNull
    V getLayout();

    @Nullable
    T getWebView();
}
