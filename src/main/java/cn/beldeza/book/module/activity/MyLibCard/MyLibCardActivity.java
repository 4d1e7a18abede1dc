/*
 * Screen that lists the user's library cards. initView shows a loading view, builds the adapter
 * over the items field and asks the presenter to load the cards. The presenter answers through
 * showLibCards, showEmpty or showNetError. Tapping a card either returns it to the caller as a
 * LibCard or opens its detail screen, depending on AppConfig.pageTurnAnim. The bind and detail
 * screens are started for results, and onActivityResult edits the items list in place (insert at
 * the top, remove by card number) instead of reloading, switching between the list and the empty
 * panel when the count reaches or leaves zero.
 */
package cn.beldeza.book.module.activity.MyLibCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.module.activity.CheckOutLibCardActivity;
import cn.beldeza.book.module.activity.LibCardBind.LibCardBindActivity;
import cn.beldeza.book.module.activity.LibCardDetailActivity;
import cn.beldeza.book.module.adapter.MyLibCardAdapter;
import cn.beldeza.book.module.bean.LibCard;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyLibCardActivity extends BaseActivity implements MyLibCardContract.MyLibCardView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.rlv_lib_card)
    RecyclerView rlvLibCard;
    @BindView(R.id.ll_card_empty)
    LinearLayout llCardEmpty;
    @BindView(R.id.btn_bind_lib_card)
    Button btnBindLibCard;
    @BindView(R.id.btn_handle_lib_card)
    Button btnHandleLibCard;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;


    /**
     * Built in initView over the same list reference as items, and refreshed through updateData or
     * notifyDataSetChanged.
     */
    private MyLibCardAdapter adapter;
    /**
     * The cards on screen. showLibCards replaces it with the presenter's list, and
     * onActivityResult edits it in place, so positions in click callbacks index straight into it.
     */
    private List<LibCardBean.DataBean.ItemListBean> items;
    /**
     * Set to this in initView so the anonymous click listener can build intents.
     */
    private Context context;
    @Override
    public BasePresenter createPresenter() {
        return createLibCardPresenter();
    }

    /**
     * Returns the concrete type; the presenter field is cast back to MyLibCardPresenter before
     * each loadLibCards call.
     */
    public MyLibCardPresenter createLibCardPresenter() {
        return new MyLibCardPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_lib_card;
    }

    @Override
    protected void initView() {
        context=this;
        // The loading view stays until a presenter callback replaces it with the list, empty or
        // error state.
        showView(R.layout.view_loading, llRoot, R.id.imgAnim, R.drawable.anim_loading_frame);

        // Keeps an existing list if items is already set; otherwise the adapter starts on an empty
        // list.
        if (items==null){
            items=new ArrayList<>();
        }
        adapter=new MyLibCardAdapter(R.layout.item_lib_card,items);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rlvLibCard.setLayoutManager(layoutManager);
        rlvLibCard.setAdapter(adapter);
        ((MyLibCardPresenter)presenter).loadLibCards();

        // Inflated with a null parent and attachToRoot false, so it joins the list only as the
        // adapter's footer.
        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.view_lib_card_footer, null, false));
        bindListeners();

    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    /**
     * Only clicks on the ll_lib_card child of an item are handled; position is used directly as an
     * index into items.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener=new BaseQuickAdapter.OnItemChildClickListener() {
        /**
         * RecyclerView 子项中的view被点击回调
         * @param adapter
         * @param view
         * @param position
         */
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()){
                case R.id.ll_lib_card:
                    /**
                     * 选卡模式下,把点击的条目放到LibCard中返回给调用页面,恢复标志并销毁当前页面;
                     * 否则跳到图书卡详情页面
                     */
                    if (AppConfig.pageTurnAnim==false){
                        // Picking mode: the card's name, user name, borrow count and card number
                        // are copied into a LibCard, which goes back to the caller under the
                        // "lib_card" extra.
                        LibCardBean.DataBean.ItemListBean data=items.get(position);
                        LibCard card=new LibCard();
                        card.setLibName(data.name);
                        card.setUserName(data.user_name);
                        card.setLeftAmount(data.borrow_nums);
                        card.setNo(data.card_no);
                        Intent intent=new Intent();
                        intent.putExtra("lib_card",card);
                        MyLibCardActivity.this.setResult(RESULT_OK,intent);
                        // The global flag is set back to true before finishing, so later taps on
                        // this screen open the detail page until something clears the flag again.
                        AppConfig.pageTurnAnim=true;
                        finish();
                    }else {
                        Intent intent=new Intent();
                        // The whole item is passed as Serializable, and request code 10015 routes
                        // the unbind result to the matching branch of onActivityResult.
                        intent.putExtra("CardInfos",(Serializable) items.get(position));
                        intent.setClass(context, LibCardDetailActivity.class);
                        startActivityForResult(intent,10015);
                    }

                    break;
            }
        }
    };
    /**
     * Sends the same card query as initView.
     */
    @Override
    public void onRetry() {
        ((MyLibCardPresenter)presenter).loadLibCards();
    }

    @OnClick({R.id.llBack, R.id.btn_bind_lib_card, R.id.btn_handle_lib_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.btn_bind_lib_card:
                Intent intent = new Intent(this, LibCardBindActivity.class);
                // Request code 10013 matches the bind branch in onActivityResult, which inserts
                // the newly bound card.
                startActivityForResult(intent, 10013);
                break;
            case R.id.btn_handle_lib_card:
                // Started through jumpTo rather than with a request code that onActivityResult
                // handles, so the list is not changed when it returns.
                jumpTo(CheckOutLibCardActivity.class);
                break;
        }
    }

    /**
     * After this line items points to the presenter's list, so the later inserts and removals in
     * onActivityResult act on that list.
     */
    @Override
    public void showLibCards(List<LibCardBean.DataBean.ItemListBean> item_list) {
        showError();
        items=item_list;
        adapter.updateData(items);
    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    /**
     * The presenter uses this as the library filter and replaces null with an empty string.
     */
    @Override
    public String getLibNo() {
        return  getIntent().getStringExtra("lib_no");
    }

    @Override
    public void showNetError() {
        showViewWithRetry(R.layout.view_error_net, llRoot,R.id.bt);
    }
    /**
     * The empty panel and the list are never visible together; this method and showEmptyView
     * switch between them.
     */
    private void showListView() {
        llCardEmpty.setVisibility(View.GONE);
        rlvLibCard.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        llCardEmpty.setVisibility(View.VISIBLE);
        rlvLibCard.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for both request codes.
        if (resultCode!=RESULT_OK) return;
        switch (requestCode){
            case 10013://从图书卡绑定界面返回来

                // The bind screen returns an ItemBean under "BindInfo". Its fields are copied one
                // by one into the ItemListBean type that the list holds.
                Bundle extras = data.getExtras();
                LibCardBean.DataBean.ItemBean itemBean = (LibCardBean.DataBean.ItemBean) extras.getSerializable("BindInfo");
                LogUtil.debug("itemBean",itemBean.status+"-"+itemBean.user_name);
                LibCardBean.DataBean.ItemListBean listBean=new LibCardBean.DataBean.ItemListBean();
                listBean.user_name=itemBean.user_name;
                listBean.borrow_nums=itemBean.borrow_nums;
                listBean.status=itemBean.status;
                listBean.pledge=itemBean.pledge;
                listBean.renew_date=itemBean.renew_date;
                listBean.begin_date=itemBean.begin_date;
                listBean.lib_no=itemBean.lib_no;
                listBean.desc=itemBean.desc;
                listBean.end_date=itemBean.end_date;
                listBean.create_at=itemBean.create_at;
                listBean.card_name=itemBean.card_name;
                listBean.name=itemBean.name;
                listBean.card_no=itemBean.card_no;
                listBean.img=itemBean.img;
                listBean.status_desc=itemBean.status_desc;
                // Checked before inserting because the empty panel is showing only while the list
                // is empty. For example, with 0 cards the list view is shown, and then the insert
                // makes the count 1.
                if (items.size()==0){
                    showListView();
                }
                // Index 0 puts the new card at the top of the list.
                items.add(0,listBean);
                adapter.notifyDataSetChanged();
                break;
            case 10015://从图书卡详情界面解绑后回来
                String un=data.getStringExtra("UnBindCardNo");
                // Removes only the first item whose card_no equals the returned "UnBindCardNo";
                // the break stops the scan there.
                for (int i=0;i<items.size();i++){
                    if (un.equals(items.get(i).card_no)){
                        items.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                // For example, removing the only card leaves 0 items and switches to the empty
                // panel.
                if (items.size()==0){
                    showEmptyView();
                }
                break;
            default:
                break;
        }
    }

}
