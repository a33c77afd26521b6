/*
 * Stands in for MVPArt's IView (me.jessyan.art), which no registry serves: what a presenter's
 * Message reaches on a screen.
 */
package me.jessyan.art.mvp;

public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void handleMessage(Message message);
}
