/*
 * Shows a fill-in-the-blank question as a grid of one-character cells and routes typing in an
 * outside EditText into the selected blank. setQuestion picks question pos from the shared
 * MyApplication.paperBean, turns its title into cells (one per character, and one per answer
 * character for each blank) and stores them as that question's blankresultlist. Tapping a blank
 * cell sizes and fills the EditText from that blank and opens the keyboard. The watcher installed
 * by setedittext then copies each typed character back into the cells, and setBackground rebuilds
 * the option value and the highlight. setedittext and setQuestion must run before any tap, because
 * the click path reads both the EditText and pos.
 */
package com.pritalia.app.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.db.bean.BlankTextBean;
import com.pritalia.app.ui.view.Academy.bean.PaperBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewBlankView extends LinearLayout {
    /**
     * Adapter index of the first cell of the selected blank, found as the clicked position minus
     * that cell's offset inside the blank.
     */
    private int statdelect;
    private Context context;
    private RecyclerView rv_list;
    private TextAdapter textAdapter;
    private EditText edittext;
    /**
     * lenth is the cell count of the selected blank, equal to the length of its right answer;
     * index is which blank it is in getRightAnswer and getQuestionOption.
     */
    private int statt = 0;
    private boolean isonclick = true;
    /**
     * Once true, convert draws a selected or unselected background on every cell, keyed on
     * blankposition.
     */
    private boolean Show = false;//点击填空后，显示选中/未选中背景
    private int max = 0;
    private int index = 0;
    private int lenth;
    /**
     * Trimmed text of the EditText, refreshed on each text change.
     */
    String input = "";
    private int examType = -1;
    private int frontlenth;
    /**
     * Cell to highlight; the start value -2 matches no adapter position, so nothing is highlighted
     * before the first tap.
     */
    private int blankposition = -2;
    private boolean isclic = false;
    /**
     * Index of the current question in MyApplication.paperBean.getData(), set by setQuestion and
     * read by every cell update.
     */
    private int pos;
    /**
     * When true, taps are ignored and new blank cells are filled from the user's answer instead of
     * "@".
     */
    private boolean isShow;
    /**
     * Each ed_text view bound by the adapter, added once.
     */
    private List<TextView> textviews = new ArrayList<>();

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    /**
     * Number of cells from the first empty cell to the end of the blank, e.g. lenth 3 starting at
     * 5 with cell 6 empty gives 3 + 5 - 6 = 2.
     */
    private int afterlenth;

    public NewBlankView(Context context) {
        this(context, null);
    }

    public NewBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NewBlankView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_exam_blank_view, this);
        init();
    }

    private void init() {
        initView();
    }

    public void setedittext(EditText dittext) {
        edittext = dittext;
        // The watcher runs synchronously, including when the click handler itself calls setText,
        // so the cells are rewritten as soon as a blank is selected.
        dittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                input = dittext.getText().toString().trim();
                // A full blank moves the highlight to its last cell; otherwise setBackground moves
                // it to the first empty cell.
                if (lenth == input.length()) {
                    blankposition = statdelect + lenth - 1;
                }
                // Writes one character per cell and clears the rest, e.g. lenth 3 and input "ab"
                // give cells "a", "b", "".
                for (int j = 0; j < lenth; j++) {
                    if (j >= input.length()) {
                        MyApplication.paperBean.getData().get(pos).getBlankresultlist().get(statdelect + j)
                                .setText("");
                    } else {
                        MyApplication.paperBean.getData().get(pos).getBlankresultlist().get(statdelect + j)
                                .setText(String.valueOf(input.charAt(j)));
                    }
                }
                // Marks the question as answered, so a later getAdapterData keeps these cells
                // instead of rebuilding them from the title.
                MyApplication.paperBean.getData().get(pos).setIschos(true);
                setBackground(statdelect);
            }
        });
        // Returning false leaves the key to the EditText's own handling, so deletion still edits
        // the text and reaches the watcher.
        edittext.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    event.getAction();
                }
                return false;
            }
        });
    }


    private void initView() {
        rv_list = (RecyclerView) findViewById(R.id.bank_recyclerview);
        textAdapter = new TextAdapter(new ArrayList<>());
        int screenWidth = getScreenWidth();
        // The grid uses 20dp columns across the screen minus 15dp, e.g. 1080px at density 3 gives
        // (1080 - 45) / 60 = 17 columns.
        int contentWidth = screenWidth - dp2px(context, 15);
        int numInLine = contentWidth / dp2px(context, 20);
        rv_list.setLayoutManager(new GridLayoutManager(context, numInLine));
        rv_list.setAdapter(textAdapter);
        textAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only blank cells (index not -1) react. The EditText must already be set through
                // setedittext, because this path dereferences it.
                if(!isShow) {
                    if (-1 != ((BlankTextBean) adapter.getData().get(position)).getIndex()) {
                        BlankTextBean bean = ((BlankTextBean) adapter.getData().get(position));
                        lenth = MyApplication.paperBean.getData().get(pos).getRightAnswer().get(((BlankTextBean) adapter.getData().get(position)).getIndex()).getValue().length();
                        index = ((BlankTextBean) adapter.getData().get(position)).getIndex();
                        isonclick = false;
                        Show = true;
                        blankposition = position;
                        frontlenth = bean.getPos();
                        // Offset inside the blank subtracted from the clicked position, e.g.
                        // clicking the third cell (pos 2) at position 9 gives a blank starting at
                        // 7.
                        statdelect = blankposition - frontlenth;
                        // Gathers the cell texts from the blank start up to the first empty cell.
                        input = gettext(statdelect).toString();
                        // The filter is set before setText so that both restored text and typing
                        // are capped at the blank's cell count.
                        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenth)});
                        edittext.setText(input);
                        edittext.setSelection(edittext.getText().length());
                        isclic = false;
                        edittext.setFocusable(true);
                        edittext.setFocusableInTouchMode(true);
                        edittext.requestFocus();
                        ifxiandengleng(edittext, statdelect);
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(edittext, 0);
                    }
                }
            }

        });
    }

    /**
     * Moves blankposition to the first empty cell of the blank starting at poss, leaving it
     * unchanged when every cell is filled, then redraws all cells.
     */
    private void ifxiandengleng(EditText edittext, int poss) {
        StringBuilder answ = new StringBuilder();
        for (int i = poss; i < lenth + poss; i++) {
            String delect = MyApplication.paperBean.getData().get(pos).getBlankresultlist().get(i).getText();
            if (!"".equals(delect)) {
                continue;
            } else {
                blankposition = i;
                afterlenth = lenth + poss - i;
                break;
            }
        }
        textAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the answer value of option index from the blank's cells up to the first empty cell.
     * It marks the option chosen unless the blank's first cell is empty. For example, cells "a",
     * "b", "" give value "ab", ischos true and a highlight on the third cell.
     */
    private void setBackground(int poss) {
        StringBuilder answ = new StringBuilder();
        for (int i = poss; i < lenth + poss; i++) {
            String delect = MyApplication.paperBean.getData().get(pos).getBlankresultlist().get(i).getText();
            if ("".equals(delect)) {
                blankposition = i;
                afterlenth = lenth + poss - i;
                if (i == statdelect) {
                    MyApplication.paperBean.getData().get(pos).getQuestionOption().get(index).setIschos(false);
                }
                answ.append(delect);
                MyApplication.paperBean.getData().get(pos).getQuestionOption().get(index).setValue(answ.toString());
                break;
            } else {
                MyApplication.paperBean.getData().get(pos).getQuestionOption().get(index).setIschos(true);
                answ.append(delect);
                MyApplication.paperBean.getData().get(pos).getQuestionOption().get(index).setValue(answ.toString());
                continue;
            }
        }
        textAdapter.notifyItemRangeChanged(statdelect, statdelect + lenth);
    }

    /**
     * Returns the blank's leading run of non-empty cell texts, stopping at the first empty cell.
     */
    private StringBuilder gettext(int poss) {
        StringBuilder answ = new StringBuilder();
        for (int i = poss; i < lenth + poss; i++) {
            String delect = MyApplication.paperBean.getData().get(pos).getBlankresultlist().get(i).getText();
            if (!"".equals(delect)) {
                answ.append(delect);
            } else {
                break;
            }
        }
        return answ;
    }

    /**
     * Like setBackground, but an empty cell resets frontlenth, sets isonclick and stores its own
     * position through setShowPos. A fully filled blank leaves blankposition on the last cell with
     * isonclick false.
     */
    private void blanksetBackground(int poss) {
        StringBuilder answ = new StringBuilder();
        for (int i = poss; i < lenth + poss; i++) {
            String delect = MyApplication.paperBean.getData().get(pos).getBlankresultlist().get(i).getText();
            if ("".equals(delect)) {
                blankposition = i;
                afterlenth = lenth + poss - i;
                frontlenth = 0;
                isonclick = true;
                MyApplication.paperBean.getData().get(pos).getBlankresultlist().get(i).setShowPos(blankposition);
                break;
            } else {
                MyApplication.paperBean.getData().get(pos).getQuestionOption().get(index).setIschos(true);
                answ.append(delect);
                MyApplication.paperBean.getData().get(pos).getQuestionOption().get(index).setValue(answ.toString());
                blankposition = lenth + poss - 1;
                isonclick = false;
                continue;
            }
        }
        textAdapter.notifyDataSetChanged();
    }


    class TextAdapter extends BaseQuickAdapter<BlankTextBean, BaseViewHolder> {
        /**
         * Separate from the outer lenth; getLenth and setLenth touch only this one.
         */
        private int lenth;
        String input = "";
        private List<String> keys = new ArrayList<>();
        private boolean isDelete = false;

        public TextAdapter(List<BlankTextBean> data) {
            super(R.layout.blankrecyclerview, data);
        }


        public int getLenth() {
            return lenth;
        }

        public void setLenth(int lenth) {
            this.lenth = lenth;
        }

        @Override
        public void replaceData(Collection<? extends BlankTextBean> data) {
            super.replaceData(data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlankTextBean
                item) {
            TextView tv_text = helper.getView(R.id.tv_text);
            // ed_text shows blank cells and tv_text plain characters; ed_text is never focusable,
            // so typing always goes through the outside EditText.
            TextView et_text = helper.getView(R.id.ed_text);
            et_text.setFocusable(false);
            tv_text.setText(item.getText());
            if (!textviews.contains(et_text)) {
                textviews.add(et_text);//单独处理展示-已下代码
            }
            if (Show) {
                if (helper.getPosition() != blankposition) {
                    et_text.setBackground(getResources().getDrawable(R.mipmap.tkt_noselect));
                } else {
                    et_text.setBackground(getResources().getDrawable(R.mipmap.tkt_selected));
                }//若已经答题-提交展示-结束-
            }
            // Both branches give the same result: blank cells display through ed_text, other cells
            // through tv_text.
            if (MyApplication.paperBean.getData().get(pos).ischos()) {
                et_text.setText(item.getText());
                if (item.isBlank()) {
                    tv_text.setVisibility(View.GONE);
                    et_text.setVisibility(View.VISIBLE);
                } else {
                    tv_text.setVisibility(View.VISIBLE);
                    et_text.setVisibility(View.GONE);
                }
            } else {
                et_text.setText(item.getText());
                if (item.isBlank()) {
                    tv_text.setVisibility(View.GONE);
                    et_text.setVisibility(View.VISIBLE);
                } else {
                    tv_text.setVisibility(View.VISIBLE);
                    et_text.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Rebuilds the cells for question position and pushes them into the adapter; the cells come
     * from the stored blankresultlist when the question is already answered.
     */
    public void setQuestion(int position) {
        pos = position;
        List<BlankTextBean> beans = getAdapterData(MyApplication.paperBean.getData().get(pos).getTitle());
        if (textAdapter != null) {
            textAdapter.setNewData(beans);
        }
    }


    /**
     * Only the first run of two or more '_' or '＿' characters (optionally preceded by X) is
     * found. Every occurrence of that exact text then becomes "@". With no match the result is an
     * empty string.
     */
    public String geshihua(String content) {
        String a = content;
        String regex = "X?[_＿]{2,}";
        String result = "";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(a);

        if (m.find()) {
            m.group();
            // The matched text is itself used as the pattern. Underscores and X are literal in a
            // regex, so for "I __ go X___ now ___" the first match "__" gives "I @ go X@_ now @_".
            result = a.replaceAll(m.group(), "@");
        } else {
            System.out.println("NO MATCH");
        }
        return result;
    }


    /**
     * Works in place: each time two "@" are adjacent, the second is removed and i steps back, so
     * ["a","@","@","@","b"] becomes ["a","@","b"].
     */
    public static List<String> delecta(List<String> aid) {
        //该List对象存在@@则移除,直到不连续
        for (int i = 0; i < aid.size(); i++) {
            if ("@".equals(aid.get(i)) && i + 1 < aid.size() && "@".equals(aid.get(i + 1))) {
                aid.remove(i + 1);
                i--;
            }
        }
        return aid;
    }

    private List<BlankTextBean> getAdapterData(String content) {
        StringBuilder s;
        List<String> aid = new ArrayList<>();
        StringBuilder result = new StringBuilder();
        List<BlankTextBean> blankTextBeanList = new ArrayList<>();
        String content1 = geshihua(content);
        // Drops underscores left over from longer runs, e.g. "X@_" becomes "X@".
        content1 = content1.replace("_", "");
        for (int i = 0; i < content1.length(); i++) {
            aid.add(String.valueOf(content1.charAt(i)));
        }
        List<String> aid1 = delecta(aid);
        for (int i = 0; i < aid1.size(); i++) {
            result.append(String.valueOf(aid1.get(i)));
        }
        content1 = result.toString();
        int inex = 0;
        if (null != content1 && !content1.isEmpty()) {

            // Cells are built only for an unanswered question; an answered one keeps the stored
            // cells with their typed characters.
            if (!MyApplication.paperBean.getData().get(pos).ischos()) {
                for (int i = 0; i < content1.length(); i++) {
                    String str = String.valueOf(content1.charAt(i));
                    StringBuilder answer = new StringBuilder();
                    // Each "@" becomes as many blank cells as its right answer has characters. An
                    // "@" beyond the last right answer stays a plain one-character cell.
                    if ("@".equals(str) && inex < MyApplication.paperBean.getData().get(pos).getRightAnswer().size()) {
                        for (int j = 0; j < MyApplication.paperBean.getData().get(pos).getRightAnswer().get(inex).getValue().length(); j++) {
                            max++;
                            BlankTextBean blankTextBean = new BlankTextBean();
                            blankTextBean.setPos(j);
                            blankTextBean.setIndex(inex);
                            if (isShow){
                                // Any exception, such as a user answer shorter than the blank,
                                // leaves that cell empty.
                                try {
                                    blankTextBean.setText("" +MyApplication.paperBean.getData().get(pos).getUserAnswer().get(inex).getValue().charAt(j));
                                }catch ( Exception e){
                                    blankTextBean.setText("");
                                }
                            }else {
                                blankTextBean.setText("@");
                            }
                            blankTextBean.setBlank(true);
                            blankTextBeanList.add(blankTextBean);
                        }
                        inex++;
                    } else {
                        BlankTextBean blankTextBean = new BlankTextBean();
                        blankTextBean.setText(str);
                        blankTextBean.setIndex(-1);
                        blankTextBean.setBlank(false);
                        blankTextBeanList.add(blankTextBean);
                    }
                }
                s = new StringBuilder();
                for (int i = 0; i < blankTextBeanList.size(); i++) {
                    s.append(blankTextBeanList.get(i).getText());
                }
                s.toString();
                MyApplication.paperBean.getData().get(pos).setBlankresultlist(blankTextBeanList);
            }
            // The stored list is returned, so adapter, click handler and watcher all share the
            // same cell objects.
            return MyApplication.paperBean.getData().get(pos).getBlankresultlist();
        }
        // Reached when the title has no run of two or more underscores, since geshihua then
        // returns an empty string, so no cells are shown.
        return blankTextBeanList;


    }


    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 15dp at density 2.0 gives 30.
        return (int) (dipValue * scale + 0.5f);
    }

    public void setcontext(FragmentActivity context) {
        this.context = context;
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        return dm2.widthPixels;
    }
}
