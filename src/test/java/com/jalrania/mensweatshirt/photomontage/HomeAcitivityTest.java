/*
 * Robolectric tests of the home screen's two picture sources and its cancel path. Each test clicks
 * a button, takes the intent the activity started, and feeds a result back through receiveResult.
 * It then checks profile.png in imageDir and the next activity started.
 */
package com.jalrania.mensweatshirt.photomontage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeAcitivityTest {

    /**
     * A fresh activity for each test, since JUnit builds a new instance of this class for every
     * test method.
     */
    private final HomeAcitivity activity = Robolectric.buildActivity(HomeAcitivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);

    private static Bitmap picture(int color) {
        // A 6 by 4 picture in one colour, so any pixel of the saved file shows whether that colour
        // survived the PNG round trip.
        Bitmap picture = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        return picture;
    }

    private File profile() {
        return new File(activity.getDir("imageDir", Context.MODE_PRIVATE), "profile.png");
    }

    private void assertSavedAndEditorOpened(int color) {
        Bitmap saved = BitmapFactory.decodeFile(profile().getPath());
        assertEquals(6, saved.getWidth());
        assertEquals(4, saved.getHeight());
        assertEquals(color, saved.getPixel(3, 2));
        // The picker request has already been taken, so the next started intent must be the
        // editor's.
        assertEquals(ImageEditorActivity1.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraResultIsWrittenAsProfileAndOpensTheEditor() {
        activity.findViewById(R.id.btnCamera).performClick();
        Intent request = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        // The camera path reads its Bitmap from the "data" extra.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", picture(Color.RED)));
        assertSavedAndEditorOpened(Color.RED);
    }

    @Test
    public void galleryResultIsDecodedFromItsUriAndOpensTheEditor() throws Exception {
        // A file Uri works here because the activity opens whatever Uri comes back through the
        // content resolver.
        File picked = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        picture(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        activity.findViewById(R.id.btnGallery).performClick();
        Intent request = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertSavedAndEditorOpened(Color.BLUE);
    }

    @Test
    public void cancelledPickStaysOnTheHomeScreen() {
        activity.findViewById(R.id.btnGallery).performClick();
        // RESULT_CANCELED with null data must return before data is read.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(profile().exists());
        assertNull(shadow.getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
