/*
 * Keeps three copies of the picture: original, which is never written after construction; the
 * working pixels array; and bitmap, which mirrors pixels for drawing. onTouchEvent routes each
 * event by mode to brush and dab, to pickMagicColor and magic, or to moveAndZoom. Brush strokes
 * and magic taps write pixels, copy the changed area into bitmap and end in addStep, which stores
 * a clone and asks the editor activity to refresh its undo and redo buttons. Brush size, soft
 * edge, finger lift and threshold all start at 0 until their setters are called.
 */
package com.jalrania.mensweatshirt.photomontage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Editing view of ImageEditorActivity1. It shows the image centred, with the frame over it, and
 * edits the image's pixel array: erase (mode 0) and repair with a round brush, magic erase and
 * restore by colour, and moving and zooming. Each finished stroke or magic change is one step
 * that undo and redo walk through.
 */
public class HoverView extends View {

    /**
     * Values for mode. Erase is 0 and has no constant; any value not matched here is handled as
     * erase.
     */
    public static final int UNERASE_MODE = 1;
    public static final int MAGIC_MODE = 2;
    public static final int MAGIC_MODE_RESTORE = 3;
    public static final int MOVING_MODE = 4;

    // The mode last chosen in the editor's tabs.
    public static int selectedMode;

    // 0 is erase mode.
    public int mode = 0;

    private final Bitmap bitmap;
    private final Bitmap frame;
    private final int imageWidth, imageHeight;
    /**
     * The loaded pixels, never written after the constructor. Repair and magic take colour and
     * alpha from here, and steps.get(0) is this same array.
     */
    private final int[] original;
    /**
     * The pixels on screen. showStep replaces this array, and every stored step is a clone of it.
     */
    private int[] pixels;
    // Every state of the pixels, the original first; step is the one shown.
    private final ArrayList<int[]> steps = new ArrayList<>();
    private int step = 0;

    /**
     * eraseOffset is the brush's diameter and circleSpace its lift above the finger, both in view
     * pixels. eraseSmooth is the width of the soft edge, divided by scale like the diameter.
     * magicThreshold is the largest difference per channel that still counts as the picked colour.
     */
    private int eraseOffset, eraseSmooth, circleSpace, magicThreshold;

    // The pixels as they were before the last magic tap, and the colour it picked. Null when no
    // tap stands, so a threshold change then changes nothing.
    private int[] magicBase;
    private int magicColor;
    /**
     * True once the current tap has pushed its step, so later threshold changes overwrite that
     * step instead of adding more.
     */
    private boolean magicStepAdded;

    // Where the image's top left corner stands in the view, and its zoom.
    private float offsetX, offsetY, scale = 1;

    private float lastX, lastY;
    /**
     * strokeChanged records whether any dab of the current stroke altered a pixel; showBrush shows
     * the ring only while a finger is down.
     */
    private boolean strokeChanged, showBrush;
    private float brushX, brushY;
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Scale, offsets, finger centre and finger spread at the start of the gesture; each move is
     * computed from these, not from the previous move.
     */
    private float startDistance, startScale, startMidX, startMidY, startOffsetX, startOffsetY;
    private boolean gestureStale;

    /**
     * image must be at least imageWidth by imageHeight pixels, and frame may be null. The image
     * starts centred: a view 400 wide with an image 300 wide gives offsetX 50.
     */
    public HoverView(Context context, Bitmap image, Bitmap frame, int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        super(context);
        this.frame = frame;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        original = new int[imageWidth * imageHeight];
        image.getPixels(original, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        pixels = original.clone();
        // Step 0 is original itself; showStep clones whatever it reads, so this array is never
        // changed through steps.
        steps.add(original);
        bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        offsetX = (viewWidth - imageWidth) / 2f;
        offsetY = (viewHeight - imageHeight) / 2f;
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(2);
        brushPaint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Translate, then scale: image point (x, y) lands at (offsetX + x * scale, offsetY + y *
        // scale). brush and pickMagicColor invert this mapping.
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (frame != null) {
            // The frame is stretched to the image's size and drawn over it, moving and zooming
            // with it.
            canvas.drawBitmap(frame, null, new Rect(0, 0, imageWidth, imageHeight), null);
        }
        canvas.restore();
        if (showBrush) {
            // Drawn after restore, in view pixels, so the ring keeps its size on screen at any
            // zoom.
            canvas.drawCircle(brushX, brushY, eraseOffset / 2f, brushPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == MOVING_MODE) {
            moveAndZoom(event);
        } else if (mode == MAGIC_MODE || mode == MAGIC_MODE_RESTORE) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                pickMagicColor(event.getX(), event.getY());
            }
        } else {
            brush(event);
        }
        // Redrawn after every event. Returning true keeps the rest of the gesture coming to this
        // view.
        invalidate();
        return true;
    }

    // Erase and repair: the brush acts circleSpace pixels above the finger.
    private void brush(MotionEvent event) {
        brushX = event.getX();
        brushY = event.getY() - circleSpace;
        // Image coordinates of the brush: with offsetX 50 and scale 2, view x 150 is image x 50.
        float x = (brushX - offsetX) / scale, y = (brushY - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                strokeChanged = false;
                showBrush = true;
                dab(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dabs half a brush apart, so a quick drag leaves no gap.
                float fromX = lastX, fromY = lastY;
                // Spacing between dabs in image pixels, never below 1. With eraseOffset 50 and
                // scale 1 it is 12.5, so a move of 80 gives ceil(6.4) = 7 dabs, the last one on
                // the new point.
                float gap = Math.max(1f, eraseOffset / 4f / scale);
                int count = Math.max(1, (int) Math.ceil(Math.hypot(x - fromX, y - fromY) / gap));
                // dab overwrites lastX and lastY, so the start point is copied before the loop.
                for (int i = 1; i <= count; i++) {
                    dab(fromX + (x - fromX) * i / count, fromY + (y - fromY) * i / count);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBrush = false;
                // A stroke that altered nothing adds no step. A stroke that did change pixels
                // drops magicBase, so a later threshold change cannot recompute the last magic tap
                // over it.
                if (strokeChanged) {
                    magicBase = null;
                    addStep();
                }
                break;
        }
    }

    // One brush print centred at (cx, cy) in image pixels: erase lowers the alpha, repair brings
    // the original back; across the soft edge the effect fades out.
    private void dab(float cx, float cy) {
        lastX = cx;
        lastY = cy;
        // Radius and soft edge in image pixels; the soft edge never exceeds the radius.
        float radius = eraseOffset / 2f / scale;
        float soft = Math.min(eraseSmooth / scale, radius);
        // The brush's box, clipped to the image. If the brush lies wholly outside the image, the
        // box is empty and bitmap is left alone.
        int left = Math.max(0, (int) Math.floor(cx - radius));
        int top = Math.max(0, (int) Math.floor(cy - radius));
        int right = Math.min(imageWidth - 1, (int) Math.ceil(cx + radius));
        int bottom = Math.min(imageHeight - 1, (int) Math.ceil(cy + radius));
        if (left > right || top > bottom) {
            return;
        }
        for (int py = top; py <= bottom; py++) {
            for (int px = left; px <= right; px++) {
                // Measured from the pixel's centre. With radius 25 and soft 4, pixels up to 21
                // away get edge 0, one 23 away gets 0.5, and one 25 away gets 1.
                float distance = (float) Math.hypot(px + 0.5f - cx, py + 0.5f - cy);
                if (distance > radius) {
                    continue;
                }
                // 0 in the brush's core, rising to 1 at its rim.
                float edge = soft > 0 ? Math.max(0f, (distance - radius + soft) / soft) : 0f;
                int i = py * imageWidth + px;
                int alpha = pixels[i] >>> 24;
                int originalAlpha = original[i] >>> 24;
                // Repair only raises alpha and erase only lowers it, so overlapping dabs never
                // undo one another. For original alpha 255 and edge 0.5, both give 128, which is
                // 127.5 rounded.
                int newAlpha = mode == UNERASE_MODE
                        ? Math.max(alpha, Math.round(originalAlpha * (1 - edge)))
                        : Math.min(alpha, Math.round(originalAlpha * edge));
                if (newAlpha != alpha) {
                    // RGB always comes from original, so a repaired pixel gets its exact colour
                    // back.
                    pixels[i] = (newAlpha << 24) | (original[i] & 0xFFFFFF);
                    strokeChanged = true;
                }
            }
        }
        // Copies only the box: the start index top * imageWidth + left with stride imageWidth
        // picks out that rectangle.
        bitmap.setPixels(pixels, top * imageWidth + left, imageWidth, left, top, right - left + 1, bottom - top + 1);
    }

    private void pickMagicColor(float x, float y) {
        // floor, not a cast, so a touch just left of or above the image gives -1 and is rejected.
        int px = (int) Math.floor((x - offsetX) / scale);
        int py = (int) Math.floor((y - offsetY) / scale);
        if (px < 0 || py < 0 || px >= imageWidth || py >= imageHeight) {
            // A tap off the image leaves the earlier tap's state as it was.
            return;
        }
        // Taken from original, so a tap on an erased pixel still picks the colour that was there.
        magicColor = original[py * imageWidth + px];
        // Every recompute starts from this snapshot, which is how a lower threshold brings pixels
        // back.
        magicBase = pixels.clone();
        magicStepAdded = false;
        magic(mode == MAGIC_MODE_RESTORE);
    }

    /**
     * Called when the threshold changes. Without a standing tap, or after undo, reset or a mode
     * change, nothing happens.
     */
    public void magicEraseBitmap() {
        magic(false);
    }

    public void magicRestoreBitmap() {
        magic(true);
    }

    // Recomputes from the pixels before the tap: those whose original colour lies within the
    // threshold of the picked colour are cleared, or brought back to the original.
    private void magic(boolean restore) {
        if (magicBase == null) {
            return;
        }
        // Near means red, green and blue each differ by at most magicThreshold; alpha is not
        // compared. Picking (200, 0, 0), a (190, 0, 0) pixel differs by 10: it is kept at
        // threshold 5 and taken at 20.
        for (int i = 0; i < pixels.length; i++) {
            int color = original[i];
            boolean near = Math.abs(Color.red(color) - Color.red(magicColor)) <= magicThreshold
                    && Math.abs(Color.green(color) - Color.green(magicColor)) <= magicThreshold
                    && Math.abs(Color.blue(color) - Color.blue(magicColor)) <= magicThreshold;
            // Near pixels are cleared but keep their RGB, or are restored with the original alpha;
            // all other pixels return to their state before the tap.
            pixels[i] = !near ? magicBase[i] : restore ? color : color & 0xFFFFFF;
        }
        bitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        // The first result that differs from the base adds one step, and later recomputes
        // overwrite that same step, so one tap is one undo. A result equal to the base adds
        // nothing.
        if (magicStepAdded) {
            steps.set(step, pixels.clone());
        } else if (!Arrays.equals(pixels, magicBase)) {
            magicStepAdded = true;
            addStep();
        }
    }

    // One finger moves the image; two fingers zoom it about their centre.
    private void moveAndZoom(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                startGesture(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that lifts is still in this event: start afresh at the next move.
                gestureStale = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // After a finger lifts, this move only re-bases the gesture on the fingers still
                // down.
                if (gestureStale) {
                    startGesture(event);
                    break;
                }
                // A zero start spread, from one finger or two on one spot, leaves the scale as it
                // is instead of dividing by 0.
                if (event.getPointerCount() > 1 && startDistance > 0) {
                    scale = startScale * distance(event) / startDistance;
                }
                // The image point that was under the fingers' centre stays under it.
                offsetX = midX(event) - (startMidX - startOffsetX) * scale / startScale;
                offsetY = midY(event) - (startMidY - startOffsetY) * scale / startScale;
                break;
        }
    }

    private void startGesture(MotionEvent event) {
        gestureStale = false;
        startScale = scale;
        startOffsetX = offsetX;
        startOffsetY = offsetY;
        startMidX = midX(event);
        startMidY = midY(event);
        startDistance = event.getPointerCount() > 1 ? distance(event) : 0;
    }

    private static float midX(MotionEvent event) {
        // Only the first two pointers count.
        return event.getPointerCount() > 1 ? (event.getX(0) + event.getX(1)) / 2 : event.getX();
    }

    private static float midY(MotionEvent event) {
        return event.getPointerCount() > 1 ? (event.getY(0) + event.getY(1)) / 2 : event.getY();
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private void addStep() {
        // Drops every step after the current one, so redo is no longer possible.
        steps.subList(step + 1, steps.size()).clear();
        steps.add(pixels.clone());
        step++;
        // The view's context must be an ImageEditorActivity1; the cast throws otherwise.
        ImageEditorActivity1 editor = (ImageEditorActivity1) getContext();
        editor.updateUndoButton();
        editor.updateRedoButton();
    }

    private void showStep(int index) {
        step = index;
        // Dropping magicBase stops a threshold change from recomputing a tap across a step change;
        // the clone keeps the stored step unchanged by later edits.
        magicBase = null;
        pixels = steps.get(index).clone();
        bitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        invalidate();
    }

    public void undo() {
        // Unlike addStep, undo, redo and reset do not refresh the editor's buttons themselves.
        if (checkUndoEnable()) {
            showStep(step - 1);
        }
    }

    public void redo() {
        if (checkRedoEnable()) {
            showStep(step + 1);
        }
    }

    public void reset() {
        // Keeps only the original, so neither undo nor redo stays available.
        steps.subList(1, steps.size()).clear();
        showStep(0);
    }

    public boolean checkUndoEnable() {
        return step > 0;
    }

    public boolean checkRedoEnable() {
        return step < steps.size() - 1;
    }

    /**
     * The edited image at image size, cleared pixels transparent.
     */
    public Bitmap save() {
        return Bitmap.createBitmap(pixels, imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
    }

    public int getMode() {
        return mode;
    }

    public void switchMode(int mode) {
        this.mode = mode;
        // Changing mode ends the standing magic tap.
        magicBase = null;
        invalidate();
    }

    /**
     * The setters only store values; the next touch, or the next draw for the ring, uses them.
     */
    public void setEraseOffset(int eraseOffset) {
        this.eraseOffset = eraseOffset;
    }

    public void setEraseSmooth(int eraseSmooth) {
        this.eraseSmooth = eraseSmooth;
    }

    public void setCircleSpace(int circleSpace) {
        this.circleSpace = circleSpace;
    }

    public void setMagicThreshold(int magicThreshold) {
        this.magicThreshold = magicThreshold;
    }

    public void invalidateView() {
        invalidate();
    }
}
