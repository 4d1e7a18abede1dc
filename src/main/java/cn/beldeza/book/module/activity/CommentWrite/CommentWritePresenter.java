/*
 * Sends a comment to the server through BookApi.addComment and reports back to the view. A reply
 * whose data.code is 0 triggers onCommentSuccess. Failures and request errors show a toast and
 * call onCommentError.
 */
package cn.beldeza.book.module.activity.CommentWrite;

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

public class CommentWritePresenter extends CommentWriteContract.CommentWritePresenterBase {


    CommentWriteContract.CommentWriteView view;

    public CommentWritePresenter(CommentWriteContract.CommentWriteView view){

        this.view=view;
    }

    @Override
    void submitComment(String userId,String isbn ,  int commentId,String content,  int score) {

        // The user id sent is read from AppPrefs at call time, falling back to an empty id when no
        // one is logged in.
        BookApi.addComment( AppPrefs.isLogined() ? AppPrefs.getUser().getId() : ""
                ,isbn,commentId ,content,score, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    JSONObject data=jsonObject.getJSONObject("data");
                    // The code sits inside the data object, not at the top level; any code other
                    // than 0 leaves the view without a callback.
                    if(data.getInt("code")==0){
                        view.onCommentSuccess();
                        ToastUtils.show("");
                    }


                } catch (JSONException e) {
                    // Reached when the reply is not JSON or lacks data or its code; the trace is
                    // printed and the view gets no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response, Call call, Response response2) {
                // Logs the raw reply under its own tag before the error toast that onRequestError
                // also shows.
                Log.d("beldeza-praisecomment", "praisecomment:\n" + response);
                Toast.makeText(App.getContext(), App.getContext().getResources().getString(R.string.txt_net_data_error), Toast.LENGTH_SHORT).show();
                view.onCommentError();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {

                Toast.makeText(App.getContext(), App.getContext().getResources().getString(R.string.txt_net_data_error), Toast.LENGTH_SHORT).show();
                view.onCommentError();

            }
        });
    }
}
