/*
 * Lists the user's contacts and lets the user edit one, add one, or pick one to return to the
 * calling screen. initView shows a loading view over the list and asks the presenter to fetch
 * contacts. The presenter fills the list returned by getReceivers and passes it back through
 * showReceivers, or reports failure through showError; both hide the loading view. Results from
 * the edit screen are merged into receivers in place, while a result from the add screen triggers
 * a full reload.
 */
package cn.beldeza.book.module.activity.LinkMan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.activity.LinkManAddActivity;
import cn.beldeza.book.module.activity.LinkManEditActivity;
import cn.beldeza.book.module.adapter.LinkManAdapter;
import cn.beldeza.book.module.bean.Receiver;
import cn.beldeza.book.widget.view.LoadingView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LinkManActivity extends BaseActivity implements LinkManContract.View2 {


    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;

    @BindView(R.id.rlv_link_man)
    RecyclerView rlvLinkMan;
    @BindView(R.id.btn_add_link_man)
    Button btnAddLinkMan;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private Context context;
    private LoadingView loadingView;
    private LinkManAdapter adapter;
    /**
     * The list the adapter is built on; showReceivers may replace it and then hands the new list
     * to the adapter with setData.
     */
    private List<Receiver> receivers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_man;
    }

    @Override
    protected void initView() {
        context = this;

        /*首次加载数据*/
        adapter = new LinkManAdapter(R.layout.item_link_man, receivers);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlvLinkMan.setLayoutManager(manager);
        rlvLinkMan.setAdapter(adapter);

        initListeners();
        // loadingView is assigned before loadReceivers so that showReceivers and showError can
        // hide it; both null-check it anyway.
        loadingView = new LoadingView(rlvLinkMan);
        loadingView.showLoading(R.layout.view_loading, context);
        ((LinkManPresenter) presenter).loadReceivers();
        loadingView.show();
    }

    private void initListeners() {
        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            switch (view.getId()) {
                case R.id.ll_link_man_header:   //进入联系人编辑页
                    Intent i = new Intent();
                    i.setClass(context, LinkManEditActivity.class);
                    i.putExtra("link_man", receivers.get(position));
                    // Request code 1002 routes the edit screen's result to the merge branch in
                    // onActivityResult.
                    startActivityForResult(i, 1002);
                    break;
                case R.id.rl_link_man: //返回所选择的接收人
                    Intent intent = new Intent();
                    // Picking a contact returns it to the caller under the key link_man with
                    // RESULT_OK and closes this screen.
                    intent.putExtra("link_man", receivers.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing; both request codes are handled only on RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 1002: {   //编辑联系人
                    Receiver man = (Receiver) data.getExtras().getSerializable("link_maon");
                    if (man != null) {
                        // The edited contact replaces the entry with the same id. If it is now the
                        // default, every other entry loses its default flag; otherwise their flags
                        // are kept. Example: with A as default and B not, editing B into the
                        // default replaces B and clears A.
                        for (int i = 0; i < receivers.size(); i++) {
                            if (man.getId().equals(receivers.get(i).getId()))
                                receivers.set(i, man);
                            else
                                receivers.get(i).setDef((man.isDef()) ? false : receivers.get(i).isDef());
                        }

                        adapter.notifyDataSetChanged();
                    }

                    // A contact sent back under link_maon_del is removed by id. Only the first
                    // match is removed, and the loop stops there, so the indices are not shifted
                    // mid-scan.
                    Receiver man1 = (Receiver) data.getExtras().getSerializable("link_maon_del");
                    if (man1 != null) {
                        for (int i = 0; i < receivers.size(); i++) {
                            if (man1.getId().equals(receivers.get(i).getId())) {
                                receivers.remove(i);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                }
                // After an add, the list is fetched again rather than merged locally.
                case 1005:
                    ((LinkManPresenter) presenter).loadReceivers();
                    break;
            }
        }
    }

    @Override
    public LinkManPresenter createPresenter() {
        return new LinkManPresenter(this);
    }

    @Override
    public void onRetry() {

    }

    @OnClick({R.id.llBack, R.id.btn_add_link_man})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.btn_add_link_man:  //添加联系人
                Intent intent = new Intent();
                intent.setClass(context, LinkManAddActivity.class);
                startActivityForResult(intent, 1005);
                break;
        }
    }

    @Override
    public void showReceivers(List<Receiver> receivers) {
        if (loadingView!=null)
            loadingView.hide();
        // The presenter passes the list it got from getReceivers, so this usually reassigns the
        // same object.
        LinkManActivity.this.receivers = receivers;
        adapter.setData(LinkManActivity.this.receivers);
    }

    @Override
    public List<Receiver> getReceivers() {
        if (receivers == null)
            receivers = new ArrayList<>();
        return receivers;
    }

    @Override
    public void showError(int code, String message) {
        // Errors only remove the loading view; the adapter is not refreshed here.
        if (loadingView!=null)
            loadingView.hide();
    }
}
