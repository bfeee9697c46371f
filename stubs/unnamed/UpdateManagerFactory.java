// Stand-in for Play Core's AppUpdateManagerFactory (not served here): holds the one component.
package unnamed;

public class UpdateManagerFactory {

    public static UpdateComponent instance;
}
