/*
 * Builds and submits a book order that a courier collects at the user's address, then takes the
 * user through payment. initView reads the agencies from the intent, adds a header holding the
 * address, contact and fee rows, and asks the presenter for a default order. showOrder fills the
 * shared address, receiver and orderItem objects, and the two picker results overwrite them.
 * Submitting sends those same objects. The presenter then calls onOrderSubmitted, which either
 * closes the screen when nothing is owed or opens the pay dialog. Payment outcomes, from the
 * dialog or from EventBus, all end in goToSuccess.
 */
package cn.beldeza.book.module.activity.TakeBookDoorOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.gsonbean.TakeDoorOrder;
import cn.beldeza.book.module.activity.BagOrderSuccessActivity;
import cn.beldeza.book.module.activity.BorrowProtocolActivity;
import cn.beldeza.book.module.activity.DeliveryType.DeliveryTypeActivity;
import cn.beldeza.book.module.activity.LinkMan.LinkManActivity;
import cn.beldeza.book.module.adapter.TakeBookDoorOrderAdapter;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.Order;
import cn.beldeza.book.module.bean.Receiver;
import cn.beldeza.book.widget.view.BasePopups;
import cn.beldeza.book.widget.view.LogisticsPopup;
import cn.beldeza.book.widget.view.PayDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeBookDoorOrderActivity extends BaseActivity implements View.OnClickListener, TakeBookDoorOrderContract.OrderView {
    @BindView(R.id.elvBooks)
    ExpandableListView elvBooks;
    @BindView(R.id.ckbAgree)
    CheckBox ckbAgree;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.llAgree)
    LinearLayout llAgree;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.llSubmit)
    LinearLayout llSubmit;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;


    private PayDialog payDialog;
    private Context context;
    private LinearLayout llDeliveryType;
    private LinearLayout llLinkMan;
    private TextView tvAddr;
    private TextView tvContact;
    private TextView tvPhone;
    private TextView tvFootMoney;
    /**
     * Only element 0 is ever read; its city code and book count drive the load, and its books are
     * the ones submitted.
     */
    private List<BookAgency> bookAgencies;
    private String cityCode;
    /**
     * Starts empty and is filled by showOrder; the address picker can replace it outright. Its
     * codes and detail are what submitOrder sends.
     */
    private SendAddrInfoskBean.DataBean.ItemListBean address;
    /**
     * Null until the first successful load; the fee, the pay amount and the submit all read its
     * fee.express, which is in cents.
     */
    TakeDoorOrder.DataBean.ItemBean orderItem;
    TakeDoorOrder.DataBean.ItemBean.ReceiverBean receiver;
    private Order order = null;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public TakeBookDoorOrderPresenter newPresenter() {
        return new TakeBookDoorOrderPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_book_door_order;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        context = this;
        showView(R.layout.view_loading, llRoot, R.id.imgAnim, R.drawable.anim_loading_frame);
        // The agencies arrive as a Serializable extra under "DoorBook".
        if (getIntent() != null && getIntent().getExtras() != null) {
            bookAgencies = (List<BookAgency>) getIntent().getSerializableExtra("DoorBook");
        }
        if (bookAgencies == null) {
            bookAgencies = new ArrayList<>();
        }
        // This city code is reused for the reload in onRetry and is passed to the address picker,
        // so all three share one city.
        cityCode = bookAgencies.get(0).getCityCode();
        Log.d("99999999999999999999","mCityCode" +cityCode);
        // These objects exist before any load so that showOrder can copy fields into them and
        // onActivityResult can overwrite them.
        address = new SendAddrInfoskBean.DataBean.ItemListBean();
        receiver = new TakeDoorOrder.DataBean.ItemBean.ReceiverBean();
        setupBooksList(bookAgencies);
        ((TakeBookDoorOrderPresenter) presenter).loadOrder(bookAgencies.get(0).getBooks().size(), cityCode);
    }

    /**
     * The group click handler consumes every click, and each group is expanded once after the
     * adapter is set, so every book row stays visible.
     */
    private void setupBooksList(final List<BookAgency> agencies) {
        final TakeBookDoorOrderAdapter adapter = new TakeBookDoorOrderAdapter(this, agencies);
        //设置不能展开和折叠
        elvBooks.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });

        // The header holds the address, contact, phone and fee views and the two tappable rows.
        // These are looked up here rather than bound, so they are null until this method runs.
        View view = LayoutInflater.from(this).inflate(R.layout.item_header_door_order, null, false);
        tvAddr = (TextView) view.findViewById(R.id.tvAddr);
        tvContact = (TextView) view.findViewById(R.id.tvContact);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        tvFootMoney = (TextView) view.findViewById(R.id.tvFootMoney);
        llDeliveryType = (LinearLayout) view.findViewById(R.id.llDeliveryType);
        llLinkMan = (LinearLayout) view.findViewById(R.id.llLinkMan);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        elvBooks.addHeaderView(view);
        elvBooks.setAdapter(adapter);

        //默认全部展开
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elvBooks.expandGroup(i);
        }
    }

    private long timeStampA = 0L;
    private long timeStampB = 0L;
    private long timeStampC = 0L;

    /**
     * Request 1000 returns a picked address and 1001 a picked contact; results that are not
     * RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000://选择地址
                if (resultCode == RESULT_OK) {
                    switch (data.getExtras().getInt("type")) {
                        case 1:
                            // The picked address replaces the object filled by showOrder. Its
                            // express fee is copied into orderItem, so the submitted fee and the
                            // pay amount follow the pick. For example, 1250 cents shows as "
                            // ￥12.5". Unlike showOrder, this text is not shortened.
                            address = (SendAddrInfoskBean.DataBean.ItemListBean) data.getExtras().getSerializable("address");
                            tvAddr.setText(address.province + address.city + address.region + address.detail);
                            orderItem.fee.express = address.fee.express;
                            tvFootMoney.setText(" ￥" + address.fee.express / 100.0);

                            break;
                        default:
                            break;
                    }
                }
                break;
            case 1001://选择联系人
                if (resultCode == RESULT_OK) {
                    Receiver linkMan = (Receiver) data.getExtras().getSerializable("link_man");
                    tvContact.setText(linkMan.getName());
                    tvPhone.setText(linkMan.getPhone());

                    // Only the name and phone are copied, into the same receiver object that
                    // submitOrder will send.
                    receiver.user_name = linkMan.getName();
                    receiver.phone = linkMan.getPhone();

                }
                break;
        }


    }

    /**
     * Only the province, city and region codes and the detail are copied into address. The display
     * names are used for the text alone.
     */
    @Override
    public void showOrder(TakeDoorOrder.DataBean.ItemBean orderItem) {
        address.province_code = orderItem.address.province_code;
        address.city_code = orderItem.address.city_code;
        address.region_code = orderItem.address.region_code;
        address.detail = orderItem.address.detail;

        receiver.user_name = orderItem.receiver.user_name;
        receiver.phone = orderItem.receiver.phone;


        this.orderItem = orderItem;

        String addrText = orderItem.address.province + orderItem.address.city + orderItem.address.region + orderItem.address.detail;
        // Text longer than 17 characters keeps its first 9 and last 8 around "...". A 25-character
        // address shows as 20 characters.
        if (addrText.length() > 17) {
            addrText = addrText.substring(0, 9) + "..." + addrText.substring(addrText.length() - 8, addrText.length());
        }
        // The address text is shown only when the server returned a province code, so a missing
        // default leaves the header's own text in place.
        if (orderItem.address.province_code != null) {
            tvAddr.setText(addrText);
        }
        tvContact.setText(orderItem.receiver.user_name);
        tvPhone.setText(orderItem.receiver.phone);
        tvFootMoney.setText(" ￥" + orderItem.fee.express / 100.0);
    }

    @Override
    public void showNetError() {
        showViewWithRetry(R.layout.view_error_net, llRoot, R.id.bt);
    }

    /**
     * Runs after the server accepts the order and the presenter has stored orderId. A fee of zero
     * or less means there is nothing to pay, so the screen closes; otherwise the pay dialog
     * charges the fee.
     */
    @Override
    public void onOrderSubmitted() {
        showError();
        if (orderItem.fee.express <= 0) {
            finish();
        } else {
            buildPayDialog().showPopupWindow();
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        ((TakeBookDoorOrderPresenter) presenter).loadOrder(bookAgencies.get(0).getBooks().size(), cityCode);
    }

    /**
     * This needs setupBooksList to have run already, because llDeliveryType and llLinkMan come
     * from the inflated header.
     */
    @Override
    public void onAfterInit() {
        super.onAfterInit();
        llBack.setOnClickListener(this);
        llAgree.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        llDeliveryType.setOnClickListener(this);
        llLinkMan.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;

            case R.id.llAgree:
                // The submit button is enabled only while the agreement box is checked.
                ckbAgree.setChecked(!ckbAgree.isChecked());
                btnSubmit.setEnabled(ckbAgree.isChecked());
                break;

            case R.id.tvProtocol:
                jumpTo(BorrowProtocolActivity.class);
                break;

            case R.id.btnSubmit:
                // The loading view covers the screen until the presenter reports success or an
                // error. The current orderItem, address and receiver are sent as they stand.
                showView(R.layout.view_loading, llRoot, R.id.imgAnim, R.drawable.anim_loading_frame);
                ((TakeBookDoorOrderPresenter) presenter).submitOrder(bookAgencies, orderItem, address, receiver);
                break;
            case R.id.llDeliveryType:
                Intent intent = new Intent(App.getContext(), DeliveryTypeActivity.class);
                // The picker is opened in address-select mode for this city and returns through
                // request 1000.
                intent.putExtra("deliv_type", DeliveryTypeActivity.TYPE_ADDRESS_SELECT);
                intent.putExtra("city_code", cityCode);
                startActivityForResult(intent, 1000);
                break;
            case R.id.llLinkMan:
                startActivityForResult(new Intent(App.getContext(), LinkManActivity.class), 1001);
                break;
        }
    }

    /**
     * Converts the fee from cents to yuan for the dialog, and takes orderId from the presenter,
     * which sets it before onOrderSubmitted. Closing the dialog and paying both lead to the
     * success screen; a failed payment does nothing here.
     */
    public BasePopups.BasePopup buildPayDialog() {

        payDialog = new PayDialog((Activity) context, true, orderItem.fee.express / 100.0,
                ((TakeBookDoorOrderPresenter) presenter).orderId, 1, new PayDialog.PayListener() {
            @Override
            public void onDismissed() {
                goToSuccess();
            }

            @Override
            public void onPaySuccess() {
                goToSuccess();
                EventBus.getDefault().post(new MsgEvent(MsgEvent.TakeOrderPaySuc, ""));
            }

            @Override
            public void onPayFailed(String msg) {
            }
        });
        return payDialog;
    }

    /**
     * Passes the presenter's orderId to the success screen and then closes this one.
     */
    private void goToSuccess() {
        Intent intent = new Intent();
        intent.setClass(context, BagOrderSuccessActivity.class);
        intent.putExtra("orderId", ((TakeBookDoorOrderPresenter) presenter).orderId);
        startActivityForResult(intent, 11001);
        finish();
    }

    @Override
    public void showError(String error) {
        showError();
        new LogisticsPopup(this, error).showPopupWindow();
    }

    /**
     * Unregisters the subscriber that initView registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A success event closes the pay dialog and rebroadcasts TakeOrderPaySuc, just as onPaySuccess
     * does. The failure event still opens the success screen, but without that broadcast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent msgEvent) {
        switch (msgEvent.type) {
            case MsgEvent.WX_PAY_SUCCESS:
                payDialog.dismiss();
                goToSuccess();
                EventBus.getDefault().post(new MsgEvent(MsgEvent.TakeOrderPaySuc, ""));
                break;
            case MsgEvent.WX_PAY_FALSE:
                goToSuccess();
                Log.d("BorrowOerDetailActivity", "WX_PAY_FALSE");
                break;
        }
    }
}
