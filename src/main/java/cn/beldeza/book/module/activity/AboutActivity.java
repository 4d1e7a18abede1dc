/*
 * Shows a remote about page in a full-screen WebView, sends tel: links to the system dialer and
 * keeps other links inside the view. onCreate binds the view, then configures the WebView's
 * settings, script bridge and clients before it loads the page, so the first load already runs
 * with them. The back key walks the WebView history before it closes the activity. Script on the
 * page can close the screen through the object registered as "AndroidWebView".
 */
package cn.beldeza.book.module.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldeza.book.R;

import com.zhy.autolayout.AutoLayoutActivity;

public class AboutActivity extends AutoLayoutActivity {
    private String url = "";

    @BindView(R.id.wvRoot)
    WebView wvRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_protocol);
        // Binding must follow setContentView so that wvRoot can be found in the inflated layout;
        // until then wvRoot is null.
        ButterKnife.bind(this);
        url = "http://about.library.example/index.php?r=public%2Fabout";
        wvRoot.getSettings().setJavaScriptEnabled(true);
        wvRoot.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page script calls AndroidWebView.back() to close this screen; this depends on JavaScript
        // being enabled two lines above.
        wvRoot.addJavascriptInterface(new WebAppInterface(this), "AndroidWebView");
        wvRoot.setWebChromeClient(new WebChromeClient());
        wvRoot.setVerticalScrollBarEnabled(false); //垂直不显示
        wvRoot.setHorizontalScrollBarEnabled(false); //水平不显示
        wvRoot.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String dialing = request.getUrl().toString();
                if (dialing.startsWith("tel:")) { // 拨打电话
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialing));
                    startActivity(intent);
                } else {
                    view.loadUrl(dialing);
                }
                // Returning true cancels the WebView's own navigation: tel: links go to the
                // dialer, and every other link is loaded again by hand in the same view.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Second guard for tel: navigations that reach page loading without passing
                // through shouldOverrideUrlLoading; stopLoading keeps the view from treating the
                // scheme as a page.
                if (url.startsWith("tel:")) { // 拨打电话
                    view.stopLoading();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不继续加载
            }
        });
        wvRoot.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops WebView history; with no history the activity finishes, and the event
        // still falls through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvRoot.canGoBack()) {
                wvRoot.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    private class WebAppInterface {
        private Context context;

        public WebAppInterface(Context context) {
            this.context = context;
        }

        /**
         * The annotation is what exposes this method to page script on API 17 and later.
         */
        @JavascriptInterface
        public void back() {
            AboutActivity.this.finish();
        }
    }
}
