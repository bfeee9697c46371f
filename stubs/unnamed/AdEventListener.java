// Stand-in for Google Mobile Ads' AdListener (not served here): the five callbacks, empty.
package unnamed;

public abstract class AdEventListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
