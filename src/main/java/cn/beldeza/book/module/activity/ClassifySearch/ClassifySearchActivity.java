/*
 * Shows a three-column grid of classification tiles, lets the user pick a library, and opens
 * search results for a tapped tile. initView fills the grid from the presenter's fixed item list
 * and starts an asynchronous library fetch whose result arrives later through setLibList. Tapping
 * rlLib opens a LibPickerDialog over that list and stores the picked library number. Tapping a
 * tile starts ClassifySearchRetActivity with the tile and that number.
 */
package cn.beldeza.book.module.activity.ClassifySearch;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.module.activity.ClassifySearchRet.ClassifySearchRetActivity;
import cn.beldeza.book.module.adapter.ClassifySearchAdapter;
import cn.beldeza.book.module.bean.LibSearchMultiItem;
import cn.beldeza.book.module.bean.SearchPicAndName;
import cn.beldeza.book.widget.view.BasePopups.LibPickerDialog;
import cn.beldeza.book.widget.view.GridDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassifySearchActivity extends BaseActivity implements ClassifySearchContract.ClassifySearchView {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.rlLib)
    RelativeLayout rlLib;
    @BindView(R.id.iv_classity)
    RecyclerView ivClassity;

    private List<SearchPicAndName> searchItems = new ArrayList<>();
    private ClassifySearchAdapter adapter;
    private LibPickerDialog libDialog;
    /**
     * Stays null until the presenter's fetch calls setLibList; an empty or failed fetch leaves it
     * null, and a picker opened then gets null.
     */
    private List<LibCardBean.DataBean.ItemListBean> libList;
    private String selectedLib;
    /**
     * Starts as an empty string, so a tile tapped before any library is picked sends an empty
     * libNo extra.
     */
    private String libNo = "";

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public ClassifySearchPresenterImpl buildPresenter() {
        return new ClassifySearchPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_search;
    }

    @Override
    protected void initView() {
        // One list object backs both the adapter and the click lookup in itemClickListener, so
        // adapter positions index it directly.
        searchItems = ((ClassifySearchPresenterImpl) presenter).getSearchItems();
        adapter = new ClassifySearchAdapter(R.layout.item_classity,searchItems);
        // With 22 items and 3 columns the grid has 7 full rows and an eighth row holding a single
        // tile.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        ivClassity.setLayoutManager(manager);
        ivClassity.addItemDecoration(new GridDividerDecoration(this));
        ivClassity.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

        ((ClassifySearchPresenterImpl) presenter).fetchLibList();
    }

    @OnClick({R.id.llBack, R.id.rlLib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                this.finish();
                break;
            case R.id.rlLib:
                // A new dialog is built on every click from the current selectedLib and whatever
                // libList holds at that moment.
                libDialog = new LibPickerDialog(this, selectedLib, libList, new LibPickerDialog.OnLibPickedListener() {
                    @Override
                    public void onLibPicked(LibSearchMultiItem libItem) {
                        // libDialog is read when the callback runs, so it refers to the dialog
                        // created by the most recent click.
                        ClassifySearchActivity.this.hideSoftKeyboard();
                        libDialog.dismiss();
                        selectedLib = libItem.getLib_no();
                        libNo = libItem.getLib_no();
                    }
                });
                libDialog.showPopupWindow();
                break;
        }
    }

    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int postion) {
            // The position is valid here because the adapter was built over this same searchItems
            // list.
            SearchPicAndName searchPicAndName = searchItems.get(postion);
            Intent intent = new Intent();
            // The explicit cast selects the putExtra(String, Serializable) overload; the receiver
            // reads the values by the keys SearchPicAndName and libNo.
            intent.putExtra("SearchPicAndName",(Serializable) searchPicAndName);
            intent.putExtra("libNo",libNo);
            intent.setClass(ClassifySearchActivity.this,ClassifySearchRetActivity.class);
            // Started for a result with request code 10101.
            startActivityForResult(intent,10101);
        }
    };

    @Override
    public void setLibList(List<LibCardBean.DataBean.ItemListBean> libList) {
        this.libList = libList;
    }

    private void hideSoftKeyboard() {
        View focused = getCurrentFocus();
        // getCurrentFocus returns null when no view holds focus, and then there is no window token
        // to hide the keyboard from.
        if (focused != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
