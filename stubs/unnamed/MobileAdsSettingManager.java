// Stand-in for Google Mobile Ads' settings manager (not served here): its client starts nothing.
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public class MobileAdsSettingManager {

    private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();

    public final Object lock = new Object();
    public final Object settings = new Object();
    public boolean initializing;
    public boolean initialized;
    public Client client;
    public InitStatusProvider initStatus;

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new Client();
        }
    }

    /**
     * Always gives "0" here, whereas the real Mobile Ads SDK reports its actual version string.
     */
    public String getVersionString() {
        return "0";
    }

    public static class Client {

        public void setAdapterCreator(AdapterCreator creator) {
        }

        public void initialize() throws RemoteException {
        }

        public void applySettings(String appId, ValueWrapper<?> context) {
        }
    }
}
