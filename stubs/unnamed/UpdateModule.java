// Stand-in for Play Core's in-app update module (Play's update service is not served here).
package unnamed;

import android.content.Context;

public class UpdateModule {

    final Context context;

    public UpdateModule(Context context) {
        this.context = context;
    }
}
