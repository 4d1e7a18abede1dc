/*
 * Contract for a view that a presenter can tell to show its error state.
 */
package cn.beldeza.book.base;

public interface StateView {

    void showError();
}
