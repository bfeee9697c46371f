// Stand-in for Play Core's in-app update component (not served here): provides one UpdateManager.
package unnamed;

import java.util.function.Supplier;

public class UpdateComponent {

    public final Supplier<UpdateManager> managerProvider;

    public UpdateComponent(UpdateModule module) {
        UpdateManager manager = new UpdateManager(module.context);
        managerProvider = () -> manager;
    }
}
