/*
 * Exercises SplashAppOpenManager's cycle: building one starts a load, idle() runs its callbacks,
 * show() presents loadedAd, and a new load follows. Recorder overrides the three listener methods
 * to append a word for each call, so a whole sequence of events can be compared as one string.
 * isShowing is static and the no-fill flag is global, so tearDown resets both.
 */
package com.welvovel.newghds1_app.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app-open manager: load, show, report to its listener, and load the next ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashAppOpenManagerTest {

    /** Records what the listener hears. */
    static class Recorder extends SplashAppOpenManager {
        /**
         * Each word carries a trailing space, so "loaded dismissed loaded " reads as three events
         * in order.
         */
        String heard = "";

        Recorder() { super(RuntimeEnvironment.getApplication()); }

        @Override
        public void appAdLoaded() { heard += "loaded "; }

        @Override
        public void appAdDismiss() { heard += "dismissed "; }

        @Override
        public void appAdFail() { heard += "failed "; }
    }

    @After
    public void tearDown() {
        MobileAds.noFill = false;
        SplashAppOpenManager.isShowing = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheAdReportsToItsListenerAndLoadsTheNext() {
        Recorder listener = new Recorder();
        idle();
        // The Recorder's own constructor has already loaded and logged "loaded ". Clearing it
        // leaves only what the second manager reports through its listener.
        listener.heard = "";
        SplashAppOpenManager manager = new SplashAppOpenManager(RuntimeEnvironment.getApplication());
        manager.listener = listener;
        idle();
        manager.show(Robolectric.buildActivity(Activity.class).setup().get());
        idle();
        // Loaded from the constructor, dismissed after the show, then loaded again for the next
        // ad.
        assertEquals("loaded dismissed loaded ", listener.heard);
        assertFalse(SplashAppOpenManager.isShowing);
        assertNotNull(manager.loadedAd);
    }

    @Test
    public void aNoFillOrNothingToShowIsAFailure() {
        // With no fill, loadedAd stays null. The expected string pins exactly three failure
        // reports for one constructor load plus one show.
        MobileAds.noFill = true;
        Recorder manager = new Recorder();
        idle();
        assertNull(manager.loadedAd);
        manager.show(Robolectric.buildActivity(Activity.class).setup().get());
        idle();
        assertEquals("failed failed failed ", manager.heard);
    }

    @Test
    public void comingToTheForegroundShowsTheAd() {
        SplashAppOpenManager manager = new SplashAppOpenManager(RuntimeEnvironment.getApplication());
        idle();
        manager.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Object shown = manager.loadedAd;
        // The observer is called directly with ON_START, as when the app returns to the
        // foreground. The ad is shown to currentActivity and replaced by a fresh one, and the
        // activity is not finished by it.
        manager.lifecycleObserver.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        idle();
        assertTrue(manager.loadedAd != null && manager.loadedAd != shown);
        assertFalse(manager.currentActivity.isFinishing());
    }
}
