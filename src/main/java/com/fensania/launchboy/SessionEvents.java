/*
 * Keeps one static list of sign-in listeners, and onLoginSuccess and onLoginError call every
 * listener in the order it was added.
 */
package com.fensania.launchboy;

import java.util.LinkedList;

/**
 * Tells each added AuthListener when a Facebook sign-in succeeds or fails.
 */
public class SessionEvents {
	/**
	 * Listeners are only ever added, so a listener added twice is called twice, and each one stays
	 * for as long as the class is loaded.
	 */
	private static LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();

	public static void addAuthListener(AuthListener listener) {
		mAuthListeners.add(listener);
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthFail(error);
		}
	}

	public static interface AuthListener {
		public void onAuthSucceed();

		public void onAuthFail(String error);
	}
}
