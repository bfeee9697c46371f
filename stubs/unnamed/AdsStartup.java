// Stand-in for Google Mobile Ads' start-up hook (not served here): starts nothing.
package unnamed;

import android.content.Context;

public class AdsStartup {

    public static AdsStartup instance;

    public void start(Context context, String appId) {
    }
}
