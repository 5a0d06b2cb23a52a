/*
 * Shows one CrowdModel item, identified by the int extra "ID". On create it renders a server page
 * for that id in a WebView added at runtime. loadData fetches the same item as JSON and posts it
 * as code 1, and loadMore then fills the text views and renders the HTML content off the main
 * thread. loadCode maps result codes to EmptyLayout states and to progress-dialog toasts. The
 * submit button opens a popup form for logged-in users of type 2; its fields are checked in order
 * and sent with UIHelp.ZhongchuangSubmit, while other users get a login or warning dialog.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.CrowdModel;
import com.pritalia.app.util.FormValidation;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIDialogUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.EmptyLayout;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CrowdfundingInfoActivity extends BaseActivity implements View.OnClickListener{
    private EmptyLayout errorlayout;

	private Handler handler;

    private Button submit;
	private LinearLayout lyContent;
    private TextView title,content,nowMoney,goalMoney,submitAbout,timeRemaining,backerNumber;


	private Toolbar toolbar;

	private int  id = 0;
	private WebView webView;
	private boolean flag = false;


	/**
	 * Builds the launch intent. bindIntent reads the id back from the same "ID" extra and falls
	 * back to 0 when the extra is absent.
	 */
	public static Intent newIntent(Context ctx, int id) {
		Intent intent = new Intent(ctx, CrowdfundingInfoActivity.class);
		intent.putExtra("ID", id);
		return intent;
	}
	private void bindIntent() {
		if (getIntent() != null) {
			this.id = getIntent().getIntExtra("ID", 0);
		}
	}
	/**
	 * Codes 0 to 4 drive the EmptyLayout and the content, 7 shows the progress dialog, and 8 and 9
	 * hide it and toast the submit result. Other codes, such as 5, have no effect here.
	 */
	@Override
	protected void loadCode(Message msg, int code) {
		switch (code) {
			case 0:
				showLoad();
				break;
			case 1:
				loadMore((CrowdModel)msg.obj);
				break;
			case 2:
				showLoadError();
				break;
			case 3:
				showNotNet();
				break;
			case 4:
				hideLayout();
				break;
			case 7:
				showProgressDialog();
				break;
			case 8:
				hideProgressDialog();
				Toast.makeText(this, R.string.submit_succeed, Toast.LENGTH_SHORT).show();
				break;
			case 9:
				hideProgressDialog();
				Toast.makeText(this, R.string.submit_error , Toast.LENGTH_SHORT).show();
				break;

		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = ((BaseApplication)getApplication()).getHandler();
		setContentView(R.layout.activity_crowdfunding_info);
		bindIntent();
		initToolsBar();
		init();
	}

	protected void initToolsBar(){
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView)findViewById(R.id.tools_title)).setText(R.string.invitation_info);
	}
	@Override
	protected void init() {
        // Login state is read once here, and onClick later tests this stored value.
        islogin= ((BaseApplication) getApplication()).islogin();
		errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
		title = (TextView) findViewById(R.id.item_title);
		nowMoney = (TextView) findViewById(R.id.now_money);
		goalMoney = (TextView) findViewById(R.id.goal_money);
        submitAbout = (TextView) findViewById(R.id.item_about);
        timeRemaining = (TextView) findViewById(R.id.time_remaining);
        backerNumber = (TextView) findViewById(R.id.backer_number);
		content = (TextView) findViewById(R.id.content);
		submit = (Button)findViewById(R.id.submit);
		submit.setOnClickListener(this);
		findViewById(R.id.li_backer).setOnClickListener(this);
		if (!NetUtils.isConnected(this)) {
			handler.sendEmptyMessage(3);
		}else {
			// The page address ends with the id, so an intent without the extra requests id 0.
			String url="http://www.crowdfund-api.example/api/crowd/zhongchuang/"+id;
			webView = new WebView(this);
			((RelativeLayout)findViewById(R.id.layout)).addView(webView);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl(url);
			// Only a failure of the main page switches the error layout to type 2; failed images
			// or scripts inside that page are ignored.
			webView.setWebViewClient(new WebViewClient(){
				@Override
				public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
					super.onReceivedError(view, request, error);
					if (request.isForMainFrame()) {
						errorlayout.setErrorType(2);
					}
				}
			});

		}
	}

	/**
	 * Posts code 0 first so the loading state shows. If online, it sends a GET with the id as a
	 * parameter, and every outcome is reported as a code to the shared handler.
	 */
	public void loadData(){
		handler.sendEmptyMessage(0);
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        }else {
		String url = "http://www.crowdfund-api.example/api/crowd/funding/info";
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("id",id+"");
		x.http().get(params, new Callback.CacheCallback<String>() {
			@Override
			public boolean onCache(String result) {
				return false;
			}
			@Override
			public void onSuccess(String result) {
				// An errcode of 5 is forwarded as code 5. When isErrcode is false no message is
				// sent and the layout stays in the loading state.
				if(JsonUtil.getErrcode(result)==5){
					handler.sendEmptyMessage(5);
				}
				else if(JsonUtil.isErrcode(result)){
					try {
						// Each getInt or getString throws JSONException if its key is missing or
						// has the wrong type. A response lacking any one field therefore ends in
						// code 2, and no partial model is shown.
						JSONObject jo = JsonUtil.getObject(result);
						CrowdModel temp = new CrowdModel();
						temp.setId(jo.getInt("id"));
						temp.setContent(jo.getString("content"));
						temp.setDate(jo.getString("date"));
						temp.setType(jo.getInt("type"));
						temp.setPromulgator(jo.getString("promulgator"));
						temp.setTitle(jo.getString("title"));
						temp.setProgress(jo.getString("progress"));
						temp.setNowmoney(jo.getString("nowmoney"));
						temp.setGoalmoney(jo.getString("goalmoney"));
						temp.setTimeremaining(jo.getString("timeremaining"));
						temp.setBackernumber(jo.getString("backernumber"));
						temp.setSubmitAbout(jo.getString("submitabout"));
						temp.setSubmitcount(jo.getInt("submitcount"));
						// The parsed model travels as msg.obj with code 1, which loadCode casts
						// back and passes to loadMore.
						Message message = new Message();
						message.what=1;
						message.obj=temp;
						handler.sendMessage(message);
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(2);
					}
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

				handler.sendEmptyMessage(2);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {

			}

		});
        }
	}

	/**
	 * The text fields are set at once. The HTML content goes to a background task because its
	 * images are downloaded during parsing, and the error layout is hidden only when that task
	 * finishes.
	 */
	public void loadMore(CrowdModel entity) {
		title.setText(entity.getTitle());
		nowMoney.setText(entity.getNowmoney());
		goalMoney.setText(entity.getGoalmoney());
        timeRemaining.setText(entity.getTimeremaining());
        backerNumber.setText(entity.getBackernumber());
		submitAbout.setText(entity.getSubmitAbout());
		CrowdfundingInfoActivity.UrlImageTextTask task=new CrowdfundingInfoActivity.UrlImageTextTask();
        task.execute(entity.getContent());
	}
    class UrlImageTextTask extends AsyncTask<String,String,Spanned> {

		@Override
		protected Spanned doInBackground(String... params) {
			// Html.fromHtml calls this ImageGetter once per img tag, here on the worker thread,
			// and each call blocks while its source downloads.
			Spanned sp = Html.fromHtml(params[0], new Html.ImageGetter() {
				@Override
				public Drawable getDrawable(String source) {
					Drawable drawable = null;
					try {
						InputStream is = (InputStream) new URL(source).getContent();
						drawable = Drawable.createFromStream(is, "src");
						is.close();
						// Bounds are set to the image's own size because a drawable with empty
						// bounds draws nothing. If createFromStream returns null, this line throws
						// and the catch yields a null drawable.
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
								drawable.getIntrinsicHeight());
					} catch (Exception e) {
						drawable = null;
					}

					return drawable;
				}
			}, null);
			return sp;
		}

		@Override
		protected void onPostExecute(Spanned result) {
			content.setText(result);
			hideLayout();
		}
	}

	/**
	 * For submit, a user who is not logged in gets the login dialog, user type 2 gets the form,
	 * and any other type gets the warning dialog. The first press builds and shows the popup;
	 * later presses toggle it between shown and dismissed.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.submit:
			if(!islogin){
				UIDialogUtils.getInstance(this).showLogin();
			}else {
				if(BaseApplication.getInstance().getUserType()==2){
					if(popupWindow == null){
						initPopupWindow();
					}else {
						if(popupWindow.isShowing()){
							popupWindow.dismiss();
						}else {
							popupWindow.showAtLocation((View) findViewById(R.id.submit), Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
						}
					}
				}else {
					UIDialogUtils.getInstance(this).showWarning();
				}

			}
				break;
			case R.id.li_backer:
				startActivity(new Intent(this,BaseBackerListActivity.class));
				break;
		}
	}

	/**
	 * showNotNet, showLoadError, showLoad and hideLayout set EmptyLayout types 3, 2, 0 and 4
	 * respectively.
	 */
	public void showNotNet(){
        errorlayout.setErrorType(3);
    }
    public void showLoadError(){
        errorlayout.setErrorType(2);
    }
    public void showLoad(){
        errorlayout.setErrorType(0);
    }
	public void hideLayout(){
		errorlayout.setErrorType(4);
	}
	/**
	 * Null until the first submit press. After that the same window is reused, and so are the
	 * values typed into its fields.
	 */
	private PopupWindow popupWindow;
	/**
	 * Inflates the form once and shows it straight away at the bottom of the screen.
	 */
	public void initPopupWindow(){

		View view = View.inflate(this, R.layout.popwindow_zhongchuang, null);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
		final EditText company = (EditText) view.findViewById(R.id.company);
		final EditText money = (EditText) view.findViewById(R.id.money);
		final EditText linkman = (EditText) view.findViewById(R.id.linkman);
		final EditText linkmanphone = (EditText) view.findViewById(R.id.linkmanphone);
		final EditText explain = (EditText) view.findViewById(R.id.explain);

		// Checks run in a fixed order: company, money, contact name, phone, phone format, then
		// explanation. They stop at the first failure, which turns that field's hint into an error
		// message and focuses it. A badly formatted phone number is also cleared so its hint
		// becomes visible.
		view.findViewById(R.id.submit_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(company.getText().toString().isEmpty()){
					company.setHint(getResources().getString(R.string.no_null_company));
					company.setHintTextColor(getResources().getColor(R.color.app_theme_text));
					company.requestFocus();
				}else if(money.getText().toString().isEmpty()){
                    money.setHint(getResources().getString(R.string.no_null_money));
                    money.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    money.requestFocus();
                }else if(linkman.getText().toString().isEmpty()){
                    linkman.setHint(getResources().getString(R.string.no_null_linkman));
                    linkman.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkman.requestFocus();
                } else if(linkmanphone.getText().toString().isEmpty()){
					linkmanphone.setHint(getResources().getString(R.string.no_null_linkmanphone));
					linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
					linkmanphone.requestFocus();
				}else if(!FormValidation.isMobile(linkmanphone.getText().toString())){
					linkmanphone.setText("");
					linkmanphone.setHint(getResources().getString(R.string.phone_form_validation));
					linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
					linkmanphone.requestFocus();
				}else if(explain.getText().toString().isEmpty()){
					explain.setHint(getResources().getString(R.string.no_null_explain));
					explain.setHintTextColor(getResources().getColor(R.color.app_theme_text));
					explain.requestFocus();
				}else {
					// Sends trimmed values. The reply goes to a Handler created here on the main
					// thread, which hides the progress dialog and toasts code 8 as success and 9
					// as failure.
					showProgressDialog();
					UIHelp.ZhongchuangSubmit(id,company.getText().toString().trim(),money.getText().toString().trim(),linkman.getText().toString().trim(),linkmanphone.getText().toString().trim(),explain.getText().toString().trim(), new Handler(){
						@Override
						public void handleMessage(Message msg) {
							hideProgressDialog();
							switch (msg.what){
								case 8://申请成功
									Toast.makeText(getApplicationContext(), R.string.submit_succeed, Toast.LENGTH_SHORT).show();
									break;
								case 9://申请失败
									Toast.makeText(getApplicationContext(), R.string.submit_error , Toast.LENGTH_SHORT).show();
									break;
							}
						}
					});
					// The popup closes at once, without waiting for the reply.
					popupWindow.dismiss();
				}
			}
		});
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// The window is focusable so its EditTexts can take keyboard input. INPUT_METHOD_NEEDED
		// and SOFT_INPUT_ADJUST_RESIZE let the keyboard open and resize the window instead of
		// covering it.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setFocusable(true);
		popupWindow.setSoftInputMode(  WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.showAtLocation((View) findViewById(R.id.layout), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		// Back dismisses the popup, and returning false leaves the key event unconsumed.
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode==KeyEvent.KEYCODE_BACK){
					if(popupWindow!=null){
						popupWindow.dismiss();
					}
				}
				return false;
			}
		});
	}
}
