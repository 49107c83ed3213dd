/*
 * Handles the Facebook native ad lifecycle for TestAdActivity. onAdLoaded checks that the
 * answering ad is still the activity's current nativeFbAd, then draws it into nativeFbContainer
 * through the static render, which AdController also reuses. onError logs and backs out. Media,
 * click and impression events are ignored.
 */
package app.splash;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.welvovel.newghds1_app.Activities.TestAdActivity;
import com.welvovel.newghds1_app.R;

import java.util.Arrays;

/**
 * Listener of TestAdActivity's Facebook native ad: a loaded ad is shown in native_fad_container,
 * and an error sends the activity back to its caller.
 */
public class FbNativeAdListener implements NativeAdListener {
    public final TestAdActivity activity;

    public FbNativeAdListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Drops the answer for an ad that a later loadFbNativeAd call has replaced.
        if (activity.nativeFbAd != ad) {
            return;
        }
        // Passes the activity's field, which the check above just proved is the same object as ad.
        render(activity.nativeFbAd, activity.nativeFbContainer);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("TESTADACTIVITY_CONSOLE", "onError: " + adError.getErrorMessage());
        // Any error leaves the screen, without the current-ad check used in onAdLoaded.
        activity.onBackPressed();
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    /**
     * Shows a loaded Facebook native ad (the native_ad layout) in layout, in place of what it
     * held; the title and the call-to-action take the clicks. AdController uses it for its
     * preloaded ad too.
     */
    public static void render(NativeAd nativeAd, NativeAdLayout layout) {
        // Inflated with attachToRoot false, then added after removeAllViews, so the layout ends up
        // holding only this ad's view.
        View adView = LayoutInflater.from(layout.getContext()).inflate(R.layout.native_ad, layout, false);
        layout.removeAllViews();
        layout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is built against the outer NativeAdLayout, not the inflated child, and
        // goes into the choices container.
        adChoicesContainer.addView(new AdOptionsView(layout.getContext(), nativeAd, layout));
        TextView title = adView.findViewById(R.id.native_ad_title);
        Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        title.setText(nativeAd.getAdvertiserName());
        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
        ((TextView) adView.findViewById(R.id.native_ad_social_context)).setText(nativeAd.getAdSocialContext());
        ((TextView) adView.findViewById(R.id.native_ad_sponsored_label)).setText(nativeAd.getSponsoredTranslation());
        // INVISIBLE rather than GONE keeps the button's space when an ad has no call to action.
        // Its text is set either way.
        callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToAction.setText(nativeAd.getAdCallToAction());
        // Registers the media and icon views with the SDK and limits clicks to the title and
        // call-to-action. The body, social context and sponsored label are not clickable.
        nativeAd.registerViewForInteraction(adView, adView.findViewById(R.id.native_ad_media),
                adView.findViewById(R.id.native_ad_icon), Arrays.asList(title, callToAction));
    }
}
