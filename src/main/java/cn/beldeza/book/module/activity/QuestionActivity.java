/*
 * Shows an agreement page in a WebView and closes itself in three ways: the back row, the system
 * back key once the WebView has no history left, or a back() call from the page's JavaScript
 * through a bridge registered as AndroidWebView. onCreate must bind views before configuring
 * wvRoot, because ButterKnife fills that field.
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

public class QuestionActivity extends AutoLayoutActivity {
  @BindView(R.id.llBack)
  LinearLayout llBack;
  @BindView(R.id.wvRoot)
  WebView wvRoot;
  private String url = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_borrow_protocol);
    ButterKnife.bind(this);
    url = "http://www.library.example/index.php?r=public/agreement&type=2";
    wvRoot.getSettings().setJavaScriptEnabled(true);
    // Caching is off, so each open fetches the page from the server.
    wvRoot.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    wvRoot.addJavascriptInterface(new JsBridge(this), "AndroidWebView");
    wvRoot.setWebChromeClient(new WebChromeClient());
    // Every link loads inside this same WebView and true is returned, so navigation stays in the
    // app and builds the history that onKeyDown walks back through.
    wvRoot.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
      }
    });
    wvRoot.loadUrl(url);
    llBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        QuestionActivity.this.finish();
      }
    });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first steps through WebView history. Only on the first page does it finish, and the key
    // event then still goes on to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (wvRoot.canGoBack()) {
        wvRoot.goBack();
        return true;
      }else {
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
      QuestionActivity.this.finish();
    }


  }

}
