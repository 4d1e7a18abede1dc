/*
 * Lists the user's delivery addresses and lets them set a default, edit, delete or add one.
 * initView builds the RecyclerView with a footer tip and asks AddrMngPresenter to load, and the
 * results come back through showAddrs, onAddrChanged, showEmpty and hideEmpty. addrList is the
 * shared state: row clicks read from it by position, and edits, default changes and deletions
 * patch it in place before telling the adapter. Adding and editing both open AddAddrActivity with
 * request code 1004, and its result either reloads the whole list or swaps in the one edited
 * address.
 */
package cn.beldeza.book.module.activity.AddrMng;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.activity.AddAddrActivity;
import cn.beldeza.book.module.adapter.AddrMngAdapter;
import cn.beldeza.book.module.bean.Area;
import cn.beldeza.book.module.bean.ProvinceList;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.widget.view.DeleteAddressDialog;
import cn.beldeza.book.widget.view.LocationDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理界面
 */
public class AddrMngActivity extends BaseActivity implements AddrMngContract.View2 {

  @BindView(R.id.llBack) LinearLayout llBack;
  @BindView(R.id.rvAddrs) RecyclerView rvAddrs;
  @BindView(R.id.btnAddAddr) Button btnAddAddr;
  @BindView(R.id.llRoot) LinearLayout llRoot;
  @BindView(R.id.ll_empty) LinearLayout llEmpty;
  /**
   * Rows shown by the adapter. showAddrs replaces this reference with the loaded list, and click
   * positions index into whatever list it holds.
   */
  List<SendAddrInfoskBean.DataBean.ItemListBean> addrList = new ArrayList<>();
  private Context context;
  private AddrMngAdapter adapter;
  private TextView tvTip;

  @Override public BasePresenter createPresenter() {
    return newPresenter();
  }

  public AddrMngPresenter newPresenter() {
    return new AddrMngPresenter(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_addr_mng;
  }

  @Override protected void initView() {
    context = this;
    showView(R.layout.view_loading, llRoot, R.id.imgAnim, R.drawable.anim_loading_frame);
    adapter = new AddrMngAdapter(R.layout.item_addr_mng, addrList);
    LinearLayoutManager mgr = new LinearLayoutManager(context);
    rvAddrs.setLayoutManager(mgr);
    rvAddrs.setAdapter(adapter);
    //adapter设置尾视图
    View view =
        LayoutInflater.from(context).inflate(R.layout.view_delivery_to_home_footer, null, false);
    adapter.addFooterView(view);
    tvTip = (TextView) view.findViewById(R.id.tvTip);
    // Listeners and then loading come last because the load's callbacks write into tvTip and the
    // rows, which must already exist.
    setItemClickListener();
    ((AddrMngPresenter) presenter).loadAddrs();
  }

  private void setItemClickListener() {
    adapter.setOnItemChildClickListener(childClickListener);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 1004:
          // edit_type 0 reloads the whole list from the presenter; 1 carries the edited address
          // under "addr" and patches only that row.
          int editType = data.getExtras().getInt("edit_type");
          if (editType == 0) {
            //刷新列表
            ((AddrMngPresenter) presenter).loadAddrs();
          } else if (editType == 1) {
            //编辑,只需要修改列表某项值
            SendAddrInfoskBean.DataBean.ItemListBean mAddr =
                (SendAddrInfoskBean.DataBean.ItemListBean) data.getExtras().getSerializable("addr");
            // Finds the edited row by address_id. When the edited address is now the default (flag
            // 1), it also clears flag on every other row so only one default remains. Example:
            // rows A(flag 1), B(flag 0) and edited B with flag 1 give A flag 0, and B's row is
            // replaced at index 1.
            int flagIndex = -1;
            for (int i = 0; i < addrList.size(); i++) {
              if (mAddr.address_id.equals(addrList.get(i).address_id)) {
                flagIndex = i;
              } else {
                if (mAddr.flag == 1) {
                  addrList.get(i).flag = 0;
                }
              }
            }
            // With no matching id nothing is replaced, though flags on other rows may already have
            // been cleared by the loop.
            if (flagIndex >= 0) {
              addrList.remove(flagIndex);
              addrList.add(flagIndex, mAddr);
            }
            adapter.notifyDataSetChanged();
          }
          break;
      }
    }
  }

  @Override public void showAddrs(List<SendAddrInfoskBean.DataBean.ItemListBean> items) {
    // The footer tip joins a string resource and AppConfig.addrTipSuffix with CRLF; showEmpty sets
    // the same text.
    tvTip.setText(getResources().getString(R.string.txt_addre_tip) + "\r\n" + AppConfig.addrTipSuffix);
    // A null list clears the rows and switches to the empty view; an empty but non-null list goes
    // to the adapter as it is.
    if (items == null) {
      addrList.clear();
      showEmpty();
      adapter.notifyDataSetChanged();
    } else {
      addrList = items;
      adapter.replaceAddrs(items);
    }
  }

  @Override public void onAddrChanged(String addrID, int opType) {
    // opType 1 makes addrID the only default: the matching row gets flag 1 and every other row
    // gets flag 0.
    if (opType == 1) {
      if (addrList != null && addrList.size() > 0) {
        for (int i = 0; i < addrList.size(); i++) {
          if (addrList.get(i).address_id.equals(addrID)) {
            addrList.get(i).flag = 1;
          } else {
            addrList.get(i).flag = 0;
          }
        }
        adapter.notifyDataSetChanged();
      }
    } else if (opType == 2) {//删除
      if (addrList != null && addrList.size() > 0) {
        // Removes only the first row with addrID and stops at once, since the removal shifts later
        // indices under the loop; the empty view appears when the last row goes.
        for (int i = 0; i < addrList.size(); i++) {
          if (addrList.get(i).address_id.equals(addrID)) {
            addrList.remove(i);
            if (addrList.size() == 0) {
              showEmpty();
            }
            adapter.notifyDataSetChanged();
            break;
          }
        }
      }
    }
  }

  @Override public void onRetry() {
    ((AddrMngPresenter) presenter).loadAddrs();
  }

  @Override public void showEmpty() {
    tvTip.setText(getResources().getString(R.string.txt_addre_tip) + "\r\n" + AppConfig.addrTipSuffix);
    rvAddrs.setVisibility(View.GONE);
    llEmpty.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideEmpty() {
    rvAddrs.setVisibility(View.VISIBLE);
    llEmpty.setVisibility(View.GONE);
  }

  @OnClick({ R.id.llBack, R.id.btnAddAddr }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.llBack:
        finish();
        break;
      case R.id.btnAddAddr:
        // The add form opens only when the currently selected city has at least one opened area;
        // otherwise a toast says no district there offers door delivery or pickup.
        List<Area> listArea = ProvinceList.getOpendAreas(AppPrefs.getCurCheckedCity().getCode());
        if (listArea == null || listArea.size() <= 0) {
          Toast.makeText(context, "该城市暂无任何区县开通“送书上门”和“上门取书”业务", Toast.LENGTH_SHORT).show();
        } else {
          startActivityForResult(new Intent(this, AddAddrActivity.class), 1004);
        }
        break;
    }
  }

  //==============================点击事件

  private BaseQuickAdapter.OnItemChildClickListener childClickListener =
      new BaseQuickAdapter.OnItemChildClickListener() {

        @Override
        public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
          final SendAddrInfoskBean.DataBean.ItemListBean addrI = addrList.get(position);
          switch (view.getId()) {
            case R.id.llSetDef:
              ((AddrMngPresenter) presenter).updateAddr(addrI, 1, 1);
              break;
            case R.id.tvEdit:
              Intent editIntent = new Intent();
              editIntent.setClass(context, AddAddrActivity.class);
              // The row bean goes in as a Serializable extra under "addr", the same key
              // onActivityResult reads the edited address back from.
              editIntent.putExtra("addr", addrI);
              startActivityForResult(editIntent, 1004);
              break;
            case R.id.tvDel:
              DeleteAddressDialog deleteAddressDialog =
                  new DeleteAddressDialog(context, R.style.dialog, new LocationDialog.ConfirmListener() {

                    // Deletion (flag 2, opType 2) is requested only on confirm; the dialog is
                    // dismissed either way.
                    @Override public void onResult(Dialog dialog, boolean confirm) {
                      if (confirm) {
                        ((AddrMngPresenter) presenter).updateAddr(addrI, 2, 2);
                        dialog.dismiss();
                      } else {
                        dialog.dismiss();
                      }
                    }
                  });
              deleteAddressDialog.show();
              break;
          }
        }
      };
}
