/*
 * Binds order-management rows and drives the follow-up actions on an order. Confirm, cancel and
 * comment each show a dialog, call a UIHelp request with the order id and read a Handler reply in
 * which what 1 means success. After a successful reply the adapter calls the registered
 * OnCleanAdaper so the owner can refresh. For confirm and cancel, having no listener also means no
 * success toast. Row taps open OrderInfoActivity with the whole model, and the play button opens
 * EquipmentOrderInfoActivity with id, name, price and URL.
 */
package com.pritalia.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.bean.MyOrderModel;
import com.pritalia.app.ui.EquipmentOrderInfoActivity;
import com.pritalia.app.ui.OrderInfoActivity;
import com.pritalia.app.util.UIHelp;

import java.util.List;

/**
 * 订单管理列表适配器
 * 
 * 
 */
public class MyOrderManagerAdapter extends BaseListAdapter<MyOrderModel> {
	/**
	 * Compared with getIs_pay(). Any value other than ORDER_PAY, not just ORDER_NON_PAY, takes the
	 * unpaid branch in convert.
	 */
	public static final int ORDER_PAY = 1;
	public static final int ORDER_NON_PAY = 0;

	/**
	 * Callback the owner registers through setOnCleanAdaper. It is called after a successful
	 * confirm, cancel or comment reply.
	 */
	public interface OnCleanAdaper {

		void setOnCleanAdaper();
	}

	public OnCleanAdaper onCleanAdaper;

	public MyOrderManagerAdapter(Context context, List<MyOrderModel> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, final MyOrderModel entity) {
		holder.setText(R.id.item_name, entity.getName());
		// to_order is used as a format string with the count as its single argument.
		holder.setText(R.id.item_count, String.format(context.getString(R.string.to_order), entity.getCount()));
		holder.setImage(R.id.item_img, entity.getUrl());
		// All six action views start hidden on each bind, so a recycled row keeps no buttons from
		// a previous order. The branches below can only make shipping visible again.
		holder.getView(R.id.logistics).setVisibility(View.GONE);
		holder.getView(R.id.comment).setVisibility(View.GONE);
		holder.getView(R.id.play).setVisibility(View.GONE);
		holder.getView(R.id.affirm).setVisibility(View.GONE);
		holder.getView(R.id.cancel).setVisibility(View.GONE);
		holder.getView(R.id.shipping).setVisibility(View.GONE);
		// Unpaid orders always show shipping, and the GONE calls inside leave already-hidden views
		// hidden. Paid orders show shipping only when getIs_comment() is not 1 and the type is 1.
		// For example, is_pay 1, is_comment 0 and type 1 shows it, while type 2 shows nothing.
		if (entity.getIs_pay() != ORDER_PAY) {
			holder.getView(R.id.shipping).setVisibility(View.VISIBLE);
			if (entity.getIs_delete() == 1) {
				holder.getView(R.id.play).setVisibility(View.GONE);
				holder.getView(R.id.cancel).setVisibility(View.GONE);
			}
			if (entity.getType() == 1) {
				holder.getView(R.id.affirm).setVisibility(View.GONE);
			} else if (entity.getType() == 2) {
				holder.getView(R.id.comment).setVisibility(View.GONE);
			}
		} else {
			if (entity.getIs_comment() != 1) {
				if (entity.getType() == 1) {
					holder.getView(R.id.shipping).setVisibility(View.VISIBLE);
				} else if (entity.getType() == 2) {
				}
			}

		}
		holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // The whole model is passed, not just its id.
				 context.startActivity(OrderInfoActivity.newIntent(context,entity));
			}
		});
		holder.getView(R.id.play).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						context.startActivity(EquipmentOrderInfoActivity.newIntent(context, entity.getId(), entity.getName(), entity.getPrice(), entity.getUrl()));
					}
				});

		// 确认订单
		holder.getView(R.id.affirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showVerifyOrder(entity);
			}
		});

		// 评价订单
		holder.getView(R.id.comment).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showCommentOrder(entity);
			}
		});

		// 取消订单
		holder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showCancerOrder(entity);
			}
		});
	}

	/**
	 * 已经支付
	 * 
	 * @param holder
	 */
	public void showPay(ViewHolder holder) {
		// Unlike convert, this helper does not touch cancel or shipping, so those keep whatever
		// state they had.
		holder.getView(R.id.logistics).setVisibility(View.GONE);
		holder.getView(R.id.comment).setVisibility(View.GONE);
		holder.getView(R.id.play).setVisibility(View.GONE);
		holder.getView(R.id.affirm).setVisibility(View.VISIBLE);
	}

	/**
	 * 没有支付
	 * 
	 * @param holder
	 */
	public void hidePay(ViewHolder holder) {
		// Counterpart of showPay: comment is the one view made visible, and cancel and shipping
		// are left unchanged.
		holder.getView(R.id.logistics).setVisibility(View.GONE);
		holder.getView(R.id.comment).setVisibility(View.VISIBLE);
		holder.getView(R.id.play).setVisibility(View.GONE);
		holder.getView(R.id.affirm).setVisibility(View.GONE);
	}

	/**
	 * 显示确认订单对话框
	 * 
	 * @param entity
	 */
	public void showVerifyOrder(final MyOrderModel entity) {
		// Nothing is sent until the positive button is pressed. The reply Handler is created on
		// the thread running that click callback.
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(R.string.warning);
		alert.setMessage(R.string.is_verify);
		alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				UIHelp.doVerfyOrder(entity.getId(), new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// The success toast sits inside the null check, so without a registered
						// OnCleanAdaper a success shows nothing. Any what other than 1 shows
						// submit_error.
						if (msg.what == 1) {
							if (onCleanAdaper != null) {
								onCleanAdaper.setOnCleanAdaper();
								Toast.makeText(context, R.string.submit_succeed, Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(context, R.string.submit_error, Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		});
		alert.setNegativeButton(R.string.cancel, null);
		alert.create().show();
	}

	/**
	 * 显示取消订单对话框
	 * 
	 * @param entity
	 */
	public void showCancerOrder(final MyOrderModel entity) {
		// Same dialog-and-reply flow as showVerifyOrder, but with is_cancer text and
		// UIHelp.doCancerOrder.
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(R.string.warning);
		alert.setMessage(R.string.is_cancer);
		alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				UIHelp.doCancerOrder(entity.getId(), new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if (msg.what == 1) {
							if (onCleanAdaper != null) {
								onCleanAdaper.setOnCleanAdaper();
								Toast.makeText(context, R.string.submit_succeed, Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(context, R.string.submit_error, Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		});
		alert.setNegativeButton(R.string.cancel, null);
		alert.create().show();
	}

	/**
	 * 显示评论订单对话框
	 * 
	 * @param entity
	 */
	public void showCommentOrder(final MyOrderModel entity) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(R.string.comment);

		// An EditText built in code is the dialog's only content; its layout params ask for full
		// width and wrapped height.
		final EditText editText = new EditText(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		editText.setLayoutParams(layoutParams);
		alert.setView(editText);
		// Kept in a variable so the builder and the button override below share the same handler.
		final DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				final String comment = editText.getText().toString();
				// Empty input sends nothing and keeps the dialog open, turning the hint into a
				// themed prompt and taking focus. Only a zero-length string counts as empty, so a
				// single space is sent.
				if (comment.isEmpty()) {
					Toast.makeText(context, "请输入评论", Toast.LENGTH_LONG).show();
					editText.setHint(context.getString(R.string.no_null_comment));
					editText.setHintTextColor(context.getResources().getColor(R.color.app_theme_text));
					editText.requestFocus();
				} else {
					// The dialog is dismissed by hand because the overridden button no longer
					// closes it automatically.
					dialog.dismiss();

					UIHelp.doCommentOrder(entity.getId(), comment, new Handler() {
						@Override
						public void handleMessage(Message msg) {
							// Here the success toast shows even without a registered
							// OnCleanAdaper, unlike confirm and cancel.
							if (msg.what == 1) {
								Toast.makeText(context, R.string.submit_succeed, Toast.LENGTH_LONG).show();
								if (onCleanAdaper != null) {
									onCleanAdaper.setOnCleanAdaper();
								}
							} else {
								Toast.makeText(context, R.string.submit_error, Toast.LENGTH_LONG).show();
							}
						}
					});
				}
			}
		};
		alert.setPositiveButton(R.string.ok, onOk);
		alert.setNegativeButton(R.string.cancel, null);
		final AlertDialog dialog = alert.create();
		// show() must come before getButton, which returns null until the dialog has been shown.
		// Replacing the positive button's click listener removes AlertDialog's automatic dismiss,
		// which is what lets empty input keep the dialog open.
		dialog.show();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onOk.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		});
	}

	/**
	 * Only one listener is held: a new call replaces the previous one, and null turns the callback
	 * off.
	 */
	public void setOnCleanAdaper(OnCleanAdaper onCleanAdaper) {
		this.onCleanAdaper = onCleanAdaper;
	}

}
