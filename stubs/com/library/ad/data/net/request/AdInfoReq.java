/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.data.net.request;

/** Asks the library's server for ad settings in the real library; here it asks nobody. */
public class AdInfoReq {

    public AdInfoReq() {
    }
}
