// Stand-in for the ad SDK, which is not rebuilt here (see README): no ad ever fills.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Reports "No fill" to the listener on the main looper, as a failed request would. */
    static void postNoFill(final Ad ad, final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, new AdError(1001, "No fill")));
        }
    }
}
