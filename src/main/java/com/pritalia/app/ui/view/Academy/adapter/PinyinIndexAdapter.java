/*
 * Shows each string of the given list as the tv_title text of an address_pinyin_index row.
 * BaseQuickAdapter takes the layout and the list in its constructor and calls convert for each
 * item it binds.
 */
package com.pritalia.app.ui.view.Academy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritalia.app.R;

import java.util.List;

/**
 *  拼音索引 适配器
 */
public class PinyinIndexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    /**
     * The same list reference passed to the base adapter, so both read the same data.
     */
    List<String> datas;

    public PinyinIndexAdapter(Context context, List<String> datas) {
        super(R.layout.address_pinyin_index,  datas);
        this.context = context;
        this.datas = datas;
    }


    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        helper.setText(R.id.tv_title, item);
    }

}
