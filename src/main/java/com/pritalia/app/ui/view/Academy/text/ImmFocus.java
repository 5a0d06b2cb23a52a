package com.pritalia.app.ui.view.Academy.text;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 增加输入法的隐藏、显示功能，以及当编辑框中控件获得焦点弹出输入法， 当显示其他界面时再次切换到当前界面时将编辑框中控件焦点重新激活，并弹出输入法
 */
public class ImmFocus {
	protected View mLastFocus;

	/**
	 * save() restore() 保存当前活动的输入对象， 隐藏输入法，焦点置空 恢复前一保存的对象,需要弹出输入法
	 */
	public ImmFocus() {
	}

	public void save(View focus) {
		mLastFocus = focus;
		if (focus != null) {
			// The view is kept only if hiding the keyboard succeeded and it is a TextView;
			// otherwise restore() does nothing. A null focus leaves nothing saved.
			if (!show(false, focus) || !(mLastFocus instanceof TextView))
				mLastFocus = null;
		}
	}

	/**
	 * Restore works once: the saved view is cleared after showing the keyboard.
	 */
	public void restore() {
		if (mLastFocus != null) {
			show(true, mLastFocus);
			mLastFocus = null;
		}
	}

	public void setFocus(View focus) {
		mLastFocus = focus;
	}

	/**
	 * 隐藏 显示输入法
	 * 
	 * @param bOn
	 *            true:显示输入法
	 * @param focus
	 *            指定移动的View
	 */
	public static boolean show(boolean bOn, View focus) {
		// focus must not be null; its context and window token are read.
		InputMethodManager imm = (InputMethodManager) focus.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (bOn) {
			// The view takes focus first, because showSoftInput acts on the focused view.
			focus.requestFocus();
			return imm.showSoftInput(focus, 0);
		}
		// 隐藏键盘
		return imm.hideSoftInputFromWindow(focus.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
