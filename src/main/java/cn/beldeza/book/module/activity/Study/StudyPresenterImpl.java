/*
 * Implements the study presenter by sending requests through BookApi and routing each callback to
 * the view or to toasts. loadStudy parses the reply into a StudyBean for the view. updateStudy and
 * deleteBooks read data.code from the raw JSON, where 0 means success. loadBookList pages with
 * pageNum, which starts at 1 and only ever increments here. Its list is the view's own list,
 * cleared on page 1 and appended to after that, so reloading from the start needs pageNum set back
 * to 1 from outside.
 */
package cn.beldeza.book.module.activity.Study;

import android.util.Log;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.gsonbean.StudyBean;
import cn.beldeza.book.gsonbean.StudyBookDelBean;
import cn.beldeza.book.gsonbean.StudyBookListBean;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyPresenterImpl extends StudyContract.StudyPresenter {
  private        StudyContract.StudyView             view;
  /**
   * Rebound to the view's list on each successful page.
   */
  List<StudyBookListBean.DataBean.ItemListBean> bookList;
  /**
   * The 1-based number of the next page to request.
   */
  public         int                                 pageNum  = 1;
  /**
   * Also the threshold that decides whether more pages exist.
   */
  int pageSize = 10;

  public StudyPresenterImpl(StudyContract.StudyView view) {
    this.view = view;
  }

  @Override
  public void loadStudy(final String owner, String studyId) {
    BookApi.getStudyInfo(owner, studyId, new ResponseCallback() {
      @Override
      public void onSuccess(String string, Call call, Response response) {
        Log.d("beldeza-study", "study\n" + string);
        StudyBean studyBean = JsonUtils.fromJson(string, StudyBean.class);
        view.showStudy(studyBean);
      }

      @Override
      public void onFailure(String errMsg, Call call, Response response) {
        // The server-failure path and the request-error path both show the same load error.
        view.showLoadError();
      }

      @Override
      public void onRequestError(Call call, Response response, Exception e) {
        view.showLoadError();
      }
    });
  }

  @Override
  public void updateStudy(String owner, String studyId, String name, float xAxis, float yAxis) {
    BookApi.updateStudyInfo(owner, studyId, name, xAxis, yAxis, new ResponseCallback() {

      @Override
      public void onSuccess(String string, Call call, Response response) {
        try {
          JSONObject jsonObject = new JSONObject(string);
          // When data or code is missing this only toasts, and the following getJSONObject or
          // getInt throws a JSONException that the catch below absorbs.
          if (!jsonObject.has("data") || !jsonObject.getJSONObject("data").has("code")) {
            Toast.makeText(App.getContext(), "网络数据格式错误", Toast.LENGTH_SHORT).show();
          }
          // A non-zero code is shown to the user, so code 3, for example, toasts "错误编码：3".
          if (jsonObject.getJSONObject("data").getInt("code") != 0) {
            Toast.makeText(App.getContext(), "错误编码：" + jsonObject.getJSONObject("data").getInt("code"), Toast.LENGTH_SHORT).show();
          }
          if (jsonObject.getJSONObject("data").getInt("code") == 0) {
            ToastUtils.show("修改成功");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(String errMsg, Call call, Response response) {
        Toast.makeText(App.getContext(), "修改失败", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onRequestError(Call call, Response response, Exception e) {
        Toast.makeText(App.getContext(), "修改数据错误", Toast.LENGTH_SHORT).show();
      }
    });
  }

  @Override
  public void loadBookList(String owner, int statusEnum, String filter) {
    BookApi.getStudyBookList(statusEnum, owner, filter, pageNum, pageSize, new ResponseCallback() {
      @Override
      public void onSuccess(String string, Call call, Response response) {

        StudyBookListBean userBookListInfo = JsonUtils.fromJson(string, StudyBookListBean.class);
        bookList = view.getBookList();

        // Page 1 replaces the list's contents, while later pages append to it.
        if (pageNum == 1) {
          bookList.clear();
        }


        if (string.contains("tags\":{}")) {
          string.replace("tags\":{}", "tags\":[]");
        }

        for (int i = 0; i < userBookListInfo.getData().getItem_list().size(); i++) {

          bookList.add(userBookListInfo.getData().getItem_list().get(i));
        }

        // With pageSize 10, a page of 10 items reports that more may follow. A page of 4 reports
        // no more.
        if (userBookListInfo.getData().getItem_list().size() >= pageSize) {
          view.showBookList(bookList, false);
        } else {  //无更多数据可加载
          view.showBookList(bookList, true);
        }
        // The counter advances only on success, so a failed page is requested again with the same
        // number.
        pageNum++;
      }

      @Override
      public void onFailure(String errMsg, Call call, Response response) {
        // A failure on the first page is treated as a full load error, and any later page as a
        // load-more error.
        if (pageNum == 1) {
          view.showLoadError();
        } else {
          view.showLoadMoreError();
        }
      }

      @Override
      public void onRequestError(Call call, Response response, Exception e) {
        // Request errors show the full load error whatever page was being fetched.
        view.showLoadError();
      }
    });
  }

  @Override
  public void deleteBooks(int staudyId, List<StudyBookDelBean.DataBean.BookListBean> bookList) {

    BookApi.removeStudyBooks(staudyId, bookList, new ResponseCallback() {

      @Override
      public void onSuccess(String string, Call call, Response response) {
        try {
          JSONObject jsonObject = new JSONObject(string);
          // A missing field toasts here, then the throw from the next line is caught below, so the
          // view is not notified.
          if (!jsonObject.has("data") || !jsonObject.getJSONObject("data").has("code")) {
            Toast.makeText(App.getContext(), "网络数据格式错误", Toast.LENGTH_SHORT).show();
          }
          if (jsonObject.getJSONObject("data").getInt("code") != 0) {
            Toast.makeText(App.getContext(), "错误编码：" + jsonObject.getJSONObject("data").getInt("code"), Toast.LENGTH_SHORT).show();
          }
          // Only code 0 calls onDeleteSuccess, while a non-zero code just toasts and calls neither
          // view callback.
          if (jsonObject.getJSONObject("data").getInt("code") == 0) {
            ToastUtils.show("删除成功");
            view.onDeleteSuccess();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(String errMsg, Call call, Response response) {
        Toast.makeText(App.getContext(), "删除失败", Toast.LENGTH_SHORT).show();
        // onDeleteFailed is reached only from this server-failure path, while a request error
        // below only toasts.
        view.onDeleteFailed();
      }

      @Override
      public void onRequestError(Call call, Response response, Exception e) {
        Toast.makeText(App.getContext(), "数据错误", Toast.LENGTH_SHORT).show();
      }
    });

  }
}
