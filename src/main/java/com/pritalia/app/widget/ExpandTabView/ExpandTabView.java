/*
 * Builds a row of equal-width toggle buttons, one per menu view, and shows the selected tab's menu
 * in one shared PopupWindow dropped below the row. selectedButton and selectPosition record the
 * last tab clicked. startAnimation creates the popup on first use and decides whether to open,
 * swap or close it. A swap dismisses the window with this view as dismiss listener, and onDismiss
 * then shows the new menu and clears the listener. Menus that implement ViewBaseAction get show
 * before they appear and hide whenever menus close.
 */
package com.pritalia.app.widget.ExpandTabView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.pritalia.app.R;

import java.util.ArrayList;

/**
 * 一排可展开的标签: 点一个标签在其下方弹出对应的菜单view, 再点或返回收起
 */
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {
    private Context context;
    private ArrayList<ToggleButton> mToggleButton = new ArrayList<>();
    private ArrayList<RelativeLayout> mViewArray = new ArrayList<>();
    private ToggleButton selectedButton;
    private PopupWindow popupWindow;
    private int selectPosition;
    private int displayWidth;
    private int displayHeight;

    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
        // The context is cast to Activity to reach its window manager, so creating this view from
        // any other context throws ClassCastException. The screen size sets the popup size and the
        // menu height.
        displayWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        displayHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
    }

    /** 每个标题一个标签, viewArray 里同位置的view是它的菜单 */
    public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
        // Iterates over viewArray, so textArray needs at least as many entries. Calling this again
        // appends tabs rather than replacing them; call cleanView first to start over.
        for (int i = 0; i < viewArray.size(); i++) {
            RelativeLayout r = new RelativeLayout(context);
            // Each menu sits in a RelativeLayout at 70% of the screen height (a 1920 px screen
            // gives 1344). The wrapper fills the full-screen popup, so the area below the menu
            // shows the wrapper's background.
            r.addView(viewArray.get(i), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (displayHeight * 0.7)));
            r.setBackgroundColor(context.getResources().getColor(R.color.popup_main_background));
            // A tap on the wrapper that the menu does not consume closes the popup.
            r.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPressBack();
                }
            });
            mViewArray.add(r);

            final ToggleButton tButton = new ToggleButton(context);
            tButton.setTextOn(textArray.get(i));
            tButton.setTextOff(textArray.get(i));
            tButton.setChecked(false);
            // The index stored here is read back as selectPosition when the button is clicked.
            tButton.setTag(i);
            tButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ToggleButton flips its checked state before onClick runs, so startAnimation
                    // sees the new state. Unchecking the previous button keeps at most one tab
                    // checked.
                    if (selectedButton != null && selectedButton != tButton) {
                        selectedButton.setChecked(false);
                    }
                    selectedButton = tButton;
                    selectPosition = (Integer) tButton.getTag();
                    startAnimation();
                }
            });
            // Width 0 with weight 1 splits the row evenly among the tabs.
            addView(tButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mToggleButton.add(tButton);
        }
    }

    public void setTitle(String valueText, int position) {
        // Positions past the end are ignored, but a negative position makes get throw.
        if (position < mToggleButton.size()) {
            ToggleButton b = mToggleButton.get(position);
            b.setTextOn(valueText);
            b.setTextOff(valueText);
            // setText is needed because the on and off texts take effect only at the next checked
            // change.
            b.setText(valueText);
        }
    }

    public String getTitle(int position) {
        if (position < mToggleButton.size() && mToggleButton.get(position).getText() != null) {
            return mToggleButton.get(position).getText().toString();
        }
        // An unknown position, or a button without text, gives an empty string.
        return "";
    }

    /** 去掉所有标签和菜单 */
    public void cleanView() {
        // The popup is closed first, so menus get hide while still attached.
        onPressBack();
        removeAllViews();
        for (RelativeLayout r : mViewArray) {
            // Detaching the caller's views from the wrappers lets them be passed to setValue
            // again; a view that still has a parent cannot be added elsewhere.
            r.removeAllViews();
        }
        mViewArray.clear();
        mToggleButton.clear();
        selectedButton = null;
    }

    private void startAnimation() {
        if (popupWindow == null) {
            // The popup is created once with the first chosen wrapper and the full screen size;
            // later tabs swap content in showPopup. Not focusable, so key events such as back stay
            // with the hosting window.
            popupWindow = new PopupWindow(mViewArray.get(selectPosition), displayWidth, displayHeight);
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
        }
        // Three cases. Checked and closed opens the menu. Checked and open means another tab was
        // picked, so it swaps through onDismiss. Unchecked and open means the same tab was clicked
        // again, so it closes.
        if (selectedButton.isChecked()) {
            if (!popupWindow.isShowing()) {
                showPopup(selectPosition);
            } else {
                // 换到另一个标签: 收起后在onDismiss里弹出新的
                popupWindow.setOnDismissListener(this);
                popupWindow.dismiss();
                hideView();
            }
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            hideView();
        }
    }

    private void showPopup(int position) {
        View tView = mViewArray.get(position).getChildAt(0);
        if (tView instanceof ViewBaseAction) {
            ((ViewBaseAction) tView).show();
        }
        // The content is swapped only when a different tab's wrapper is chosen.
        if (popupWindow.getContentView() != mViewArray.get(position)) {
            popupWindow.setContentView(mViewArray.get(position));
        }
        // Anchored under the whole row, not under the clicked button.
        popupWindow.showAsDropDown(this, 0, 0);
    }

    private void hideView() {
        for (RelativeLayout r : mViewArray) {
            View tView = r.getChildAt(0);
            if (tView instanceof ViewBaseAction) {
                ((ViewBaseAction) tView).hide();
            }
        }
    }

    /** 收起展开的菜单; 有菜单收起时返回true */
    public boolean onPressBack() {
        // Returns true only if it closed an open menu, so a caller can consume the back press
        // then.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            hideView();
            if (selectedButton != null) {
                selectedButton.setChecked(false);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDismiss() {
        // Runs after the swap's dismiss. The listener is cleared afterwards, so later dismissals
        // (back press, outside tap) do not reopen a menu.
        showPopup(selectPosition);
        popupWindow.setOnDismissListener(null);
    }
}
