/*
 * Shows a recharge agreement page in a WebView without scrollbars. JavaScript is on, a bridge
 * named AndroidWebView exposes back() to close the activity, and the back key walks WebView
 * history before finishing. Links whose URL starts with externalUrlPrefix go to another app
 * through an ACTION_VIEW intent, and other links load in place.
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

public class RechargeAgreementActivity extends AutoLayoutActivity {

  @BindView(R.id.wvRoot)
  WebView wvRoot;
  private String url = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_borrow_protocol);
    ButterKnife.bind(this);
    url = "http://www.library.example/index.php?r=public/agreement&type=3";
    WebSettings webSettings = wvRoot.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // Caching is off, so the agreement is fetched fresh on each open.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    wvRoot.addJavascriptInterface(new JsBridge(this), "AndroidWebView");
    wvRoot.setWebChromeClient(new WebChromeClient());
    wvRoot.setVerticalScrollBarEnabled(false);//隐藏垂直滚动条
    wvRoot.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条
    wvRoot.setWebViewClient(new WebViewClient() {
      // Both branches return true, so the WebView never loads the URL on its own here. The URL is
      // either sent out as an intent or loaded explicitly with loadUrl.
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String externalUrlPrefix = "";
        String url = request.getUrl().toString();
        if (url.startsWith(externalUrlPrefix)) {
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_VIEW);
          Uri content_url = Uri.parse(url);
          intent.setData(content_url);
          startActivity(intent);
        } else {
          view.loadUrl(url);
        }
        return true;
      }

      // Loads that don't pass through shouldOverrideUrlLoading, such as the initial loadUrl, are
      // caught here. A matching URL stops loading before the intent is sent, so the page isn't
      // also shown in the WebView.
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        String externalUrlPrefix = "";
        if (url.startsWith(externalUrlPrefix)) {
          view.stopLoading();
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_VIEW);
          Uri content_url = Uri.parse(url);
          intent.setData(content_url);
          startActivity(intent);
        }
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);

      }
    });

    wvRoot.loadUrl(url);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // On the first page there is no history, so the activity finishes and the key event continues
    // to the default handling.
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

  private class JsBridge {
    private Context context;

    public JsBridge(Context context) {
      this.context = context;
    }

    @JavascriptInterface
    public void back() {
      RechargeAgreementActivity.this.finish();
    }

  }


}
