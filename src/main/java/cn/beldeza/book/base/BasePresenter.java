/*
 * Holds its view weakly; viewRef.get() returns null once the view is collected.
 */
package cn.beldeza.book.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> {

    public WeakReference<V> viewRef; //View的弱引用

    public void attachView(V view) {
        viewRef = new WeakReference<V>(view); //建立Presenter和View之间的关联
    }
}
