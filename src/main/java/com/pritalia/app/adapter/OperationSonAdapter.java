/*
 * Binds each ProfessiomalBaseModel row to its title, hides the image, and opens the production
 * detail screen for the tapped row's id. That id is kept in a field. submit later sends it with
 * the five fields of the contact form that initDialog builds, as a multipart POST. A progress
 * dialog is shown before the request, and the request's outcome reaches a Handler as message 8 or
 * 9, which shows a toast and closes the progress dialog. submit reads the id that actionActivity
 * stores, so a submit before any row is tapped sends 0.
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
import com.pritalia.app.ui.OperationProductionInfoActivity;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OperationSonAdapter extends BaseListAdapter<ProfessiomalBaseModel> {

    /**
     * Id of the last row passed to actionActivity; submit sends it as the "id" body field. It
     * stays 0, the int default, until a row is tapped.
     */
    private int id;
    /**
     * Form dialog from initDialog, kept so the submit button can dismiss it after a valid
     * submission.
     */
    private Dialog dialog;
    /**
     * Built lazily by showProgressDialog and dismissed by hideProgressDialog; null until the first
     * submit that finds a network.
     */
    private ProgressDialog progressDialog;
    // 8: submit succeeded, 9: submit failed
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both cases close the progress dialog that submit opened; any other what value is
            // ignored.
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

    public OperationSonAdapter(Context context, List<ProfessiomalBaseModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Sets the title, always hides the image view, then sets a fresh click listener so a tap
     * carries this entity's id.
     */
    @Override
    public void convert(ViewHolder holder, final ProfessiomalBaseModel entity) {
        holder.setText(R.id.item_title, entity.getTitle());

        holder.getView(R.id.item_img).setVisibility(View.GONE);

        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                actionActivity(entity.getId());

            }
        });
    }

    /**
     * Stores the id before starting the detail activity, so a later submit posts the id of the row
     * opened last.
     */
    public void actionActivity(int id) {
        this.id = id;

        context.startActivity(OperationProductionInfoActivity.newIntent(context, id));

    }


    /**
     * Inflates the contact form and shows it. Validation runs only when the submit_ok view is
     * clicked, and the form closes only after all five fields are non-empty and submit has been
     * called.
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

                // Fields are checked in the order company, address, contact, phone, explanation,
                // stopping at the first empty one, which gets an error hint in the theme colour
                // and takes focus. The check uses untrimmed text, so a field of only spaces passes
                // and is then sent as an empty string after trim().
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
                }
                else if (explain.getText().toString().isEmpty()) {
                    explain.setHint(context.getResources().getString(R.string.no_null_explain));
                    explain.setHintTextColor(context.getResources().getColor(R.color.app_theme_text));
                    explain.requestFocus();
                } else {

                    // Values are trimmed before sending, so " abc " is sent as "abc".
                    submit(company.getText().toString().trim(),
                            companyaddress.getText().toString().trim(),
                            linkman.getText().toString().trim(),
                            linkmanphone.getText().toString().trim(),
                            explain.getText().toString().trim());

                    // The form closes right after submit is called, even when there is no network
                    // and submit only shows the not_net toast.
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }


    /**
     * Without a network it shows a toast, sends nothing and never opens the progress dialog.
     * Otherwise it shows the progress dialog and posts the form with the userid and token from
     * PreferencesHelper as headers.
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

            String url = "https://www.app.example/api/production/submit";
            RequestParams params = new RequestParams(url);
            params.addHeader("userid",userid);
            params.addHeader("token",token);
            // id + "" turns the int into decimal text, so 42 is sent as "42"; the explanation goes
            // under the key content.
            params.addBodyParameter("id", id + "");
            params.addBodyParameter("company", company);
            params.addBodyParameter("companyaddress", companyaddress);
            params.addBodyParameter("linkman", linkman);
            params.addBodyParameter("linkmanphone", linkmanphone);
            params.addBodyParameter("content", explain);
            // Sends the body as multipart form data rather than URL-encoded fields.
            params.setMultipart(true);
            x.http().post(params,
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e("result", result);
                            // When JsonUtil.isErrcode returns true the handler gets 8, the success
                            // toast; otherwise it gets 9. Either way the toast and the dialog
                            // dismissal run on the thread whose looper the no-argument Handler was
                            // created with.
                            if (JsonUtil.isErrcode(result)) {
                                handler.sendEmptyMessage(8);
                            } else {
                                handler.sendEmptyMessage(9);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // A failed request also sends 9, so the progress dialog is closed on
                            // errors too.
                            handler.sendEmptyMessage(9);
                        }

                        // Cancellation sends no message, so neither toast appears and the progress
                        // dialog is not closed from here.
                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
        }
    }


    public void showProgressDialog() {
        // Created once and reused. dismiss() keeps the instance so the next show() needs no rebuild.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.submiting));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so both handler cases can
     * call it unconditionally.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }




}
