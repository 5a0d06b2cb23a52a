/*
 * Shows a three-level cascading selection menu that slides down from the top over a dimmed
 * background. The lists are filled from a tree of IndexColumnBean children through setdata.
 * Picking an item in one level rebuilds the next level from that item's children and clears the
 * levels below it. showRightDialog restores a saved path of up to three items, attaches the
 * inflated menu and opens it; onClick writes the checked path to MyApplication.dataList and
 * reports it through CallData. The fields isStarting, isCanEnd and isEnd gate the animations:
 * opening is refused while already open or still closing, and closing is refused until an opening
 * has started.
 */
package com.pritalia.app.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.CheckStatusData;
import com.pritalia.app.ui.view.Academy.bean.IndexColumnBean;
import com.pritalia.app.ui.view.Academy.fragment.TabIndexFragment;

import java.util.ArrayList;
import java.util.List;

public class TopDialogView extends FrameLayout implements XListView.IXListViewListener,AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Menu layout inflated without a parent; it only enters the view hierarchy when
     * showRightDialog passes it to mAddView.
     */
    private View inflate;
    ListView firstXListView ,secondXListView,threeXListView;
    private TextView tvReset,tvDone;
    /**
     * One adapter per level; the first uses separate checked and unchecked row layouts, while the
     * other two recolor a single title.
     */
    BaseVoteAdapter<CheckStatusData> firstAdapter;
    BaseVoteAdapter<CheckStatusData> secondAdapter;
    BaseVoteAdapter<CheckStatusData> threeAdapter;
    /**
     * True from construction until the first onLayout pass with both children, which only
     * allocates rectContent.
     */
    private boolean isFirstLoad = false;
    private RelativeLayout dialogBgView;
    private FrameLayout dialogContentView;
    private int contentHeight;
    private int contentWidth;
    /**
     * Bounds of the content panel as laid out, used by onTouchEvent to tell taps inside the menu
     * from taps on the dimmed area.
     */
    private Rect rectContent;
    /**
     * Set once an opening animation has started and cleared when closing begins; endAnimation does
     * nothing while it is false.
     */
    private boolean isCanEnd = false;
    /**
     * True from the start of an opening until endAnimation runs; startAnimations refuses to run
     * while it is set.
     */
    private boolean isStarting = false;
    /**
     * Length in milliseconds of both the open and the close animation.
     */
    private long duration = 400L;
    private OnDialogOpenListener onDialogOpenListener;
    /**
     * Rows of the three levels; row i was built from child i of its source list, and
     * showRightDialog and onItemClick rely on that match to reach the next level's children.
     */
    private List<CheckStatusData> firstDatas = new ArrayList<>();
    private List<CheckStatusData> secondDatas = new ArrayList<>();
    private List<CheckStatusData> threeDatas = new ArrayList<>();
    /**
     * Space below the content panel in dp, read from the DownSelectDialogView styleable and
     * converted to pixels in initFirstView.
     */
    private int bottomMargin = 100;
    /**
     * Set by the five-argument setdata: position and pos address the MyApplication.dataList entry
     * whose idlists Done and Reset overwrite, and oldpos and pos are passed back through callData.
     */
    private int pos,position,oldpos;
    /**
     * Receives results: 0 with null for a tap outside the menu, 1 with an empty list on Reset, and
     * 2 with the checked path on Done.
     */
    private TabIndexFragment.CallData callData;

    /**
     * Must be called before the user touches the dim area or presses Done or Reset, because those
     * paths call callData without a null check.
     */
    public void setcalldata(TabIndexFragment.CallData callData){
        this.callData=callData;
    }
    /**
     * Top-level tree; row i of firstDatas was built from element i, so that element's children
     * feed the second level.
     */
    private List<IndexColumnBean.Data.Children> childrenList;
    /**
     * Flag of the view now in the content panel; it starts empty, so the first flagged mAddView
     * call with a non-empty flag attaches its child.
     */
    private String mFlag = "" ;
    /**
     * False while the close animation runs; set back to true when it ends and the view is hidden.
     */
    private boolean isEnd = true ;

    public TopDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFirstView(attrs,context);
    }
    /**
     * The constructor chain ends in the four-argument form, which calls initFirstView.
     */
    public TopDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public TopDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);

    }


    /**
     * Builds the list menu and this view's two children: the dim background at index 0 and the
     * content holder at index 1, which is the count onLayout checks for. The view starts hidden.
     */
    private void initFirstView(AttributeSet attrs,Context context) {
        inflate = LayoutInflater.from(context).inflate(R.layout.tabindex_mau_layout, null);
        tvDone = (TextView) inflate.findViewById(R.id.tvDone);
        tvReset = (TextView) inflate.findViewById(R.id.tvReset);
        tvDone.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        firstXListView = (ListView) inflate.findViewById(R.id.firstXListView);
        secondXListView = (ListView) inflate.findViewById(R.id.secondXListView);
        threeXListView = (ListView) inflate.findViewById(R.id.threeXListView);
        firstAdapter = new BaseVoteAdapter<CheckStatusData>(getContext(), firstXListView, R.layout.item_mune) {
            @Override
            public void convert(BaseViewHolder helper, CheckStatusData item) {
                // Checked rows show the separate checked layout and hide the other one, so only
                // one title is visible.
                if(item.ischeck()){

                    helper.getView(R.id.rel_nochecked).setVisibility(View.GONE);
                    helper.getView(R.id.rel_checked).setVisibility(View.VISIBLE);
                    ((TextView)helper.getView(R.id.text_checked)).setText(item.getTitle());
                }else{
                    helper.getView(R.id.rel_nochecked).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rel_checked).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.text_nochecked)).setText(item.getTitle());
                }
            }
        };
        secondAdapter = new BaseVoteAdapter<CheckStatusData>(getContext(), secondXListView, R.layout.item_mune2) {
            @Override
            public void convert(BaseViewHolder helper, CheckStatusData item) {
                // The second and third levels mark the checked row with red title text instead of
                // a separate layout.
                if(item.ischeck()){
                    ((TextView)helper.getView(R.id.text_title)).setText(item.getTitle());
                    ((TextView)helper.getView(R.id.text_title)).setTextColor(TopDialogView.this.getResources().getColor(R.color.colorRed));
                }else{
                    ((TextView)helper.getView(R.id.text_title)).setText(item.getTitle());
                    ((TextView)helper.getView(R.id.text_title)).setTextColor(TopDialogView.this.getResources().getColor(R.color.black3));
                }
            }
        };
        threeAdapter = new BaseVoteAdapter<CheckStatusData>(getContext(), threeXListView, R.layout.item_mune2) {
            @Override
            public void convert(BaseViewHolder helper, CheckStatusData item) {
                if(item.ischeck()){
                    ((TextView)helper.getView(R.id.text_title)).setText(item.getTitle());
                    ((TextView)helper.getView(R.id.text_title)).setTextColor(TopDialogView.this.getResources().getColor(R.color.colorRed));
                }else{
                    ((TextView)helper.getView(R.id.text_title)).setText(item.getTitle());
                    ((TextView)helper.getView(R.id.text_title)).setTextColor(TopDialogView.this.getResources().getColor(R.color.black3));
                }
            }
        };
        firstXListView.setAdapter(firstAdapter);
        secondXListView.setAdapter(secondAdapter);
        threeXListView.setAdapter(threeAdapter);
        firstXListView.setOnItemClickListener(this);
        secondXListView.setOnItemClickListener(this);
        threeXListView.setOnItemClickListener(this);
        //初始化时隐藏
        setVisibility(View.GONE);
        isFirstLoad = true;

        // Index 0 of the styleable is read as the bottom margin; the default of 100 is kept when
        // the attribute is absent.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DownSelectDialogView);
        bottomMargin = ta.getInteger(0, bottomMargin);
        ta.recycle();
        //背景
        dialogBgView = new RelativeLayout(getContext());
        LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialogBgView.setLayoutParams(layoutParams);
        //设置默认背景
        dialogBgView.setBackgroundColor(Color.BLACK);
        // Index 0 keeps the background drawn below the content panel.
        addView(dialogBgView, 0);
        //内容
        dialogContentView = new FrameLayout(getContext());
        LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.bottomMargin = (int)ScreenUtils.dpToPx(getContext() , bottomMargin);
        dialogContentView.setLayoutParams(layoutParams2);
        addView(dialogContentView, 1);
    }
    public void mAddView(View child) {
        if(dialogContentView != null){
            dialogContentView.addView(child);
        }
    }
    /**
     * Attaches child only when flag differs from the last one, replacing whatever the panel held,
     * then opens the menu. A repeated flag reuses the attached view and skips measuring. A null
     * child does nothing.
     */
    public void mAddView(View child , String flag ){
        if( child != null && dialogContentView != null ){
            boolean isDiff = mFlag.equals(flag);
            if( !isDiff){ //不一样时 , 先移除之前添加的View，再添加新的进来
                mRemoveView();
                dialogContentView.addView(child);
            }
            startAnimations(isDiff);
            mFlag = flag;
        }
    }

    public void mRemoveView(){
        if( dialogContentView != null && dialogContentView.getChildCount() > 0 ){
            dialogContentView.removeAllViews();
        }
    }

    /**
     * After the normal layout, records the panel's bounds for hit testing and its size for the
     * slide distance, then pins the panel to the top-left corner so the slide ends at y 0.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Until both children are added there is no panel to measure.
        if(this.getChildCount() != 2) {
            return;
        }
        // The first pass only allocates rectContent, so bounds are recorded from the second pass
        // onwards.
        if (isFirstLoad) {
            isFirstLoad = false;
            rectContent = new Rect();
        }else{
            contentWidth = dialogContentView.getWidth();
            contentHeight = dialogContentView.getHeight();

            rectContent.left = dialogContentView.getLeft();
            rectContent.top = dialogContentView.getTop();
            rectContent.right = dialogContentView.getRight();
            rectContent.bottom = dialogContentView.getBottom();

            // The bounds above were taken before this call, from the position the layout params
            // gave the panel.
            dialogContentView.layout(0, 0, contentWidth, contentHeight);
        }
    }
    //关闭窗口
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press outside the panel closes the menu, reporting code 0 with no list. Returning
        // true consumes every touch, so nothing beneath the open menu receives it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!rectContent.contains((int) event.getX(), (int) event.getY())) {
                    callData.getdata(0,oldpos,pos,null);
                    endAnimation();
                }
                break;
        }
        return true;
    }

    /**
     * Same as the two-argument form, but first stores the indexes used by Done and Reset, and
     * stores childrenList whatever the index.
     */
    public void setdata(int position,int oldpos,int pos,int index,List<IndexColumnBean.Data.Children> childrenList){
        this.pos = pos;
        this.oldpos = oldpos;
        this.position = position;
        this.childrenList = childrenList;
        // Level 0 rebuilds the first list and empties the two below it, level 1 keeps the first
        // list, and level 2 only rebuilds the third. Null or empty children leave the cleared
        // lists empty.
        if(index==0){
            firstDatas.clear();
            secondDatas.clear();
            threeDatas.clear();
            if(childrenList==null||childrenList.size()==0){
                return;
            }
            // Each child becomes an unchecked row titled by its column name, with its id stored as
            // the check status used to match saved selections.
            for(int i = 0;i<childrenList.size();i++){
                CheckStatusData data = new CheckStatusData();
                data.setIscheck(false);
                data.setTitle(childrenList.get(i).getColumnName());
                data.setCheckStatus(childrenList.get(i).getId());
                firstDatas.add(data);
                firstAdapter.setDatas(firstDatas);
                secondAdapter.setDatas(secondDatas);
                threeAdapter.setDatas(threeDatas);
            }
        }else if(index==1){
            secondDatas.clear();
            threeDatas.clear();
            if(childrenList==null||childrenList.size()==0){
                return;
            }
            for(int i = 0;i<childrenList.size();i++){
                CheckStatusData data = new CheckStatusData();
                data.setIscheck(false);
                data.setTitle(childrenList.get(i).getColumnName());
                data.setCheckStatus(childrenList.get(i).getId());
                secondDatas.add(data);
                secondAdapter.setDatas(secondDatas);
                threeAdapter.setDatas(threeDatas);
            }
        }else if(index==2){
            threeDatas.clear();
            if(childrenList==null||childrenList.size()==0){
                return;
            }
            for(int i = 0;i<childrenList.size();i++){
                CheckStatusData data = new CheckStatusData();
                data.setIscheck(false);
                data.setTitle(childrenList.get(i).getColumnName());
                data.setCheckStatus(childrenList.get(i).getId());
                threeDatas.add(data);
                threeAdapter.setDatas(threeDatas);
            }
        }
    }
    /**
     * Rebuilds one level from children and clears every level below it; any other index does
     * nothing. Only index 0 replaces the stored tree, so loading levels 1 and 2 keeps childrenList
     * pointing at the top level that onItemClick and showRightDialog index into.
     */
    public void setdata(int index,List<IndexColumnBean.Data.Children> childrenList){
        if(index==0){
            this.childrenList=childrenList;
            firstDatas.clear();
            secondDatas.clear();
            threeDatas.clear();
            if(childrenList==null||childrenList.size()==0){
                return;
            }
            for(int i = 0;i<childrenList.size();i++){
                CheckStatusData data = new CheckStatusData();
                data.setIscheck(false);
                data.setTitle(childrenList.get(i).getColumnName());
                data.setCheckStatus(childrenList.get(i).getId());
                firstDatas.add(data);
                firstAdapter.setDatas(firstDatas);
                secondAdapter.setDatas(secondDatas);
                threeAdapter.setDatas(threeDatas);
            }
        }else if(index==1){
            secondDatas.clear();
            threeDatas.clear();
            if(childrenList==null||childrenList.size()==0){
                return;
            }
            for(int i = 0;i<childrenList.size();i++){
                CheckStatusData data = new CheckStatusData();
                data.setIscheck(false);
                data.setTitle(childrenList.get(i).getColumnName());
                data.setCheckStatus(childrenList.get(i).getId());
                secondDatas.add(data);
                secondAdapter.setDatas(secondDatas);
                threeAdapter.setDatas(threeDatas);
            }
        }else if(index==2){
            threeDatas.clear();
            if(childrenList==null||childrenList.size()==0){
                return;
            }
            for(int i = 0;i<childrenList.size();i++){
                CheckStatusData data = new CheckStatusData();
                data.setIscheck(false);
                data.setTitle(childrenList.get(i).getColumnName());
                data.setCheckStatus(childrenList.get(i).getId());
                threeDatas.add(data);
                threeAdapter.setDatas(threeDatas);
            }
        }
    }

    /**
     * Re-checks a saved path before opening; ids holds one item per level, matched to rows by
     * getCheckStatus. For ids [A, B], the first-level row equal to A is checked and the second
     * level is rebuilt from its children. Then the row equal to B is checked and the third level
     * is rebuilt from B's children. An empty list, or one with more than three items, changes no
     * check marks but still opens the menu.
     */
    public void showRightDialog(Context context,List<CheckStatusData> ids){
        // Set before opening; endAnimation clears it.
        MyApplication.showRightDialog = true;
        if(ids == null || ids.size() == 0){
        }else if(ids.size()==1){
            if(firstDatas.size()!=0){
                for(int i = 0;i<firstDatas.size();i++){
                    // Every row is unchecked first, so only the saved row stays checked.
                    firstDatas.get(i).setIscheck(false);
                    if(firstDatas.get(i).getCheckStatus().equals(ids.get(0).getCheckStatus())){
                        firstDatas.get(i).setIscheck(true);
                        // Loading level 1 clears levels 2 and 3, so a one-item path leaves them
                        // empty.
                        setdata(1,childrenList.get(i).getChildren());
                    }
                }
                firstAdapter.notifyDataSetChanged();
            }
        }else if(ids.size() == 2){
            if(firstDatas.size()!=0){
                for(int i = 0;i<firstDatas.size();i++){
                    firstDatas.get(i).setIscheck(false);
                    if(firstDatas.get(i).getCheckStatus().equals(ids.get(0).getCheckStatus())){
                        firstDatas.get(i).setIscheck(true);
                        setdata(1,childrenList.get(i).getChildren());
                        if(secondDatas.size()!=0){
                            for(int j = 0;j<secondDatas.size();j++){
                                secondDatas.get(j).setIscheck(false);
                                if(secondDatas.get(j).getCheckStatus().equals(ids.get(1).getCheckStatus())){
                                    secondDatas.get(j).setIscheck(true);
                                    // childrenList.get(i) is the matched first-level item; its
                                    // child j matches row j of secondDatas because setdata built
                                    // the rows in order.
                                    setdata(2,childrenList.get(i).getChildren().get(j).getChildren());
                                }
                            }
                            secondAdapter.notifyDataSetChanged();
                        }
                    }
                }
                firstAdapter.notifyDataSetChanged();
            }
        }else if(ids.size() == 3){
            if(firstDatas.size()!=0){
                for(int i = 0;i<firstDatas.size();i++){
                    firstDatas.get(i).setIscheck(false);
                    if(firstDatas.get(i).getCheckStatus().equals(ids.get(0).getCheckStatus())){
                        firstDatas.get(i).setIscheck(true);
                        setdata(1,childrenList.get(i).getChildren());
                        if(secondDatas.size()!=0){
                            for(int j = 0;j<secondDatas.size();j++){
                                secondDatas.get(j).setIscheck(false);
                                if(secondDatas.get(j).getCheckStatus().equals(ids.get(1).getCheckStatus())){
                                    secondDatas.get(j).setIscheck(true);
                                    setdata(2,childrenList.get(i).getChildren().get(j).getChildren());
                                    if(threeDatas.size()!=0){
                                        for(int k = 0;k<threeDatas.size();k++){
                                            threeDatas.get(k).setIscheck(false);
                                            if(threeDatas.get(k).getCheckStatus().equals(ids.get(2).getCheckStatus())){
                                                threeDatas.get(k).setIscheck(true);
                                            }
                                        }
                                        threeAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            secondAdapter.notifyDataSetChanged();
                        }
                    }
                }
                firstAdapter.notifyDataSetChanged();
            }
        }
        // The fixed flag means the first call attaches inflate; later calls with the same flag
        // reopen that view without measuring it again.
        mAddView(inflate,"11");
    }
    /**
     * 打开菜单
     */
    public void startAnimations(boolean isDiff) {
        if (isStarting)
            return;
        if( !isEnd ){
            return;
        }
        setVisibility(View.VISIBLE);
        if(!isDiff){
            //添加新的View时要获取height
            dialogContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    contentHeight = dialogContentView.getHeight();
                    start();
                    // Removed after the first callback so later layouts do not restart the
                    // animation.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }else{
            start();
        }
    }

    /**
     * Slides the panel from one full height above its place down to 0 while the background fades
     * to 40% opacity. For example, with contentHeight 600 the panel moves from -600 px to 0 over
     * 400 ms.
     */
    private void start() {
        dialogContentView.clearAnimation();
        dialogBgView.clearAnimation();

        isCanEnd = false;
        isStarting = true;

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(dialogBgView,
                "alpha", 0.0f, 0.4f);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(
                dialogContentView, "translationY", -contentHeight * 1.0f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(alphaAnimator, translationAnimator);
        animatorSet.setDuration(duration);
        animatorSet.start();

        // Allows endAnimation as soon as the set is running, so a close can interrupt an opening.
        if (animatorSet.isStarted()){
            isCanEnd = true;
        }

    }

    /**
     * 结束动画
     */
    public void endAnimation() {
        MyApplication.showRightDialog = false;
        if (!isCanEnd)
            return;
        dialogContentView.clearAnimation();
        dialogBgView.clearAnimation();

        isCanEnd = false;
        // Keeps startAnimations from reopening until onAnimationEnd hides the view.
        isEnd = false ;
        isStarting = false;

        ObjectAnimator alphaOb = ObjectAnimator.ofFloat(dialogBgView, "alpha", 0.4f, 0.0f);
        ObjectAnimator translationYOb = ObjectAnimator.ofFloat(dialogContentView,
                "translationY", 0f, -contentHeight * 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(alphaOb, translationYOb);
        animatorSet.setDuration(duration);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE removes the view from layout and touch handling until the next opening
                // makes it visible.
                setVisibility(View.GONE);
                isEnd = true ;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 接口回调对象
     */
    public interface OnDialogOpenListener {
        /**
         * 监听开启窗口，关闭窗口
         */
        void onDialogOpen(boolean isOpen);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Single-selects the tapped row in whichever list was tapped. A tap in the first or second
     * list rebuilds the level below from the tapped item's children, which clears any deeper
     * level.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (parent.getId()) {
            case R.id.firstXListView:
                for(int i = 0;i<firstDatas.size();i++){
                    if(i == position){
                        firstDatas.get(i).setIscheck(true);
                        setdata(1,childrenList.get(position).getChildren());
                    }else{
                        firstDatas.get(i).setIscheck(false);
                    }
                }
                firstAdapter.notifyDataSetChanged();
                break;
            case R.id.secondXListView:
                for(int i = 0;i<secondDatas.size();i++){
                    if(i == position){
                        secondDatas.get(i).setIscheck(true);
                    }else{
                        secondDatas.get(i).setIscheck(false);
                    }
                }
                // Finds the checked first-level item to reach the tapped second-level item's
                // children; if none is checked, the third list stays as it is.
                for(int i = 0;i<firstDatas.size();i++){
                    if(firstDatas.get(i).ischeck()){
                        setdata(2,childrenList.get(i).getChildren().get(position).getChildren());
                    }
                }
                secondAdapter.notifyDataSetChanged();
                break;
            case R.id.threeXListView:
                for(int i = 0;i<threeDatas.size();i++){
                    if(i == position){
                        threeDatas.get(i).setIscheck(true);
                    }else{
                        threeDatas.get(i).setIscheck(false);
                    }
                }
                threeAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Done gathers checked rows level by level into a path, stores it as the saved selection and
     * reports code 2; for example, it gives [first, second] when nothing in the third list is
     * checked. Reset unchecks every row, stores an empty list and reports code 1. Neither branch
     * closes the menu here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvDone:
                List<CheckStatusData> ids  = new ArrayList<>();
                for(int i = 0;i<firstDatas.size();i++){
                    if(firstDatas.get(i).ischeck()){
                        ids.add(firstDatas.get(i));
                    }
                }
                for(int i = 0;i<secondDatas.size();i++){
                    if(secondDatas.get(i).ischeck()){
                        ids.add(secondDatas.get(i));
                    }
                }
                for(int i = 0;i<threeDatas.size();i++){
                    if(threeDatas.get(i).ischeck()){
                        ids.add(threeDatas.get(i));
                    }
                }
                // position and pos come from the five-argument setdata, so that call must precede
                // Done.
                MyApplication.dataList.get(position).checkStatusDataListids.get(pos).idlists = ids;
                callData.getdata(2,oldpos,pos,ids);
                break;
            case R.id.tvReset:
                List<CheckStatusData> id  = new ArrayList<>();
                for(int i = 0;i<firstDatas.size();i++){
                    firstDatas.get(i).setIscheck(false);
                }
                for(int i = 0;i<secondDatas.size();i++){
                    secondDatas.get(i).setIscheck(false);
                }
                for(int i = 0;i<threeDatas.size();i++){
                    threeDatas.get(i).setIscheck(false);
                }
                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                threeAdapter.notifyDataSetChanged();
                MyApplication.dataList.get(position).checkStatusDataListids.get(pos).idlists = id;
                callData.getdata(1,oldpos,pos,id);
                break;
        }
    }

    public void setOnDialogOpenListener(OnDialogOpenListener onDialogOpenListener) {
        this.onDialogOpenListener = onDialogOpenListener;
    }
    /**
     * Applies to the next open or close; an animation already running keeps its length.
     */
    public void setDuration(long duration){
        this.duration = duration;
    }

    /**
     * True from an opening until endAnimation runs, including while the opening is still
     * animating.
     */
    public boolean isStarting(){
        return isStarting ;
    }
}
