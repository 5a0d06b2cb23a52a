package com.pritalia.app.db.bean;

/**
 * One character of a fill-in question: a blank (index = which blank, pos = place in it, text "@"
 * while empty) or plain text (index -1).
 */
public class BlankTextBean {
    private int pos;
    private int index;
    private String text;
    private boolean blank;
    private int showPos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isBlank() {
        return blank;
    }

    public void setBlank(boolean blank) {
        this.blank = blank;
    }

    public void setShowPos(int showPos) {
        this.showPos = showPos;
    }
}
