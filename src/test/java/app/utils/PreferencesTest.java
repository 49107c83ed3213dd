/*
 * Each test first builds Preferences with the application, then uses only its static methods.
 * getBoolean is checked against Boolean.valueOf of the stored string, and objects are stored as
 * JSON and read back by class.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Test
    public void getBooleanIsNeverNullAndAgreesWithGetValue() {
        new Preferences(RuntimeEnvironment.getApplication());
        assertFalse(Preferences.getBoolean("NIGHTMODE"));
        // Boolean.valueOf ignores case and reads anything but "true" as false, so "TRUE" gives
        // true and "yes" gives false; the unset key above gave false, not null.
        for (String value : Arrays.asList("true", "TRUE", "false", "yes")) {
            Preferences.putValue("NIGHTMODE", value);
            assertEquals(Boolean.valueOf(Preferences.getValue("NIGHTMODE")), Preferences.getBoolean("NIGHTMODE"));
        }
    }

    @Test
    public void objectsRoundTripAsJson() {
        new Preferences(RuntimeEnvironment.getApplication());
        // A missing key gives null, not an empty array.
        assertNull(Preferences.getObject("LIST", String[].class));
        Preferences.putObject("LIST", new String[]{"a", "b"});
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(Preferences.getObject("LIST", String[].class)));
    }
}
