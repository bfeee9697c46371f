// Stand-in for Firebase's RemoteConfigComponent (not served here): gives the one RemoteConfig.
package unnamed;

public class RemoteConfigComponent {

    private final RemoteConfig remoteConfig = new RemoteConfig();

    public RemoteConfig getDefault() {
        return remoteConfig;
    }
}
