/*
 * Sends a praise for a comment through BookApi.praiseComment and reports the outcome to the view,
 * with a toast for each case. Only a reply whose data.code is 0 counts as success. Transport
 * errors and server failures both call onPraiseFailed.
 */
package cn.beldeza.book.module.activity.CommentDetail;

import android.util.Log;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailPresenter extends CommentDetailContract.CommentDetailPresenterBase {
    CommentDetailContract.CommentDetailView view;

    public CommentDetailPresenter(CommentDetailContract.CommentDetailView view) {
        this.view = view;
    }

    @Override
    void praiseComment(String currentUserId, String commentId) {
        // The user id is read again from AppPrefs, with "-1" when logged out.
        String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
        BookApi.praiseComment(userId, commentId, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // 点赞成功
                try {
                    JSONObject jObData = new JSONObject(response);
                    JSONObject commentZan = jObData.getJSONObject("data");
                    int state = commentZan.getInt("code");
                    // Any other code, or a reply that fails to parse, shows no toast and calls
                    // neither view method, so the screen keeps its optimistic praised state.
                    if (state == 0) {
                        ToastUtils.show(App.getContext().getResources().getString(R.string.txt_book_detail_praise_ok));
                        view.onPraiseSucceeded();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String response, Call call, Response response1) {
                Log.d("beldeza-praisecomment", "praisecomment:\n" + response);
                // Server failures and transport errors use different message strings.
                Toast.makeText(App.getContext(), App.getContext().getResources().getString(R.string.txt_net_data_error), Toast.LENGTH_SHORT).show();
                view.onPraiseFailed();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Toast.makeText(App.getContext(), App.getContext().getResources().getString(R.string.txt_net_get_data_error), Toast.LENGTH_SHORT).show();
                view.onPraiseFailed();
            }
        });

    }
}
