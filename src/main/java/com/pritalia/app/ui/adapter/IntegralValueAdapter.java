/*
 * Shows the strings of a fixed array as cards, with at most one row drawn as selected. The
 * selected index is kept in poitions and set from outside through setPoition. Each bind compares
 * it to the row position to pick the selected or plain style. Taps on a row's text go to the
 * registered OnCallBackListener with that position, and the caller updates the selection and
 * refreshes the list.
 */
package com.pritalia.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalia.app.R;

public class IntegralValueAdapter extends RecyclerView.Adapter<IntegralValueAdapter.ViewHolder> {
    private Context mContext;
    private String[] mData;
    private LayoutInflater mLayoutInflater;
    /**
     * -1 never matches a row position, so no row starts selected.
     */
    private int poitions=-1;
    private OnCallBackListener onCallBackListener;

    public IntegralValueAdapter(Context context, String[] data) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public IntegralValueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent for layout params but does not attach the view, because
        // RecyclerView adds the row itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_integral_value, parent, false));
    }

    @Override
    public void onBindViewHolder(final IntegralValueAdapter.ViewHolder holder, final int position) {
        holder.tv_integral.setText(mData[position]);
        // For example, after setPoition(2), row 2 shows the icon, red text and points background,
        // and every other row gets the hidden icon, dark text and default background. Both
        // branches set all three, so a recycled row never keeps its old style.
        if (poitions==position){
            holder.iv_selece.setVisibility(View.VISIBLE);
            holder.tv_integral.setTextColor(Color.parseColor("#ffd52d28"));
            holder.rl_biankaung.setBackgroundResource(R.mipmap.icon_points);
        }else {
            holder.iv_selece.setVisibility(View.GONE);
            holder.tv_integral.setTextColor(Color.parseColor("#252424"));
            holder.rl_biankaung.setBackgroundResource(R.mipmap.icon_toupioa_jf);
        }

        holder.tv_integral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setSureClickListener must be
                // called before any tap.
                onCallBackListener.onSure(position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list rather than failing.
        return mData == null ? 0 : mData.length;
    }
    /**
     * Only stores the index. Visible rows change when they are next bound, for example after
     * notifyDataSetChanged.
     */
    public void setPoition(int poition){
        this.poitions=poition;
    }
    public void setSureClickListener(OnCallBackListener onCallBackListener){
        this.onCallBackListener=onCallBackListener;
    }
    public interface OnCallBackListener{
        void onSure(int poistion);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_integral;
        private ImageView iv_selece;
        private RelativeLayout rl_biankaung;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_selece = (ImageView) itemView.findViewById(R.id.iv_selece);
            tv_integral = (TextView) itemView.findViewById(R.id.tv_integral);
            rl_biankaung=(RelativeLayout)itemView.findViewById(R.id.rl_biankaung);
        }
    }
}
