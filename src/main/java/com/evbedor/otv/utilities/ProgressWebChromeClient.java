/*
 * WebChromeClient that reports page-load progress to a listener and suppresses JavaScript confirm
 * and prompt dialogs, while alerts keep the default handling.
 */
package com.evbedor.otv.utilities;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressWebChromeClient extends WebChromeClient {
    private ProgressListener progressListener;

    public ProgressWebChromeClient(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Cancelling makes confirm() return false in the page, and returning true tells WebView no
        // dialog is needed; onJsPrompt likewise makes prompt() return null.
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.cancel();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The listener must be non-null; it hears the progress, from 0 to 100, before the default
        // handling runs.
        progressListener.onProgress(newProgress);

        super.onProgressChanged(view, newProgress);
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
