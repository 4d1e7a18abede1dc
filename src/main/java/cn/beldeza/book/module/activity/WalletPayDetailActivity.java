/*
 * Shows one wallet transaction whose order id arrives in the launching intent. initView passes the
 * id to loadDetail, which asks BookApi for the record with the logged-in user's id. On success the
 * JSON becomes payDetailBean and showDetail fills the text views; a failure reply is parsed into
 * the same bean type to toast its message, and a request error toasts the exception text.
 * showDetail maps numeric codes for transaction type, money type, status, payment type and order
 * type onto string resources, and leaves a view unchanged for any code it does not list.
 */
package cn.beldeza.book.module.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.gsonbean.WalletPayDetailBean;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class WalletPayDetailActivity extends BaseSimpleActivity {

  @BindView(R.id.llBack) LinearLayout llBack;
  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.tvTransactionMoney) TextView tvTransactionMoney;
  @BindView(R.id.tvTransactionType) TextView tvTransactionType;
  @BindView(R.id.tvTransactionStatus) TextView tvTransactionStatus;
  @BindView(R.id.tvCreateTime) TextView tvCreateTime;
  @BindView(R.id.tvMoneyType) TextView tvMoneyType;
  @BindView(R.id.tvPayType) TextView tvPayType;
  @BindView(R.id.tvBusinessType) TextView tvBusinessType;
  @BindView(R.id.tvTransactionNum) TextView tvTransactionNum;
  @BindView(R.id.tvPayNum) TextView tvPayNum;
  @BindView(R.id.llRoot) LinearLayout llRoot;
  private WalletPayDetailBean payDetailBean;

  @Override public int getLayoutId() {
    return R.layout.activity_wallet_pay_detail;
  }

  @Override public void initView() {
    // The id comes from the "order_id" extra set by the screen that starts this activity.
    String orderId = getIntent().getStringExtra("order_id");
    loadDetail(orderId);
  }

  @OnClick(R.id.llBack) public void onViewClicked() {
    finish();
  }

  /** 加载订单详情 */
  private void loadDetail(String orderId) {
    // A logged-out user sends an empty user id instead of reading AppPrefs.getUser().
    String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "";
    BookApi.getTransDetail(userId, orderId, new ResponseCallback() {
      @Override public void onSuccess(String result, Call call, Response response) {
        // showDetail reads payDetailBean, so the bean must be assigned before it is called.
        payDetailBean = JsonUtils.fromJson(result, WalletPayDetailBean.class);
        showDetail();
      }

      @Override public void onFailure(String result, Call call, Response response) {
        // Failure replies are parsed with the same bean class, and the message is read from its
        // data object.
        payDetailBean = JsonUtils.fromJson(result, WalletPayDetailBean.class);
        ToastUtils.show(payDetailBean.getData().getMsg());
      }

      @Override public void onRequestError(Call call, Response response, Exception e) {
        ToastUtils.show(e.toString());
      }
    });
  }

  /** 显示订单详情 */
  private void showDetail() {
    // The amount is divided by 100.00 before formatting, e.g. 1250 gives 12.5, passed to
    // formatDecimal with 2 decimal places and shown after "¥".
    tvTransactionMoney.setText(
        "¥" + CommonUtils.formatDecimal(payDetailBean.getData().getItem().getAmount() / 100.00, 2));
    tvCreateTime.setText(payDetailBean.getData().getItem().getCreate_at());
    tvTransactionNum.setText(payDetailBean.getData().getItem().getOrder_id());
    tvPayNum.setText(payDetailBean.getData().getItem().getPayment_id());
    // Type 1 and 2 pick between the pay and refund strings; other values keep whatever text the
    // layout holds.
    switch (payDetailBean.getData().getItem().getType()) {
      case 1:
        tvTransactionType.setText(App.getContext().getResources().getString(R.string.txt_wallet_pay));
        break;
      case 2:
        tvTransactionType.setText(App.getContext().getResources().getString(R.string.txt_wallet_back));
        break;
      default:
        break;
    }
    switch (payDetailBean.getData().getItem().getMoney_type()) {
      case 0:
        tvMoneyType.setText(
            App.getContext().getResources().getString(R.string.txt_wallet_money_type_money));
        break;
      case 1:
        tvMoneyType.setText(
            App.getContext().getResources().getString(R.string.txt_wallet_money_type_integral));
        break;
      default:
        break;
    }
    // Status codes 0 to 5 each map to one status string; anything else leaves the text as it was.
    switch (payDetailBean.getData().getItem().getStatus()) {
      case 0:
        tvTransactionStatus.setText(
            App.getContext().getResources().getString(R.string.txt_wallet_pay_state_unpay));
        break;
      case 1:
        tvTransactionStatus.setText(
            App.getContext().getResources().getString(R.string.txt_wallet_pay_state_payed));
        break;
      case 2:
        tvTransactionStatus.setText(
            App.getContext().getResources().getString(R.string.txt_wallet_pay_state_pay_close));
        break;
      case 3:
        tvTransactionStatus.setText(
            App.getContext().getResources().getString(R.string.txt_wallet_pay_state_pay_back));
        break;
      case 4:
        tvTransactionStatus.setText(App.getContext()
            .getResources()
            .getString(R.string.txt_wallet_pay_state_pay_return_money));
        break;
      case 5:
        tvTransactionStatus.setText(
            App.getContext().getResources().getString(R.string.txt_wallet_pay_state_pay_other));
        break;
      default:
        break;
    }
    // Only payment types 10, 11 and 21 are recognised, split across the WeChat and Alipay strings.
    switch (payDetailBean.getData().getItem().getPayment_type()) {
      case 10:
        tvPayType.setText(
            App.getContext().getResources().getString(R.string.txt_wallet_pay_way_wechat));
        break;
      case 11:
        tvPayType.setText(
            App.getContext().getResources().getString(R.string.txt_wallet_pay_way_wechat_app));
        break;
      case 21:
        tvPayType.setText(
            App.getContext().getResources().getString(R.string.txt_wallet_pay_way_alipay_app));
        break;
      default:
        break;
    }
    // Order types 0 to 4 map to borrowing, door service, library card, VIP and recharge strings.
    switch (payDetailBean.getData().getItem().getOrder_type()) {
      case 0:
        tvBusinessType.setText(App.getContext()
            .getResources()
            .getString(R.string.txt_wallet_order_type_borrow_book));
        break;
      case 1:
        tvBusinessType.setText(App.getContext()
            .getResources()
            .getString(R.string.txt_wallet_order_type_take_door));
        break;
      case 2:
        tvBusinessType.setText(
            App.getContext().getResources().getString(R.string.txt_wallet_order_type_lib_card));
        break;
      case 3:
        tvBusinessType.setText(
            App.getContext().getResources().getString(R.string.txt_wallet_order_type_vip));
        break;
      case 4:
        tvBusinessType.setText(
            App.getContext().getResources().getString(R.string.txt_wallet_order_type_recharge));
        break;
      default:
        break;
    }
  }
}
