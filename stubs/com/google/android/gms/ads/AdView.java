/*
 * Stand-in for the ads SDK's banner view (the SDK is not served here and no ad service is
 * rebuilt): a plain text view that shows "Ad" once a request is loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
