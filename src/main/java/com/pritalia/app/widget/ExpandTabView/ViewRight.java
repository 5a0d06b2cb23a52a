/*
 * Adds nothing to ViewLeft; it inherits the option list, setItemMap and the select listener
 * unchanged.
 */
package com.pritalia.app.widget.ExpandTabView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 右侧筛选菜单: 与左侧菜单相同的一列选项
 */
public class ViewRight extends ViewLeft {

    public ViewRight(Context context) {
        super(context);
    }

    public ViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
