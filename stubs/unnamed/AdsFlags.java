// Stand-in for Google Mobile Ads' flag registry (not served here): nothing to load.
package unnamed;

import android.content.Context;

public class AdsFlags {

    public static final Flag<Boolean> sdkInitFlag = new Flag<>(false);

    public static void load(Context context) {
    }
}
