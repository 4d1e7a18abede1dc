/*
 * Pairs the bag screen's callbacks with the presenter's two requests: queryBagInfos answers
 * through onBagsLoaded, and editBags through onBagsDeleted or onError(code, msg).
 */
package cn.beldeza.book.module.fragment.bookbag;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.BookAgency;

import java.util.List;

public interface BookBagContract {
  interface BookBagView extends StateView {

    void onBagsLoaded(List<BookAgency> list);
    void onBagsDeleted(List<BookAgency> list);
    void onError(int code,String msg);
  }


 abstract class BookBagPresenter extends BasePresenter<BookBagView> {
   abstract void queryBagInfos();
   abstract void editBags(String userId,String cityCode,List<BookAgency> bags);
  }
}
