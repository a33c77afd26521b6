/*
 * Stands in for MVPArt's IModel (me.jessyan.art), which no registry serves: a repository,
 * destroyed with its presenter.
 */
package me.jessyan.art.mvp;

public interface IModel {
    void onDestroy();
}
