/*
 * Base for list screens on the activity_base_list layout: onCreate sets that layout, then finds
 * the toolbar, EmptyLayout, ListView and SwipeRefreshLayout and hands the toolbar and list to the
 * subclass through initToolsBar(Toolbar) and initView(ListView). Status codes from the base
 * handler reach the subclass's load method, which can call the show/hide helpers to swap between
 * the EmptyLayout and the list and to update the load-more footer.
 */
package com.pritalia.app.base;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.widget.EmptyLayout;

public abstract class BaseListActivity extends BaseActivity {
    private Toolbar toolbar;
    public EmptyLayout errorlayout;
    private ListView list;
    public  SwipeRefreshLayout refresh;
    private View footView ;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initToolsBar and init, since both look up their views in this layout.
        setContentView(R.layout.activity_base_list);
        initToolsBar();
        init();
    }
    @Override
    protected void loadCode(Message msg, int code) {
        load(msg, code);
    }

    public  abstract void load(Message msg, int code);


    protected  void  initToolsBar(){
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        initToolsBar(toolbar);
    }

    protected  void  init() {
        errorlayout=(EmptyLayout)findViewById(R.id.error_layout);
        list=(ListView)findViewById(R.id.list);
        refresh=(SwipeRefreshLayout)findViewById(R.id.refresh);
        footView=View.inflate(this,R.layout.load_more,null);
        // The footer is attached before initView receives the list, so it is already in place for
        // whatever the subclass does with it.
        list.addFooterView(footView);
        initView(list);
    }



    public abstract void  initToolsBar(Toolbar toolbar) ;
    public abstract void initView(ListView list);





    public  void showNotNet(){
        errorlayout.setErrorType(3);
        list.setVisibility(View.GONE);
    }
    public  void showLoadError(){
        errorlayout.setErrorType(2);
        list.setVisibility(View.GONE);
    }
    /**
     * Hides the list and resets the footer to a visible spinner with the loading text; the
     * footView check covers calls made before init.
     */
    public  void showLoad(){
        errorlayout.setErrorType(0);
        list.setVisibility(View.GONE);
        if(footView!=null) {
            ProgressBar progressBar=(ProgressBar)footView.findViewById(R.id.img_icon);
            progressBar.setVisibility(View.VISIBLE);
            TextView statu_text=(TextView)footView.findViewById(R.id.load_text) ;
            statu_text.setText(R.string.load);
        }
    }
    public  void hideLayout(){
        errorlayout.setErrorType(4);
        list.setVisibility(View.VISIBLE);
    }

    /**
     * Reads footView without a null check, so init must have run; hides the spinner and shows the
     * load-over text.
     */
    public  void LoadOver(){
{
            ProgressBar progressBar=(ProgressBar)footView.findViewById(R.id.img_icon);
            progressBar.setVisibility(View.GONE);
            TextView statu_text=(TextView)footView.findViewById(R.id.load_text) ;
            statu_text.setText(R.string.load_over);
        }
    }


}
