/*
 * Shows a fixed borrowing-rules web page in a WebView with JavaScript turned on and no caching.
 * Scripts on the page can call AndroidWebView.back() to close the screen. Link taps load inside
 * the same WebView, and the back key steps through the WebView history before closing the
 * activity.
 */
package cn.beldeza.book.module.activity;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldeza.book.R;

import com.zhy.autolayout.AutoLayoutActivity;

public class ShareStackBorrowRuleActivity extends AutoLayoutActivity {

    @BindView(R.id.wvRoot)
    WebView wvRoot;

    /**
     * Assigned in onCreate before the first load.
     */
    private String url = "";


    @BindView(R.id.llBack)
    LinearLayout llBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_protocol);
        ButterKnife.bind(this);

        url = "http://wxsite.app.example/index.php?r=public/agreement&type=1";
        wvRoot.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches the page from the network every time it opens.
        wvRoot.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The bridge is registered before loadUrl, so page scripts can call it as soon as the page
        // runs.
        wvRoot.addJavascriptInterface(new WebAppInterface(this), "AndroidWebView");
        wvRoot.setWebChromeClient(new WebChromeClient());
        // Returning true after loading the URL into this view keeps navigation inside the WebView
        // instead of handing links to another app.
        wvRoot.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // refuse pages whose certificate could not be verified
                handler.cancel();
            }
        });
        wvRoot.loadUrl(url);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private class WebAppInterface {
        private Context context;

        public WebAppInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void back() {
            ShareStackBorrowRuleActivity.this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the WebView has history, the back key goes back one page and is consumed; otherwise
        // the activity finishes and the key still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvRoot.canGoBack()) {
                wvRoot.goBack();
                return true;
            }else {
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
