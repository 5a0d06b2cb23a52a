/*
 * Binds one order per list row and chooses which of the pay (play), cancel, confirm (affirm),
 * comment and logistics buttons to show from the order's type and its paid, commented and deleted
 * flags. Each button tap opens an AlertDialog whose OK button calls a UIHelp request with a
 * Handler. A reply with msg.what 1 counts as success: it notifies the OnCleanAdaper listener, so
 * the host can reload, and may adjust the row in place. The bound order is kept as the affirm
 * view's tag, so these later callbacks can tell whether the row still shows the same order.
 */
package com.pritalia.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.bean.MyOrderModel;
import com.pritalia.app.util.UIDialogUtils;
import com.pritalia.app.util.UIHelp;

import java.util.List;

public class MyOrderlistAdapter extends BaseListAdapter<MyOrderModel> {
	public static final int ORDER_NON_PAY = 0;
	public static final int ORDER_PAY = 1;
	public static int FLAG = 1001;
	public int id;
	/**
	 * Listener called after a successful confirm, cancel or comment. While it is null, a
	 * successful confirm or cancel shows no toast and leaves the row unchanged.
	 */
	public OnCleanAdaper onCleanAdaper;

	public MyOrderlistAdapter(Context context, List<MyOrderModel> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(final ViewHolder holder, final MyOrderModel entity) {
		holder.setText(R.id.item_name, entity.getName());
		holder.setText(R.id.item_count, String.format(context.getString(R.string.to_order), entity.getCount()));
		holder.setImage(R.id.item_img, entity.getUrl());
		// Rows are recycled, so every action button is hidden first. Without this, a reused row
		// would keep the buttons of the order it showed before.
		holder.getView(R.id.logistics).setVisibility(View.GONE);
		holder.getView(R.id.comment).setVisibility(View.GONE);
		holder.getView(R.id.play).setVisibility(View.GONE);
		holder.getView(R.id.affirm).setVisibility(View.GONE);
		holder.getView(R.id.cancel).setVisibility(View.GONE);
		// The tag holds the order now bound to this row; the dialog callbacks compare it with
		// their own order before they touch the row.
		holder.getView(R.id.affirm).setTag(R.id.affirm, entity);
		// For type 0, an unpaid order shows play and cancel, and a paid, uncommented order shows
		// affirm and comment. For example, is_pay 1, is_comment 0 and is_delete 0 gives affirm and
		// comment only. is_delete 1 then hides all five buttons, whatever the other flags are.
		if (entity.getType() == 0) {
			if (entity.getIs_pay() == 0) {
				holder.getView(R.id.play).setVisibility(View.VISIBLE);
				holder.getView(R.id.cancel).setVisibility(View.VISIBLE);
			} else {
				holder.getView(R.id.play).setVisibility(View.GONE);
				holder.getView(R.id.cancel).setVisibility(View.GONE);
			}
			if (entity.getIs_comment() == 0 && entity.getIs_pay() == 1) {
				holder.getView(R.id.affirm).setVisibility(View.VISIBLE);
				holder.getView(R.id.comment).setVisibility(View.VISIBLE);
			} else {
				holder.getView(R.id.comment).setVisibility(View.GONE);
				holder.getView(R.id.affirm).setVisibility(View.GONE);
			}
			if (entity.getIs_comment() == 1 ) {
				holder.getView(R.id.comment).setVisibility(View.GONE);
			}
			if(entity.getIs_pay()==1 ){
				holder.getView(R.id.play).setVisibility(View.GONE);
				holder.getView(R.id.cancel).setVisibility(View.GONE);
			}
			if (entity.getIs_delete() == 1) {
				holder.getView(R.id.logistics).setVisibility(View.GONE);
				holder.getView(R.id.comment).setVisibility(View.GONE);
				holder.getView(R.id.play).setVisibility(View.GONE);
				holder.getView(R.id.affirm).setVisibility(View.GONE);
				holder.getView(R.id.cancel).setVisibility(View.GONE);
			}
		} else if (entity.getType() == 1) {
			holder.getView(R.id.affirm).setVisibility(View.VISIBLE);
			if (entity.getIs_pay() == 0)
				holder.getView(R.id.play).setVisibility(View.VISIBLE);
			if (entity.getIs_comment() == 0)
				holder.getView(R.id.comment).setVisibility(View.VISIBLE);
		} else if (entity.getType() == 2) {
			if (entity.getIs_comment() == 0)
				holder.getView(R.id.comment).setVisibility(View.VISIBLE);
		} else if (entity.getType() == 3) {
		}

		holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Parses the price string and then opens the shared UIDialogUtils dialog.
		holder.getView(R.id.play).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				float price = Float.parseFloat(entity.getPrice());
				UIDialogUtils.getInstance(context).showManage();
			}
		});
		holder.getView(R.id.affirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showVerifyOrder(entity,holder);
			}
		});
		holder.getView(R.id.comment).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showCommentOrder(entity,holder);
			}
		});
		holder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showCancerOrder(entity,holder);
			}
		});
	}

	/**
	 * Of the four buttons set here, leaves only affirm visible; cancel is not changed.
	 */
	public void showPay(ViewHolder holder) {
		holder.getView(R.id.logistics).setVisibility(View.GONE);
		holder.getView(R.id.comment).setVisibility(View.GONE);
		holder.getView(R.id.play).setVisibility(View.GONE);
		holder.getView(R.id.affirm).setVisibility(View.VISIBLE);
	}

	/**
	 * Of the four buttons set here, leaves only comment visible; cancel is not changed.
	 */
	public void hidePay(ViewHolder holder) {
		holder.getView(R.id.logistics).setVisibility(View.GONE);
		holder.getView(R.id.comment).setVisibility(View.VISIBLE);
		holder.getView(R.id.play).setVisibility(View.GONE);
		holder.getView(R.id.affirm).setVisibility(View.GONE);
	}

	/**
	 * Confirms the order only after the user accepts the dialog; Cancel just closes it.
	 */
	public void showVerifyOrder(final MyOrderModel entity, final ViewHolder holder) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(R.string.warning);
		alert.setMessage(R.string.is_verify);
		alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				UIHelp.doVerfyOrder(entity.getId(), new Handler() {
					@Override
					public void handleMessage(Message msg) {
						switch (msg.what) {
						case 1:
							if (onCleanAdaper != null) {
								onCleanAdaper.setOnCleanAdaper();
								Toast.makeText(context, R.string.submit_succeed, Toast.LENGTH_LONG).show();
								// The request may finish after this row has been rebound to
								// another order. The identity check makes sure only a row still
								// showing this order swaps affirm for comment.
								if (holder.getView(R.id.affirm).getTag(R.id.affirm) == entity) {
									holder.getView(R.id.affirm).setVisibility(View.GONE);
									holder.getView(R.id.comment).setVisibility(View.VISIBLE);
								}
							}
							break;
						default:
							Toast.makeText(context, R.string.submit_error, Toast.LENGTH_LONG).show();
							break;
						}
					}
				});
			}
		});
		alert.setNegativeButton(R.string.cancel, null);
		alert.create().show();
	}

	/**
	 * Cancels the order after the user accepts. On success it shows no toast and hides cancel and
	 * play, but only if the row still shows this order.
	 */
	public void showCancerOrder(final MyOrderModel entity, final ViewHolder holder) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(R.string.warning);
		alert.setMessage(R.string.is_cancer);
		alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				UIHelp.doCancerOrder(entity.getId(), new Handler() {
					@Override
					public void handleMessage(Message msg) {
						switch (msg.what) {
						case 1:
							if (onCleanAdaper != null) {
								onCleanAdaper.setOnCleanAdaper();
								if (holder.getView(R.id.affirm).getTag(R.id.affirm) == entity) {
									holder.getView(R.id.cancel).setVisibility(View.GONE);
									holder.getView(R.id.play).setVisibility(View.GONE);
								}
							}
							break;
						default:
							// Any msg.what other than 1 is treated as a failure.
							Toast.makeText(context, R.string.submit_error, Toast.LENGTH_LONG).show();
							break;
						}
					}
				});
			}
		});
		alert.setNegativeButton(R.string.cancel, null);
		alert.create().show();
	}

	/**
	 * Asks for comment text in a dialog and posts it for the order.
	 */
	public void showCommentOrder(final MyOrderModel entity, final ViewHolder holder) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(R.string.comment);
		final EditText editText = new EditText(context);
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		editText.setLayoutParams(layoutParam);
		alert.setView(editText);
		final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final String text = editText.getText().toString();
				// On empty text the dialog stays open: a toast appears, the hint is set to a
				// warning in the theme colour, and the field takes focus. Only non-empty text
				// closes the dialog and is sent.
				if(text.isEmpty()){
					Toast.makeText(context, "请输入评论", Toast.LENGTH_LONG).show();
					editText.setHint(context.getString(R.string.no_null_comment));
					editText.setHintTextColor(context.getResources().getColor(R.color.app_theme_text));
					editText.requestFocus();
				}else {
					dialog.dismiss();
					UIHelp.doCommentOrder(entity.getId(),text, new Handler() {
						@Override
						public void handleMessage(Message msg) {
							switch (msg.what) {
								case 1:
									// Unlike the confirm flow, the success toast here appears even
									// when no listener is set.
									Toast.makeText(context, R.string.submit_succeed, Toast.LENGTH_LONG).show();
									if (onCleanAdaper != null) {
										onCleanAdaper.setOnCleanAdaper();
									}
									break;
								default:
									Toast.makeText(context, R.string.submit_error, Toast.LENGTH_LONG).show();
									break;
							}
						}
					});
				}
			}
		};
		// OK is given a null listener and rebound on the button itself after show(). A listener
		// set on the builder would close the dialog on every click, so empty text could not keep
		// it open. getButton returns null until the dialog is shown, which is why this order is
		// needed.
		alert.setPositiveButton(R.string.ok, null);
		alert.setNegativeButton(R.string.cancel, null);
		final AlertDialog commentDialog = alert.create();
		commentDialog.show();
		commentDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				okListener.onClick(commentDialog, AlertDialog.BUTTON_POSITIVE);
			}
		});
	}

	public void setOnCleanAdaper(OnCleanAdaper onCleanAdaper) {
		this.onCleanAdaper = onCleanAdaper;
	}

	public interface OnCleanAdaper {
		public void setOnCleanAdaper();
	}
}
