/*
 * Stands in for MVPArt's IPresenter (me.jessyan.art), which no registry serves: a screen's
 * presenter, destroyed with the screen.
 */
package me.jessyan.art.mvp;

public interface IPresenter {
    void onDestroy();
}
