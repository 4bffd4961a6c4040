/* Stand-in for the AppLovin MAX SDK, which cannot be reached here: no network, no real ads. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /** Nothing to set up without the network. */
    public static void initializeSdk(Context context) {
    }
}
