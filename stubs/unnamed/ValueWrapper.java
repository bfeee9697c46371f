// Stand-in for Google Play services' ObjectWrapper (not served here).
package unnamed;

public class ValueWrapper<T> {

    public ValueWrapper(T value) {
    }
}
