/*
 * Robolectric tests of the editor as the user meets it. Each test writes a 90 by 60 profile.png,
 * opens ImageEditorActivity1 and waits for its setup. It then drives HoverView with synthetic
 * touches, seek bars and tabs. Positions are chosen in image pixels and turned into view positions
 * by viewX and viewY, and results are read back through save().
 */
package com.jalrania.mensweatshirt.photomontage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivity1Test {

    // Three bands from left to right: two near reds, then blue.
    private static final int RED = Color.rgb(200, 0, 0), DARK_RED = Color.rgb(190, 0, 0), BLUE = Color.BLUE;

    private ImageEditorActivity1 editor;

    private static void writeProfile(File folder) throws Exception {
        // Columns 0 to 29 are RED, 30 to 59 DARK_RED and 60 to 89 BLUE. After scaling, the
        // asserted pixels take x 10 and 100 as red, 150 as dark red and 300 as blue.
        Bitmap picture = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(BLUE);
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 60; x++) {
                picture.setPixel(x, y, x < 30 ? RED : DARK_RED);
            }
        }
        FileOutputStream out = new FileOutputStream(new File(folder, "profile.png"));
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private ImageEditorActivity1 open(Intent intent) {
        editor = Robolectric.buildActivity(ImageEditorActivity1.class, intent).setup().get();
        // Lets any work the editor posted during setup finish before the test reads mHoverView or
        // Const.HEIGHT.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private ImageEditorActivity1 open() throws Exception {
        writeProfile(RuntimeEnvironment.getApplication().getDir("imageDir", Context.MODE_PRIVATE));
        return open(new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity1.class));
    }

    // Where image pixel (x, y) stands in the view before any move or zoom.
    private float viewX(float x) {
        // Mirrors HoverView's centring at scale 1 with no move: the image's left edge is at
        // (viewWidth - final_width) / 2 and its top at (viewHeight - Const.HEIGHT) / 2.
        return (editor.viewWidth - editor.final_width) / 2f + x;
    }

    private float viewY(float y) {
        return (editor.viewHeight - Const.HEIGHT) / 2f + y;
    }

    private void touch(int action, float x, float y) {
        // A one-pointer event at time 0, delivered through dispatchTouchEvent as the system would
        // deliver it.
        editor.mHoverView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    private int alpha(int x, int y) {
        // Reads from a fresh save(), so the value reflects every earlier step.
        return Color.alpha(editor.mHoverView.save().getPixel(x, y));
    }

    /**
     * setProgress calls the bar's change listener, which is how the editor passes the value on.
     */
    private void seek(int id, int progress) {
        ((SeekBar) editor.findViewById(id)).setProgress(progress);
    }

    /**
     * Tab positions: 0 erase, 1 magic, 2 repair, 3 zoom.
     */
    private void selectTab(int position) {
        ((TabLayout) editor.findViewById(R.id.simpleTabLayout)).getTabAt(position).select();
    }

    @Test
    public void opensProfileFromImageDirScaledToTheLayoutWithFourTabs() throws Exception {
        open();
        assertNotNull(editor.mHoverView);
        Bitmap shown = editor.mHoverView.save();
        // All rows fit mainLayout as laid out once the tabs are in.
        int laidOut = editor.findViewById(R.id.mainLayout).getHeight();
        // The height comes from the laid-out space; the width keeps the source's 90:60 ratio of
        // 1.5, rounded up.
        assertTrue(Const.HEIGHT > 0 && Const.HEIGHT <= laidOut);
        assertEquals(Const.HEIGHT, shown.getHeight());
        assertEquals((int) Math.ceil(Const.HEIGHT * 1.5f), shown.getWidth());
        assertEquals(BLUE, shown.getPixel(shown.getWidth() - 1, 0));
        TabLayout tabs = editor.findViewById(R.id.simpleTabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Zoom", tabs.getTabAt(3).getText());
        assertEquals(0, editor.mHoverView.getMode());
    }

    @Test
    public void opensProfileFromTheCropfileFolder() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop");
        folder.mkdirs();
        writeProfile(folder);
        // The cropfile extra names another folder to load profile.png from.
        open(new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity1.class).putExtra("cropfile", folder.getPath()));
        assertEquals(RED, editor.mHoverView.save().getPixel(0, 0));
    }

    @Test
    public void eraseDragClearsUnderTheBrushWhoseSizeOffsetAndSmoothChangeWhatItClears() throws Exception {
        open();
        // Brush 50 across, acting 4 pixels above the finger, soft edge 4.
        drag(viewX(40), viewY(54), viewX(120), viewY(54));
        assertEquals(0, alpha(40, 50));
        assertEquals(0, alpha(80, 50));
        assertEquals(0, alpha(120, 70));
        assertEquals(255, alpha(80, 80));
        assertEquals(255, alpha(160, 50));

        seek(R.id.sbEraseSize, 20);
        // Size 20 gives radius 10: row 150 is cleared, and row 165, 15 away, is not.
        tap(viewX(200), viewY(154));
        assertEquals(0, alpha(200, 150));
        assertEquals(255, alpha(200, 165));

        seek(R.id.sb_Offset, 40);
        // The brush now acts 40 above the finger: the tap at row 190 clears row 150 and leaves row
        // 190.
        tap(viewX(260), viewY(190));
        assertEquals(0, alpha(260, 150));
        assertEquals(255, alpha(260, 190));

        seek(R.id.sbEraseSize, 50);
        seek(R.id.sb_Smooth, 20);
        // With radius 25 and soft edge 20, the centre (40, 150) gets edge 0 and clears fully. (40,
        // 170), about 20.5 from the centre, gets edge (20.5 - 25 + 20) / 20 = 0.775 and keeps
        // alpha of about 198.
        tap(viewX(40), viewY(190));
        assertEquals(0, alpha(40, 150));
        int edge = alpha(40, 170);
        assertTrue(edge > 0 && edge < 255);
    }

    @Test
    public void magicTapAndThresholdClearThatColourAndALowerThresholdBringsPixelsBack() throws Exception {
        open();
        selectTab(1);
        assertEquals(HoverView.MAGIC_MODE, editor.mHoverView.getMode());
        // Before any tap a threshold changes nothing.
        seek(R.id.sb_AutoErasePortion, 50);
        assertEquals(255, alpha(10, 10));
        assertFalse(editor.findViewById(R.id.imgundo).isEnabled());

        seek(R.id.sb_AutoErasePortion, 5);
        // Picking RED at threshold 5 clears only the red band, since DARK_RED differs by 10 in
        // red.
        tap(viewX(10), viewY(10));
        assertEquals(0, alpha(10, 10));
        assertEquals(255, alpha(150, 10));
        // At 20 DARK_RED is taken in, while BLUE, far off in red and blue, stays.
        seek(R.id.sb_AutoErasePortion, 20);
        assertEquals(0, alpha(150, 10));
        assertEquals(255, alpha(300, 10));
        // Lowering to 5 recomputes from the pixels before the tap, so the dark red band returns,
        // and undo is available for the tap.
        seek(R.id.sb_AutoErasePortion, 5);
        assertEquals(0, alpha(10, 10));
        assertEquals(255, alpha(150, 10));
        assertTrue(editor.findViewById(R.id.imgundo).isEnabled());
    }

    @Test
    public void magicRestoreBringsBackOnlyTheErasedPixelsNearTheTappedColour() throws Exception {
        open();
        // An erase stroke along image row 100 from x 80 to 220 clears pixels in all three bands.
        drag(viewX(80), viewY(104), viewX(220), viewY(104));
        editor.mHoverView.switchMode(HoverView.MAGIC_MODE_RESTORE);
        seek(R.id.sb_AutoErasePortion, 5);
        // The tap picks RED from the original although the pixel is erased. Threshold 5 brings
        // back only red pixels, and 20 adds dark red, while blue stays erased.
        tap(viewX(100), viewY(100));
        assertEquals(RED, editor.mHoverView.save().getPixel(100, 100));
        assertEquals(0, alpha(150, 100));
        assertEquals(0, alpha(220, 100));
        seek(R.id.sb_AutoErasePortion, 20);
        assertEquals(DARK_RED, editor.mHoverView.save().getPixel(150, 100));
        assertEquals(0, alpha(220, 100));
    }

    @Test
    public void repairBringsErasedPixelsBack() throws Exception {
        open();
        tap(viewX(100), viewY(104));
        assertEquals(0, alpha(100, 100));
        // Repair brings back the original colour as well as the alpha.
        selectTab(2);
        tap(viewX(100), viewY(104));
        assertEquals(RED, editor.mHoverView.save().getPixel(100, 100));
    }

    @Test
    public void zoomAndMoveChangeWhereALaterEraseLands() throws Exception {
        open();
        selectTab(3);
        float cx = viewX(160), cy = viewY(100);
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // Two fingers 40 apart spread to 80 about cx, doubling the scale and keeping image x 160
        // under cx.
        float[][] pinch = {{cx - 20, cx + 20}, {cx - 40, cx + 40}};
        // The second finger's down carries pointer index 1 in the action's index bits.
        int[] actions = {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE};
        touch(MotionEvent.ACTION_DOWN, cx - 20, cy);
        for (int i = 0; i < 2; i++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            for (int p = 0; p < 2; p++) {
                at[p].x = pinch[i][p];
                at[p].y = cy;
            }
            editor.mHoverView.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The next down starts a new gesture, so no POINTER_UP is needed here.
        touch(MotionEvent.ACTION_UP, cx - 40, cy);
        // Zoomed twice about (160, 100), then moved 30 to the left.
        drag(cx, cy, cx - 30, cy);

        selectTab(0);
        // Moving 30 view pixels at scale 2 shifts the image by 15, so image x 160 + 15 = 175 is
        // now under cx.
        tap(cx, cy + 4);
        // The finger stands on image pixel (175, 100); the brush is 25 image pixels across now.
        assertEquals(0, alpha(175, 100));
        // Radius is 12.5: (175, 109), 9 away, clears, while (175, 116), 16 away, and (160, 100),
        // 15 away, stay.
        assertEquals(0, alpha(175, 109));
        assertEquals(255, alpha(175, 116));
        assertEquals(255, alpha(160, 100));
    }

    @Test
    public void undoRedoAndResetWithTheEnabledStateOfTheirButtons() throws Exception {
        open();
        ImageView undo = editor.findViewById(R.id.imgundo), redo = editor.findViewById(R.id.imgredo);
        assertFalse(undo.isEnabled());
        assertFalse(redo.isEnabled());
        // The first tap that changes pixels adds step 1, which enables undo only.
        tap(viewX(100), viewY(104));
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        undo.performClick();
        assertEquals(255, alpha(100, 100));
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());

        redo.performClick();
        assertEquals(0, alpha(100, 100));
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        tap(viewX(200), viewY(104));
        // Undo goes back to step 1: the first tap stays and the second is gone.
        undo.performClick();
        assertEquals(0, alpha(100, 100));
        assertEquals(255, alpha(200, 100));
        // A new step drops the one undone.
        tap(viewX(280), viewY(104));
        assertFalse(redo.isEnabled());
        // Reset returns to the original and leaves no step to undo or redo.
        editor.findViewById(R.id.imgreset).performClick();
        assertEquals(255, alpha(100, 100));
        assertFalse(undo.isEnabled());
        assertFalse(redo.isEnabled());
        assertFalse(editor.mHoverView.checkRedoEnable());
    }

    @Test
    public void doneOpensColorsViewShowingTheEditedImage() throws Exception {
        open();
        tap(viewX(100), viewY(104));
        // Done puts the edited image into Const.erase_bmp_view before ColorsView opens.
        editor.findViewById(R.id.imgDone).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ColorsView.class.getName(), next.getComponent().getClassName());
        assertEquals(0, Color.alpha(Const.erase_bmp_view.getPixel(100, 100)));

        ColorsView result = Robolectric.buildActivity(ColorsView.class, next).setup().get();
        ImageView shown = result.findViewById(R.id.imgEdited);
        // ColorsView shows that very bitmap instance.
        assertSame(Const.erase_bmp_view, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void backEndsTheEditorCancelled() throws Exception {
        open();
        editor.findViewById(R.id.imgBack).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }
}
