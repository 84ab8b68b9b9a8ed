package com.ixvenex.antivirus.ad.applovin;

import com.library.ad.core.BaseAdRequest;

/**
 * The AppLovin MAX medium native request of the native places; the ad library loads it.
 */
public class ApplovinMediumNative extends BaseAdRequest {
}
