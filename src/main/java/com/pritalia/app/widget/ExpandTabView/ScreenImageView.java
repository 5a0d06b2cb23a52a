/*
 * Shows one menu view in a drop-down popup under this image when the image is tapped, and hides it
 * on a second tap, a tap on the shaded area or a back press routed to onPressBack. setView must
 * run first: it wraps the first given view in a full-width layout and installs the tap handler,
 * and the popup that startAnimation builds lazily always uses the first stored wrapper. Whether a
 * tap opens or closes the popup depends on both the isShow flag and the popup's own showing state.
 * showPopup and hideView tell the menu view, when it implements ViewBaseAction, that it is being
 * shown or hidden.
 */
package com.pritalia.app.widget.ExpandTabView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pritalia.app.R;

import java.util.ArrayList;

/**
 * 展开效果的view
 */
public class ScreenImageView extends ImageView implements
		PopupWindow.OnDismissListener {
	private Context context;
	/**
	 * 保存的含有menu view的集合
	 */
	private ArrayList<RelativeLayout> mViewArray = new ArrayList<RelativeLayout>();
	/**
	 * Screen size in pixels, read once at construction; the popup is created at exactly this size.
	 */
	private int displayWidth;
	private int displayHeight;
	/** 弹出的popwindow 设置宽高的时候需要*/
	private PopupWindow popupWindow;
	/**记录现在的状态，是否显示窗口*/
	private boolean isShow = false;

	public ScreenImageView(Context context) {
		super(context);
		init(context);
	}

	public ScreenImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ScreenImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// The cast requires the context to be an Activity; any other context throws
		// ClassCastException here.
		displayWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		displayHeight = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getHeight();
		
		requestLayout();
		
	}

	/****
	 * 设置menu view
	 * 
	 */
	public void setView(ArrayList<View> viewArray) {
		if(null != context) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			//添加阴影view和菜单view
			RelativeLayout mView = new RelativeLayout(context);
			// The menu is capped at 70% of the screen height, e.g. a 1920 px screen gives 1344 px,
			// and the rest of the full-screen popup shows the wrapper's background color.
			int tMaxHeight = (int)(displayHeight * 0.7);
			RelativeLayout.LayoutParams mPramrams  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					 tMaxHeight);
			mView.addView(viewArray.get(0), mPramrams);
			// Each call appends a new wrapper, but startAnimation, showPopup and hideView use only
			// element 0.
			mViewArray.add(mView);
			
			mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onPressBack();
				}
			});
			
			mView.setBackgroundColor(context.getResources().getColor(R.color.popup_main_background));
		
			this.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startAnimation();
				}
			});
		}
	}
	
	/***
	 * 开始动画 显示或影藏view
	 */
	private void startAnimation() {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mViewArray.get(0),
					displayWidth, displayHeight);
			popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(true);
		}

		if (!isShow) {
			if (!popupWindow.isShowing()) {
				showPopup();
			} else {
				// The popup is up although isShow is false: it is dismissed, and onDismiss then
				// shows it once more, so this tap reopens the menu.
				popupWindow.setOnDismissListener(this);
				popupWindow.dismiss();
				hideView();
			}
		} else {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				hideView();
			} else {
				hideView();
			}
		}
	}
	private void showPopup() {
		View tView = mViewArray.get(0).getChildAt(0);
		if(tView instanceof ViewBaseAction) {
			ViewBaseAction tBaseAction = (ViewBaseAction)tView;
			tBaseAction.show();
		}
		if (popupWindow.getContentView() != mViewArray.get(0)) {
			popupWindow.setContentView(mViewArray.get(0));
		}
		popupWindow.showAsDropDown(this, 0, 0);
		isShow = true;
	}

	/**
	 * 处理返回事件
	 * @return BOOL
	 */
	
	public boolean onPressBack() {
		boolean handle = false;
		// Returns true only when a visible popup was closed, so the caller can tell whether the
		// back press was consumed.
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				hideView();
				handle = true;
			} else {
				handle = false;
			}
		}
		return handle;
	}
	
	private void hideView() {
		View tView = mViewArray.get(0).getChildAt(0);
		if(tView instanceof  ViewBaseAction) {
			ViewBaseAction tBaseAction = (ViewBaseAction) tView;
			tBaseAction.hide();
		}
		isShow = false;
		
	}

	@Override
	public void onDismiss() {
		showPopup();
		popupWindow.setOnDismissListener(null);
	}
}
