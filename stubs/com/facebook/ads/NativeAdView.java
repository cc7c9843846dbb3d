// Stand-in for the ad SDK, which is not rebuilt here (see README): no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /** Never reached here, since no native ad loads; gives an empty view. */
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
