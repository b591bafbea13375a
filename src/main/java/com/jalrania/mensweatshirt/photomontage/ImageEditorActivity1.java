/*
 * Runs a background-eraser screen. After the main layout is first measured, it loads a PNG, scales
 * it to fit, and adds a HoverView that does the actual erasing and restoring. A tab bar switches
 * HoverView between erase, magic erase, repair and zoom/move modes and shows the matching
 * controls, while four seek bars feed brush size, offset, smoothing and magic threshold into it.
 * Undo, redo and reset buttons call HoverView and mirror its undo/redo availability in each
 * button's enabled state and alpha. Done stores the HoverView result in Const and opens
 * ColorsView, and Back cancels; each first tries to show an interstitial ad and, if one is shown,
 * navigates only when it closes. mHoverView exists only after the posted layout step in
 * setBitmapHeightAndWidth, which is why tab and seek bar setup is started from there.
 */
package com.jalrania.mensweatshirt.photomontage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageEditorActivity1 extends AppCompatActivity {

    /**
     * Created in the runnable posted by setBitmapHeightAndWidth and null before it runs; every
     * seek bar, tab and undo handler reads it.
     */
    HoverView mHoverView;
    /**
     * Starts as Constant.mBitmap, is replaced by the decoded profile.png, and is then replaced
     * again by its scaled copy before being handed to HoverView.
     */
    Bitmap bitmap;
    /**
     * Read from Constant.frame and passed to HoverView as its second bitmap.
     */
    Bitmap bitmap1;
    private RelativeLayout mainLayout;
    /**
     * viewWidth is the screen width in pixels and viewHeight is the measured height of mainLayout;
     * together they give the size of the HoverView.
     */
    int viewWidth, viewHeight;
    private ApplicationManager session;
    private RelativeLayout header;
    /**
     * Set in setBitmapHeightAndWidth; for example, a density of 2.0 gives actionBarHeight 220 px
     * and bottombarHeight 120 px.
     */
    double mDensity;
    int actionBarHeight;
    int bottombarHeight;
    boolean is_light_bg = true;
    /**
     * Width of the scaled bitmap, derived from Const.HEIGHT and the source aspect ratio.
     */
    int final_width = 0;
    /**
     * Measured height of mainLayout, which is the upper bound for the scaled image height.
     */
    int image_height = 0;
    /**
     * The interstitial ad shown by the Done and Back buttons and reloaded through
     * loadInterstitialAd.
     */
    private InterstitialAd mInterstitialAd;
    InterstitialAd interstitialAd;
    /**
     * Replaced with a new request on each reload.
     */
    AdRequest adRequest;
    RewardedVideoAd mRewardedVideoAd;

    private TabLayout simpleTabLayout;

    // UI
    private LinearLayout imgBack, imgDone, lnvAutoErase, lnvAutoErase1, lnvBottomLayout, lnvEraseHeader, lnvErase;
    private TextView txtOffsetCount,txtSmoothCount, txtEraseSizeCount, txtEraseSizeMessage, txtAutoEraseCount, txtTitleText;
    private SeekBar sbOffset, sbShadeSize, sbEraseSize, sbAutoErasePortion;
    private ImageView imgUndo, imgRedo, imgReset;
    private String interstitialAdUnitId;
    String AD_UNIT_ID ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor1);
        // These are seeds only: initImageErase overwrites bitmap from a file, and
        // setBitmapHeightAndWidth re-reads the frame.
        bitmap = Constant.mBitmap;
        bitmap1 = Constant.frame;

        interstitialAdUnitId = getString(R.string.interstial);
        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(ImageEditorActivity1.this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId(interstitialAdUnitId);
        // The first request carries a test device id, while later requests from loadInterstitialAd
        // and displayInterstitial use a plain builder.
        adRequest = new AdRequest.Builder().addTestDevice("256B6D674123A1970154B7158F2EE990").build();

        // Loading starts at creation so an ad may already be ready when Done or Back is tapped.
        mInterstitialAd.loadAd(adRequest);
        // initUI must run first because initImageErase and initClickEvents use the views it looks
        // up.
        initUI();
        initImageErase();
        initClickEvents();


    }


    public void initUI() {
        header = findViewById(R.id.header);
        txtTitleText = findViewById(R.id.txtTitleText);
        lnvEraseHeader = findViewById(R.id.lnvEraseHeader);
        txtOffsetCount = findViewById(R.id.txtOffsetCount);
        txtSmoothCount = findViewById(R.id.txtSmoothCount);
        sbOffset = findViewById(R.id.sb_Offset);

        imgBack = findViewById(R.id.imgBack);
        imgDone = findViewById(R.id.imgDone);
        mainLayout = findViewById(R.id.mainLayout);
        lnvBottomLayout = findViewById(R.id.lnvBottomLayout);
        lnvAutoErase = findViewById(R.id.lnvAutoErase);
        lnvAutoErase1 = findViewById(R.id.lnvAutoErase1);
        txtAutoEraseCount = findViewById(R.id.txtAutoEraseCount);
        sbAutoErasePortion = findViewById(R.id.sb_AutoErasePortion);
        lnvErase = findViewById(R.id.lnvErase);
        txtEraseSizeCount = findViewById(R.id.txtEraseSizeCount);
        sbEraseSize = findViewById(R.id.sbEraseSize);
        sbShadeSize = findViewById(R.id.sb_Smooth);
        imgUndo = findViewById(R.id.imgundo);
        imgRedo = findViewById(R.id.imgredo);
        imgReset = findViewById(R.id.imgreset);
        simpleTabLayout =  findViewById(R.id.simpleTabLayout);
        txtEraseSizeMessage = findViewById(R.id.txtEraseSizeMessage);

        // Nothing has been edited yet, so undo and redo start disabled and dimmed to alpha 0.3,
        // the same convention updateUndoButton and updateRedoButton use.
        imgUndo.setEnabled(false);
        imgUndo.setAlpha(0.3f);
        imgRedo.setEnabled(false);
        imgRedo.setAlpha(0.3f);
    }

    //Tab Layout
    private void initTabLayout() {
        // Any exception here is only printed and skips the rest of this block, but resetSeekBar
        // below still runs.
        try {




            // Create a new tab title
            TabLayout.Tab tab = simpleTabLayout.newTab();
            tab.setText(getString(R.string.Erase)); // set the Title
            tab.setIcon(R.drawable.erase);
            simpleTabLayout.addTab(tab);
            tab.select();

            // Create a new tab title
            tab = simpleTabLayout.newTab();
            tab.setText(getResources().getString(R.string.Magic)); // set the Title
            tab.setIcon(R.drawable.magic);
            simpleTabLayout.addTab(tab);

            // Create a new tab title
            tab = simpleTabLayout.newTab();
            tab.setText(getString(R.string.Repair));            // set the Title
            tab.setIcon(R.drawable.repir);
            simpleTabLayout.addTab(tab);

            // Create a new tab title
            tab = simpleTabLayout.newTab();
            tab.setText(getString(R.string.Zoom));            // set the Title
            tab.setIcon(R.drawable.zoom);
            simpleTabLayout.addTab(tab);

            // Overrides the MAGIC_MODE that setBitmapHeightAndWidth set, so the view matches the
            // selected Erase tab.
            mHoverView.switchMode(0);
            simpleTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // Positions follow the order the tabs were added: 0 Erase, 1 Magic, 2 Repair,
                    // 3 Zoom.
                    switch (tab.getPosition()) {
                        case 0:
                            mHoverView.switchMode(0);
                            txtTitleText.setVisibility(View.VISIBLE);
                            lnvEraseHeader.setVisibility(View.VISIBLE);
                            lnvAutoErase.setVisibility(View.GONE);
                            lnvAutoErase1.setVisibility(View.GONE);
                            lnvErase.setVisibility(View.VISIBLE);
                            txtTitleText.setText("Eraser ");
                            txtEraseSizeMessage.setText("Brush     : ");
                            // Records the view's mode in the static HoverView.selectedMode, as the
                            // other cases do with their constant.
                            HoverView.selectedMode = mHoverView.mode;
                            break;
                        case 1:
                            mHoverView.switchMode(HoverView.MAGIC_MODE);
                            // Entering magic mode zeroes the threshold slider and the view's
                            // threshold, so an earlier threshold is not carried over.
                            resetSeekBar();
                            txtTitleText.setVisibility(View.VISIBLE);
                            txtTitleText.setText("Select color you want erase");
                            lnvEraseHeader.setVisibility(View.GONE);
                            lnvAutoErase.setVisibility(View.VISIBLE);
                            lnvAutoErase1.setVisibility(View.VISIBLE);
                            lnvErase.setVisibility(View.GONE);
                            HoverView.selectedMode = HoverView.MAGIC_MODE;
                            break;

                        case 2:
                            mHoverView.switchMode(HoverView.UNERASE_MODE);
                            txtTitleText.setVisibility(View.VISIBLE);
                            lnvEraseHeader.setVisibility(View.VISIBLE);
                            lnvAutoErase1.setVisibility(View.GONE);
                            lnvAutoErase.setVisibility(View.GONE);
                            lnvErase.setVisibility(View.VISIBLE);
                            txtEraseSizeMessage.setText("Brush     : ");
                            txtTitleText.setText("Repair");
                            HoverView.selectedMode = HoverView.UNERASE_MODE;
                            break;

                        case 3:
                            mHoverView.switchMode(HoverView.MOVING_MODE);
                            HoverView.selectedMode = HoverView.MOVING_MODE;
                            txtTitleText.setVisibility(View.VISIBLE);
                            lnvEraseHeader.setVisibility(View.GONE);
                            lnvAutoErase.setVisibility(View.GONE);
                            lnvAutoErase1.setVisibility(View.GONE);
                            lnvErase.setVisibility(View.VISIBLE);
                            txtTitleText.setVisibility(View.VISIBLE);
                            txtTitleText.setText("Zoom & Move");
                            break;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            sbOffset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // The label shows progress / 4 as two digits, so 20 shows "05". The value
                    // reaches the view only in erase mode (0) or repair mode.
                    txtOffsetCount.setText(String.format("%02d", (progress) / 4));
                    if (mHoverView.getMode() == 0 || HoverView.UNERASE_MODE == mHoverView.getMode()) {
                        mHoverView.setCircleSpace(progress);
                        Log.e("OFFSET",""+progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            sbEraseSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // The label shows progress / 2, so 50 shows "25", while the view receives the
                    // raw progress.
                    txtEraseSizeCount.setText(String.format("%02d", (progress) / 2));
                    mHoverView.setEraseOffset(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            sbShadeSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // The label shows progress / 2, so 4 shows "02", while the view receives the
                    // raw progress.
                    txtSmoothCount.setText(String.format("%02d", (progress) / 2));
                    mHoverView.setEraseSmooth(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            sbAutoErasePortion.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The label shows the raw threshold. Each change re-runs magicEraseBitmap or
                    // magicRestoreBitmap, depending on mode, before redrawing; in any other mode
                    // only the threshold is stored.
                    txtAutoEraseCount.setText(String.format("%02d", (seekBar.getProgress())));
                    mHoverView.setMagicThreshold(seekBar.getProgress());

                    if (mHoverView.getMode() == HoverView.MAGIC_MODE) {
                        mHoverView.magicEraseBitmap();
                    } else if (mHoverView.getMode() == HoverView.MAGIC_MODE_RESTORE) {
                        mHoverView.magicRestoreBitmap();
                    }
                    mHoverView.invalidateView();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar arg0) {
                }
            });


            resetCircleSize();
            // These defaults trigger the listeners above when they differ from the current
            // progress; the lines that follow push the same values to the view directly in case
            // they did not.
            sbEraseSize.setProgress(50);
            sbOffset.setProgress(4);
            sbShadeSize.setProgress(4);

            mHoverView.setEraseOffset(sbEraseSize.getProgress());
            mHoverView.setEraseSmooth(sbShadeSize.getProgress());

            // Shows progress / 2, and the offset progress / 4 as its slider does. For example, 50
            // shows "25" and an offset of 4 shows "1".
            txtEraseSizeCount.setText("" + (sbEraseSize.getProgress())/2);
            Log.e("TAG","sb_offset:==>"+(sbOffset.getProgress())/2);
            // Applied regardless of mode, unlike the offset slider listener, which applies it only
            // in erase or repair mode.
            mHoverView.setCircleSpace(sbOffset.getProgress());
            txtOffsetCount.setText("" + (sbOffset.getProgress())/4);
            txtSmoothCount.setText("" + (sbShadeSize.getProgress())/2);
            // White is used for the secondary track, background and thumb.
            changeSeekbarColor(sbShadeSize, getResources().getColor(R.color.seekColor), Color.WHITE, Color.WHITE);
            changeSeekbarColor(sbOffset, getResources().getColor(R.color.seekColor), Color.WHITE, Color.WHITE);
            changeSeekbarColor(sbEraseSize, getResources().getColor(R.color.seekColor), Color.WHITE, Color.WHITE);
            changeSeekbarColor(sbAutoErasePortion, getResources().getColor(R.color.seekColor), Color.WHITE, Color.WHITE);


        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs even after an exception above, and needs mHoverView to be non-null.
        resetSeekBar();
    }

    // Waits for the first layout pass so the available height is known before loading the image
    private void initImageErase() {

        // The listener is registered only while the observer is alive; if it is not, no image is
        // ever loaded.
        ViewTreeObserver vto = mainLayout.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Below Jelly Bean the body is skipped entirely, so no image loads on those
                    // versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Removing the listener first makes this run once; otherwise later layout
                        // passes, including the one caused by adding HoverView, would reload and
                        // re-add the image.
                        mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        image_height = mainLayout.getMeasuredHeight();

                        Log.e("TAG","relative height view tree:==>"+ image_height);
                        Log.e("TAG", "isAlive baaar");
                        // The "cropfile" extra names a directory that holds profile.png; without
                        // it, the file is read from the app's private "imageDir".
                        if (getIntent().hasExtra("cropfile")) {
                            try (FileInputStream in = new FileInputStream(new File(getIntent().getStringExtra("cropfile"), "profile.png"))) {
                                // If opening the file fails, the exception is only printed and
                                // bitmap keeps its earlier value.
                                bitmap = BitmapFactory.decodeStream(in);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            Log.e("TAG", "bitmap height:===>" + bitmap.getHeight());
                            Log.e("TAG", "bitmap width:===>" + bitmap.getWidth());
                            setBitmapHeightAndWidth();
                        } else {
                            try (FileInputStream in = new FileInputStream(new File(new ContextWrapper(getApplicationContext()).getDir("imageDir", Context.MODE_PRIVATE), "profile.png"))) {
                                bitmap = BitmapFactory.decodeStream(in);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            setBitmapHeightAndWidth();
                        }
                    }
                }
            });
        }
    }

    public void initClickEvents() {
        imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh load is requested before isLoaded is checked, so the check sees whatever
                // state the ad is in at that moment.
                loadInterstitialAd();

                mHoverView.save();
                // The second save result is kept in Const.erase_bmp_view, and the viewstop and
                // stop flags are cleared before leaving.
                Const.erase_bmp_view = mHoverView.save();
                Const.viewstop = false;
                Const.stop = false;

                // When an ad is loaded, navigation waits for onAdClosed; otherwise ColorsView
                // opens at once.
                if (mInterstitialAd.isLoaded()) {

                    displayInterstitial();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.i("Ads", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdLoaded();
                            Log.i("Ads", "onAdFailedToLoad");
                        }

                        @Override
                        public void onAdOpened() {
                            Log.i("Ads", "onAdOpened");
                        }

                        @Override
                        public void onAdLeftApplication() {
                            Log.i("Ads", "onAdLeftApplication");
                        }

                        @Override
                        public void onAdClosed() {
                            Log.i("Ads", "onAdClosed");
                            // Once the ad is dismissed, the next screen opens and another ad
                            // starts loading.
                            Intent intent = new Intent(ImageEditorActivity1.this, ColorsView.class);
                            startActivity(intent);
                            loadInterstitialAd();

                        }
                    });
                } else {

                    Intent intent = new Intent(ImageEditorActivity1.this, ColorsView.class);
                    startActivity(intent);
                }
            }
        });


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInterstitialAd();
                if (mInterstitialAd.isLoaded()) {

                    displayInterstitial();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.i("Ads", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.i("Ads", "onAdFailedToLoad");
                        }

                        @Override
                        public void onAdOpened() {
                            Log.i("Ads", "onAdOpened");
                        }

                        @Override
                        public void onAdLeftApplication() {
                            Log.i("Ads", "onAdLeftApplication");
                        }

                        @Override
                        public void onAdClosed() {
                            Log.i("Ads", "onAdClosed");
                            // Back reports RESULT_CANCELED to the caller, both after the ad closes
                            // and when no ad is shown.
                            setResult(RESULT_CANCELED);
                            finish();
                            loadInterstitialAd();

                        }
                    });
                } else {

                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });

        imgUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClickUndo");
                // After undo, both buttons are refreshed from HoverView's checkUndoEnable and
                // checkRedoEnable.
                mHoverView.undo();
                if(mHoverView.checkUndoEnable()){
                    Log.e("TAG", "if");
                    imgUndo.setEnabled(true);
                    imgUndo.setAlpha(1f);
                }else{
                    Log.e("TAG", "else");
                    imgUndo.setEnabled(false);
                    imgUndo.setAlpha(0.3f);
                }
                updateUndoButton();
                updateRedoButton();
            }
        });
        imgRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClickRedo");
                // Redo can make undo available again, so both buttons are refreshed.
                mHoverView.redo();
                updateUndoButton();
                updateRedoButton();
            }
        });
        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClickRedo");
                // Reset disables both buttons directly instead of asking HoverView about
                // availability.
                mHoverView.reset();
                imgUndo.setEnabled(false);
                imgUndo.setAlpha(0.3f);
                imgRedo.setEnabled(false);
                imgRedo.setAlpha(0.3f);
            }
        });


    }




    /**
     * Tints the progress layer with colorp, the secondary layer and thumb with colors, and the
     * background with colorb. SRC_ATOP keeps each drawable's shape and replaces its color. The
     * progress drawable must be a LayerDrawable with all three standard layer ids, or a cast or
     * null error is thrown; the calls in initTabLayout sit inside its try block.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void changeSeekbarColor(SeekBar s, int colorp, int colors, int colorb) {

        PorterDuff.Mode mMode = PorterDuff.Mode.SRC_ATOP;
        LayerDrawable layerDrawable = (LayerDrawable) s.getProgressDrawable();
        Drawable mProgress = layerDrawable.findDrawableByLayerId(android.R.id.progress);
        Drawable mSecondaryProgress = layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
        Drawable mBackgroundProgress = layerDrawable.findDrawableByLayerId(android.R.id.background);
        Drawable mThum = s.getThumb();
        mProgress.setColorFilter(colorp, mMode);
        mSecondaryProgress.setColorFilter(colors, mMode);
        mBackgroundProgress.setColorFilter(colorb, mMode);
        mThum.setColorFilter(colors, mMode);
        // The tinted layers are set back into the same LayerDrawable by id.
        layerDrawable.setDrawableByLayerId(android.R.id.progress, mProgress);
        layerDrawable.setDrawableByLayerId(android.R.id.secondaryProgress, mSecondaryProgress);
        layerDrawable.setDrawableByLayerId(android.R.id.background, mBackgroundProgress);
    }

    public void resetCircleSize() {

    }

    private void setBitmapHeightAndWidth() {
        mDensity = getResources().getDisplayMetrics().density;
        // For example, a density of 2.0 gives 220 px for the action bar and 120 px for the bottom
        // bar.
        actionBarHeight = (int) (110 * mDensity);
        bottombarHeight = (int) (60 * mDensity);
        Log.e("TAG","bottom bar height:==>"+lnvBottomLayout.getLayoutParams().height);

        // Posting defers the work until after the current layout message, once mainLayout has its
        // size.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                viewWidth = getResources().getDisplayMetrics().widthPixels;
                viewHeight = image_height;
                // Computes the height the bitmap would have at full screen width. Multiplying
                // before dividing keeps integer precision. Example: a 1080 px screen and an
                // 800x1200 bitmap give 1080*1200/800 = 1620.
                int new_image_height = DisplayMetricsHandler.getScreenWidth() * bitmap.getHeight() / bitmap.getWidth();

                // The image height is capped at the measured layout height; with 1620 against a
                // 1400 px layout, Const.HEIGHT becomes 1400.
                if (new_image_height <= image_height) {
                    Const.HEIGHT = new_image_height;
                } else {
                    Const.HEIGHT = image_height;
                }

                bitmap1 = Constant.frame;

                // The width follows the aspect ratio and is rounded up: ceil(1400*800/1200) =
                // ceil(933.3) = 934.
                final_width = (int) Math.ceil((float) Const.HEIGHT * bitmap.getWidth() / bitmap.getHeight());
                // Passing false skips filtering when scaling.
                bitmap = Bitmap.createScaledBitmap(bitmap, final_width, Const.HEIGHT, false);

                // The view fills the whole area and is centred, and it receives both the scaled
                // image size and the view size.
                mHoverView = new HoverView(ImageEditorActivity1.this, bitmap, bitmap1, final_width, Const.HEIGHT, viewWidth, viewHeight);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);

                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mHoverView.setLayoutParams(params);
                mainLayout.addView(mHoverView);
                // The view starts in magic mode with circle space 20, but initTabLayout then
                // switches to erase mode and sets the offset from its slider.
                mHoverView.switchMode(HoverView.MAGIC_MODE);
                mHoverView.setCircleSpace(20);
                // Tab and seek bar setup is started here because it needs the mHoverView created
                // just above.
                initTabLayout();


            }
        });

    }

    public void displayInterstitial() {
        // If an ad is loaded, show it; otherwise start loading one if none is loading.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            // A plain request without the test device id.
            adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }




    /**
     * Replaces adRequest and starts a new load on every call.
     */
    private void loadInterstitialAd(){
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Undo becomes enabled at full alpha when HoverView reports undo is available, and disabled at
     * alpha 0.3 otherwise.
     */
    public void updateUndoButton() {
        if (mHoverView.checkUndoEnable()) {
            Log.e("TAG", "updateUndoButton if");
            imgUndo.setEnabled(true);
            imgUndo.setAlpha(1f);
        } else {
            Log.e("TAG", "updateUndoButton else");
            imgUndo.setEnabled(false);
            imgUndo.setAlpha(0.3f);
        }
    }

    /**
     * Redo follows the same rule as undo, driven by checkRedoEnable.
     */
    public void updateRedoButton() {
        if (mHoverView.checkRedoEnable()) {
            Log.e("TAG", "updateRedoButton if");
            imgRedo.setEnabled(true);
            imgRedo.setAlpha(1f);
        } else {
            Log.e("TAG", "updateRedoButton else");
            imgRedo.setEnabled(false);
            imgRedo.setAlpha(0.3f);
        }
    }

    public void updateresetButton() {
        if (mHoverView.checkRedoEnable()) {
            Log.e("TAG", "updateRedoButton if");
            imgRedo.setEnabled(true);
            imgRedo.setAlpha(1f);
        } else {
            Log.e("TAG", "updateRedoButton else");
            imgRedo.setEnabled(false);
            imgRedo.setAlpha(0.3f);
        }
    }



    /**
     * setProgress(0) fires the threshold listener only if the progress changes, so the threshold
     * is also set to 0 directly for the case where the slider was already at 0.
     */
    public void resetSeekBar(){
        sbAutoErasePortion.setProgress(0);
        mHoverView.setMagicThreshold(0);
    }

}
