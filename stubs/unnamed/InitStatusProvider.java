// Stand-in for Google Mobile Ads' initialization status (not served here).
package unnamed;

public class InitStatusProvider {

    public InitStatusProvider(MobileAdsSettingManager manager, int status) {
    }
}
