package com.evbedor.otv.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

/**
 * Binds only the progress bar and the toolbar; WebViewActivity finds the WebView itself.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity_ViewBinding(WebViewActivity target, View view) {
        target.mProgressBar = Utils.c(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.webViewToolbar = Utils.c(view, R.id.webviewtoolbar, "field 'webViewToolbar'", Toolbar.class);
    }
}
