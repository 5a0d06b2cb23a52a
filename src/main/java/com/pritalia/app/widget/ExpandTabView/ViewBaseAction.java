/*
 * Lets a menu view react when the popup holding it is shown or hidden.
 */
package com.pritalia.app.widget.ExpandTabView;

/***
 * view基本行为接口
 *
 */
public interface ViewBaseAction {

    public void show();

    /** 隐藏tabview */
    public void hide();
}
