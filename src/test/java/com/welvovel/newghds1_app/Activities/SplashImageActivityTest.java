/*
 * Opens SplashImageActivity with a "where" extra and checks its image, the link tap, the close
 * button and what happens on coming back. AdConfig.webLink and AdConfig.splashImageUrl are static
 * fields the tests set, so tearDown clears them. It also restores the served-root property, which
 * showsTheConfiguredImage changes by starting a StubFileServer.
 */
package com.welvovel.newghds1_app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.welvovel.newghds1_app.R;
import com.welvovel.newghds1_app.market.ExitActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import app.config.AdConfig;
import server.StubFileServer;

/** The splash image screen: the link opens on a tap, and close or coming back moves on. */
@RunWith(RobolectricTestRunner.class)
public class SplashImageActivityTest {
    private final String servedRoot = System.getProperty(StubFileServer.ROOT_PROPERTY);

    @After
    public void tearDown() {
        AdConfig.webLink = null;
        AdConfig.splashImageUrl = null;
        System.setProperty(StubFileServer.ROOT_PROPERTY, servedRoot);
    }

    /**
     * The controller is returned, not the activity, so comingBackMovesOn can drive further
     * lifecycle steps.
     */
    private static ActivityController<SplashImageActivity> open(String where) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashImageActivity.class);
        return Robolectric.buildActivity(SplashImageActivity.class, intent.putExtra("where", where)).setup();
    }

    private static Intent started(SplashImageActivity activity) {
        // Each call consumes one started intent, so successive calls see the screens in the order
        // they were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheConfiguredImage() throws Exception {
        File root = Files.createTempDirectory("stub").toFile();
        // The file name matches the path of the image URL set below, so the server answers the
        // image request with this PNG.
        Files.write(new File(root, "splash.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        StubFileServer.start(root);
        AdConfig.splashImageUrl = "https://appconfig.example/splash.png";
        ImageView image = open("splash").get().findViewById(R.id.img_splash);
        // This allows up to 200 steps of 100 ms looper time plus 20 ms of real sleep, so an image
        // load on another thread can finish. It stops as soon as a drawable is set.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void tapOpensLinkAndCloseGoesToMainpage() {
        AdConfig.webLink = "https://appconfig.example/offer";
        SplashImageActivity activity = open("splash").get();
        // With webLink set, a tap on the image starts an ACTION_VIEW intent for that link. The
        // close button then starts Mainpage, the second intent in the queue.
        activity.findViewById(R.id.img_splash).performClick();
        Intent link = started(activity);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://appconfig.example/offer"), link.getData());
        activity.findViewById(R.id.img_splash_close).performClick();
        assertEquals(Mainpage.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void closeFromExitGoesToExitScreenAndFinishes() {
        // From "exit", close leads to ExitActivity with FLAG_ACTIVITY_CLEAR_TASK and finishes this
        // screen, unlike "splash", which goes to Mainpage.
        SplashImageActivity activity = open("exit").get();
        activity.findViewById(R.id.img_splash_close).performClick();
        Intent next = started(activity);
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comingBackMovesOn() {
        ActivityController<SplashImageActivity> controller = open("splash");
        // Pause, stop and restart stand for the user leaving and returning, and that alone must
        // start Mainpage without any tap.
        controller.pause().stop().restart();
        assertEquals(Mainpage.class.getName(), started(controller.get()).getComponent().getClassName());
    }
}
