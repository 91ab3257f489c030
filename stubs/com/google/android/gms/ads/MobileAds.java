/*
 * Stand-in for the ads SDK's start-up: it keeps the application id it is given.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String applicationId = null;

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }
}
