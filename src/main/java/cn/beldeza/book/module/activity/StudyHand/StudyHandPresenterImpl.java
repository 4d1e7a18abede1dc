/*
 * Makes the screen's three network requests and turns each response into a view callback. loadBook
 * fetches book details for an ISBN, loadTagPage fetches one page of tag names, and addBookTags
 * submits the chosen amount and tags. All callbacks report to the view given in the constructor,
 * and each failure path shows a toast.
 */
package cn.beldeza.book.module.activity.StudyHand;

import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.net.ResponseParser;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.NetParseRet;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import com.dorvator.tagview.TagBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyHandPresenterImpl extends StudyHandContract.StudyHandPresenter{
  StudyHandContract.StudyHandView view;
  /**
   * Tags requested per page.
   */
  int pageSize=10;
  /**
   * Created on the first loadBook and reused after that.
   */
  private ResponseParser parser;
  public StudyHandPresenterImpl(StudyHandContract.StudyHandView view){
    this.view=view;
  }
  @Override
  void loadBook(String Isbn) {
    // Sent when no user is logged in.
    String userId = "-1";
    if (AppPrefs.isLogined()) {
      userId = AppPrefs.getUser().getId();
    }
    if (parser == null) parser = new ResponseParser();
    // A null or empty ISBN sends no request, so no callback reaches the view.
    if (Isbn != null && Isbn.length() > 0) {
      BookApi.getBookDetail(userId, Isbn, new ResponseCallback() {
        @Override
        public void onSuccess(String strData, Call call, Response response) {
          NetParseRet ret = parser.parseBookInfo(strData);
          Book book = (Book) ret.obj;
          view.showError();
          // A success code with an empty item object counts as not found. The book check below
          // runs on its own.
          if (ret.code == 0&&strData.contains("item\":{}")){
            view.showNotFound("该图书未找到!");
          }
          // Other codes, or a null book, lead to no call beyond showError.
          if (ret.code == 0&&book!=null) {
            view.showBook(book);
          }
        }

        @Override
        public void onFailure(String strErrMsg, Call call, Response response) {
          // Both failure paths show a toast and the network error view.
          Toast.makeText(App.getContext(),"获取网络数据错误",Toast.LENGTH_SHORT).show();
          view.showNetError();
        }

        @Override
        public void onRequestError(Call call, Response response, Exception e) {
          Toast.makeText(App.getContext(),"获取网络数据错误",Toast.LENGTH_SHORT).show();
          view.showNetError();
        }
      });
    }
  }

  @Override
  void loadTagPage(int pageNo) {
    BookApi.getBookTags(pageNo, pageSize, new ResponseCallback() {
      @Override
      public void onSuccess(String data, Call call, Response response) {
        // Expects {"data":{"item_list":[...]}} with string items; ["a","b"] gives two TagBeans
        // with tags a and b.
        try {
          JSONObject jsonObject=new JSONObject(data);
          jsonObject=jsonObject.getJSONObject("data");
          JSONArray jsonArray=jsonObject.getJSONArray("item_list");
          ArrayList<TagBean> tagBeans=new ArrayList<>();
          for(int i=0;i<jsonArray.length();i++){
            String itemString=jsonArray.getString(i);
            TagBean tagBean=new TagBean();
            tagBean.setTag(itemString);
            tagBeans.add(tagBean);
          }
          view.showTags(tagBeans);
        } catch (JSONException e) {
          e.printStackTrace();
          view.showTags(new ArrayList<TagBean>());
        }
      }

      @Override
      public void onFailure(String strErrMsg, Call call, Response response) {
        // Tag failures toast and report an empty tag list; no error view is shown.
        Toast.makeText(App.getContext(),"获取网络数据错误",Toast.LENGTH_SHORT).show();
        view.showTags(new ArrayList<TagBean>());
      }

      @Override
      public void onRequestError(Call call, Response response, Exception e) {
        Toast.makeText(App.getContext(),"获取网络数据错误",Toast.LENGTH_SHORT).show();
        view.showTags(new ArrayList<TagBean>());
      }
    });
  }

  @Override
  void addBookTags(int studyId, String isbn, int count, List tags) {
    BookApi.addStudyBooks(studyId,isbn,count,tags,new ResponseCallback() {
      @Override
      public void onSuccess(String data, Call call, Response response) {
        try {
          JSONObject jsonObject=new JSONObject(data);
          // If either key is missing, the read below throws JSONException, which is caught and
          // only printed.
          if(!jsonObject.has("data")||!jsonObject.getJSONObject("data").has("code")){
            Toast.makeText(App.getContext(),"网络数据格式错误",Toast.LENGTH_SHORT).show();
          }
          int code=jsonObject.getJSONObject("data").getInt("code");
          // A nonzero code shows a toast with the code and keeps the screen open; zero toasts
          // success and tells the view.
          if(code!=0){
            Toast.makeText(App.getContext(),"错误编码："+jsonObject.getJSONObject("data").getInt("code"),Toast.LENGTH_SHORT).show();
          }else {
            ToastUtils.show("添加成功");
            view.onAddSuccess();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      @Override
      public void onFailure(String strErrMsg, Call call, Response response) {
        // Failures only show a toast; the screen stays so the user can confirm again.
        Toast.makeText(App.getContext(),"获取网络数据错误",Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onRequestError(Call call, Response response, Exception e) {
        Toast.makeText(App.getContext(),"获取网络数据错误",Toast.LENGTH_SHORT).show();
      }
    });
  }
}
