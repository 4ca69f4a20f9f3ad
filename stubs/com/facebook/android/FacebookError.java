package com.facebook.android;

/** Stand-in for the Facebook SDK's error from its service, which these machines can't reach. */
public class FacebookError extends RuntimeException {
}
