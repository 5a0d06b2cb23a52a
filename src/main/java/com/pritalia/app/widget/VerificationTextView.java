package com.pritalia.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class VerificationTextView extends TextView {
	private Context context ;
	private int second = 60;
	/**
	 * Status values double as the message codes the runnable sends, so SEND must stay 1 and
	 * SENF_END 2 to match the handler cases.
	 */
	private int stauts = STAUTS_INIT;
	private int TIME = 1000;
	private final static int STAUTS_INIT = 0;
	private final static int STAUTS_SEND = 1;
	private final static int STAUTS_SENF_END = 2;
	

	public VerificationTextView(Context context) {
		super(context);
	}

	public VerificationTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerificationTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void init() {

	}
	
	public void setOnClick(OnClickListener listener){
		this.setOnClickListener(listener);
	}

	/**
	 * 此方法开始执行倒计时
	 */
	public void send() {
		Log.e("send", "here");
		if (stauts == STAUTS_INIT) {
			stauts = STAUTS_SEND;
			// Only the first call starts the tick loop; later calls reuse it, and a call during a
			// countdown does nothing.
			handler.postDelayed(runnable, TIME);
		} else {
			if (stauts == STAUTS_SENF_END) {
				 // Resetting the status is enough to restart, because the runnable keeps ticking
				 // after the countdown ends.
				 second = 60;
				 stauts = STAUTS_SEND;
			}
		}

	}


	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				stauts = STAUTS_SEND;
				if (second > 0) {
					second--;
					setText("   " + second + "s   ");
				} else {
					handler.sendEmptyMessage(2);
					setText("获取验证码");
				}
				break;
			case 2:
				stauts = STAUTS_SENF_END;
				break;
			}

		};
	};

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				handler.postDelayed(this, TIME);
				handler.sendEmptyMessage(stauts);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
}
