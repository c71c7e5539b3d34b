package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: no network, a
 * request answers later on the main looper; an empty ad unit id fails, any other gets a test ad.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Posts answer to the main looper, as the real service answers later, never in the call. */
    public static void answerLater(Runnable answer) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(answer);
    }
}
