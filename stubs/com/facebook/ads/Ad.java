// Stand-in for the ad SDK, which is not rebuilt here (see README): no ad ever fills.
package com.facebook.ads;

public interface Ad {
}
