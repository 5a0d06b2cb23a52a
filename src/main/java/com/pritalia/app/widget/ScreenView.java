/*
 * Builds a filter bar: an ExpandTabView holding four tabs, three list pickers and a screening
 * panel, each titled from the screen_0..screen_3 strings. Picking an item forwards the value and
 * display text to the matching outside listener, closes the open panel and retitles that tab with
 * the chosen text. The screening panel forwards a type and sort instead and only closes the panel.
 * mViewArray keeps the tab order, and getPositon uses it to map a picker back to its tab index.
 */
package com.pritalia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pritalia.app.widget.ExpandTabView.ExpandTabView;
import com.pritalia.app.widget.ExpandTabView.ScreeningView;
import com.pritalia.app.widget.ExpandTabView.ViewLeft;
import com.pritalia.app.widget.ExpandTabView.ViewRight;

import java.util.ArrayList;
import java.util.Map;

/**
 * 筛选View，四个需要切换的；
 * 
 * 
 */
public class ScreenView extends RelativeLayout {

	private ExpandTabView expandTabView;
	/**
	 * Tab order is left, middle, right, screen; index i here matches title i in ExpandTabView.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();
	private ViewLeft viewLeft;
	/**
	 * The middle picker reuses the ViewLeft type, so it shares the left picker's list behaviour
	 * and listener interface.
	 */
	private ViewLeft viewMiddle;
	private ViewRight viewRight;
	private ScreeningView viewScreen;
	private Context context;
	private OnSelectLeftListener onSelectLeftListener;
	private OnSelectMiddleListener onSelectMiddleListener;
	private OnSelectRightListener onSelectRightListener;
	private OnSelectScreenListener onSelectScreenListener;

	/**
	 * Default tab titles; setItem replaces the first three, while screen_3 always keeps its
	 * default.
	 */
	private String screen_0 = "类型";
	private String screen_1 = "机型号";
	private String screen_2 = "品牌";
	private String screen_3 = "筛选";

	public ScreenView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public ScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ScreenView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * 初始化内容
	 * 
	 * @param item0
	 * @param item1
	 * @param item2
	 */
	public void setItem(String item0, String item1, String item2) {
		this.screen_0 = item0;
		this.screen_1 = item1;
		this.screen_2 = item2;
		// Clears the tab views before rebuilding so the four views and titles are not added a
		// second time. The picker instances, their listeners and item maps stay as they were.
		expandTabView.cleanView();
		initVaule();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		mViewArray.clear();
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// 上部分内容
		expandTabView = new ExpandTabView(context);
		expandTabView.setLayoutParams(layoutParams);
		addView(expandTabView);

		viewLeft = new ViewLeft(context);
		viewMiddle = new ViewLeft(context);
		viewRight = new ViewRight(context);
		viewScreen = new ScreeningView(context);

		// 赋值四个显示的项目
		initVaule();

		// Listeners are attached once here; setItem reuses the same pickers, so these stay valid
		// after retitling.
		initListener();
	}

	/**
	 * 初始化四个显示的名称
	 */
	private void initVaule() {
		// Cleared first because both initView and setItem call this, and each call must leave
		// exactly four views.
		mViewArray.clear();
		mViewArray.add(viewLeft);
		mViewArray.add(viewMiddle);
		mViewArray.add(viewRight);
		mViewArray.add(viewScreen);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add(screen_0);
		mTextArray.add(screen_1);
		mTextArray.add(screen_2);
		mTextArray.add(screen_3);

		expandTabView.setValue(mTextArray, mViewArray);
		expandTabView.setTitle(screen_0,0);
		expandTabView.setTitle(screen_1,1);
		expandTabView.setTitle(screen_2,2);
		expandTabView.setTitle(screen_3,3);
	}

	private void initListener() {
		// 设置左边item监听
		viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {
			@Override
			public void getValue(String distance, String showText) {
				// The outside listener is optional; the tab still closes and retitles when none is
				// set.
				if (onSelectLeftListener != null) {
					onSelectLeftListener.getValue(distance, showText);
				}
				onRefresh(viewLeft, showText);
			}
		});
		// 设置中间item监听
		viewMiddle.setOnSelectListener(new ViewLeft.OnSelectListener() {
			@Override
			public void getValue(String distance, String showText) {
				if (onSelectMiddleListener != null) {
					onSelectMiddleListener.getValue(distance, showText);
				}
				onRefresh(viewMiddle, showText);
			}
		});

		// 设置右边的item监听
		viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {
			@Override
			public void getValue(String distance, String showText) {
				if (onSelectRightListener != null) {
					onSelectRightListener.getValue(distance, showText);
				}
				onRefresh(viewRight, showText);
			}
		});

		// 设置筛选的监听
		viewScreen.setOnSelectListener(new ScreeningView.OnSelectListener() {
			@Override
			public void getValue(int type, int sort) {
				if (onSelectScreenListener != null) {
					// Passes the type and sort read from viewScreen rather than the callback's own
					// arguments.
					onSelectScreenListener.getVaue(viewScreen.getType(),
							viewScreen.getSort());
				}
				// The screening tab keeps its title; selecting there only closes the panel.
				expandTabView.onPressBack();
			}
		});
	}

	/**
	 * 刷新标题
	 * 
	 * @param view
	 * @param showText
	 */
	private void onRefresh(View view, String showText) {
		// Closes the open panel first, then sets the tab title only when it differs. For example,
		// choosing "A4" in the right picker makes getPositon return 2, so tab 2 is retitled "A4".
		expandTabView.onPressBack();
		int position = getPositon(view);
		// A view not in mViewArray yields -1 and leaves all titles unchanged.
		if (position >= 0) {
			if (!expandTabView.getTitle(position).equals(showText)) {
				expandTabView.setTitle(showText, position);
			}
		}
	}

	/**
	 * 获取view所在的位置，找不到返回-1
	 * 
	 * @param tView
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			// Compares by reference, so only the exact picker instances stored in mViewArray
			// match.
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	public interface OnSelectLeftListener {
		public void getValue(String distance, String showText);
	}

	public interface OnSelectMiddleListener {
		public void getValue(String distance, String showText);
	}

	public interface OnSelectRightListener {
		public void getValue(String distance, String showText);
	}

	public interface OnSelectScreenListener {
		public void getVaue(int type, int sort);
	}

	public void setOnSelectLeftListener(OnSelectLeftListener left) {
		this.onSelectLeftListener = left;
	}

	public void setOnSelectMiddleListener(OnSelectMiddleListener middle) {
		this.onSelectMiddleListener = middle;
	}

	public void setOnSelectRightListener(OnSelectRightListener right) {
		this.onSelectRightListener = right;
	}

	public void setOnSelectScreenListener(OnSelectScreenListener screen) {
		this.onSelectScreenListener = screen;
	}

	public void setViewLeftItemMap(Map<String, String> items) {
		if (viewLeft != null) {
			viewLeft.setItemMap(items);
		}
	}
	
	public void setViewMiddleItemMap(Map<String, String> items) {
		if (viewMiddle != null) {
			viewMiddle.setItemMap(items);
		}
	}
	
	public void setViewRightItemMap(Map<String, String> items) {
		if (viewRight != null) {
			viewRight.setItemMap(items);
		}
	}

}
