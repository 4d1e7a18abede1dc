/*
 * Declares the calls between the study profile screen and its presenter. The view owns the book
 * list through getBookItems, which the presenter fills. It receives the study, each page of books
 * with a last-page flag, follow success, and the empty or error states. The presenter base
 * declares package-private requests for the detail, a filtered page of books, and following.
 */
package cn.beldeza.book.module.activity.OhterStudy;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.StudyBean;
import cn.beldeza.book.gsonbean.StudyBookListBean;

import java.util.List;

public interface OtherStudyContract {
    interface OtherStudyView extends StateView {
        void showStudy(StudyBean studyBean);
        void showBooks(List<StudyBookListBean.DataBean.ItemListBean> bookItems, boolean isLastPage);
        List<StudyBookListBean.DataBean.ItemListBean>  getBookItems();
        void showNetError();
        void showFollowSuccess();
        void showEmpty();
    }

    abstract class OtherStudyPresenterBase extends BasePresenter<OtherStudyView> {
        abstract void loadStudyDetail(String aimUserId, String userId);
        abstract void loadStudyBooks(String userId, int studyId, String tag);
        abstract void follow(int studyId, String userId);
    }
}
