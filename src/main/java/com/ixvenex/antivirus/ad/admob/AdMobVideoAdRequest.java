/*
 * Rewarded-video ad request that only passes its ad unit ID to the base request class.
 */
package com.ixvenex.antivirus.ad.admob;

import androidx.annotation.NonNull;

import com.library.ad.strategy.request.admob.AdMobVideoBaseRequest;

public class AdMobVideoAdRequest extends AdMobVideoBaseRequest {

    public AdMobVideoAdRequest(@NonNull String adUnitId) {
        super(adUnitId);
    }
}
