// Stand-in for a Google Mobile Ads flag (not served here): a value with its default.
package unnamed;

public class Flag<T> {

    final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
