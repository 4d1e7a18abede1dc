/*
 * Hosts the library-card ordering web page for the logged-in user in a WebView and links it to
 * native payment and image picking. The page calls androidJsPay through the AndroidWebView bridge,
 * which opens a CardPayPopup. Success goes back to the page by calling its paysuccess() function,
 * either from the popup listener or from a WX_PAY_SUCCESS EventBus event. The activity registers
 * for these events in initView and unregisters in onDestroy. A file input on the page opens an
 * image chooser under request code 101, and onActivityResult and onFileChosen turn its result into
 * URIs for the stored callback.
 */
package cn.beldeza.book.module.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.widget.view.CardPayPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckOutLibCardActivity extends BaseSimpleActivity {


    private ValueCallback<Uri> fileCallback;
    /**
     * Pending answer for the page's file input. It is set in onShowFileChooser and cleared after a
     * successful pick has been delivered.
     */
    private ValueCallback<Uri[]> fileCallbackArray;

    @BindView(R.id.wv_lib_card)
    WebView wvLibCard;
    @BindView(R.id.llBack)
    LinearLayout llBack;

    private Context context;
    /**
     * Assigned only in androidJsPay, so it stays null until the page has asked for a payment.
     */
    private CardPayPopup payDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_out_lib;
    }

    @Override
    public void initView() {
        // Registration here is paired with unregister in onDestroy, and EventBus delivers to
        // onEventMainThread only while the activity is registered.
        EventBus.getDefault().register(this);//注册事件监听
        context = this;
        wvLibCard.getSettings().setJavaScriptEnabled(true);

        wvLibCard.loadUrl("http://wxsite.portal.example/index.php?r=card_order%2Fcard%2Findex&user_id=" + AppPrefs.getUser().getId());
        // The custom client keeps card-site links in this WebView and runs the layout tweaks after
        // each page finishes.
        wvLibCard.setWebViewClient(new LibCardWebClient());
        wvLibCard.addJavascriptInterface(new PayJsBridge(this),"AndroidWebView");
        wvLibCard.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                fileCallbackArray = filePathCallback;
                CheckOutLibCardActivity.this.openFileChooser();
                return true;
            }

        });

        // The user id comes from AppPrefs.getUser(), which is dereferenced directly, so a stored
        // user is required before this screen opens.
        String url = "http://wxsite.portal.example/index.php?r=card_order%2Fcard%2Findex&user_id=" + AppPrefs.getUser().getId();

        wvLibCard.loadUrl(url);
    }
    private void openFileChooser() {
        // Asks for any app that can return an openable image. Request code 101 is the value that
        // onActivityResult and onFileChosen check for.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 101);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick answers every pending callback with null, whatever the
        // request code, so the page's chooser is released.
        if (resultCode != RESULT_OK) {
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            if (fileCallbackArray != null) {
                fileCallbackArray.onReceiveValue(null);
            }
        } else if (requestCode == 101) {
            if (fileCallback != null || fileCallbackArray != null) {
                // result feeds only the single-URI callback; the array callback gets its URIs from
                // onFileChosen instead.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                Log.d("000999","result "+result);

                // When both callbacks are set, the array callback takes precedence.
                if (fileCallbackArray != null) {
                    onFileChosen(requestCode, resultCode, data);
                } else if (fileCallback != null) {
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                }
            }
        }
    }

    @TargetApi(21)
    private void onFileChosen(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && fileCallbackArray != null && resultCode == RESULT_OK) {
            Uri[] results = null;
            if (data != null) {
                String sData = data.getDataString();
                ClipData clipData = data.getClipData();
                Log.d("000999","----"+sData+"--"+clipData);
                // A multi-select pick returns ClipData. For example, three picked images give a
                // three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                // A non-null data string replaces any ClipData array with a single URI, so a pick
                // that sets both yields just that one URI.
                if (sData != null) {
                    results = new Uri[]{Uri.parse(sData)};
                }
            }
            // Null results tell the WebView that nothing was chosen. Nulling the field afterwards
            // lets the next onShowFileChooser store a fresh callback.
            fileCallbackArray.onReceiveValue(results);
            fileCallbackArray = null;
        }
    }

    @OnClick(R.id.llBack)
    public void onViewClicked() {
        // Either condition matches the card index page, and the second alone covers any user id.
        // On that page the activity closes.
        String url = wvLibCard.getUrl();
        Log.d("url_______________", url);

        if (url.contains("http://wxsite.portal.example/index.php?r=card_order%2Fcard%2Findex&user_id=" + AppPrefs.getUser().getId())
                || url.contains("http://wxsite.portal.example/index.php?r=card_order%2Fcard%2Findex")) {
            finish();

        } else {
            // Away from the index page, jQuery clicks the page's own return control so the page
            // handles its back navigation. The script's result is ignored.
            wvLibCard.evaluateJavascript("$('.return').trigger('click')", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    String result = (String) value;
                    handleResult(result);
                }

                public void handleResult(String result) {

                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key reuses the back button's path, including its debouncing listener.
            // super.onKeyDown is never called, so no key gets default handling here.
            llBack.performClick();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除事件监听
    }

    private class LibCardWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the card site's pages load here, where the pay bridge is exposed; other links
            // open in the browser.
            if ("wxsite.portal.example".equals(Uri.parse(url).getHost())) {
                view.loadUrl(url);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);//将所加载的html的一次布局全都隐藏掉
            // These five scripts run after every page finishes and need jQuery on the page. A
            // selector that matches nothing changes nothing, and each returned value is discarded.
            wvLibCard.evaluateJavascript("$('#guanz').hide()", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    String result = (String) value;
                    handleResult(result);
                }

                public void handleResult(String result) {

                }
            });
            wvLibCard.evaluateJavascript("$('.rank_title').hide()", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    String result = (String) value;
                    handleResult(result);
                }

                public void handleResult(String result) {

                }
            });
            wvLibCard.evaluateJavascript("$('.cr_list').css('padding-top','10px')", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    String result = (String) value;
                    handleResult(result);
                }

                public void handleResult(String result) {

                }
            });
            wvLibCard.evaluateJavascript("$('.olcard').css('padding-top','0px')", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    String result = (String) value;
                    handleResult(result);
                }

                public void handleResult(String result) {

                }
            });
            wvLibCard.evaluateJavascript("$('.olcard').css('margin-top','-18px')", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    String result = (String) value;
                    handleResult(result);
                }

                public void handleResult(String result) {

                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent msgEvent) {
        switch (msgEvent.type) {
            case MsgEvent.WX_PAY_SUCCESS:
                payDialog.dismiss();
                // The javascript: URL runs the page's paysuccess() function inside the current
                // page.
                wvLibCard.loadUrl("javascript:paysuccess()");
                Log.d("ChectOutLib", "WX_PAY_SUCCESS");

                break;
            case MsgEvent.WX_PAY_FALSE: //支付失败
                Log.d("ChectOutLib", "WX_PAY_FALSE");

                break;

        }
    }


    private class PayJsBridge{
        private Context context;

        public PayJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void back(){

        }

        @JavascriptInterface
        public void androidJsPay(final String pay_id , String amount){
            // amount is divided by 100, so "1250" gives 12.5. A non-numeric string throws
            // NumberFormatException on the bridge thread.
            final double money = Double.valueOf(amount)/100;

            // The page calls this on the WebView's bridge thread; the popup is made and shown on
            // the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each call replaces payDialog with a new popup, so the event handler
                    // dismisses only the latest one.
                    payDialog = new CardPayPopup(CheckOutLibCardActivity.this, money, pay_id, 2, new CardPayPopup.PayListener() {
                        @Override
                        public void onPaySuccess() {
                            // This sends the same page notification as the WX_PAY_SUCCESS event
                            // path.
                            wvLibCard.loadUrl("javascript:paysuccess()");
                        }

                        @Override
                        public void onPayFailed(String failText) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    payDialog.showPopupWindow();
                }
            });
        }
    }
}
