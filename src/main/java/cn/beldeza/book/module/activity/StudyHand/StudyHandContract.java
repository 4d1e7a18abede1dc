/*
 * Pairs the screen's view callbacks with the presenter operations the activity calls; the
 * presenter is typed to this view through BasePresenter.
 */
package cn.beldeza.book.module.activity.StudyHand;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Book;

import com.dorvator.tagview.TagBean;

import java.util.ArrayList;
import java.util.List;

public interface StudyHandContract {

  /**
   * Callbacks the presenter uses to report book, tag and submit outcomes.
   */
  interface StudyHandView extends StateView {
    void showBook(Book book);
    void showNotFound(String msg);
    void showTags(ArrayList<TagBean> tags);
    void showNetError();
    void onAddSuccess();
  }

  abstract class StudyHandPresenter extends BasePresenter<StudyHandView> {
    /**
     * 加载图书信息
     */
    abstract void loadBook(String  Isbn);
    /**
     * 加载标签信息
     */
    abstract void loadTagPage(int pageNo);
    /**
     * 添加图书及标签
     */
    abstract void addBookTags(int studyId,String isbn,int cont,List tags);
  }
}
