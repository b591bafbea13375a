/*
 * Holds app-wide mutable state in static fields: shared bitmaps, a text colour, size and typeface
 * (black, 24 and null by default), and several flags. getBitmap, insertBitmap and setBitmap all
 * work on the one mBitmap field, and insertBitmap simply hands its argument to setBitmap.
 */
package com.jalrania.mensweatshirt.photomontage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

public class Const {
	
	public static int HEIGHT;
	public static Bitmap mBitmap2;
	public static String mBmp2;

	public static Bitmap mbmp1;
	
	public static boolean mBoolrise = false;
	
	
	public static Bitmap cropimg = null;
	public static int tcolor = Color.BLACK;
	public static float tsize = 24;
	public static Typeface tface = null;
	
	public static Bitmap mBmperaseview;
	public static Bitmap erase_bmp_view;
	public static Bitmap mBitmap = null;
	public static boolean mBmppress = false;
	
	public static boolean stop = true;
	public static boolean viewstop = true;
	
	public static int r = 0;
	public static String ALLSUIT_FACE = "allsuit face";
	
	
	protected static Bitmap frame;
	
	public static Bitmap getBitmap() {
        return mBitmap;
    }

    public static void insertBitmap(final Bitmap bmp) {
        setBitmap(bmp);
    }

    public static void setBitmap(final Bitmap bmp) {
        mBitmap = bmp;
    }
}
