/*
 * Shows a list view whose adapter always reports exactly one row: a fixed-text item that opens
 * AdvisoryActivity when its layout is tapped. onCreateView inflates the layout and then calls
 * init, which looks the list up inside that inflated view. loadData only checks connectivity and
 * posts message 3 to the handler when offline.
 */
package com.pritalia.app.fragment.manpower;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pritalia.app.R;
import com.pritalia.app.adapter.ViewHolder;
import com.pritalia.app.bean.AdvisoryModel;
import com.pritalia.app.fragment.BaseFragment;
import com.pritalia.app.ui.AdvisoryActivity;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.widget.ListManagerView;

public class AdvisoryFragment extends BaseFragment {

    private View view;
    private ListManagerView listManagerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is stored in the field before init runs, because init finds the list through
        // this view.
        view = inflater.inflate(R.layout.fragment_advisory, container, false);
        init();
        return view;
    }

    @Override
    protected void loadCode(Message msg, int code) {

    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) view.findViewById(R.id.list);
        // A new adapter is made on each init call; it reads no fragment data, so what it shows
        // never depends on loading.
        listManagerView.setAdapter(new AdvsoryAdapter());
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };
    public void loadData(){
        if(!NetUtils.isConnected(getActivity())) {
            handler.sendEmptyMessage(3);
        }
    }
    public void loadMore(AdvisoryModel models){

    }
    class AdvsoryAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The count is fixed at one, so exactly one row is drawn.
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Passing the recycled convertView lets ViewHolder.get reuse an existing row view
            // instead of inflating another.
            ViewHolder holder = ViewHolder.get(getActivity(), convertView, parent, R.layout.item_advisory, position);
            holder.setText(R.id.item_text,"咨询服务");
            // The listener is set again on every getView call, so a reused row always carries a
            // listener that opens the same activity.
            holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), AdvisoryActivity.class));
                }
            });
            return holder.getConvertView();
        }
    }
}
