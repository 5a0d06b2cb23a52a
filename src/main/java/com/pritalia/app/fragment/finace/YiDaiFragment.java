/*
 * Shows the finance page whose query id is 2 in a WebView with JavaScript enabled. init builds the
 * WebView and adds it to the RelativeLayout of fragment_kuai_rong. Messages are not used, so
 * loadCode is empty.
 */
package com.pritalia.app.fragment.finace;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.pritalia.app.R;
import com.pritalia.app.fragment.BaseFragment;

/**
 * 易贷
 *
 */

public class YiDaiFragment extends BaseFragment {

    private View view;
    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init reads view, so the field is set before the call. A new WebView is made each time
        // the view is built.
        view = inflater.inflate(R.layout.fragment_kuai_rong, container, false);
        init();
        return view;
    }

    @Override
    protected void loadCode(Message msg, int code) {

    }

    @Override
    protected void init() {
        // Created with getContext(), so init needs an attached fragment.
        webView = new WebView(getContext());
        ((RelativeLayout)view.findViewById(R.id.layout)).addView(webView);

        String url = "http://www.finance-portal.example/api/finance/financing?id=2 ";

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
