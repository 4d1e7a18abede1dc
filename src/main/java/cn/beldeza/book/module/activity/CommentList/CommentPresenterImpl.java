/*
 * Loads a book's comments page by page, sends praise requests and reports the results back to the
 * comment list view. Each successful load appends the parsed page to the view's own list and
 * judges from the page size whether more pages remain. It then advances pageIndex, and a failure
 * is routed by whether the first page was being loaded. A successful praise is announced with a
 * PRAISE2 event, and a failed one asks the view to undo its early update.
 */
package cn.beldeza.book.module.activity.CommentList;

import android.util.Log;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.net.ResponseParser;
import cn.beldeza.book.module.bean.Comment;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppPrefs;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenterImpl extends CommentContract.CommentPresenter {
    CommentContract.CommentView view;
    /**
     * A one-based page number that the activity reads and resets. It advances only after a
     * successful load, so a failed page is retried at the same index.
     */
    public int pageIndex=1;
    public int pageSize=50;
    private ResponseParser parser;
    /**
     * Computed once when the presenter is created, and "-1" when no user is logged in. This id is
     * sent with both list and praise requests.
     */
    String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
    public CommentPresenterImpl(CommentContract.CommentView view) {
        this.view = view;

    }

    @Override
    void loadComments(String isbn) {
        if (parser == null) {
            parser = new ResponseParser();
        }
        // A null or empty ISBN sends no request, so no callback reaches the view.
        if(isbn!=null && isbn.length()>0) {
            BookApi.getCommentList(userId, isbn, pageSize,pageIndex, new ResponseCallback() {
                @Override
                public void onSuccess(String data, Call call, Response response) {
                    List<Comment> datas =  (List<Comment>)parser.parseCommentList(data).obj;
                    // New items go into the view's own list, so showComments receives the whole
                    // accumulated list.
                    List<Comment> allComments = view.getComments();
                    if (datas != null && datas.size() > 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            allComments.add(datas.get(i));
                        }

                    }
                    // A full page means more may follow. With pageSize 50, a page of 50 keeps
                    // load-more open, while 30 items, none or an unparsed result mark the last
                    // page.
                    if (datas != null && datas.size() >= pageSize) {//还有数据
                        view.showComments(allComments, false);
                    } else {
                        view.showComments(allComments, true);
                    }
                    pageIndex++;
                }

                @Override
                public void onFailure(String data, Call call, Response response) {
                    Toast.makeText(App.getContext(), App.getContext().getResources()
                            .getString(R.string.txt_net_data_error), Toast.LENGTH_SHORT).show();
                    // A failed page 1 leaves nothing to show, so the view shows its network error;
                    // failed later pages only mark load-more as failed.
                    if (pageIndex == 1) {
                        view.showNetError(0, "");
                    } else {
                        view.onLoadFailed(0, "");
                    }
                }

                @Override
                public void onRequestError(Call call, Response response, Exception e) {
                    Toast.makeText(App.getContext(), App.getContext().getResources()
                            .getString(R.string.txt_net_data_error), Toast.LENGTH_SHORT).show();
                    if (pageIndex == 1) {
                        view.showNetError(0, "");
                    } else {
                        view.onLoadFailed(0, "");
                    }
                }
            });
        }
    }

    @Override
    void praiseComment(String currentUserId, final String commentId) {
        // Sends the stored userId along with the comment id.
        BookApi.praiseComment(userId, commentId, new ResponseCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                try {
                    // Success requires data.code to be 0 in the JSON body. Other codes and
                    // unparsable JSON post no event and trigger no rollback.
                    int code = new JSONObject(data).getJSONObject("data").getInt("code");
                    if (code==0){
                        EventBus.getDefault().post(new MsgEvent(MsgEvent.PRAISE2, commentId));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String data, Call call, Response response) {
                Log.d("beldeza-praisecomment", "praisecomment:\n" + data);

                Toast.makeText(App.getContext(), App.getContext().getResources()
                        .getString(R.string.txt_net_data_error), Toast.LENGTH_SHORT).show();
                // The view clears the praise flag and lowers the count it raised before the
                // request.
                view.onPraiseFailed(commentId);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Toast.makeText(App.getContext(), App.getContext().getResources()
                        .getString(R.string.txt_net_data_error), Toast.LENGTH_SHORT).show();
                view.onPraiseFailed(commentId);
            }
        });
    }
}
