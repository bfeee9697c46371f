// Stand-in for Google Mobile Ads' service registry (not served here): every flag reads its default.
package unnamed;

public class AdsServices {

    public static final AdsServices instance = new AdsServices();

    public final Flags flags = new Flags();

    public static class Flags {

        public <T> T read(Flag<T> flag) {
            return flag.defaultValue;
        }
    }
}
