/*
 * Walks the app as a user would: it starts a StubFileServer on stub.root, or stubs/data if that is
 * unset, launches SplashActivity, and then repeatedly takes the next started intent and builds
 * that screen. Each screen's visible texts are printed. Clicks must come before the matching
 * next(), because next() consumes the application's queue of started intents and returns whatever
 * comes first. Nothing is asserted except that a screen opens each time, and next() throws
 * AssertionError otherwise.
 */
package com.welvovel.newghds1_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvovel.newghds1_app.Activities.ListDetilasActivity;
import com.welvovel.newghds1_app.Activities.Mainpage;
import com.welvovel.newghds1_app.Activities.SplashActivity;
import com.welvovel.newghds1_app.Activities.TestAdActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubFileServer;

/**
 * The app's start (see README): launches SplashActivity with the stand-in servers running, follows
 * the app as a user would and prints each screen it reaches with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {

    @Test
    public void tour() throws Exception {
        StubFileServer.start(new File(System.getProperty("stub.root", "stubs/data")));
        Activity splash = open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));

        Activity splashImage = open(next(splash));
        splashImage.findViewById(R.id.img_splash_close).performClick();
        // Closing the splash image must lead to Mainpage, or the cast fails.
        Mainpage main = (Mainpage) open(next(splashImage));

        System.out.println("-- tap the first category");
        row(main.categoryList).performClick();
        ListDetilasActivity links = (ListDetilasActivity) open(next(main));
        System.out.println("-- tap its first link: the ad gate opens");
        row((RecyclerView) links.findViewById(R.id.linksrv)).performClick();
        Intent gate = next(links);
        closeAdGate(open(gate));
        // The gate's RESULT_OK is handed back by hand, since Robolectric does not route results
        // between separately built activities. The links screen then opens the link.
        shadowOf(links).receiveResult(gate, Activity.RESULT_OK, new Intent());
        open(next(links));

        System.out.println("-- back on Mainpage, tap settings");
        main.findViewById(R.id.settingsbtn).performClick();
        open(next(main));
        System.out.println("-- tap market");
        main.findViewById(R.id.marketbtn).performClick();
        Activity market = open(next(main));
        RecyclerView apps = market.findViewById(R.id.recycler_view);
        // The market list fills asynchronously. This is up to 100 idle rounds, about 10 s of real
        // sleep, or less once it has items.
        for (int i = 0; i < 100 && (apps.getAdapter() == null || apps.getAdapter().getItemCount() == 0); i++) {
            idle();
        }
        System.out.println("-- the app list has loaded");
        print(market);

        System.out.println("-- back on Mainpage, press back");
        main.onBackPressed();
        Activity exitDialog = open(next(main));
        System.out.println("-- tap No");
        exitDialog.findViewById(R.id.btn_no).performClick();
        Intent exitGate = next(exitDialog);
        // "No" may open the ad gate first or go straight to the exit screen. If it is the gate,
        // the ad is closed, the result is delivered, and the following intent is taken.
        if (TestAdActivity.class.getName().equals(exitGate.getComponent().getClassName())) {
            closeAdGate(open(exitGate));
            shadowOf(exitDialog).receiveResult(exitGate, Activity.RESULT_OK, new Intent());
            exitGate = next(exitDialog);
        }
        Activity exit = open(exitGate);
        System.out.println("== the app has ended: " + exit.isFinishing());
    }

    /** The user closes the ad gate's ad with back, once it shows. */
    private static void closeAdGate(Activity gate) throws InterruptedException {
        // The gate may already have finished by itself, for instance with no ad to show, and then
        // back is not pressed.
        if (!gate.isFinishing()) {
            System.out.println("-- close the ad");
            gate.onBackPressed();
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // This requires an explicit intent, since the class to build is read from its component.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        print(activity);
        return activity;
    }

    /** Waits (up to 10 s) for the next screen the app starts. */
    private static Intent next(Activity from) throws InterruptedException {
        // This is 100 tries of about 100 ms each, roughly 10 s. The first intent found is
        // returned, whatever screen it names.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            idle();
        }
        throw new AssertionError("no screen opened from " + from.getClass().getSimpleName());
    }

    private static void idle() throws InterruptedException {
        // The first idle runs queued work. The sleep lets background threads post their results,
        // and the second idle runs those results.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list) {
        // A RecyclerView has no child views until measured and laid out. A fixed 480 by 1600 pixel
        // pass creates the first rows, so position 0 can be found; it is null if the adapter is
        // empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(0);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Invisible or gone views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("   [web page] " + ((WebView) view).getUrl());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("   [image]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The list is laid out before the walk so its rows exist as children to print.
            if (group instanceof RecyclerView) {
                row((RecyclerView) group);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
