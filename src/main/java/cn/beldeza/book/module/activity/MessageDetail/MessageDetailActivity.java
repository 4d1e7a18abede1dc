/*
 * Shows the messages of one session in a RecyclerView, loads further pages as the user scrolls,
 * and deletes a message after a long press and a confirm dialog. The activity owns the messages
 * list: the presenter fetches it through getMessages and adds parsed pages to it, then calls
 * showMessages, which only refreshes the adapter built on that same list. MsgEvent notices are
 * posted on the EventBus when the first page is shown and when the last message is deleted. The
 * session id comes from the launching Intent's "session_id" extra.
 */
package cn.beldeza.book.module.activity.MessageDetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.adapter.MessageDetailAdapter;
import cn.beldeza.book.module.bean.Msg;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.widget.view.ConfirmDialog2;
import cn.beldeza.book.widget.view.LocationDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter> implements MessageDetailContract.MessageDetailView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.rvMsg)
    RecyclerView rvMsg;

    private MessageDetailAdapter adapter;
    /**
     * The same list is handed to the adapter and returned by getMessages, so the presenter's
     * changes appear once notifyDataSetChanged runs.
     */
    private ArrayList<Msg> messages = new ArrayList<>();
    private String sessionId = "";
    private Context context;

    @Override
    public MessageDetailPresenter createPresenter() {
        return new MessageDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
        context = this;
        Intent intent = getIntent();
        // This is null when the extra is absent, and it is passed as is to every load and delete
        // request.
        sessionId = intent.getStringExtra("session_id");

        adapter = new MessageDetailAdapter(R.layout.item_message_detail, messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMsg.setLayoutManager(layoutManager);
        rvMsg.setAdapter(adapter);

        // Page 1 is requested while a loading view covers the list.
        presenter.loadMessages(sessionId);
        showView(R.layout.view_loading, rvMsg, R.id.imgAnim, R.drawable.anim_loading_frame);

        bindListeners();

    }

    private void bindListeners() {

        adapter.setOnItemLongClickListener(longClickListener);
        // The adapter calls loadMoreListener when scrolling reaches the end of rvMsg, until
        // loadMoreEnd is called.
        adapter.setOnLoadMoreListener(loadMoreListener, rvMsg);

    }


    @OnClick(R.id.llBack)
    public void onViewClicked() {
        finish();
    }

    private BaseQuickAdapter.OnItemLongClickListener longClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            // position is the adapter position at long-press time; the message at that position is
            // read only after the user confirms.
            new ConfirmDialog2(context, R.style.dialog, new LocationDialog.ConfirmListener() {
                @Override
                public void onResult(Dialog dialog, boolean confirm) {
                    // Only a confirmed dialog leads to a delete request; a cancel returns without
                    // one.
                    if (confirm) {
                        dialog.dismiss();

                    } else {
                        return;
                    }

                    presenter.deleteMessage(sessionId, messages.get(position));

                }
            }).show();

            return true;
        }
    };

    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Requests presenter.pageNum, which has already advanced past the last page shown.
            presenter.loadMessages(sessionId);

        }

    };

    @Override
    public List<Msg> getMessages() {
        return messages == null ? new ArrayList<Msg>() : messages;
    }

    @Override
    public void showMessages(List<Msg> messages, boolean noMore) {


        showError();

        if (messages != null) {

            adapter.notifyDataSetChanged();

            // noMore comes from the presenter's short-page test; loadMoreEnd stops further
            // load-more calls, while loadMoreComplete re-arms them.
            if (noMore) {

                adapter.loadMoreEnd();

            } else {
                adapter.loadMoreComplete();
            }

            // The presenter increments pageNum only after calling showMessages, so this holds only
            // while the first page is being shown, on first open or on a retry of page 1, and
            // MsgReaded is then posted for this session.
            if (presenter.pageNum == 1) {

                EventBus.getDefault().post(new MsgEvent(MsgEvent.MsgReaded, sessionId));

            }

        }


    }

    @Override
    public void showError(int code, String msg) {
        showError();

        // The toast text is "code:msg", for example -1 followed by the fixed load-failure text.
        Toast.makeText(context, code + ":" + msg, Toast.LENGTH_SHORT).show();

        // Swaps in the error layout, with R.id.bt as the control whose retry leads to onRetry.
        showViewWithRetry(R.layout.view_error_net, rvMsg, R.id.bt);

    }

    @Override
    public void onMessageDeleted(Msg msg) {

        if (msg == null) return;
        if (messages == null) return;

        // Matches by id, not by position, and removes only the first match.
        for (int i = 0; i < messages.size(); i++) {

            if (messages.get(i).getId().equals(msg.getId())) {
                messages.remove(i);
                break;
            }

        }

        adapter.notifyDataSetChanged();

        // Once the last message is gone, MsgDelNull is posted with the session id.
        if (messages == null || messages.size() == 0) {

            EventBus.getDefault().post(new MsgEvent(MsgEvent.MsgDelNull, sessionId));

        }

    }

    @Override
    public void showDeleteError(int code, String msg) {
        // Delete failures only show a toast; the list and the load state stay unchanged.
        Toast.makeText(context, code + ":" + msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRetry() {

        // Retries presenter.pageNum, which does not advance after a failed load.
        presenter.loadMessages(sessionId);
        showView(R.layout.view_loading, rvMsg, R.id.imgAnim, R.drawable.anim_loading_frame);

    }
}
