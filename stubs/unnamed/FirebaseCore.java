// Stand-in for FirebaseApp (Firebase is not served here): holds the remote config component.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCore {

    private static FirebaseCore instance;

    public final Map<Class<?>, Object> components = new HashMap<>();

    public static synchronized FirebaseCore getInstance() {
        if (instance == null) {
            instance = new FirebaseCore();
            instance.components.put(RemoteConfigComponent.class, new RemoteConfigComponent());
        }
        return instance;
    }

    // This stand-in is never deleted, so there is nothing to refuse.
    public void checkNotDeleted() {
    }
}
