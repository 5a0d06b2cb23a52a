/*
 * Provides a shared list screen for invitation tabs. onCreateView inflates fragment_base_list, and
 * init looks up the error layout, list and refresh views and hands the last two to the subclass
 * through initView. loadCode forwards to the abstract load. The four helpers below set an
 * error-layout code: 3, 2 and 0 hide the list, and 4 shows it.
 */
package com.pritalia.app.fragment.invitation;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pritalia.app.R;
import com.pritalia.app.fragment.BaseFragment;
import com.pritalia.app.widget.EmptyLayout;

public abstract class BaseInvitationFragment extends BaseFragment {

    private int status = -1;

    public EmptyLayout errorlayout; //加载页面的错误布局

    private ListView list;

    private View view;

    private SwipeRefreshLayout refresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_base_list, container, false);

        // init must run after view is assigned above, because it searches that inflated view for
        // its children.
        init();

        return view;
    }

    @Override
    protected void loadCode(Message msg, int what) {

        load(msg, what);

    }

    @Override
    public void init() {

        errorlayout = (EmptyLayout) view.findViewById(R.id.error_layout);

        list = (ListView) view.findViewById(R.id.list);

        refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);

        initView(refresh, list);
    }

    public abstract void load(Message msg, int what);

    public abstract void initView(final SwipeRefreshLayout refresh, ListView list);

    /**
     * This and the helpers below assume init has already run; before that, errorlayout and list
     * are still null.
     */
    public void showNotNet() {

        errorlayout.setErrorType(3);

        list.setVisibility(View.GONE);
    }

    public void showLoadError() {

        errorlayout.setErrorType(2);

        list.setVisibility(View.GONE);

    }


    public void showLoad() {

        errorlayout.setErrorType(0);

        list.setVisibility(View.GONE);

    }

    public void hideLayout() {

        errorlayout.setErrorType(4);

        list.setVisibility(View.VISIBLE);
    }


}
