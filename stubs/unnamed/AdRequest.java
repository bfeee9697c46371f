// Stand-in for Google Mobile Ads' AdRequest (not served here).
package unnamed;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
