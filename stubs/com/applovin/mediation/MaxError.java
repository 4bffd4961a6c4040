/* Stand-in for the AppLovin MAX SDK, which cannot be reached here: no network, no real ads. */
package com.applovin.mediation;

public interface MaxError {
}
