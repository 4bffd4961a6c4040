/* Stand-in for the AppLovin MAX SDK, which cannot be reached here: no network, no real ads. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner: an empty view. */
public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
