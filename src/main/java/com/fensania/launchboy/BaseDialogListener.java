/*
 * Lets a Facebook dialog listener implement only onComplete: Facebook errors, dialog errors and
 * cancels are ignored, and nothing is reported to the player.
 */
package com.fensania.launchboy;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * A Facebook dialog listener that leaves empty the callbacks the game does not handle.
 */
public abstract class BaseDialogListener implements Facebook.DialogListener {

	public void onFacebookError(FacebookError e) {
	}

	public void onError(DialogError e) {
	}

	public void onCancel() {
	}
}
