/*
 * Turns a text view into a 60-second countdown label for a verification code button. send starts
 * the countdown, and a Runnable posted every TIME ms sends the current status to the Handler. The
 * Handler decrements second and shows it until it reaches 0, then restores the label and marks the
 * countdown ended so that send can restart it.
 */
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
	/**
	 * Remaining seconds; set back to 60 only by send after a countdown has ended.
	 */
	private int second = 60;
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
			// Starts the tick loop, which stops by itself once the countdown ends; a call during a
			// countdown does nothing.
			handler.postDelayed(runnable, TIME);
		} else {
			if (stauts == STAUTS_SENF_END) {
				 // Reset the status and start the tick loop again, since it stops after the
				 // countdown ends.
				 second = 60;
				 stauts = STAUTS_SEND;
				 handler.removeCallbacks(runnable);
				 handler.postDelayed(runnable, TIME);
			}
		}

	}


	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				stauts = STAUTS_SEND;
				// Starting from 60, the first tick shows 59s and the sixtieth shows 0s; the next
				// tick restores the label and queues message 2, which ends the loop.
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
				// The status doubles as the message code: INIT (0) matches no case, SEND (1) ticks
				// and SENF_END (2) is handled as ended.
				handler.sendEmptyMessage(stauts);
				if (stauts == STAUTS_SEND) {
					handler.postDelayed(this, TIME);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (stauts == STAUTS_SEND) {
			// Removing first keeps a still-queued tick from running a second loop alongside the
			// new one.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, TIME);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stopping the ticks while detached pauses the countdown, and onAttachedToWindow resumes
		// it.
		handler.removeCallbacks(runnable);
		super.onDetachedFromWindow();
	}
}
