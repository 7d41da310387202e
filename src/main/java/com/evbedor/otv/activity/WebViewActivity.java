/*
 * Shows a web page whose address arrives in the "link" extra, on a screen with a toolbar and a
 * close icon. onCreate sets up the toolbar and calls loadPage, which attaches a progress chrome
 * client and a page client to the WebView and then loads the address. Both clients drive the same
 * progress bar: the page client shows it when a page starts and hides it when the page finishes,
 * while onProgress sets its value from the chrome client.
 */
package com.evbedor.otv.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.utilities.ProgressWebChromeClient;

public class WebViewActivity extends AppCompatActivity implements ProgressWebChromeClient.ProgressListener {
    String link;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.webviewtoolbar)
    Toolbar webViewToolbar;
    private WebView webView;

    /**
     * DOM storage and JavaScript are turned on before loadUrl, so the page loads with both
     * enabled.
     */
    private void loadPage(String link) {
        webView.setWebChromeClient(new ProgressWebChromeClient(WebViewActivity.this));
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("finished", "finished loading" + url);
                // GONE removes the bar from the layout once loading ends; onPageStarted shows it
                // again for each new page or redirect.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("page started",url);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(link);
    }

    @Override
    public void onProgress(int newProgress) {
        mProgressBar.setProgress(newProgress);
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        setSupportActionBar(webViewToolbar);
        // Home is shown as up navigation drawn with a close icon, and the title is emptied so the
        // toolbar carries only that icon.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_close_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        Bundle bundle = getIntent().getExtras();
        // The WebView is looked up directly rather than through the bound fields.
        webView = findViewById(R.id.webView);
        // The address comes from the "link" extra, so the starting intent must carry extras.
        link = bundle.getString("link");
        loadPage(link);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }
}
