/*
 * Declares callbacks that receive a text string and a tab position.
 */
package com.pritalia.app.widget;

public interface UpdateIndexUIListener {
    void onUpdateText(String text);
    void onUpdatePosition(int tabPos);
}
