/*
 * Declares what the message-detail screen and its presenter exchange: the view lends out its
 * message list, shows pages, reports load and delete errors, and drops deleted messages, while the
 * presenter base is bound to that view type.
 */
package cn.beldeza.book.module.activity.MessageDetail;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Msg;

import java.util.List;

public interface MessageDetailContract {

    interface MessageDetailView extends StateView {

        List<Msg> getMessages();

        void showMessages(List<Msg> messages, boolean noMore);

        void showError(int code, String msg);

        void onMessageDeleted(Msg msg);

        void showDeleteError(int code, String msg);
    }

    abstract class MessageDetailBasePresenter extends BasePresenter<MessageDetailView> {

    }

}
