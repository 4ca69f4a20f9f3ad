/*
 * Copies the session's token and expiry into the game's preference file and reads them back.
 * restore fills a freshly made Facebook object, so isSessionValid can succeed without a new
 * sign-in.
 */
package com.fensania.launchboy;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

/**
 * Keeps the Facebook session's access token and expiry in the game's preferences, so that a new
 * start signs in again without asking.
 */
public class SessionStore {
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";

	public static void save(Facebook session, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				gameControl.FILENAME_PREF, 0).edit();
		editor.putString(TOKEN, session.getAccessToken());
		editor.putLong(EXPIRES, session.getAccessExpires());
		// commit writes before it returns, so a restart straight after this reads the saved
		// values.
		editor.commit();
	}

	public static void restore(Facebook session, Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				gameControl.FILENAME_PREF, 0);
		session.setAccessToken(settings.getString(TOKEN, null));
		// With nothing saved, the token is null and the expiry is 0, which leaves the session
		// invalid.
		session.setAccessExpires(settings.getLong(EXPIRES, 0));
	}
}
