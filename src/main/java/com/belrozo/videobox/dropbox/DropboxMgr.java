/*
 * Keeps one process-wide manager that lazily creates a single Dropbox and forgets it when that
 * instance logs out. getDropbox builds the Dropbox with the stored application context, so
 * getInstance(Context) should be called before the first getDropbox. release logs out the current
 * Dropbox and discards the manager.
 */
package com.belrozo.videobox.dropbox;

import android.content.Context;

public class DropboxMgr implements Dropbox.DropboxChangeListener {

  private static DropboxMgr INSTANCE = null;

  private Dropbox mDropbox;

  public DropboxMgr() {
  }

  public static synchronized DropboxMgr getInstance() {
    if(INSTANCE == null) {
      INSTANCE = new DropboxMgr();
    }
    return INSTANCE;
  }

  public static synchronized void release() {
    if(INSTANCE!=null) {
      INSTANCE.close();
      INSTANCE = null;
    }
  }

  private void close() {
    if(mDropbox!=null) {
      mDropbox.logout();
    }
  }

  private Context mApplicationContext;

  public static synchronized DropboxMgr getInstance(Context context) {
    if(INSTANCE == null) {
      INSTANCE = new DropboxMgr();
    }
    INSTANCE.setApplicationContext(context);
    return INSTANCE;
  }

  public void setApplicationContext(Context context) {
    // Only the first context is kept; later calls are ignored once one is stored.
    if(mApplicationContext == null) {
      mApplicationContext = context;
    }
  }

  public Dropbox getDropbox() {
    if(mDropbox == null) {
      mDropbox = new Dropbox(mApplicationContext, this);
    }
    return mDropbox;
  }

  @Override
  public void onLogout(Dropbox instance) {
    // Compared by identity so a logout from an older instance cannot clear a newer one.
    if(mDropbox == instance) {
      mDropbox = null;
    }
  }
}
