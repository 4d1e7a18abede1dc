/*
 * The calls a message-session presenter makes on its view. getSessions exposes the live list the
 * presenter fills in place. showSessions, showError, removeSession and showToast report the
 * results back. The presenter base declares no methods of its own.
 */
package cn.beldeza.book.module.activity.Message;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.MsgSession;

import java.util.List;

public interface MessageContract {
    interface MessageView extends StateView {
        /**
         * The implementation returns the same list its adapter shows, so changes made through it
         * appear on screen.
         */
        List<MsgSession> getSessions();

        void showSessions(List<MsgSession> data, boolean isEnd);

        void showError(int code, String message);

        /**
         * The argument is a session id, compared against each session's getId().
         */
        void removeSession(String session);

        void showToast(int code, String message);
    }

    abstract class MessageBasePresenter extends BasePresenter<MessageView> {
    }
}
