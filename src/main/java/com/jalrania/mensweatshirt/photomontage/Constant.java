/*
 * Keeps static fields whose names and defaults also appear in Const, but as separate storage, so
 * writing Constant.mBitmap leaves Const.mBitmap unchanged. Its getBitmap, insertBitmap and
 * setBitmap work only on Constant.mBitmap.
 */
package com.jalrania.mensweatshirt.photomontage;

import android.graphics.Bitmap;

public class Constant {
	public static boolean mBoolrise = false;
	public static int r = 0;
	public static Bitmap mBmperaseview;
	public static Bitmap erase_bmp_view;
	public static Bitmap mBitmap = null;
	public static Bitmap mBitmap2;
	public static String mBmp2;
	public static boolean mBmppress = false;
	//default true;
	public static boolean stop = true;
	public static boolean viewstop = true;
	public static Bitmap mbmp1;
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
