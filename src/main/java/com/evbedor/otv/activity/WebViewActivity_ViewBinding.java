/*
 * Fills the web screen's progress bar and toolbar fields from views found by id under the given
 * root, failing if either is missing or has the wrong type. unbind clears both fields and can run
 * only once. The WebView is not handled here.
 */
package com.evbedor.otv.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View view) {
        this.target = target;
        target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.webViewToolbar = Utils.findRequiredViewAsType(view, R.id.webviewtoolbar, "field 'webViewToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.webViewToolbar = null;
    }
}
