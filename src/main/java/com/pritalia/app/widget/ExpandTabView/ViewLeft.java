/*
 * Shows a list of option texts from a map. Keys and texts are kept in two parallel lists, so a
 * tapped row's position maps back to its key, and the listener receives both key and text. The
 * adapter wraps the texts list itself, so setItemMap refills the lists in place and notifies it.
 * show and hide, called by ExpandTabView, do nothing here.
 */
package com.pritalia.app.widget.ExpandTabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 左侧(及中间, 右侧)筛选菜单: 一列选项, 由 setItemMap 给出(键是取值, 值是显示的文字); 点选时交给监听
 */
public class ViewLeft extends LinearLayout implements ViewBaseAction {
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * keys.get(i) and texts.get(i) belong to the same map entry; both lists are always cleared and
     * filled together so they stay aligned.
     */
    private final List<String> keys = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {
        public void getValue(String distance, String showText);
    }

    public ViewLeft(Context context) {
        super(context);
        init(context);
    }

    public ViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        listView = new ListView(context);
        // ArrayAdapter given a List uses that list as its data, so changes to texts show after a
        // notify.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, texts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnSelectListener != null) {
                    // The same position indexes both lists. Without a listener, taps do nothing.
                    mOnSelectListener.getValue(keys.get(position), texts.get(position));
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItemMap(Map<String, String> items) {
        keys.clear();
        texts.clear();
        // Row order follows the map's iteration order: a LinkedHashMap keeps insertion order,
        // while a HashMap gives no set order.
        for (Map.Entry<String, String> e : items.entrySet()) {
            keys.add(e.getKey());
            texts.add(e.getValue());
        }
        // Required because the lists were changed behind the adapter's back.
        adapter.notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
