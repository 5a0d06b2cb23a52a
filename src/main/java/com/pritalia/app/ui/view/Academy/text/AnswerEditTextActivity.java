package com.pritalia.app.ui.view.Academy.text;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pritalia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a fill-in-the-blank question: each "@" in the text becomes a marker view that is
 * highlighted when tapped.
 */
public class AnswerEditTextActivity extends Activity implements
		ReplaceSpan.OnClick {

	private TextView tvItemTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_edit_text);
		tvItemTitle = (TextView) this.findViewById(R.id.tv_item_title);
		SpannableStringBuilder builder = new SpannableStringBuilder();

		String oriText = "日常调度工作必须坚持@@@@的原则，在安全生产环保科的指挥下，@@@@对全中心的生产活动进行集中指挥、统一调度@@。";
		// 将输入的字符创添加到动态的添加到 SpannableStringBuilder中
		builder.append(oriText);
		// 循环查找 在SpannableStringBuilder中查找所有@ 的位置
		List<String> ss = new ArrayList<>();
		for (int i = 0; i < oriText.length(); i++) {
			ss.add(String.valueOf(oriText.charAt(i)));
		}
		// Each "@" is handled as one character: all three spans cover [i, i+1), so "@@@@" gives
		// four separate markers, not one wide blank. Index i is valid in builder because builder
		// holds only oriText.
		for (int i = 0; i < oriText.length(); i++) {
			if ("@".equals(String.valueOf(oriText.charAt(i)))) {
				// A new view is inflated per "@" so each ClickableSpan captures its own
				// tvDegreeMarker. A tap then changes only that marker.
				View view = LayoutInflater.from(this).inflate(
						R.layout.item_marker_fore_title, null);
				TextView tvDegreeMarker = (TextView) view
						.findViewById(R.id.item_degree_marker);
				BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(
						Color.parseColor("#f2f2f2"));
				builder.setSpan(backgroundColorSpan, i, i + 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// 添加自定义的TextView 样式
				builder.setSpan(new ReplaceSpan(view), i, i + 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// 添加 点击事件
				builder.setSpan(new ClickableSpan() {

					@Override
					public void onClick(View widget) {
						tvDegreeMarker.setBackground(getResources().getDrawable(R.mipmap.tkt_selected));
					}

				}, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The ClickableSpan gets taps only with LinkMovementMethod set. Because this call
				// sits inside the "@" branch, text without "@" never gets it.
				tvItemTitle.setMovementMethod(LinkMovementMethod.getInstance());
			}
			ss.add(String.valueOf(oriText.charAt(i)));

		}
		// 去除 链接被点击时的 背景色。
		tvItemTitle.setHighlightColor(getResources().getColor(
				android.R.color.transparent));
		tvItemTitle.setText(builder);
	}

	private void initView() {
	}

	private TextWatcher mWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public void OnClick(TextView v, int id, ReplaceSpan span) {

	}
}
