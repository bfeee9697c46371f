// Stand-in for Google Mobile Ads' mediation adapter creator (not served here).
package unnamed;

public class AdapterCreator {
}
