/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.core;

/** Base of the library's ad request classes, which place configs name by class. */
public class BaseAdRequest {

    public BaseAdRequest() {
    }
}
