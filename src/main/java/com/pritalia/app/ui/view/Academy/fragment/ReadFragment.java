package com.pritalia.app.ui.view.Academy.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.db.bean.BlankTextBean;
import com.pritalia.app.ui.base.BaseFragment;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.PaperBean;
import com.pritalia.app.ui.view.Academy.text.ReplaceSpan;
import com.pritalia.app.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReadFragment extends BaseFragment {
    XListView listView;
    private View headerview;
    private View footView;
    TextView tv_title;
    EditText edit_Answer;
    TextView tv_type;
    BaseVoteAdapter<PaperBean.Data.QuestionOption> kaoshiAdapter;
    private String position;
    private int lenth;//答案长度
    private int blankposition;//选中空格
    private int statdelect;//点击的空格开始的位置
    private int frontlenth;//空格的开始位置（点击）
    private String input = "";//输入的文字
    private boolean ischous = true;//是否选中这一道题
    private int afterlenth;//当前选中为的后面空格数
    private String mode;
    private Dialog dialog;
    private View inflate;
    TextView tv_analysis;
    private int index;//选择的第几组答案
    private boolean isshow = false;//默认没有刷新视图
    private Map<Integer, List<TextView>> maps;//底部题目对应的答案
    private String founder;//出处
    private Gson gson;
    private ImageView image;

    @Override
    protected void initComponent() {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            position = (String) getArguments().get("position");
            mode = (String) getArguments().get("mode");
        }
        View inflate = inflater.inflate(R.layout.fragment_read, container, false);
        return createView(inflate);
    }

    @Override
    protected void findWidgets() {

        footView = getActivity().getLayoutInflater().inflate(R.layout.footer_answer, null, false);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        headerview = getActivity().getLayoutInflater().inflate(R.layout.header_ansewer, null, false);
        tv_type = (TextView) headerview.findViewById(R.id.tv_type);
        tv_title = (TextView) headerview.findViewById(R.id.tv_title);
        edit_Answer = (EditText) headerview.findViewById(R.id.edit_Answer);
        if (MyApplication.paperBean.getData().get(Integer.valueOf(position)).getFounderOrgName() == null) {
            if ("".equals(MyApplication.paperBean.getData().get(Integer.valueOf(position)).getFounder())) {
                founder = "";
            } else {
                founder = "(题目出处：" + MyApplication.paperBean.getData().get(Integer.valueOf(position)).getFounder() + "）";
            }
        } else {
            if ("".equals(MyApplication.paperBean.getData().get(Integer.valueOf(position)).getFounder())) {
                founder = "(题目出处：" + MyApplication.paperBean.getData().get(Integer.valueOf(position)).getFounderOrgName() + "）";
            } else {
                founder = "(题目出处：" + MyApplication.paperBean.getData().get(Integer.valueOf(position)).getFounderOrgName() + "—" + MyApplication.paperBean.getData().get(Integer.valueOf(position)).getFounder() + "）";
            }
        }
        edit_Answer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    event.getAction();
                }
                return false;
            }
        });
        edit_Answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                input = edit_Answer.getText().toString().trim();
                isshow = false;
                if (lenth == input.length()) {
                    blankposition = statdelect + lenth - 1;
                }
                for (int i = 0; i < lenth; i++) {
                    if (i >= input.length()) {
                        MyApplication.paperBean.getData().get(Integer.valueOf(position)).getBlankresultlist().get(statdelect + i).setText("@");
                        maps.get(index).get(i).setText("");
                    } else {
                        String text = String.valueOf(input.charAt(i));
                        maps.get(index).get(i).setText(text);
                        MyApplication.paperBean.getData().get(Integer.valueOf(position)).getBlankresultlist().get(statdelect + i).setText(String.valueOf(input.charAt(i)));
                    }
                }
                for (int i = 0; i < maps.size(); i++) {
                    for (int j = 0; j < maps.get(i).size(); j++) {
                        if (i == index && "".equals(maps.get(i).get(j).getText()) && !isshow) {
                            isshow = true;
                            maps.get(i).get(j).setBackground(getResources().getDrawable(R.mipmap.tkt_selected));
                        } else if (i == index && j == maps.get(Integer.valueOf(i)).size() - 1 && !isshow) {
                            maps.get(i).get(j).setBackground(getResources().getDrawable(R.mipmap.tkt_selected));
                        } else {
                            maps.get(i).get(j).setBackground(getResources().getDrawable(R.mipmap.tkt_noselect));
                        }
                    }
                }
                setBackground(statdelect, index);
                tv_title.invalidate();
            }
        });
        tv_analysis = (TextView) footView.findViewById(R.id.tv_analysis);
        listView.addFooterView(footView, null, true);
        listView.addHeaderView(headerview, null, true);
        if ("0".equals(mode)) {
            tv_analysis.setVisibility(View.VISIBLE);
        } else {
            tv_analysis.setVisibility(View.INVISIBLE);
        }
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.analysis, null);
        tv_title.setText(MyApplication.paperBean.getData().get(Integer.parseInt(position)).getTitle() + founder);//题目
        switch (MyApplication.paperBean.getData().get(Integer.parseInt(position)).getType()) {
            case "0"://单选题
                tv_type.setText("单选题 (" + MyApplication.paperBean.getData().get(Integer.parseInt(position)).getFraction() + "分) ");
                break;
            case "1"://多选
                tv_type.setText("多选题 (" + MyApplication.paperBean.getData().get(Integer.parseInt(position)).getFraction() + "分) ");
                break;
            case "2"://判断
                tv_type.setText("判断题 (" + MyApplication.paperBean.getData().get(Integer.parseInt(position)).getFraction() + "分) ");
                break;
            case "3"://填空
                tv_type.setText("填空题 (" + MyApplication.paperBean.getData().get(Integer.parseInt(position)).getFraction() + "分) ");
                lenth = 0;
                blankposition = 0;
                statdelect = 0;
                frontlenth = 0;
                input = "";
                afterlenth = 0;
                index = 0;
                ischous = true;
                setblankData();
                break;
        }
        kaoshiAdapter = new BaseVoteAdapter<PaperBean.Data.QuestionOption>(getContext(), listView, R.layout.choice) {

            @Override
            public void convert(BaseViewHolder helper, final PaperBean.Data.QuestionOption item) {
                kaoshiAdapter.getPosition();
                if ("3".equals(MyApplication.paperBean.getData().get(Integer.parseInt(position)).getType())) {
                    helper.showOrGoneView(R.id.ll_chose, false);
                    helper.showOrGoneView(R.id.ll_blanks, false);
                } else {
                    helper.showOrGoneView(R.id.ll_chose, true);
                    helper.showOrGoneView(R.id.ll_blanks, false);
                    if (item.ischos) {
                        ((CheckBox) helper.getView(R.id.ck)).setChecked(true);
                    } else {
                        ((CheckBox) helper.getView(R.id.ck)).setChecked(false);
                    }
                    ((TextView) helper.getView(R.id.tvAnswer)).setText(item.getValue());
                    ((CheckBox) helper.getView(R.id.ck)).setText(item.getOptinon());
                }
            }
        };
        kaoshiAdapter.setDatas(MyApplication.paperBean.getData().get(Integer.valueOf(position)).getQuestionOption());
        listView.setAdapter(kaoshiAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (pos >= 2 && id != -1 && 1 < pos && pos < kaoshiAdapter.getmDatas().size() + 2) {
                    if (MyApplication.paperBean.getData().get(Integer.parseInt(position)).getType().equals("1")) {
                        MyApplication.paperBean.getData().get(Integer.parseInt(position)).setIschos(true);
                        if (MyApplication.paperBean.getData().get(Integer.valueOf(position)).getQuestionOption().get(pos - 2).ischos) {
                            MyApplication.paperBean.getData().get(Integer.valueOf(position)).getQuestionOption().get(pos - 2).setIschos(false);
                            kaoshiAdapter.notifyDataSetChanged();
                        } else {
                            MyApplication.paperBean.getData().get(Integer.valueOf(position)).getQuestionOption().get(pos - 2).setIschos(true);
                            kaoshiAdapter.notifyDataSetChanged();
                        }
                    } else {
                        MyApplication.paperBean.getData().get(Integer.parseInt(position)).setIschos(true);
                        for (int i = 0; i < MyApplication.paperBean.getData().get(Integer.valueOf(position)).getQuestionOption().size(); i++) {
                            if (pos - 2 == i) {
                                MyApplication.paperBean.getData().get(Integer.valueOf(position)).getQuestionOption().get(i).setIschos(true);
                            } else {
                                MyApplication.paperBean.getData().get(Integer.valueOf(position)).getQuestionOption().get(i).setIschos(false);
                            }
                        }
                        kaoshiAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        tv_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownavigation();
            }
        });
    }

    private void setblankData() {
        setQuestion();
        setview();
    }

    public void setview() {
        blankbean = MyApplication.paperBean.getData().get(Integer.valueOf(position)).getBlankresultlist();
        SpannableStringBuilder builder = new SpannableStringBuilder();

        for (int i = 0; i < blankbean.size(); i++) {
            if (blankbean.get(i).isBlank()) {
                if ("".equals(blankbean.get(i).getText())) {
                    builder.append("@");
                } else {
                    builder.append(blankbean.get(i).getText());
                }
            } else {
                builder.append(blankbean.get(i).getText());
            }
        }
        builder.append(founder);
        for (int i = 0; i < blankbean.size(); i++) {
            if (blankbean.get(i).isBlank()) {
                View markerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_marker_fore_title, null);
                TextView tvDegreeMarker = (TextView) markerView.findViewById(R.id.item_degree_marker);
                if ("@".equals(blankbean.get(i).getText())) {
                    tvDegreeMarker.setText("");
                } else {
                    tvDegreeMarker.setText(blankbean.get(i).getText());
                }
                maps.get(blankbean.get(i).getIndex()).add(tvDegreeMarker);

                //把替换视图的效果和clickSpan效果合并
                try {
                    BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.parseColor("#f2f2f2"));
                    builder.setSpan(backgroundColorSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ReplaceSpan(markerView), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    final int finalI = i;
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            //选中的空格位置
                            blankposition = finalI;
                            //获取该空格开始的位置
                            frontlenth = blankbean.get(finalI).getPos();
                            //获取点击的空格开始位置
                            statdelect = blankposition - frontlenth;
                            //获取答案长度
                            lenth = MyApplication.paperBean.getData().get(Integer.valueOf(position)).getRightAnswer().get(blankbean.get(finalI).getIndex()).getValue().length();
                            edit_Answer.setFocusable(true);
                            edit_Answer.setFocusableInTouchMode(true);
                            edit_Answer.requestFocus();
                            edit_Answer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenth)});
                            input = gettext(statdelect).toString();
                            index = blankbean.get(finalI).getIndex();
                            System.out.println("index====" + index);
                            edit_Answer.setText(input);
                            edit_Answer.setSelection(edit_Answer.getText().length());
                            showjianpan();//显示键盘
                        }
                    }, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 如果不设置所有控件丢失onclick事件
                    tv_title.setMovementMethod(LinkMovementMethod.getInstance());
                } catch (Exception ex) {
                }
            }
        }
        tv_title.setHighlightColor(getResources().getColor(android.R.color.transparent));

        tv_title.setText(builder);
    }

    /**
     * 取得数据
     */
    private StringBuilder gettext(int poss) {
        StringBuilder answ = new StringBuilder();
        for (int i = poss; i < lenth + poss; i++) {
            String delect = MyApplication.paperBean.getData().get(Integer.valueOf(position)).getBlankresultlist().get(i).getText();
            if ("@".equals(delect)) {
                break;
            } else {
                answ.append(delect);
            }
        }
        return answ;
    }

    private void setBackground(int poss, int index) {
        ischous = true;
        StringBuilder answ = new StringBuilder();
        for (int i = poss; i < lenth + poss; i++) {
            String delect = MyApplication.paperBean.getData().get(Integer.valueOf(position)).getBlankresultlist().get(i).getText();
            if ("@".equals(delect)) {
                blankposition = i;//判断是否选中的当前空，是否在答案范围内，例如“@”答案为a，重复点击
                afterlenth = lenth + poss - i;
                break;
            } else {
                answ.append(delect);
            }
        }
        MyApplication.paperBean.getData().get(Integer.valueOf(position)).getQuestionOption().get(index).setIschos(true);
        MyApplication.paperBean.getData().get(Integer.valueOf(position)).getQuestionOption().get(index).setValue(answ.toString());
        for (int j = 0; j < MyApplication.paperBean.getData().get(Integer.valueOf(position)).getBlankresultlist().size(); j++) {
            if ("@".equals(MyApplication.paperBean.getData().get(Integer.valueOf(position)).getBlankresultlist().get(j).getText())) {
                ischous = false;
                break;
            }
        }
        MyApplication.paperBean.getData().get(Integer.valueOf(position)).setIschos(ischous);
        MyApplication.paperBean.getData().get(Integer.valueOf(position)).setIschous(true);


    }

    private List<BlankTextBean> blankbean;


    private void showjianpan() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit_Answer, 0);
    }

    public void setQuestion() {
        getAdapterData(MyApplication.paperBean.getData().get(Integer.valueOf(position)).getTitle(), Integer.valueOf(position));//设置填空等
    }

    List textviews;

    private List<BlankTextBean> getAdapterData(String content, int pos) {
        Map<Integer, List<TextView>> map = new HashMap<>();

        List<String> aid = new ArrayList<>();
        StringBuilder result = new StringBuilder();
        List<BlankTextBean> blankTextBeanList = new ArrayList<>();
        content = geshihua(content);
        content = content.replace("_", "");
        for (int i = 0; i < content.length(); i++) {  //循环遍历字符串
            aid.add(String.valueOf(content.charAt(i)));
        }
        List<String> aid1 = delecta(aid);
        for (int i = 0; i < aid1.size(); i++) {  //循环遍历字符串
            result.append(String.valueOf(aid1.get(i)));
        }

        content = result.toString();
        if (content != null && !content.isEmpty()) {
            int inex = 0;
            for (int i = 0; i < content.length(); i++) {
                //获得字符串在指定索引位置的字符
                String str = String.valueOf(content.charAt(i));
                if ("@".equals(str) && ((inex < MyApplication.paperBean.getData().get(pos).getRightAnswer().size()))) {
                    textviews = new ArrayList<>();
                    for (int j = 0; j < MyApplication.paperBean.getData().get(pos).getRightAnswer().get(inex).getValue().length(); j++) {
                        BlankTextBean blankTextBean = new BlankTextBean();
                        blankTextBean.setPos(j);
                        blankTextBean.setIndex(inex);
                        if (MyApplication.paperBean.getData().get(pos).ischos()) {
                            try {
                                blankTextBean.setText("" + MyApplication.paperBean.getData().get(pos).getUserAnswer().get(inex).getValue().charAt(j));
                            } catch (Exception e) {
                                blankTextBean.setText("@");
                            }
                            map.put(inex, textviews);
                            blankTextBean.setBlank(true);
                            blankTextBeanList.add(blankTextBean);
                        } else {
                            blankTextBean.setText("@");
                            map.put(inex, textviews);
                            blankTextBean.setBlank(true);
                            blankTextBeanList.add(blankTextBean);
                        }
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
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < blankTextBeanList.size(); i++) {
                s.append(blankTextBeanList.get(i).getText());
            }
            s.toString();
            maps = map;
            if (!MyApplication.paperBean.getData().get(Integer.valueOf(position)).ischous()) {


                MyApplication.paperBean.getData().get(pos).setBlankresultlist(blankTextBeanList);
            }
            return MyApplication.paperBean.getData().get(pos).getBlankresultlist();
        }
        return blankTextBeanList;
    }

    public String geshihua(String content) {
        String result = content;
        String pattern = "[_＿]{2,}";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(content);
        boolean results = m.find();
        while (results) {
            String s = m.group();
            result = content.replaceAll(s, "@");//这个String就是替换内容
            results = m.find();
            content = result;
        }
        return result;
    }

    public static List<String> delecta(List<String> aid) {
        //循环遍历集合
        for (int i = 0; i < aid.size(); i++) {
            //如果当前字符等于'@'，为特殊字符
            if ("@".equals(aid.get(i))) {
                if ((i + 1 < aid.size()) && "@".equals(aid.get(i + 1))) {
                    //删除特殊字符
                    aid.remove(i + 1);
                    i--;
                }

            }
        }
        return aid;
    }


    private void shownavigation() {
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        if (inflate != null) {
            ViewGroup parentViewGroup = (ViewGroup) inflate.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(inflate);
            }
        }
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
        tv_content.setText(MyApplication.paperBean.getData().get(Integer.parseInt(position)).getAnswerAnalysis());
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;//设置Dialog距离底部的距离
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }
}
