/*
 * Shows a popup form with five text fields and a submit button, anchored at the bottom and
 * centred. initPopupWindow inflates the form, wires its listeners and displays it in one call.
 * Submitting checks the fields in order and closes the popup only when none is empty, while
 * tapping the form's root layout closes it straight away. Both listeners read the popupWindow
 * field, which is assigned later in the same method, so it is set before any click can arrive.
 */
package com.pritalia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pritalia.app.R;

/**
 * 弹出框
 * 
 */
public class EmPopView extends RelativeLayout {

	private Context context;
	private PopupWindow popupWindow;
	private View view;

	public EmPopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public EmPopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public EmPopView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Must run while this view is attached to a window, since showAtLocation takes its window
	 * token from the anchor view.
	 */
	public void initPopupWindow() {

		View view = View.inflate(context, R.layout.popwindow_invitation, null);

		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);

		final EditText company = (EditText) view.findViewById(R.id.company);
		final EditText companyaddress = (EditText) view
				.findViewById(R.id.companyaddress);
		final EditText linkman = (EditText) view.findViewById(R.id.linkman);
		final EditText linkmanphone = (EditText) view
				.findViewById(R.id.linkmanphone);
		final EditText explain = (EditText) view.findViewById(R.id.explain);
		view.findViewById(R.id.submit_ok).setOnClickListener(

		new OnClickListener() {
			public void onClick(View v) {
				// Only the first empty field gets checked, in the order company, address, contact,
				// phone, explanation. Its hint is replaced by a warning string in the theme text
				// colour and it takes focus; later fields are not checked until it is filled.
				// Whitespace-only text counts as filled because isEmpty does not trim.
				if (company.getText().toString().isEmpty()) {
					company.setHint(getResources().getString(
							R.string.no_null_company));
					company.setHintTextColor(getResources().getColor(
							R.color.app_theme_text));
					company.requestFocus();
				} else if (companyaddress.getText().toString().isEmpty()) {
					companyaddress.setHint(getResources().getString(
							R.string.no_null_companyaddress));
					companyaddress.setHintTextColor(getResources().getColor(
							R.color.app_theme_text));
					companyaddress.requestFocus();
				} else if (linkman.getText().toString().isEmpty()) {
					linkman.setHint(getResources().getString(
							R.string.no_null_linkman));
					linkman.setHintTextColor(getResources().getColor(
							R.color.app_theme_text));
					linkman.requestFocus();
				} else if (linkmanphone.getText().toString().isEmpty()) {
					linkmanphone.setHint(getResources().getString(
							R.string.no_null_linkmanphone));
					linkmanphone.setHintTextColor(getResources().getColor(
							R.color.app_theme_text));
					linkmanphone.requestFocus();
				} else if (explain.getText().toString().isEmpty()) {
					explain.setHint(getResources().getString(
							R.string.no_null_explain));
					explain.setHintTextColor(getResources().getColor(
							R.color.app_theme_text));
					explain.requestFocus();
				} else {
					// All five fields are non-empty; the entered values are not read here, the
					// popup is just closed.
					popupWindow.dismiss();
				}

			}

		});
		// 点击隐藏PopupWindow
		layout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Input method needed and focusable let the EditTexts receive the soft keyboard, and
		// ADJUST_RESIZE shrinks the popup so the focused field stays above the keyboard. The popup
		// is then shown at the bottom, centred horizontally, with zero offsets.
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setFocusable(true);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 显示PopupWindow
		popupWindow.showAtLocation((View) findViewById(R.id.layout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

}
