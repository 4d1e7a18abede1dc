/*
 * Lists message sessions, with loading, error and empty states, paging, opening a session and
 * deleting one on long press. msgSessions is the single list shared by the adapter and returned by
 * getSessions, so entries are changed in place, and the view then notifies the adapter and
 * recomputes the empty state. initView asks the presenter for the first page. The presenter
 * answers through showSessions, showError, removeSession or showToast, and load-more requests call
 * loadSessions again. While the activity exists it is registered on EventBus, so other screens can
 * mark a session read or remove it.
 */
package cn.beldeza.book.module.activity.Message;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.beldeza.book.module.activity.MessageDetail.MessageDetailActivity;
import cn.beldeza.book.module.adapter.MessageAdapter;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.MsgSession;
import cn.beldeza.book.widget.view.DeleteSessionDialog;
import cn.beldeza.book.widget.view.LocationDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity<MessageSessionPresenter> implements MessageContract.MessageView {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.rvMsg)
    RecyclerView rvMsg;
    /**
     * Initialised here, so the list exists before initView hands it to the adapter and is never
     * null afterwards.
     */
    private ArrayList<MsgSession> msgSessions = new ArrayList<>();
    private MessageAdapter adapter;
    private Context context;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    @Override
    public MessageSessionPresenter createPresenter() {
        return newPresenter();
    }
    public MessageSessionPresenter newPresenter() {
        return new MessageSessionPresenter(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        context = this;
        adapter = new MessageAdapter(R.layout.item_message, msgSessions);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMsg.setLayoutManager(manager);
        rvMsg.setAdapter(adapter);
        // Starts the first load and then covers rvMsg with the loading layout.
        presenter.loadSessions();
        showView(R.layout.view_loading, rvMsg, R.id.imgAnim, R.drawable.anim_loading_frame);
        bindListeners();
        // If the list is still empty at this point, llEmpty is shown and rvMsg hidden until a
        // later showSessions or removeSession recomputes it.
        updateEmptyView();
    }

    /**
     * 更新空信息提示
     */
    private void updateEmptyView() {
        // Exactly one of the list and the empty hint is visible at a time. A list of size 0 counts
        // as empty.
        if (msgSessions != null && msgSessions.size() > 0) {
            rvMsg.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            rvMsg.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 各种监听
     */
    private void bindListeners() {
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemLongClickListener(itemLongClickListener);
        // Load-more is tied to rvMsg, so scrolling to the end calls loadMoreListener.
        adapter.setOnLoadMoreListener(loadMoreListener, rvMsg);
    }

    @Override
    public void onRetry() {
        presenter.loadSessions();
        showView(R.layout.view_loading, rvMsg, R.id.imgAnim, R.drawable.anim_loading_frame);
    }

    /**
     * The position indexes msgSessions directly, which lines up because the adapter was built on
     * this same list. The session id travels as the "session_id" extra.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent();
            intent.putExtra("session_id", msgSessions.get(position).getId());
            intent.setClass(context, MessageDetailActivity.class);
            startActivity(intent);
        }
    };

    private BaseQuickAdapter.OnItemLongClickListener itemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
            // The position is captured when the dialog opens. On confirm, only the presenter is
            // asked to delete; the row leaves the list later through removeSession or a MsgDelNull
            // event. Cancelling does not dismiss the dialog here.
            DeleteSessionDialog deleteSessionDialog = new DeleteSessionDialog(context, R.style.dialog, new LocationDialog.ConfirmListener() {
                @Override
                public void onResult(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        presenter.deleteSession(msgSessions.get(position).getId());
                    }
                }
            });
            deleteSessionDialog.show();
            // Returning true consumes the long press, so the item's normal click does not also
            // fire.
            return true;
        }
    };

    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {

        @Override
        public void onLoadMoreRequested() {
            // Paging calls the same loadSessions as the first load; any page position must come
            // from the presenter.
            presenter.loadSessions();
        }
    };

    @Override
    public List<MsgSession> getSessions() {
        // Returns the live list, not a copy, so entries the caller adds appear in the adapter on
        // the next notify.
        return msgSessions == null ? new ArrayList<MsgSession>() : msgSessions;
    }

    /**
     * 显示会话
     * @param data
     * @param isEnd 是否全部加载完毕
     */
    @Override
    public void showSessions(List<MsgSession> data, boolean isEnd) {
        // The passed data is only checked for null; the rows shown come from msgSessions, so the
        // caller must already have put them there. isEnd true marks loading finished, false allows
        // another load-more. A null data leaves the load-more state untouched.
        showError();
        updateEmptyView();
        if (data != null) {
            adapter.notifyDataSetChanged();
            if (isEnd) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * 显示错误信息
     * @param code
     * @param message
     */
    @Override
    public void showError(int code, String message) {
        showError();
        Toast.makeText(context, code + ":" + message, Toast.LENGTH_SHORT).show();
        // The error layout replaces rvMsg, and R.id.bt inside it is the retry control passed to
        // the base class.
        showViewWithRetry(R.layout.view_error_net, rvMsg, R.id.bt);
    }

    /**
     * 移除session
     * @param sessionId
     */
    @Override
    public void removeSession(String sessionId) {
        // A null id or list is ignored, and the adapter is not notified.
        if (sessionId == null || msgSessions == null) {
            return;
        }
        // Removes only the first entry whose id matches, then stops. For ids [a, b, c] and "b",
        // the list becomes [a, c]. With no match the list is unchanged, but the adapter is still
        // notified and the empty view recomputed.
        for (int index = 0; index < msgSessions.size(); index++) {
            if (msgSessions.get(index).getId().equals(sessionId)) {
                msgSessions.remove(index);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void showToast(int code, String message) {
        Toast.makeText(context, code + ":" + message, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent pEvent) {
        // Event types other than these two fall through and change nothing.
        switch (pEvent.type) {
            // a session was read: clear its unread count
            case MsgEvent.MsgReaded:
                // The event data's toString() is taken as the session id, so these event types
                // must carry non-null data.
                String sessionId = pEvent.data.toString();
                for (int i = 0; i < msgSessions.size(); i++) {
                    if (msgSessions.get(i).getId().equals(sessionId)) {
                        // Only the first session with this id has its unread count reset.
                        msgSessions.get(i).setUnreadNum(0);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            // a session was deleted: drop it from the list
            case MsgEvent.MsgDelNull:
                String deleteSessionId = pEvent.data.toString();
                for (int i = 0; i < msgSessions.size(); i++) {
                    if (msgSessions.get(i).getId().equals(deleteSessionId)) {
                        // Unlike removeSession, the adapter and empty view are refreshed here only
                        // when a match was found.
                        msgSessions.remove(i);
                        adapter.notifyDataSetChanged();
                        updateEmptyView();
                        break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the activity's whole life, so events posted while it is in the
        // background are still handled on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The close event is posted before unregistering, while this activity is still a
        // subscriber. Its own switch has no case for MsgSessionActClose, so it ignores the event.
        EventBus.getDefault().post(new MsgEvent(MsgEvent.MsgSessionActClose, null));
        EventBus.getDefault().unregister(this);
    }

    /**
     * Connected to llBack by the generated binding through a debouncing click listener.
     */
    @OnClick(R.id.llBack)
    public void onViewClicked() {
        finish();
    }
}
