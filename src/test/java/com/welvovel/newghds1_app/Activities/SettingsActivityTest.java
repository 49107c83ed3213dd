/*
 * Opens SettingsActivity, asserts both what the screen shows and what was stored, then reopens the
 * screen to confirm the stored value is read back. Night mode goes to Preferences as a string, the
 * default browser as an object under DEFAULTBROWSURL, and hidden categories through
 * HiddenCategoryStore, which Mainpage reads. checkBox finds a category row's checkbox through
 * ListTestSupport.
 */
package com.welvovel.newghds1_app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.Switch;
import androidx.recyclerview.widget.RecyclerView;
import com.welvovel.newghds1_app.Models.DefaultBrowserModel;
import com.welvovel.newghds1_app.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import app.utils.HiddenCategoryStore;
import app.utils.Preferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private CheckBox checkBox(SettingsActivity screen, int i) {
        return ListTestSupport.row(screen.findViewById(R.id.showhiderv), i).findViewById(R.id.chkSelected);
    }

    @Test
    public void nightModeSwitchStoresTheSettingAndAReopenedScreenKeepsIt() {
        SettingsActivity screen = open();
        Switch nightMode = screen.findViewById(R.id.nightmodeswitch);
        assertFalse(nightMode.isChecked());
        // performClick toggles the Switch and runs its listener, which stores "true".
        nightMode.performClick();
        assertEquals("true", Preferences.getValue("NIGHTMODE"));
        assertTrue(Preferences.getBoolean("NIGHTMODE"));
        // A second screen opened now starts checked from the stored value; the first screen stays
        // open for the next toggle.
        assertTrue(((Switch) open().findViewById(R.id.nightmodeswitch)).isChecked());
        nightMode.performClick();
        assertFalse(Preferences.getBoolean("NIGHTMODE"));
    }

    @Test
    public void choosingADefaultBrowserSavesItAndAReopenedScreenShowsIt() {
        SettingsActivity screen = open();
        // Chrome shows while nothing has been chosen yet.
        assertEquals("Chrome", screen.defaultBrowserText.getText().toString());
        screen.findViewById(R.id.defaultbrowserlayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView browsers = dialog.findViewById(R.id.browserrv);
        // Tapping the name in the dialog's row 1 picks that browser: it updates the label, closes
        // the dialog and stores the model.
        ListTestSupport.row(browsers, 1).findViewById(R.id.browsername).performClick();
        assertEquals("Firefox", screen.defaultBrowserText.getText().toString());
        assertFalse(dialog.isShowing());
        assertEquals("Firefox", Preferences.getObject("DEFAULTBROWSURL", DefaultBrowserModel.class).getBrowsername());
        assertEquals("Firefox", open().defaultBrowserText.getText().toString());
    }

    @Test
    public void uncheckingHidesACategoryAndCheckingShowsItAgain() {
        HiddenCategoryStore store = new HiddenCategoryStore();
        SettingsActivity screen = open();
        // Row 2 is Sports; every category starts checked, meaning shown.
        CheckBox sports = checkBox(screen, 2);
        assertTrue(sports.isChecked());
        sports.performClick();
        assertEquals(Arrays.asList("Sports"), store.getHiddenCategories(RuntimeEnvironment.getApplication()));
        assertFalse(checkBox(open(), 2).isChecked());
        // A Mainpage built after the change shows three of the four categories.
        assertEquals(3, Robolectric.buildActivity(Mainpage.class).setup().get().categoryAdapter.getItemCount());

        // Clicking again on the first screen's row removes Sports, leaving an empty list rather
        // than null.
        checkBox(screen, 2).performClick();
        assertTrue(store.getHiddenCategories(RuntimeEnvironment.getApplication()).isEmpty());
        assertEquals(4, Robolectric.buildActivity(Mainpage.class).setup().get().categoryAdapter.getItemCount());
        // toTitleCase drops the empty word from a double space and returns "" for empty input.
        assertEquals("Live Tv", screen.showHideAdapter.toTitleCase("live  tv"));
        assertEquals("", screen.showHideAdapter.toTitleCase(""));
    }
}
