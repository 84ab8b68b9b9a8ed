/* Stand-in for the Open Measurement SDK as shaded into the Smaato SDK (not served on Maven Central): only the members this app names. */
package com.iab.omid.library.smaato.adsession;

/** Why a view that covers an ad is allowed to. */
public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
