/*
 * Shows a banner's web page in a WebView and lets that page, or the back key, close the screen.
 * onCreate reads a serialized BannerUrl from the intent extras under "bannerUrl", enables
 * JavaScript and loads its URL. It registers JsInterface under the name AndroidWebView so that
 * page scripts can call back(). A WebViewClient keeps every followed link inside this WebView, and
 * onKeyDown steps back through the page history before leaving.
 */
package cn.beldeza.book.module.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.BannerUrl;

import com.zhy.autolayout.AutoLayoutActivity;

public class BannerUrlActivity extends AutoLayoutActivity {

    private BannerUrl bannerUrl;
    @BindView(R.id.wvRoot)
    WebView wvRoot;
    private String url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_activities);
        ButterKnife.bind(this);
        if (getIntent() != null&&getIntent().getExtras()!=null) {
            bannerUrl = (BannerUrl) getIntent().getExtras().getSerializable("bannerUrl");
        }
        url = bannerUrl.getUrl();
        WebSettings webSettings = wvRoot.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Cached resources are used whenever they exist, even if expired; the network is used only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wvRoot.loadUrl(url);
        wvRoot.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        WebChromeClient chromeClient = new WebChromeClient();
        wvRoot.setWebChromeClient(chromeClient);
        //每次跳转都在当前Webview中加载目标地址
        wvRoot.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                // Returning true tells the WebView the host handled the request, which the
                // loadUrl call above does by loading the requested link.
                return true;
            }
        });

    }


    private class JsInterface {

        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void back(){
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If there is history, back steps the page back and consumes the key. Without history the
        // activity finishes and the key still goes on to the default handling.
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
}
