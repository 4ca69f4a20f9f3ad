package com.facebook.android;

/** Stand-in for the Facebook SDK's dialog error; its service can't be reached here. */
public class DialogError extends Throwable {
}
