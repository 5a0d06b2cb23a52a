/*
 * Whatever broadcast arrives, this receiver first launches the activity class held in
 * MyApplication.clsaaname, passing an int extra "Reciver" of 1000. It then switches on the action
 * only to print the home-key, file-save and file-close action names to standard output.
 */
package com.pritalia.app.ui.view.train;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritalia.app.MyApplication;

public class MyBroadCastReciver extends  BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent names its class directly, so the same activity opens for every action. The
        // launch happens before the switch looks at the action.
        Intent mBootIntent = new Intent(context,MyApplication.clsaaname);

        mBootIntent.putExtra("Reciver",1000);

        context.startActivity(mBootIntent);
        // The back-key case and any action not listed here have no effect beyond the launch above.
        switch (intent.getAction()){
            case "com.kingsoft.writer.back.key.down":
                break;
            case "com.kingsoft.writer.home.key.down":

                System.out.println("com.kingsoft.writer.home.key.down");

                break;
            case "cn.wps.moffice.file.save":
                System.out.println("cn.wps.moffice.file.save");
                break;
            case "cn.wps.moffice.file.close":
                System.out.println("cn.wps.moffice.file.close");
                break;
        }
    }



}
