/*
 * Sign-in and dialogs call their listener at once with an empty Bundle, unlike the Facebook SDK,
 * which opens the Facebook app or a web dialog and answers later.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK, whose service these machines can't reach. Sign-in completes at
 * once with a session of its own; its dialogs never post, so "feed" answers as a user who closes
 * it without posting. Only a test's own call hands a post_id to a listener.
 */
public class Facebook {
    private String mAccessToken = null;
    private long mAccessExpires = 0;
    private final String mAppId;

    public Facebook(String appId) {
        mAppId = appId;
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        mAccessToken = mAppId + "-" + System.currentTimeMillis();
        mAccessExpires = 0;
        listener.onComplete(new Bundle());
    }

    /** The stand-in's sign-in starts no activity, so no result ever belongs to it. */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
        listener.onComplete(new Bundle());
    }

    /** A session is valid while it has a token that has not expired; 0 never expires. */
    public boolean isSessionValid() {
        return mAccessToken != null
                && (mAccessExpires == 0 || System.currentTimeMillis() < mAccessExpires);
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public long getAccessExpires() {
        return mAccessExpires;
    }

    public void setAccessToken(String token) {
        mAccessToken = token;
    }

    public void setAccessExpires(long time) {
        mAccessExpires = time;
    }

    public static interface DialogListener {
        public void onComplete(Bundle values);

        public void onFacebookError(FacebookError e);

        public void onError(DialogError e);

        public void onCancel();
    }
}
