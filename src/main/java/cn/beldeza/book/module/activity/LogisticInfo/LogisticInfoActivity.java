/*
 * Shows a list of logistic tracking entries, with the carrier name and tracking number in a
 * header, all taken from the launching Intent. initView reads the extras and falls back to an
 * empty list when none was sent. It then hands that list to LogisticInfoApt, attaches the adapter
 * to the RecyclerView and wires the back button. The presenter only keeps a reference to this
 * view, so the screen shows exactly what the caller passed in and loads nothing itself.
 */
package cn.beldeza.book.module.activity.LogisticInfo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.adapter.LogisticInfoApt;
import cn.beldeza.book.module.bean.LogisticInfo;

import java.util.ArrayList;
import java.util.List;

public class LogisticInfoActivity extends BaseActivity<LogisticInfoPresenter> implements LogisticInfoContract.LogisticInfoView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llMsg)
    LinearLayout llMsg;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.rvLogisticInfo)
    RecyclerView rvLogisticInfo;
    @BindView(R.id.tvLogCompany)
    TextView tvLogCompany;
    @BindView(R.id.tvLogNO)
    TextView tvLogNO;
    @BindView(R.id.rlLogInfo)
    RelativeLayout rlLogInfo;
    /**
     * Defaults to 2, and keeps that value when the Intent has no extras or no "way" extra.
     */
    private int way = 2;
    /**
     * The list the adapter displays. initView replaces a null value with an empty list, so the
     * adapter is never built on null.
     */
    private List<LogisticInfo> logisticInfos;
    private String logCompany;
    private String logNO;
    private Context context;
    private LogisticInfoApt adapter;

    @Override
    public LogisticInfoPresenter createPresenter() {
        return newPresenter();
    }
    /**
     * createPresenter only delegates here, so this is the one place the presenter type is chosen.
     */
    public LogisticInfoPresenter newPresenter() {
        return new LogisticInfoPresenter(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistic_info;
    }

    @Override
    protected void initView() {
        context = this;
        // Both checks are needed: getExtras() is null when the Intent carries no extras at all. In
        // that case every field keeps its default and both header texts keep their layout values.
        if (getIntent() != null&&getIntent().getExtras()!=null) {
            // This cast checks only that the extra is a List. The element type is not verified
            // here, so the caller must put a Serializable list of LogisticInfo under
            // "logisticInfos".
            logisticInfos = (List<LogisticInfo>) getIntent().getSerializableExtra("logisticInfos");
            way = getIntent().getIntExtra("way", 2);
            // The key is "logComlany" exactly as spelled, so a sender must use that same key for
            // the company name to appear.
            logCompany = getIntent().getStringExtra("logComlany");
            logNO = getIntent().getStringExtra("logNO");
            // The null checks leave the layout's own text in place when an extra is absent.
            if(logCompany!=null){
                tvLogCompany.setText(logCompany);
            }
            if(logNO!=null){
                tvLogNO.setText(logNO);
            }
        }
        if (way == 2) {
            rlLogInfo.setVisibility(View.VISIBLE);
        } else {
            rlLogInfo.setVisibility(View.VISIBLE);
        }

        // A missing or null extra gives an empty list, so the RecyclerView shows no rows rather
        // than failing.
        if (logisticInfos == null) {
            logisticInfos = new ArrayList<>();
        }

        // The adapter is given this same list instance with the item layout for each entry.
        adapter = new LogisticInfoApt(R.layout.item_logistic_info, logisticInfos);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvLogisticInfo.setLayoutManager(manager);
        rvLogisticInfo.setAdapter(adapter);
        initListener();
    }

    private void initListener() {
        llBack.setOnClickListener(backClickListener);
    }

    /**
     * Only llBack is attached to this listener, and the switch finishes the activity for that id
     * alone; any other id would be ignored.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llBack:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
