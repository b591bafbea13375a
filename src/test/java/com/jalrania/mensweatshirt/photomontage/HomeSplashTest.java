/*
 * Robolectric tests of HomeSplash: its ad view and animations, the read-storage and camera
 * permission requests and their results, the ten links its views open, and the exit dialog on
 * back. Each test builds a fresh activity through start(). It drives the activity by clicks or
 * direct callbacks and reads what was started or shown from Robolectric shadows.
 */
package com.jalrania.mensweatshirt.photomontage;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeSplashTest {

    /**
     * Results for both permissions, in the order the activity requests them: read storage, then
     * camera.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    private HomeSplash start() {
        return Robolectric.buildActivity(HomeSplash.class).setup().get();
    }

    @Test
    public void splashOpensWithAdViewAnimationsAndAPermissionRequest() {
        HomeSplash activity = start();
        assertNotNull(activity.findViewById(R.id.ad_unit_id));
        assertTrue(activity.findViewById(R.id.ad_unit_id) instanceof NativeExpressAdView);
        assertTrue(shadowOf((View) activity.findViewById(R.id.image4)).getAnimations().get(0) instanceof RotateAnimation);
        assertTrue(shadowOf((View) activity.findViewById(R.id.addlaye8)).getAnimations().get(0) instanceof ScaleAnimation);
        // Starting the activity asks for both permissions at once, read storage first.
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void startAsksAgainWhenBothPermissionsAreMissingAndOpensHomeOnceOneIsGranted() {
        HomeSplash activity = start();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        // With neither permission granted, clicking image4 asks again: the request is a new
        // object, and the platform's permission activity is recorded as started.
        activity.findViewById(R.id.image4).performClick();
        assertNotSame(first, shadow.getLastRequestedPermission());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());

        // Granting only the camera is enough for image4 to open the home screen.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        activity.findViewById(R.id.image4).performClick();
        assertEquals(HomeAcitivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateAndPrivacyAndEachTileOpenTheirOwnLink() {
        HomeSplash activity = start();
        int[] views = {R.id.rate1, R.id.txtPrivacyPolicy, R.id.addlaye1, R.id.addlaye2, R.id.addlaye3,
                R.id.addlaye4, R.id.addlaye5, R.id.addlaye6, R.id.addlaye7, R.id.addlaye8};
        // Links pair with views by index; privacyurl is read from the instance, and the rest are
        // static fields of HomeSplash.
        String[] links = {HomeSplash.addurl, activity.privacyurl, HomeSplash.add1, HomeSplash.add2, HomeSplash.add3,
                HomeSplash.add4, HomeSplash.add5, HomeSplash.add6, HomeSplash.add7, HomeSplash.add8};
        // Each click must start exactly one ACTION_VIEW intent, or the next round of the loop
        // reads the wrong intent.
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(links[i], opened.getDataString());
        }
    }

    @Test
    public void permissionResultOfTheStartRequestShowsGrantedOrDeniedWithTheDialogThatAsksAgain() {
        HomeSplash activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Results go straight into onRequestPermissionsResult with the start request's code; all
        // granted gives a toast beginning "Permission Granted".
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, GRANTED);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Granted"));

        // With a rationale to show for read storage, a denial also opens an AlertDialog whose
        // positive button asks for the same permissions again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, DENIED);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Denied"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the button posted before the new request is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(request, again);
        assertArrayEquals(request.requestedPermissions, again.requestedPermissions);

        // The repeat request's result comes back into the same handling.
        activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, GRANTED);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Granted"));
    }

    @Test
    public void deniedWithoutRationaleShowsNoDialog() {
        HomeSplash activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without a rationale, a denial only shows the toast: no dialog and no new request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, DENIED);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Denied"));
        assertNull(ShadowDialog.getLatestDialog());
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void backShowsTheCloseDialogWhereCancelKeepsTheAppAndExitFinishesIt() {
        HomeSplash activity = start();
        // Back opens a dialog: button1 closes it and keeps the activity, while button ends the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(activity.isFinishing());
    }
}
