/*
 * Application subclass that initializes the Audience Network ads SDK once when the process starts,
 * before any activity is created.
 */
package tortedor.mousecursortouchpad.visiblemosue;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class sarva_MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
    }

}
