// Stand-in for Firebase's ConfigContainer (not served here): values and when they were fetched.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ConfigData {

    public final Map<String, String> values;
    public final long fetchTime;

    public ConfigData(Map<String, String> values, long fetchTime) {
        this.values = new HashMap<>(values);
        this.fetchTime = fetchTime;
    }
}
