package com.pritalia.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Search box with a delete mark: emptying it with the mark tells its Reseatdata, so the screen
 * can reload without the filter.
 */
public class EditTextWithDel extends ClearEditText {

    private Reseatdata reseatdata;

    public interface Reseatdata {
        void resatdata();
    }

    public EditTextWithDel(Context context) {
        super(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setdata(Reseatdata reseatdata) {
        this.reseatdata = reseatdata;
    }

    /**
     * isshow: whether the delete mark shows while there is text; icon: a drawable shown on the
     * left, 0 for none.
     */
    public void setnoishow(boolean isshow, int icon) {
        showClear = isshow;
        Drawable left = null;
        if (icon != 0) {
            left = getResources().getDrawable(icon);
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        }
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(left, d[1], d[2], d[3]);
        updateClear();
    }

    @Override
    protected void onClear() {
        if (reseatdata != null) {
            reseatdata.resatdata();
        }
    }
}
