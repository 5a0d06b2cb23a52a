/*
 * Wraps a DropboxSession to sign in, list one remote folder and download a remote file to a local
 * path, reporting each outcome to a DropboxListener as a DropboxResult. login starts
 * authorization, and loadDir or loadFile then start background tasks. Those tasks are kept in two
 * lists so cancel can stop them all, and each task removes itself from its list when it posts its
 * result. One shared method maps SDK exceptions to result codes. logout closes the session and
 * tells the DropboxChangeListener, while static helpers check whether sign-in is possible on the
 * device at all.
 */
package com.belrozo.videobox.dropbox;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxSSLException;
import com.dropbox.client2.exception.DropboxServerException;
import com.dropbox.client2.exception.DropboxUnlinkedException;
import com.dropbox.client2.session.AppKeyPair;
import com.belrozo.cmmlib.AppUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.ZMAsyncTask;

public class Dropbox {
  private static final String TAG = Dropbox.class.getSimpleName();
  /**
   * Hex character strings of accepted signing certificates; hasDropboxApp compares each
   * certificate of the installed package with every entry here by exact string equality.
   */
  private static final String[] DROPBOX_APP_SIGNATURES = {
      "308202223082018b02044bd207bd300d06092a864886f70d01010405003058310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f3110300e060355040a130744726f70626f783112301006035504031309546f6d204d65796572301e170d3130303432333230343930315a170d3430303431353230343930315a3058310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f3110300e060355040a130744726f70626f783112301006035504031309546f6d204d6579657230819f300d06092a864886f70d010101050003818d0030818902818100ac1595d0ab278a9577f0ca5a14144f96eccde75f5616f36172c562fab0e98c48ad7d64f1091c6cc11ce084a4313d522f899378d312e112a748827545146a779defa7c31d8c00c2ed73135802f6952f59798579859e0214d4e9c0554b53b26032a4d2dfc2f62540d776df2ea70e2a6152945fb53fef5bac5344251595b729d4810203010001300d06092a864886f70d01010405000381810055c425d94d036153203dc0bbeb3516f94563b102fff39c3d4ed91278db24fc4424a244c2e59f03bbfea59404512b8bf74662f2a32e37eafa2ac904c31f99cfc21c9ff375c977c432d3b6ec22776f28767d0f292144884538c3d5669b568e4254e4ed75d9054f75229ac9d4ccd0b7c3c74a34f07b7657083b2aa76225c0c56ffc",
      "308201e53082014ea00302010202044e17e115300d06092a864886f70d01010505003037310b30090603550406130255533110300e060355040a1307416e64726f6964311630140603550403130d416e64726f6964204465627567301e170d3131303730393035303331375a170d3431303730313035303331375a3037310b30090603550406130255533110300e060355040a1307416e64726f6964311630140603550403130d416e64726f696420446562756730819f300d06092a864886f70d010101050003818d003081890281810096759fe5abea6a0757039b92adc68d672efa84732c3f959408e12efa264545c61f23141026a6d01eceeeaa13ec7087087e5894a3363da8bf5c69ed93657a6890738a80998e4ca22dc94848f30e2d0e1890000ae2cddf543b20c0c3828deca6c7944b5ecd21a9d18c988b2b3e54517dafbc34b48e801bb1321e0fa49e4d575d7f0203010001300d06092a864886f70d0101050500038181002b6d4b65bcfa6ec7bac97ae6d878064d47b3f9f8da654995b8ef4c385bc4fbfbb7a987f60783ef0348760c0708acd4b7e63f0235c35a4fbcd5ec41b3b4cb295feaa7d5c27fa562a02562b7e1f4776b85147be3e295714986c4a9a07183f48ea09ae4d3ea31b88d0016c65b93526b9c45f2967c3d28dee1aff5a5b29b9c2c8639",};

  /**
   * Intent action the installed app must handle, in its own package, for hasDropboxApp to return
   * true.
   */
  private static final String ACTION_AUTHENTICATE_V2 = "com.dropbox.android.AUTHENTICATE_V2";
  /**
   * Null when DropboxSession construction threw; every method that uses it checks for that first.
   */
  private DropboxSession mSdkSession;
  /**
   * Directory listings in flight; entries leave in onPostExecute or all at once in cancel.
   */
  private ArrayList<AsyncLoadDir> mDirAsyncLoader = new ArrayList<AsyncLoadDir>();
  private ArrayList<AsyncFileDownload> mAsyncFileDownloads = new ArrayList<AsyncFileDownload>();
  private DropboxListener mListener = null;
  /**
   * Set true as soon as login starts authorization, not when it succeeds; isAuthorized reflects
   * the session's actual state.
   */
  private boolean mbHasLogin = false;
  private DropboxChangeListener mChangeListener = null;

  /**
   * Change listener, If you logout by calling {@link Dropbox#logout()}, the change
   * listener will be called. Once this happens, the instance will be useless
   */
  public interface DropboxChangeListener {
    void onLogout(Dropbox instance);
  }

  /**
   * Results arrive in the tasks' onPostExecute; the entries list passed to onLoadDir stays empty
   * unless the listing call returned a directory.
   */
  public interface DropboxListener {
    void onLoadDir(DropboxResult result, String dir, List<DropboxAPI.Entry> entries);

    void onLoadFile(DropboxResult result, String inPath, String outPath);

    /**
     * Values come straight from the SDK progress callback, in bytes.
     */
    void onLoadFileProgress(long loaded, long total);
  }

  /**
   * @param context  context
   * @param listener Change listener
   */
  public Dropbox(Context context, DropboxChangeListener listener) {
    // Results are dropped until setListener supplies a listener.
    mListener = null;
    mChangeListener = listener;
    // Any failure here, Errors included, is swallowed and leaves mSdkSession null, so login
    // returns early, loadDir returns false and downloads report INTERNAL_ERR.
    try {
      mSdkSession = new DropboxSession(context);
    } catch (Throwable throwable) {

    }
  }

  /**
   * Set app key pair
   */
  public static boolean setAppKeyPair(Context context, String appKey, String appSecret) {
    // Any failure in the session helper turns into false instead of an exception.
    try {
      return DropboxSession.setAppKeyPair(context, appKey, appSecret);
    } catch ( Throwable throwable) {
      return false;
    }
  }

  public static AppKeyPair getAppKeyPair(Context context) {
    // Any failure in the session helper turns into null instead of an exception.
    try {
      return DropboxSession.getAppKeyPair(context);
    } catch ( Throwable throwable) {
      return null;
    }
  }

  public void setListener(DropboxListener listener) {
    mListener = listener;
  }

  public void login(Context context) {
    if (mSdkSession == null)
      return;
    // Marked before startAuth runs, so hasLogin stays true even if authorization is never
    // completed.
    mbHasLogin = true;
    mSdkSession.startAuth(context);
  }

  public void logout() {
    mbHasLogin = false;
    if (mSdkSession != null)
      mSdkSession.close();
    // The owner is notified on every logout; DropboxMgr uses this to drop its reference so a fresh
    // instance is built next time.
    mChangeListener.onLogout(this);
  }

  public void refreshAuthStatus() {
    if (mSdkSession != null)
      mSdkSession.endAuth();
  }

  public boolean hasLogin() {
    return mbHasLogin;
  }

  public boolean isAuthorized() {
    return mSdkSession != null && mSdkSession.isAuthed();
  }

  /**
   * Returns false without starting a task when unauthorized or when dir is null or empty; true
   * only means a listing was queued, and the result arrives through onLoadDir.
   */
  public boolean loadDir(String dir) {
    if (!isAuthorized())
      return false;
    if (dir == null || dir.length() <= 0) {
      return false;
    }
    asyncLoadDir(dir);
    return true;
  }

  /**
   * Requests cancellation of every pending task and forgets them all; the tasks notice through
   * their mCanceled flags. The return value is always true.
   */
  public boolean cancel() {
    if (mDirAsyncLoader.size() > 0) {
      for (AsyncLoadDir loader : mDirAsyncLoader) {
        loader.cancel(true);
      }
      mDirAsyncLoader.clear();
    }
    if (mAsyncFileDownloads.size() > 0) {
      for (AsyncFileDownload loader : mAsyncFileDownloads) {
        loader.cancel(true);
      }
      mAsyncFileDownloads.clear();
    }
    return true;
  }

  /**
   * There is no authorization check here; a missing session surfaces later as INTERNAL_ERR in
   * onLoadFile. An empty or null output path from AppUtil aborts with false.
   */
  public boolean loadFile(String inPath, String outDir) {
    String outPath = AppUtil.getShareCachePathByExtension(outDir, inPath);
    if (StringUtil.isEmptyOrNull(outPath)) {
      return false;
    }
    AsyncFileDownload download = new AsyncFileDownload(inPath, outPath);
    mAsyncFileDownloads.add(download);
    download.execute();
    return true;
  }

  private void asyncLoadDir(String dir) {
    AsyncLoadDir loader = new AsyncLoadDir(dir);
    mDirAsyncLoader.add(loader);
    loader.execute();
  }

  /**
   * Maps null or empty to the root path "/".
   */
  protected String checkDir(String dir) {
    if (dir == null || dir.equals(""))
      return "/";
    return dir;
  }

  /**
   * Defaults to INTERNAL_ERR for a null exception, unknown exception types and unlisted server
   * codes. For example, a server code of 503 becomes SERVICE_UNAVAILABLE, while 403 and 415 leave
   * the switch still holding INTERNAL_ERR.
   */
  private DropboxResult parseDropboxException(DropboxException e) {
    if (e == null) {
      return DropboxResult.INTERNAL_ERR;
    }
    DropboxResult dropboxResult = DropboxResult.INTERNAL_ERR;
    if (e instanceof DropboxSSLException) {
      // SSL certificate validation failed
      dropboxResult = DropboxResult.SSL_EXCEPTION;
    } else if (e instanceof DropboxUnlinkedException) {
      dropboxResult = DropboxResult.UNLINKED;
    } else if (e instanceof DropboxServerException) {
      DropboxServerException serverException = (DropboxServerException) e;
      // Server-side exception.  These are examples of what could happen.
      switch (serverException.error) {
        // A redirect is reported the same way as a missing path.
        case DropboxServerException._302_FOUND:
          dropboxResult = DropboxResult.NOT_FOUND;
          break;
        case DropboxServerException._400_BAD_REQUEST:
          // falls through: a bad request is reported as unauthorized
          dropboxResult = DropboxResult.INTERNAL_ERR;
        case DropboxServerException._401_UNAUTHORIZED:
          // Unauthorized
          dropboxResult = DropboxResult.UNAUTHORIZED;
          break;
        case DropboxServerException._403_FORBIDDEN:
          // Not allowed to access this
          break;
        case DropboxServerException._404_NOT_FOUND:
          // path not found (or if it was the thumbnail, can't be
          // thumbnailed)
          dropboxResult = DropboxResult.NOT_FOUND;
          break;
        case DropboxServerException._406_NOT_ACCEPTABLE:
          // too many entries to return
          dropboxResult = DropboxResult.NOT_ACCEPTABLE;
          break;
        case DropboxServerException._415_UNSUPPORTED_MEDIA_TYPE:
          // can't be thumbnailed
          break;
        case DropboxServerException._507_INSUFFICIENT_STORAGE:
          dropboxResult = DropboxResult.INSUFFICIENT_STORAGE;
          break;
        case DropboxServerException._500_INTERNAL_SERVER_ERROR:
        case DropboxServerException._502_BAD_GATEWAY:
        case DropboxServerException._503_SERVICE_UNAVAILABLE:
          dropboxResult = DropboxResult.SERVICE_UNAVAILABLE;
          break;
      }
    } else {
      // Any other DropboxException subtype keeps INTERNAL_ERR.
      if (e instanceof DropboxIOException) {
        // Unable to connect to Dropbox server.  Check for network connectivity.
        dropboxResult = DropboxResult.IO_EXCEPTION;
      }
    }
    return dropboxResult;
  }

  /**
   * True if a browser can open the service's site or the installed app passes the signature check.
   */
  public static boolean isDropboxLoginSupported(Context context) {
    return canAuthViaBrowser(context)||hasDropboxApp(context);
  }

  private static boolean canAuthViaBrowser(Context context) {
    PackageManager pm = context.getPackageManager();
    if (pm == null) {
      return false;
    }

    // Any activity that can view an https page of the service counts; MATCH_DEFAULT_ONLY limits
    // the query to activities that accept default implicit intents.
    Intent testIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dropbox.com:443"));
    List<ResolveInfo> activities =
        pm.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
    return activities != null && activities.size() > 0;
  }

  private static boolean hasDropboxApp(Context context) {
    final PackageManager pm = context.getPackageManager();
    Intent testIntent = new Intent();
    testIntent.setPackage("com.dropbox.android");
    testIntent.setAction(ACTION_AUTHENTICATE_V2);
    final List<ResolveInfo> infos = pm.queryIntentActivities(testIntent,
        0);
    // Exactly one matching activity is required; zero or several both give false.
    if (infos == null || 1 != infos.size()) {
      return false;
    }
    ResolveInfo resolveInfo = pm.resolveActivity(testIntent, 0);
    if (resolveInfo == null) {
      return false;
    }
    PackageInfo packageInfo = null;
    try {
      // GET_SIGNATURES fills packageInfo.signatures for the loop below; a package that disappears
      // after the query ends in false.
      packageInfo = pm.getPackageInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_SIGNATURES);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
    // The first certificate whose hex form equals any accepted entry returns true, so one match
    // among several certificates is enough.
    for (Signature signature : packageInfo.signatures) {
      String charsString = signature.toCharsString();
      for (String dropboxAppSignature : DROPBOX_APP_SIGNATURES) {
        String cmp = dropboxAppSignature;
        if (cmp.equals(charsString)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Lists one directory in the background and reports it through onLoadDir; mDir is normalized at
   * construction, so the reported dir may differ from the argument.
   */
  private class AsyncLoadDir extends ZMAsyncTask<Void, Long, DropboxResult> {
    private String mDir;
    private ArrayList<DropboxAPI.Entry> mFileEntries = new ArrayList<DropboxAPI.Entry>();
    private boolean mCanceled = false;

    public AsyncLoadDir(String dir) {
      super();
      mDir = checkDir(dir);
    }

    @Override
    protected void onCancelled() {
      // doInBackground checks this flag before and after the network call, so a listing that
      // finished after cancel is still reported as CANCELED.
      mCanceled = true;
    }

    @Override
    protected DropboxResult doInBackground(Void... params) {
      if(mCanceled) {
        return DropboxResult.CANCELED;
      }
      DropboxResult dropboxResult = DropboxResult.OK;
      if(mSdkSession == null) {
        return DropboxResult.INTERNAL_ERR;
      }
      // Cleared so the list holds only this run's entries; it stays empty on every failure path.
      mFileEntries.clear();
      try {
        DropboxAPI.Entry dirent = mSdkSession.metadata(mDir, 1000, null, true, null);
        // A path that resolves to a file rather than a folder, or no metadata at all, yields
        // INTERNAL_ERR.
        if (dirent == null || !dirent.isDir) {
          return DropboxResult.INTERNAL_ERR;
        } else if (dirent.contents != null) {
          mFileEntries.addAll(dirent.contents);
        }
      } catch (DropboxException e) {
        return parseDropboxException(e);
      }
      if(mCanceled) {
        return DropboxResult.CANCELED;
      }
      return dropboxResult;
    }

    @Override
    protected void onPostExecute(DropboxResult dropboxResult) {
      if (mListener != null) {
        mListener.onLoadDir(dropboxResult, mDir, mFileEntries);
      }
      // After cancel has already cleared the list, contains is false and nothing is removed.
      if (mDirAsyncLoader.contains(this)) {
        mDirAsyncLoader.remove(this);
      }
    }
  }

  /**
   * Downloads one remote file into mOutPath and forwards byte progress and the final result to the
   * listener.
   */
  private class AsyncFileDownload extends ZMAsyncTask<Void, Long, DropboxResult> {
    private String mPath;
    private String mOutPath;
    private boolean mCanceled = false;

    private ProgressListener mProgressListener = new ProgressListener() {
      @Override
      public void onProgress(long bytes, long total) {
        // Hands bytes and total to onProgressUpdate as the two-element array read there.
        publishProgress(bytes, total);
      }
    };

    public AsyncFileDownload(String path, String outPath) {
      super();
      mOutPath = outPath;
      mPath = path;
    }

    @Override
    protected DropboxResult doInBackground(Void... params) {
      // A missing session, a missing output path or an empty remote path is rejected before any
      // local file is created.
      if (mSdkSession == null || mOutPath == null || mPath == null || mPath.length() <= 0) {
        return DropboxResult.INTERNAL_ERR;
      }
      if (mCanceled) {
        return DropboxResult.CANCELED;
      }
      DropboxResult result = DropboxResult.OK;
      OutputStream os = null;
      try {
        // Opening the stream creates or truncates the local file; if it cannot be opened the
        // result is INTERNAL_ERR.
        os = new FileOutputStream(mOutPath);
        mSdkSession.getFile(mPath, null, os, mProgressListener);
      } catch (FileNotFoundException e) {
        return DropboxResult.INTERNAL_ERR;
      } catch (DropboxException e) {
        return parseDropboxException(e);
      } finally {
        // The stream is closed on success and failure alike; errors from close are ignored.
        if (os != null) {
          try {
            os.close();
          } catch (IOException ioe) {
          }
        }
      }
      // A download that completed after cancel was requested still reports CANCELED, although the
      // file has been written.
      if (mCanceled) {
        return DropboxResult.CANCELED;
      }
      return result;
    }

    @Override
    protected void onCancelled() {
      mCanceled = true;
    }

    @Override
    protected void onProgressUpdate(Long... progress) {
      // Index 0 is bytes loaded and index 1 the total, matching the order passed to
      // publishProgress.
      long loaded = progress[0];
      long whole = progress[1];
      if(mListener!=null) {
        mListener.onLoadFileProgress(loaded, whole);
      }
    }

    @Override
    protected void onPostExecute(DropboxResult result) {
      if (mListener != null) {
        mListener.onLoadFile(result, mPath, mOutPath);
      }
      if (mAsyncFileDownloads.contains(this)) {
        mAsyncFileDownloads.remove(this);
      }
    }
  }
}
