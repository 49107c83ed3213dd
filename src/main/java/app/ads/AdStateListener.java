/*
 * Callbacks an ad manager uses to report an ad as ready, failed or closed.
 */
package app.ads;

public interface AdStateListener {
    void onAdReady();
    void onAdFailed();
    void onAdClosed();
}
