/*
 * Lists ProfessiomalBaseModel rows by title with images hidden, and opens the skill detail screen
 * for a tapped row while remembering its id. initDialog collects company, address, contact name,
 * phone and explanation, checks that each is filled and that the phone passes
 * FormValidation.isMobile, then calls submit. submit posts those fields with the remembered id as
 * a multipart request with userid and token headers, and shows a progress dialog meanwhile. The
 * response becomes Handler message 8 or 9, which shows a toast and closes the progress dialog.
 * Only actionActivity sets the id, so a submit before any tap sends 0.
 */
package com.pritalia.app.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.bean.ProfessiomalBaseModel;
import com.pritalia.app.ui.ProfessionalSkillInfoActivity;
import com.pritalia.app.util.FormValidation;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProfessionalSonAdapter extends BaseListAdapter<ProfessiomalBaseModel> {

    /**
     * The form dialog from initDialog; the submit button dismisses it once every check passes.
     */
    private Dialog dialog;
    /**
     * Set by actionActivity and read by submit as the "id" body field; 0 until a row is tapped.
     */
    private int id;
    /**
     * Created on the first showProgressDialog call and reused afterwards.
     */
    private ProgressDialog progressDialog;


    // 8: submit succeeded, 9: submit failed
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both known codes close the progress dialog; any other what value is ignored.
            switch (msg.what) {
                case 8:

                    Toast.makeText(context, R.string.submit_succeed, Toast.LENGTH_LONG).show();

                    hideProgressDialog();

                    break;

                case 9:

                    Toast.makeText(context, R.string.submit_error, Toast.LENGTH_LONG).show();

                    hideProgressDialog();

                    break;


            }
        }
    };

    public ProfessionalSonAdapter(Context context, List<ProfessiomalBaseModel> datas, int
            layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Sets the title, hides the image view and binds a listener that carries this entity's id.
     */
    @Override
    public void convert(ViewHolder holder, final ProfessiomalBaseModel entity) {

        holder.setText(R.id.item_title, entity.getTitle());
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                actionActivity(entity.getId());

            }
        });
        holder.getView(R.id.item_img).setVisibility(View.GONE);
    }

    /**
     * Storing the id first is what ties a later submit to the row that was opened.
     */
    public void actionActivity(int id) {
        this.id = id;

        context.startActivity(ProfessionalSkillInfoActivity.newIntent(context, id));

    }

    /**
     * Shows the form at once. The checks run only when submit_ok is clicked, and an invalid form
     * stays open with the first failing field focused.
     */
    public void initDialog() {
        final View view = View.inflate(context, R.layout.popwindow_dialog, null);

        final EditText company = (EditText) view.findViewById(R.id.company);
        final EditText companyaddress = (EditText) view.findViewById(R.id.companyaddress);
        final EditText linkman = (EditText) view.findViewById(R.id.linkman);
        final EditText linkmanphone = (EditText) view.findViewById(R.id.linkmanphone);
        final EditText explain = (EditText) view.findViewById(R.id.explain);


        AlertDialog.Builder alerdialog = new AlertDialog.Builder(context);

        alerdialog.setView(view);

        dialog = alerdialog.show();


        view.findViewById(R.id.submit_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks stop at the first problem: company, address, contact and phone are tested
                // for emptiness, then the phone format, then the explanation. Emptiness uses the
                // untrimmed text, so spaces alone pass and are sent as empty strings after trim().
                if (company.getText().toString().isEmpty()) {
                    company.setHint(context.getResources().getString(R.string.no_null_company));
                    company.setHintTextColor(context.getResources().getColor(R.color.app_theme_text));
                    company.requestFocus();
                } else if (companyaddress.getText().toString().isEmpty()) {
                    companyaddress.setHint(context.getResources().getString(R.string.no_null_companyaddress));
                    companyaddress.setHintTextColor(context.getResources().getColor(R.color.app_theme_text));
                    companyaddress.requestFocus();
                } else if (linkman.getText().toString().isEmpty()) {
                    linkman.setHint(context.getResources().getString(R.string.no_null_linkman));
                    linkman.setHintTextColor(context.getResources().getColor(R.color.app_theme_text));
                    linkman.requestFocus();
                } else if (linkmanphone.getText().toString().isEmpty()) {
                    linkmanphone.setHint(context.getResources().getString(R.string.no_null_linkmanphone));
                    linkmanphone.setHintTextColor(context.getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                } else
                    if (!FormValidation.isMobile(linkmanphone.getText().toString())) {
                    // The text is cleared because an EditText shows its hint only while empty;
                    // otherwise the format message would stay hidden behind the typed number.
                    linkmanphone.setText("");
                    linkmanphone.setHint(context.getResources().getString(R.string.phone_form_validation));
                    linkmanphone.setHintTextColor(context.getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                } else if (explain.getText().toString().isEmpty()) {
                    explain.setHint(context.getResources().getString(R.string.no_null_explain));
                    explain.setHintTextColor(context.getResources().getColor(R.color.app_theme_text));
                    explain.requestFocus();
                } else {

                    // Reached only when all six checks pass. The values are trimmed, so " abc " is
                    // sent as "abc".
                    submit(company.getText().toString().trim(),
                            companyaddress.getText().toString().trim(),
                            linkman.getText().toString().trim(),
                            linkmanphone.getText().toString().trim(),
                            explain.getText().toString().trim());

                    // The form closes right after submit is called, even when submit only shows
                    // the not_net toast.
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }

    /**
     * Shows a toast and returns when there is no network. Otherwise it opens the progress dialog
     * before building the request, so the dialog is visible while the POST runs.
     */
    public void submit(String company,
                       String companyaddress,
                       String linkman,
                       String linkmanphone,
                       String explain) {

        if (!NetUtils.isConnected(context)) {
            Toast.makeText(context, R.string.not_net, Toast.LENGTH_LONG).show();
        } else {
            showProgressDialog();
            String userid = PreferencesHelper.getInstance().getString("USERID");
            String token = PreferencesHelper.getInstance().getString("TOKEN");
            String url = "https://www.app.example/api/professional/submit";
            RequestParams params = new RequestParams(url);
            // userid + "" turns a null userid into the text "null" instead of passing null.
            params.addHeader("userid",userid+"");
            params.addHeader("token",token);
            // The int id becomes decimal text, so 15 is sent as "15"; the explanation goes under
            // the key content.
            params.addBodyParameter("id", id + "");
            params.addBodyParameter("company", company);
            params.addBodyParameter("companyaddress", companyaddress);
            params.addBodyParameter("linkman", linkman);
            params.addBodyParameter("linkmanphone", linkmanphone);
            params.addBodyParameter("content", explain);
            // Sends the body as multipart form data rather than URL-encoded fields.
            params.setMultipart(true);
            x.http().post(params,
                    new Callback.CacheCallback<String>() {
                        @Override
                        public boolean onCache(String result) {
                            return false;
                        }

                        @Override
                        public void onSuccess(String result) {
                            Log.e("result", result);
                            // A true JsonUtil.isErrcode result maps to 8, the success toast;
                            // anything else maps to 9.
                            if (JsonUtil.isErrcode(result)) {
                                handler.sendEmptyMessage(8);
                            } else {
                                handler.sendEmptyMessage(9);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Sending 9 here closes the progress dialog after a failed request.
                            handler.sendEmptyMessage(9);
                            Log.e("result", "onError");


                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            // Cancellation and completion only log. Neither sends a handler
                            // message, so in this class the progress dialog is closed only through
                            // onSuccess or onError.
                            Log.e("result", "onCancelled");
                        }

                        @Override
                        public void onFinished() {
                            Log.e("result", "onFinished");
                        }
                    });
        }
    }

    public void showProgressDialog() {
        // Created once and reused. dismiss() keeps the instance for the next show().
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.submiting));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}
