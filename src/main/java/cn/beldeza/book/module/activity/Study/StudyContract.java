/*
 * Defines how the study screen and its presenter talk. The view shows study details and pages of
 * books, reports load errors and reports delete outcomes. The presenter loads and updates a study,
 * pages through its books and deletes books.
 */
package cn.beldeza.book.module.activity.Study;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.StudyBean;
import cn.beldeza.book.gsonbean.StudyBookDelBean;
import cn.beldeza.book.gsonbean.StudyBookListBean;

import java.util.List;

public interface StudyContract {
  interface StudyView extends StateView {
    void showStudy(StudyBean studyBean);

    /**
     * showNoMore true tells the view that no further page is expected.
     */
    void showBookList(List<StudyBookListBean.DataBean.ItemListBean> mList, boolean showNoMore);

    /**
     * The presenter appends to and clears the returned list directly, so it must be mutable and
     * owned by the view.
     */
    List<StudyBookListBean.DataBean.ItemListBean> getBookList();

    void onDeleteSuccess();

    void onDeleteFailed();

    void showLoadError();

    void showLoadMoreError();
  }

  abstract class StudyPresenter extends BasePresenter<StudyView> {
    public abstract void loadStudy(String owner, String studyId);

    public abstract void updateStudy(String owner, String name, String abs, float x, float y);

    /**
     * statusEnum and filter are forwarded to the request unchanged.
     */
    public abstract void loadBookList(String owner, int statusEnum, String filter);

    public abstract void deleteBooks(int studyId, List<StudyBookDelBean.DataBean.BookListBean> list);
  }
}
