// Stand-in for the ad SDK, which is not rebuilt here (see README): no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to set up: the stand-in serves no ads. */
    public static void initialize(Context context) {
    }
}
