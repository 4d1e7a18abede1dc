/*
 * Confirms a borrow order for the books passed in "checked_books", shown expanded under an
 * inflated header. The presenter is asked for defaults for the first book's library and city,
 * which showOrderDefaults displays. The user can replace the delivery address, contact and library
 * card through other screens, whose results return in onActivityResult under request codes 1000,
 * 1001 and 10013. Submit sends the fees, those choices, the first book and the complete-send flag.
 * On success the order goes to the success screen, or first through a PayDialog when the fee total
 * is above zero. EventBus events reload defaults or end payment.
 */
package cn.beldeza.book.module.activity.ConfirmOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.activity.BagOrderSuccessActivity;
import cn.beldeza.book.module.activity.BorrowProtocolActivity;
import cn.beldeza.book.module.activity.DeliveryType.DeliveryTypeActivity;
import cn.beldeza.book.module.activity.LinkMan.LinkManActivity;
import cn.beldeza.book.module.activity.MyLibCard.MyLibCardActivity;
import cn.beldeza.book.module.adapter.BookBagAgencyAdapter;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.module.bean.LibCard;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.Order;
import cn.beldeza.book.module.bean.Receiver;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.utils.TextUtils2;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.AlertTipDialog;
import cn.beldeza.book.widget.view.BasePopups;
import cn.beldeza.book.widget.view.PayDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderContract.OrderView {

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.ckbAgree)
    CheckBox ckbAgree;

    @BindView(R.id.elvBooks)
    ExpandableListView elvBooks;

    @BindView(R.id.llAgree)
    LinearLayout llAgree;

    @BindView(R.id.llBack)
    LinearLayout llBack;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    @BindView(R.id.llSubmit)
    LinearLayout llSubmit;

    private LinearLayout llDeliveryType, llLinkMan, llLibCard;
    private TextView tvAddr, tvDelivType, tvContact, tvPhone, tvBorrowIDName, tvBorrowIDInfo, tvFootMoney;
    private PayDialog orderDialog;
    private CheckBox ckCompleteSend;
    private LinearLayout llCompleteSend;
    private LinearLayout llTip;

    private Context context;
    private BookBagAgencyAdapter adapter;
    /**
     * Null until the defaults or a delivery choice supply one; submit is refused while it is null.
     */
    private SendAddrInfoskBean.DataBean.ItemListBean address;

    @BindView(R.id.tvProtocol)
    TextView tvProtocol;

    private List<BookAgency> checkedBooks;

    /**
     * These start as empty objects, so the null check on submit passes before a contact or card is
     * chosen; a null result from showOrderDefaults or onActivityResult replaces them.
     */
    private Receiver receiver = new Receiver();
    private LibCard libCard = new LibCard();

    /**
     * Fees in hundredths: the footer and PayDialog show their sum divided by 100.0, e.g. 500 +
     * 2000 + 0 gives 25.0.
     */
    private long expressFee = 0;
    private long pledgeFee = 0;
    private long otherFee = 0;

    /**
     * Created on the first successful submit and handed to the pay dialog and the success screen.
     */
    private Order order = null;

    /**
     * Sent with the order; set to 1 when ckCompleteSend is checked at submit time.
     */
    private int completeSendFlag = 0;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The handlers cast presenter to ConfirmOrderPresenter, the type created here, to reach its
     * methods.
     */
    public ConfirmOrderPresenter newPresenter() {
        return new ConfirmOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onEventMainThread gets events only
        // while this screen exists.
        EventBus.getDefault().register(this);
        this.context = this;

        if (getIntent() != null && getIntent().getExtras() != null) {
            checkedBooks = (List<BookAgency>) getIntent().getSerializableExtra("checked_books");
        }
        // An empty list avoids null here, but several steps read checkedBooks.get(0), so at least
        // one book is needed.
        if (checkedBooks == null) checkedBooks = new ArrayList<>();

        adapter = new BookBagAgencyAdapter(context, checkedBooks, false);
        View header = LayoutInflater.from(this).inflate(R.layout.view_confirm_order_header, null, false);
        // The header goes in before setAdapter, the order that older ListView versions require.
        elvBooks.addHeaderView(header);
        elvBooks.setAdapter(adapter);

        // Every group starts expanded, and groupClickListener keeps them that way.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elvBooks.expandGroup(i);
        }

        llDeliveryType = (LinearLayout) findViewById(R.id.llDeliveryType);
        llLinkMan = (LinearLayout) findViewById(R.id.llLinkMan);
        llLibCard = (LinearLayout) findViewById(R.id.llLibCard);
        tvAddr = findViewById(R.id.tvAddr);
        tvDelivType = findViewById(R.id.tvDelivType);
        tvContact = findViewById(R.id.tvContact);
        tvPhone = findViewById(R.id.tvPhone);
        tvBorrowIDName = findViewById(R.id.tvBorrowIDName);
        tvBorrowIDInfo = findViewById(R.id.tvBorrowIDInfo);
        tvFootMoney = findViewById(R.id.tvFootMoney);
        ckCompleteSend = findViewById(R.id.ckCompleteSend);
        llCompleteSend = findViewById(R.id.llCompleteSend);
        llTip = findViewById(R.id.llTip);
        // Once the listeners are set, the presenter is asked for the defaults of the first book's
        // library and city.
        bindListeners();
        ((ConfirmOrderPresenter) presenter)
                .loadOrderDefaults(checkedBooks.get(0).getLibraryId(), checkedBooks.get(0).getCityCode());
    }

    private void bindListeners() {
        llBack.setOnClickListener(clickListener);
        llDeliveryType.setOnClickListener(clickListener);
        llLinkMan.setOnClickListener(clickListener);
        llLibCard.setOnClickListener(clickListener);
        llAgree.setOnClickListener(clickListener);
        btnSubmit.setOnClickListener(clickListener);
        elvBooks.setOnGroupClickListener(groupClickListener);
        tvProtocol.setOnClickListener(clickListener);
        llCompleteSend.setOnClickListener(clickListener);
        llTip.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llBack:
                    finish();
                    break;
                case R.id.llAgree:
                    // Flips the agreement box and lets btnSubmit work only while the box is
                    // checked.
                    ckbAgree.setChecked(ckbAgree.isChecked() ? false : true);
                    btnSubmit.setEnabled(ckbAgree.isChecked());
                    break;
                case R.id.tvProtocol:
                    jumpTo(BorrowProtocolActivity.class);
                    break;
                case R.id.btnSubmit:
                    // address starts null, so a submit made before the defaults or a delivery
                    // choice arrive only shows a toast.
                    if (address != null && receiver != null && libCard != null && checkedBooks != null) {
                        if (ckCompleteSend.isChecked()) completeSendFlag = 1;
                        ((ConfirmOrderPresenter) presenter)
                                .submitOrder(expressFee, pledgeFee, otherFee,
                                        address, receiver, libCard, checkedBooks.get(0), completeSendFlag);
                        // The loading view fills llContent while the order is sent;
                        // showOrderSuccess and showSubmitError each call showError afterwards.
                        showView(R.layout.view_loading, llContent, R.id.imgAnim, R.drawable.anim_loading_frame);
                    } else ToastUtils.show("");
                    break;
                // The presenter loads the delivery areas for the first book's city;
                // showDeliveryAreas is the view callback that then opens the picker under request
                // 1000.
                case R.id.llDeliveryType:
                    ((ConfirmOrderPresenter) presenter)
                            .loadDeliveryAreas(context, checkedBooks.get(0).getCityCode());
                    break;
                case R.id.llLinkMan: {
                    Intent intent = new Intent(context, LinkManActivity.class);
                    // Request 1001; the chosen contact comes back under "link_man".
                    startActivityForResult(intent, 1001);
                }
                break;
                case R.id.llLibCard: {
                    AppConfig.pageTurnAnim = false;
                    Intent intent = new Intent(context, MyLibCardActivity.class);
                    // The first book's library id goes out as "lib_no", and the card comes back
                    // under request 10013 as "lib_card".
                    if (checkedBooks != null && checkedBooks.size() >= 1)
                        intent.putExtra("lib_no", checkedBooks.get(0).getLibraryId());
                    startActivityForResult(intent, 10013);
                }
                break;
                case R.id.llCompleteSend:
                    // Toggles complete send; after a type 1 delivery choice, or defaults with
                    // address.type 2, the row is set not clickable.
                    ckCompleteSend.setChecked(ckCompleteSend.isChecked() ? false : true);
                    break;

                case R.id.llTip:
                    new AlertTipDialog(context, "").show();
                    break;
            }
        }
    };

    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes the click, so groups cannot be collapsed.
            return true;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000: {

                if (resultCode == Activity.RESULT_OK) {
                    // The picker's type decides the display: type 1 shows the joined address and
                    // sets address.type to 2, and type 2 shows point_name and sets address.type to
                    // 1, matching the two branches in showOrderDefaults.
                    int type = data.getExtras().getInt("type");
                    switch (type) {
                        case 1:
                            address = (SendAddrInfoskBean.DataBean.ItemListBean) data.getExtras().getSerializable("address");
                            if (address != null) {
                                expressFee = address.fee.express;
                                pledgeFee = address.fee.pledge;
                                otherFee = address.fee.other;
                                address.type = 2;
                                // Province, city, region and detail are joined and truncated with
                                // a limit of 16 for the label.
                                String addr = address.province + address.city + address.region + address.detail;
                                tvAddr.setText(TextUtils2.truncate(addr, 16));
                                tvDelivType.setText("");
                                tvFootMoney.setText(CommonUtils.formatDecimal(((expressFee + pledgeFee + otherFee) / 100.0), 2) + "");

                                // This branch turns complete send on and makes its row
                                // unclickable.
                                ckCompleteSend.setChecked(true);
                                llCompleteSend.setClickable(false);
                            }
                            break;
                        case 2:
                            address = (SendAddrInfoskBean.DataBean.ItemListBean) data.getExtras().getSerializable("address");
                            if (address != null) {

                                // Fees may be absent here; then all three count as 0 and the
                                // footer is left empty.
                                expressFee = address.fee == null ? 0 : address.fee.express;
                                pledgeFee = address.fee == null ? 0 : address.fee.pledge;
                                otherFee = address.fee == null ? 0 : address.fee.other;
                                address.type = 1;
                                tvAddr.setText(TextUtils2.truncate(address.point_name, 16));
                                tvDelivType.setText("");
                                tvFootMoney.setText("");

                                // Complete send starts off here, and its row can be toggled.
                                ckCompleteSend.setChecked(false);
                                llCompleteSend.setClickable(true);
                            }
                            break;
                    }
                }
            }
            break;
            case 1001: {
                if (resultCode == Activity.RESULT_OK) {
                    // A result without "link_man" sets receiver to null, which then blocks submit.
                    receiver = (Receiver) data.getExtras().getSerializable("link_man");
                    if (receiver != null) {
                        tvContact.setText(receiver.getName());
                        tvPhone.setText(receiver.getPhone());
                    }
                }
            }
            break;
            case 10013:
                if (resultCode == Activity.RESULT_OK) {
                    // As with the contact, a result without "lib_card" sets libCard to null and
                    // blocks submit.
                    libCard = (LibCard) data.getExtras().getSerializable("lib_card");
                    if (libCard != null) {
                        tvBorrowIDName.setText(libCard.getLibName());
                        tvBorrowIDInfo.setText(libCard.getUserName());
                    }
                }
                break;
        }
    }

    @Override
    public void showOrderDefaults(SendAddrInfoskBean.DataBean.ItemListBean address,
                                  Receiver receiver, LibCard libCard,
                                  long expressFee, long pledgeFee, long otherFee) {
        // The fees are stored even when address is null, so they feed the submit and pay totals
        // either way.
        this.expressFee = expressFee;
        this.pledgeFee = pledgeFee;
        this.otherFee = otherFee;
        this.address = address;
        if (this.address != null) {

            // address.type 1 leaves complete send off and toggleable, type 2 turns it on and locks
            // it, and any other type leaves the box and footer unchanged.
            if (this.address.type == 1) {
                tvDelivType.setText("");
                // A total of 500 + 2000 + 0 is passed to formatDecimal as 25.0, with 2 places.
                tvFootMoney.setText((CommonUtils.formatDecimal(((this.expressFee + this.pledgeFee + this.otherFee) / 100.0), 2)) + "");
                //不默认勾选完好配送
                ckCompleteSend.setChecked(false);
                llCompleteSend.setClickable(true);
            } else if (this.address.type == 2) {
                tvDelivType.setText("");
                tvFootMoney.setText((CommonUtils.formatDecimal(((this.expressFee + this.pledgeFee + this.otherFee) / 100.0), 2)) + "");
                //默认勾选完好配送
                ckCompleteSend.setChecked(true);
                llCompleteSend.setClickable(false);
            }
            String addr = this.address.province + this.address.city + this.address.region + this.address.detail;
            tvAddr.setText(TextUtils2.truncate(addr, 16));
        }


        this.receiver = receiver;
        if (this.receiver != null) {
            tvContact.setText(this.receiver.getName());
            tvPhone.setText(this.receiver.getPhone());
        }


        this.libCard = libCard;
        if (this.libCard != null) {
            tvBorrowIDName.setText(this.libCard.getLibName());
            tvBorrowIDInfo.setText(this.libCard.getUserName());
        }
    }

    @Override
    public void showDefaultError(int code, String msg) {

    }

    @Override
    public void showOrderSuccess(String orderId) {
        showError();
        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();

        // An existing order is reused; its id and first book are overwritten.
        if (order == null) order = new Order();
        order.setId(orderId);
        order.setBookAgency(checkedBooks.get(0));
        // A total of 0, e.g. with all fees at 0, skips payment; a positive total opens the
        // PayDialog, which needs the order set just above.
        if (expressFee + pledgeFee + otherFee <= 0) {
            gotoSuccess();
        } else {
            showPayDialog().showPopupWindow();
        }
        // Posted in both branches, so other screens learn of the new borrow order.
        EventBus.getDefault().post(new MsgEvent(MsgEvent.SubmitBorrowOrderSuc, null));
    }

    @Override
    public void showSubmitError(int code, String msg) {
        showError();
    }

    @Override
    public void showDeliveryAreas() {
        Intent intent = new Intent(context, DeliveryTypeActivity.class);
        // The picker gets the first book's city code and answers under request 1000.
        intent.putExtra("city_code", checkedBooks.get(0).getCityCode());
        startActivityForResult(intent, 1000);

    }

    @Override
    public void showDeliveryError(int code, String errorMsg) {
        ToastUtils.show(code + ":" + errorMsg);
    }

    public BasePopups.BasePopup showPayDialog() {

        // The amount is the fee total divided by 100.0 and the id comes from order, so this may
        // run only after showOrderSuccess.
        orderDialog = new PayDialog((Activity) context,
                true, (expressFee + pledgeFee + otherFee) / 100.0, order.getId(), 0, new PayDialog.PayListener() {
            @Override
            public void onDismissed() {
                // Closing the dialog without paying also leads to the success screen, as does a
                // successful payment; a failure does nothing here.
                gotoSuccess();

            }

            @Override
            public void onPaySuccess() {
                gotoSuccess();
            }

            @Override
            public void onPayFailed(String msg) {

            }
        });
        return orderDialog;
    }

    private void gotoSuccess() {
        Intent intent = new Intent();
        intent.setClass(context, BagOrderSuccessActivity.class);
        intent.putExtra("order1", order);
        // The activity finishes right away, and onActivityResult has no case for 11000.
        startActivityForResult(intent, 11000);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent msg) {

        switch (msg.type) {
            // Reloads the defaults for the first book, refreshing address, contact and card.
            case MsgEvent.LinkEditOrder:
                ((ConfirmOrderPresenter) presenter)
                        .loadOrderDefaults(checkedBooks.get(0).getLibraryId(), checkedBooks.get(0).getCityCode());
                break;
            case MsgEvent.WX_PAY_SUCCESS:
                // orderDialog exists only after showPayDialog has run.
                orderDialog.dismiss();
                gotoSuccess();
                break;
            // WX_PAY_FALSE also leads to the success screen, without closing the dialog.
            case MsgEvent.WX_PAY_FALSE:
                gotoSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
