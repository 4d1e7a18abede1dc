/*
 * Shows a web page in a WebView whose address comes from the "url" intent extra, or else is built
 * from the logged-in user's id and the stored location's region code. Pages run with JavaScript on
 * and can close the activity through the bridge object "AndroidWebView". Every link opens inside
 * the same WebView. The back key steps through the WebView history before it closes the screen.
 */
package cn.beldeza.book.module.activity.RecentActivities;

import android.content.Context;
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
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.utils.AppPrefs;

import com.zhy.autolayout.AutoLayoutActivity;

public class RecentActivitiesActivity extends AutoLayoutActivity {
    @BindView(R.id.wvRoot)
    WebView wvRoot;
    /**
     * Set once in onCreate, before the first loadUrl.
     */
    private String url="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_activities);
        ButterKnife.bind(this);
        // Stays empty when no user is logged in, so the query then ends in
        // "user_id=&regioncode=...".
        String id = "";
        if (AppPrefs.isLogined()) {
            id = AppPrefs.getUser().getId();
        }
        City locationCity = AppPrefs.getCurLocation();
        String code = "";
        // With no stored location the region code is left empty rather than null.
        if (locationCity == null) {
            code = "";
        } else {
            code = locationCity.getCode();
        }
        // Any extras bundle takes this branch, even one without a "url" key; Bundle.getString then
        // gives null.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            url=getIntent().getExtras().getString("url");
        }else{
            url= "http://site.example/index.php?r=activity/activity/index&user_id=" + id + "&regioncode=" + code;
        }
        WebSettings settings = wvRoot.getSettings();
        settings.setJavaScriptEnabled(true);
        // Cached copies are used even when expired, and the network is used only when no copy
        // exists.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Pages reach back() below as AndroidWebView.back().
        wvRoot.addJavascriptInterface(new RecentActivitiesActivity.JsBridge(this), "AndroidWebView");
        wvRoot.setWebChromeClient(new WebChromeClient());
        wvRoot.setWebViewClient(new WebViewClient() {
            // Every navigation request is loaded in this WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                // Returning true after loading it here keeps the navigation out of any external
                // browser.
                return true;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load instead of continuing.
                handler.cancel();
            }
        });
        wvRoot.loadUrl(url);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back goes to the previous page while there is one and consumes the key; on the first
            // page the activity finishes and the key still falls through to super.
            if (wvRoot.canGoBack()) {
                wvRoot.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    private class JsBridge {
        private Context context;
        public JsBridge(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void back() {
            RecentActivitiesActivity.this.finish();
        }
    }
}
