/*
 * Denies every permission in AdConfig.PERMISSIONS, builds PermissionActivity and checks that it
 * requests exactly that array on start. It then calls onRequestPermissionsResult by hand. When all
 * are denied, nothing starts; once all are granted, the activity starts Mainpage and finishes.
 * Robolectric records the request both as the last requested permission and as a started
 * ACTION_REQUEST_PERMISSIONS intent.
 */
package com.welvovel.newghds1_app.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.config.AdConfig;

/** The permission screen asks for the app's permissions and moves on once they are granted. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void asksForPermissionsAndOpensMainpageOnceGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AdConfig.PERMISSIONS);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertArrayEquals(AdConfig.PERMISSIONS, shadow.getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());

        // One result per requested permission; both arrays have two entries to match PERMISSIONS.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(PermissionActivity.REQUEST_CODE, AdConfig.PERMISSIONS, denied);
        assertNull(shadow.getNextStartedActivity());

        // Granted in the shadow as well as in the result array, so the activity sees them granted
        // whichever one it checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AdConfig.PERMISSIONS);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(PermissionActivity.REQUEST_CODE, AdConfig.PERMISSIONS, granted);
        assertEquals(Mainpage.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
