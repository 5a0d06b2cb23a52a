/*
 * Shows a context menu of host actions for one webinar attendee, who is identified by a user ID
 * passed through the fragment arguments. show builds the fragment. onCreateDialog resolves the
 * current user and the attendee from the conference manager, and builds the menu only when the
 * current user is a host or co-host. A picked item goes through onSelectContextMenuItem, which
 * wraps the attendee in a ConfChatAttendeeItem and then promotes them, expels them after
 * confirmation, lowers their hand, or opens chat.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.util.DialogUtils;
import com.belrozo.videobox.view.ConfChatAttendeeItem;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMMenuAdapter;
import us.zoom.androidlib.widget.ZMSimpleMenuItem;
import us.zoom.videomeetings.R;

public class AttendeeItemActionDialog extends ZMDialogFragment{

    private static String TAG = AttendeeItemActionDialog.class.getSimpleName();
    
    private static final String ARG_USERID = "userId";
    
    /**
     * These are action ids stored in the menu items, not list positions; they differ because the
     * lower-hand item is added last.
     */
    public final static int MENU_ITEM_PROMOTE_TO_PANELIST = 0;
    public final static int MENU_ITEM_EXPEL = 1;
    public final static int MENU_ITEM_LOWERHAND = 2;
    public final static int MENU_ITEM_CHAT = 3;
    
    /**
     * Read from the arguments in onCreateDialog, so the value survives recreation of the fragment;
     * 0 means no attendee.
     */
    private long mUserId = 0;
    
    public AttendeeItemActionDialog() {
        setCancelable(true);
    }
    
    /**
     * Returns false without showing anything for a null manager or a zero user ID; the class name
     * serves as the fragment tag.
     */
    public static boolean show(FragmentManager fragmentManager, long userId) {
        if (fragmentManager == null || userId == 0) {
            return false;
        }
        
        Bundle args = new Bundle();
        args.putLong(ARG_USERID, userId);
        AttendeeItemActionDialog dlg = new AttendeeItemActionDialog();
        dlg.setArguments(args);
        dlg.show(fragmentManager, AttendeeItemActionDialog.class.getName());
        return true;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mUserId = this.getArguments().getLong(ARG_USERID);
        
        Context ctx = getActivity();
        if (ctx == null) {
            return null;
        }

        // No dialog is built, and null is returned, when there is no activity or no current user,
        // when the current user is neither host nor co-host, or when the attendee can't be found.
        CmmUser mySelf = ConfMgr.getInstance().getMyself();
        if (mySelf == null) {
            return null;
        }
        if (!mySelf.isHost() && !mySelf.isCoHost()) {
            return null;
        }
        
        final ZoomQABuddy buddy = getBuddy(mUserId);
        if (buddy == null) {
            return null;
        }

        final ZMMenuAdapter<ZMSimpleMenuItem> menuAdapter = new ZMMenuAdapter<ZMSimpleMenuItem>(ctx, false);

        ZMSimpleMenuItem item = new ZMSimpleMenuItem(MENU_ITEM_PROMOTE_TO_PANELIST, ctx.getString(R.string.zm_webinar_mi_promote_to_panelist));
        menuAdapter.addItem(item);
        
        item = new ZMSimpleMenuItem(MENU_ITEM_EXPEL, ctx.getString(R.string.zm_mi_expel));
        menuAdapter.addItem(item);
        
        item = new ZMSimpleMenuItem(MENU_ITEM_CHAT, ctx.getString(R.string.zm_mi_chat));
        menuAdapter.addItem(item);
        
        // The lower-hand entry appears only if the attendee's hand is raised at the moment the
        // dialog is built.
        if (isRaiseHand(buddy)) {
            item = new ZMSimpleMenuItem(MENU_ITEM_LOWERHAND, ctx.getString(R.string.zm_btn_lower_hand));
            menuAdapter.addItem(item);
        }

        ZMAlertDialog dlg = new ZMAlertDialog.Builder(ctx).setTheme(R.style.ZMDialog_Material)
                .setListDividerHeight(0)
                .setTitleView(DialogUtils.createAvatarDialogTitleView(getActivity(), buddy.getName(), null))
                .setAdapter(menuAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is a list position, and the item's action id picks the branch. For
                        // example, with a raised hand, position 3 maps to MENU_ITEM_LOWERHAND (2).
                        ZMSimpleMenuItem item = menuAdapter.getItem(which);
                        if (item != null) {
                            onSelectContextMenuItem(item.getAction(),buddy);
                        }
                    }
                }).create();
        dlg.setCanceledOnTouchOutside(true);
        return dlg;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * The ID is looked up as a node ID in the Q&A component; the result is null for zero or when
     * that component isn't available.
     */
    private ZoomQABuddy getBuddy(long uniqueUserID) {
        if (uniqueUserID == 0) {
            return null;
        }

        ZoomQAComponent qacomponent = ConfMgr.getInstance().getQAComponent();
        if (qacomponent == null) {
            return null;
        }

        ZoomQABuddy buddy = qacomponent.getBuddyByNodeID(uniqueUserID);

        return buddy;
    }
    
    private boolean isRaiseHand(ZoomQABuddy buddy) {
        ZoomRaiseHandInWebinar obj = ConfMgr.getInstance().getRaiseHandAPIObj();
       
        if (obj == null || buddy == null) {
            return false;
        }
        
        // Raise-hand status is keyed by the attendee's JID, not by the numeric ID.
        return obj.getRaisedHandStatus(buddy.getJID());
    }

    private void onSelectContextMenuItem(int menuItemAction,ZoomQABuddy buddy) {
        if (buddy == null) {
            return;
        }
        
        // The attendee is wrapped here because every action below, and the chat screen, take a
        // ConfChatAttendeeItem.
        ConfChatAttendeeItem item =  new ConfChatAttendeeItem(buddy);
        
        switch (menuItemAction) {
        case MENU_ITEM_PROMOTE_TO_PANELIST:
            promotePanelist(item);
            break;
        case MENU_ITEM_EXPEL:
            expelAttendee(item);
            break;
        case MENU_ITEM_LOWERHAND:
            lowerAttendeeHand(item);
            break;
        case MENU_ITEM_CHAT:
        {
            // Chat opens only when the hosting activity is a ZMActivity; otherwise the choice does
            // nothing.
            Activity activity = getActivity();
            if (activity instanceof ZMActivity) {
                ConfChatFragment.showAsActivity((ZMActivity) activity,
                        0, item);
            }
        }
            break;
        default:
            break;
        }
    }
    
    /**
     * Promotion is handed to a WebinarRaiseHandFragment found in the same fragment manager; if
     * none is there, the action does nothing.
     */
    private void promotePanelist(ConfChatAttendeeItem item) {
        WebinarRaiseHandFragment fragment = WebinarRaiseHandFragment
                .getFragment(getFragmentManager());
        if (fragment != null) {
            fragment.promotePanelist(item);
        }
    }

    private void lowerAttendeeHand(ConfChatAttendeeItem item) {
        // The hand is lowered by JID through the raise-hand object, and nothing happens when that
        // object isn't available.
        ZoomRaiseHandInWebinar obj = ConfMgr.getInstance().getRaiseHandAPIObj();
       
        if (obj != null) {
            obj.lowerHand(item.jid);
        }
    }
    
    /**
     * Expelling waits for confirmation, and the message names the attendee; the No button only
     * dismisses the dialog.
     */
    private void expelAttendee(final ConfChatAttendeeItem item) {

        ZMAlertDialog dlg = null;

        String message = getActivity().getString(
                R.string.zm_alert_expel_user_confirm, item.name);

        dlg = new ZMAlertDialog.Builder(getActivity()).setTitle(message)
                .setCancelable(true)

                .setNegativeButton(R.string.zm_btn_no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {

                            }
                        })
                .setPositiveButton(R.string.zm_btn_yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                doExpelAttendee(item);
                            }
                        }).create();

        dlg.show();
    }
    
    /**
     * The expel call is skipped when the attendee's JID is null or empty.
     */
    private void doExpelAttendee(ConfChatAttendeeItem item) {
        if (!StringUtil.isEmptyOrNull(item.jid)) {
            ConfMgr.getInstance().expelAttendee(item.jid);
        }
    }
}
