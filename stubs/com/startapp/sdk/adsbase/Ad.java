/* Stand-in for the StartApp SDK, which cannot be reached here: no network, no real ads. */
package com.startapp.sdk.adsbase;

public class Ad {
}
