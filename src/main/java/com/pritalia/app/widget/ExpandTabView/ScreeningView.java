/*
 * Builds a filter panel from the view_screen layout with two radio groups, one picking a type and
 * one a sort order, each stored as an index from 0 to 3. Checking a radio button only updates the
 * stored index. The chosen pair reaches the OnSelectListener only when the submit button is
 * pressed. Reset checks the first button of each group and sets both indices back to 0. getType
 * and getSort read the same fields at any time, and when the context is an
 * EquimentShopGoodsListActivity the fourth type option is hidden.
 */
package com.pritalia.app.widget.ExpandTabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pritalia.app.R;
import com.pritalia.app.ui.EquimentShopGoodsListActivity;

/***
 * 筛选view 类型，排序
 * 
 */
public class ScreeningView extends LinearLayout {
    private Context context;
    private View view;
    private RadioGroup rgType;
    private RadioGroup rgSort;
    /**
     * Both indices start at 0 and change only through the listeners and the reset button below.
     */
    private int sort = 0;
    private int type = 0;

    public interface OnSelectListener {
        public void getValue(int type, int sort);
    }

    private OnSelectListener mOnSelectListener;

    public ScreeningView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ScreeningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ScreeningView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        view = View.inflate(context, R.layout.view_screen, null);
        rgType = (RadioGroup) view.findViewById(R.id.type);
        rgSort = (RadioGroup) view.findViewById(R.id.sort);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside type0 to type3 leaves type unchanged.
                switch (checkedId) {
                    case R.id.type0:
                        type = 0;
                        break;
                    case R.id.type1:
                        type = 1;
                        break;
                    case R.id.type2:
                        type = 2;
                        break;
                    case R.id.type3:
                        type = 3;
                        break;
                }
            }
        });
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.sort0:
                        sort = 0;
                        break;
                    case R.id.sort1:
                        sort = 1;
                        break;
                    case R.id.sort2:
                        sort = 2;
                        break;
                    case R.id.sort3:
                        sort = 3;
                        break;
                }
            }
        });
        view.findViewById(R.id.submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSelectListener != null) {
                    // Reports the last checked indices; e.g. checking type1 and then sort2 gives
                    // getValue(1, 2).
                    mOnSelectListener.getValue(type, sort);
                }
            }
        });
        view.findViewById(R.id.reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If these buttons are already checked, no group listener fires, so the explicit
                // assignments below are what guarantee both indices return to 0.
                RadioButton rbType = (RadioButton) view.findViewById(R.id.type0);
                rbType.setChecked(true);
                rbType = (RadioButton) view.findViewById(R.id.sort0);
                rbType.setChecked(true);
                type = 0;
                sort = 0;

            }
        });
        // Runs after the layout is inflated, because it looks up type3 inside it.
        hintGroup();
        this.addView(view);
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }


    public void hintGroup() {
        //在EquimentShopGoodsListActivity中隐藏type3选项
        if (context instanceof EquimentShopGoodsListActivity) {
            // GONE removes the option from the layout, so in that activity type can only become 0
            // to 2.
            view.findViewById(R.id.type3).setVisibility(GONE);
        }
    }
}
