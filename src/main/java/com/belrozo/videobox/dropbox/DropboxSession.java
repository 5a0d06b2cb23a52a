/*
 * Keeps a Dropbox login for the app. The app key pair and the user's access token live in one
 * SharedPreferences file, and this class wraps the Dropbox Android session around them. Static
 * methods manage the app key pair, which is cached in a static field shared by all instances. An
 * instance reads that pair when it is built. Callers then run startAuth and later endAuth once the
 * Dropbox auth screen returns, or loadAuth to reuse a stored token, before calling metadata or
 * getFile; close unlinks and drops the stored token.
 */
package com.belrozo.videobox.dropbox;

import android.content.Context;
import android.content.SharedPreferences;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;

import java.io.OutputStream;

import us.zoom.androidlib.util.StringUtil;

public class DropboxSession {
	private final static String ACCOUNT_PREFS_NAME = "dropbox_prefs";
	private final static String PREF_KEY_APP_KEY = "APP_KEY";
	private final static String PREF_KEY_APP_SECRET = "APP_SECRET";
	private final static String ACCESS_KEY_NAME = "ACCESS_KEY";
	private final static String ACCESS_SECRET_NAME = "ACCESS_SECRET";
	private final static String ZOOM_APP_KEY = "YOUR_DROPBOX_APP_KEY";
	private final static String ZOOM_APP_SECRET = "YOUR_DROPBOX_APP_SECRET";

	/**
	 * Process-wide cache of the pair last set or read from preferences; null means no pair is
	 * known yet.
	 */
	private static AppKeyPair sAppKeyPair;
	private static AppKeyPair sZoomAppKeyPair = new AppKeyPair(ZOOM_APP_KEY, ZOOM_APP_SECRET);

	private DropboxAPI<AndroidAuthSession> mApi;
	private AndroidAuthSession mSession;
	private final boolean USE_OAUTH1 = false;
	/**
	 * Captured once in the constructor, so a later setAppKeyPair call does not change the sessions
	 * of instances that already exist.
	 */
	private final AppKeyPair mAppKeyPair;
	private boolean mSuccess = false;
	private Context mContext;

	/**
	 * Returns false when the context is null or either string is empty. In the empty case the
	 * whole preferences file is cleared, which also removes any stored access token, so the user
	 * must authenticate again.
	 */
	public static boolean setAppKeyPair(Context context,String appKey, String appSecret) {
		if (context == null)
			return false;

		boolean ret = true;
		if (StringUtil.isEmptyOrNull(appKey) || StringUtil.isEmptyOrNull(appSecret)) {
			ret = false;
			sAppKeyPair = null;

			SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.clear();
			editor.commit();
		} else {
			sAppKeyPair = new AppKeyPair(appKey, appSecret);

			SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(PREF_KEY_APP_KEY, appKey);
			editor.putString(PREF_KEY_APP_SECRET, appSecret);
			editor.commit();
		}
		
		return ret;
	}

	public static AppKeyPair getAppKeyPair(Context context) {
		if (context == null)
			return null;

		// For one fixed package name a built-in pair is returned, and neither the cache nor the
		// preferences are consulted.
		if ("us.zoom.videomeetings".equals(context.getPackageName())) {
			return sZoomAppKeyPair;
		}

		// Lazily fills the cache from preferences; if either stored value is missing or empty, the
		// result stays null.
		if (sAppKeyPair == null) {
			SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);

			String key = prefs.getString(PREF_KEY_APP_KEY, null);
			String secret = prefs.getString(PREF_KEY_APP_SECRET, null);

			if (!StringUtil.isEmptyOrNull(key) && !StringUtil.isEmptyOrNull(secret))
				sAppKeyPair = new AppKeyPair(key, secret);
		}

		return sAppKeyPair;
	}

	public DropboxSession(Context context) {
		mContext = context;
		mAppKeyPair = DropboxSession.getAppKeyPair(context);

		SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);
		String key = prefs.getString(ACCESS_KEY_NAME, null);
		String secret = prefs.getString(ACCESS_SECRET_NAME, null);
		// A session is created only when a stored token exists, but the token is not applied here,
		// so loadAuth must follow before isAuthed can report true.
		if (!StringUtil.isEmptyOrNull(key) && !StringUtil.isEmptyOrNull(secret)) {
			createSession();
		}
	}

	/**
	 * Unlinks any earlier session first so that restarting authentication never leaves the old one
	 * linked; mApi is rebuilt to wrap the new session.
	 */
	private void createSession() {
		if (mSession != null)
			mSession.unlink();

		mSession = new AndroidAuthSession(mAppKeyPair);
		mApi = new DropboxAPI<AndroidAuthSession>(mSession);
	}

	public void close() {
		if (mSession != null)
			mSession.unlink();
		// Removes only the access-token keys; the stored app key pair stays for the next login.
		clearKeys();

		mSession = null;
		mApi = null;
	}

	public void startAuth(Context context) {
		if (context == null)
			return;

		// An already linked session is kept, so a second startAuth call does not restart the
		// login.
		if (isAuthed())
			return;

		createSession();
		mSession.startOAuth2Authentication(context);
	}

	/**
	 * Called after the auth screen returns. It gives true only when the flow succeeded and the
	 * token was saved. It gives false when no session exists, when the flow was not successful, or
	 * when finishing it threw IllegalStateException.
	 */
	public boolean endAuth() {
		if (mSession == null)
			return false;

		boolean ret = false;
		if (mSession.authenticationSuccessful()) {
			try {
				mSession.finishAuthentication();
				storeAuth();
				mSuccess = true;
			} catch (IllegalStateException e) {
				mSuccess = false;
			}
		} else {
			mSuccess = false;
		}

		ret = mSuccess;
		return ret;
	}

	public boolean isAuthed() {
		if (mSession == null)
			return false;
		return mSession.isLinked();
	}

	public void loadAuth() {
		if (mSession == null)
			return;

		SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);
		String key = prefs.getString(ACCESS_KEY_NAME, null);
		String secret = prefs.getString(ACCESS_SECRET_NAME, null);
		// A missing or empty value leaves the session without a token, so it stays unlinked.
		if (key == null || secret == null || (key != null && key.length() == 0)
		  		|| (secret != null && secret.length() == 0))
			return;

		// The marker written by storeAuth means the secret field holds an OAuth2 token rather than
		// an OAuth1 secret.
		if (key.equals("oauth2:")) {
			mSession.setOAuth2AccessToken(secret);
		} else {
			mSession.setAccessTokenPair(new AccessTokenPair(key, secret));
		}
	}

	/**
	 * Needs an existing session, as when endAuth calls it. It writes the OAuth2 token if one is
	 * present, else the OAuth1 pair, else nothing.
	 */
	public void storeAuth() {
		// OAuth2 tokens are stored under the "oauth2:" marker key
		String oauth2AccessToken = mSession.getOAuth2AccessToken();
		if (oauth2AccessToken != null) {
			SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(ACCESS_KEY_NAME, "oauth2:");
			edit.putString(ACCESS_SECRET_NAME, oauth2AccessToken);
			edit.commit();
			return;
		}

		AccessTokenPair oauth1AccessToken = mSession.getAccessTokenPair();
		if (oauth1AccessToken != null) {
			SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(ACCESS_KEY_NAME, oauth1AccessToken.key);
			edit.putString(ACCESS_SECRET_NAME, oauth1AccessToken.secret);
			edit.commit();
			return;
		}
	}

	public void clearKeys() {
		SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove(ACCESS_KEY_NAME);
		edit.remove(ACCESS_SECRET_NAME);
		edit.commit();
	}

	public DropboxAPI.Entry metadata(String path, int fileLimit, String hash, boolean list, String rev)
			throws DropboxException {
		// Both checks throw DropboxException instead of returning null, so callers handle a single
		// failure path; mApi is null before any session exists and after close.
		if (mApi == null)
			throw new DropboxException("Internal Error!");
		if (!isAuthed())
			throw new DropboxException("It had not authorized!");

		return mApi.metadata(path, fileLimit, hash, list, rev);
	}

	public DropboxAPI.DropboxFileInfo getFile(String path, String rev,
			OutputStream os, ProgressListener listener) throws DropboxException {
		if (mApi == null)
			throw new DropboxException("Internal Error!");
		if (!isAuthed())
			throw new DropboxException("It had not authorized!");

		return mApi.getFile(path, rev, os, listener);
	}

}
