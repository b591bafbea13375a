/*
 * Runs the start screen: it loads a banner ad, animates the image that opens HomeAcitivity and
 * eight promotional tiles, and asks for storage and camera access on Android 6.0 and later. The
 * rate icon, the privacy text and each tile open a page through an ACTION_VIEW intent. Permission
 * results from both request codes come back through onRequestPermissionsResult, which can show an
 * OK dialog that asks again. Pressing Back builds a confirm-exit dialog whose ad area appears only
 * when isConnectingToInternet finds a connected network.
 */
package com.jalrania.mensweatshirt.photomontage;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class HomeSplash extends Activity {

    ImageView btn;
    ImageView adds1, adds2, adds3, adds4;
    TextView textadds1, textadds2, textadds3, textadds4;
    FrameLayout frame1, frame2, frame3, frame4;
    static ShowImageModel[] showImageModels;
    PopupMenu popup;
    /**
     * Page addresses kept as strings; the click handlers here open addurl from the rate icon,
     * privacyurl from the privacy text and add1 to add8 from the eight tiles.
     */
    static String moreapps = "https://play.google.com/store/apps/details?id=com.example.photoapp&hl=en";
    static String moreapps1 = "https://play.google.com/store/apps/details?id=com.example.photoapp&hl=en";
    static String addurl = "https://play.google.com/store/apps/details?id=com.example.photoapp";
    static String add1 = "https://play.google.com/store/apps/details?id=com.example.app1&hl=en";
    static String add2 = "https://play.google.com/store/apps/details?id=com.example.app2&hl=en";
    static String add3 = "https://play.google.com/store/apps/details?id=com.example.app3&hl=en";
    static String add4 = "https://play.google.com/store/apps/details?id=com.example.app4&hl=en";
    static String rating = "https://play.google.com/store/apps/developer?id=test&hl=en";
    String privacyurl = "http://www.studio.example/privacypolicy.html";
    static String add5 = "https://play.google.com/store/apps/details?id=com.example.app5&hl=en";
    static String add6 = "https://play.google.com/store/apps/details?id=com.example.app6&hl=en";
    static String add7 = "https://play.google.com/store/apps/details?id=com.example.app7&hl=en";
    static String add8 = "https://play.google.com/store/apps/details?id=com.example.app8&hl=en";
    private static String LOG_TAG = "EXAMPLE";
    ViewPager viewPager;
    private MyViewAdapter myCustomPagerAdapter;
    private AdRequest adRequest;
    String interstitial_ad;
    private int[] resArr;
    private int[] showImageResArray;
    /**
     * Request codes for the repeat request and the first request; onRequestPermissionsResult
     * treats both the same way.
     */
    private static final int PERMISSION_CODE = 200;
    private static final int FIRST_PERMISSION_CODE = 112;
    private Animation animation, animation2, animation3, animFadeIn, animFadeIn1, animFadeIn2, animFadeIn3, animFadeIn4, animFadeIn5;
    private LinearLayout ad1, ad2, ad3, ad4, ad5, ad6, ad7, ad8;
    private int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    private int MY_PERMISSIONS_REQUEST_GALLERY = 2;

    private ScaleAnimation anim1;
    private Animation bounceanim;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent format, the missing title bar and the full-screen flags are set before
        // setContentView, because requestWindowFeature throws once content has been added.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.home);

        popup = new PopupMenu(HomeSplash.this, btn);
        popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());
        NativeExpressAdView adView = findViewById(R.id.ad_unit_id);
        // A default request with no extra options is built for the banner found above.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // The view tapped to move on to HomeAcitivity; it spins with the rotate animation loaded
        // below.
        btn = findViewById(R.id.image4);
        ImageView rate = findViewById(R.id.rate1);
        TextView privacy = findViewById(R.id.txtPrivacyPolicy);
        // The interstitial unit id is read from resources and kept in a field.
        interstitial_ad = getString(R.string.interstial);

        animFadeIn = AnimationUtils.loadAnimation(HomeSplash.this, R.anim.rotate);
        btn.startAnimation(animFadeIn);
        // Three zoom animations are shared among the eight tiles below, so several tiles run the
        // same Animation instance.
        animFadeIn1 = AnimationUtils.loadAnimation(HomeSplash.this, R.anim.zoomin1);
        animFadeIn2 = AnimationUtils.loadAnimation(HomeSplash.this, R.anim.zoomin2);
        animFadeIn3 = AnimationUtils.loadAnimation(HomeSplash.this, R.anim.zoomin3);

        ad1 = findViewById(R.id.addlaye1);
        ad2 = findViewById(R.id.addlaye2);
        ad3 = findViewById(R.id.addlaye3);
        ad4 = findViewById(R.id.addlaye4);
        ad5 = findViewById(R.id.addlaye5);
        ad6 = findViewById(R.id.addlaye6);
        ad7 = findViewById(R.id.addlaye7);
        ad8 = findViewById(R.id.addlaye8);
        ad1.startAnimation(animFadeIn3);
        ad2.startAnimation(animFadeIn1);
        ad3.startAnimation(animFadeIn2);
        ad4.startAnimation(animFadeIn2);
        ad5.startAnimation(animFadeIn1);
        ad6.startAnimation(animFadeIn3);
        ad7.startAnimation(animFadeIn1);
        ad8.startAnimation(animFadeIn2);


        // Configures a pulse that scales a view from 100% to 90% about its own centre over 800 ms,
        // then reverses, repeating without end.
        animation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(800);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);

        // On Android 6.0 and later, storage and camera access are asked for at launch unless both
        // are already granted; older versions grant them at install time, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                Log.d("Permision granted", "permissioon granted");
            } else {
                requestPermission();
            }
        }

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View arg0) {
                // On Android 6.0 and later the request is repeated only when both permissions are
                // missing; if either one is granted, the tap goes straight to HomeAcitivity.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HomeSplash.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, FIRST_PERMISSION_CODE);
                    } else {
                        // Opens HomeAcitivity with a zoom-in, zoom-out transition;
                        // overridePendingTransition must follow startActivity to apply to it.
                        Intent intent = new Intent(getApplicationContext(),
                                HomeAcitivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    }

                } else {
                    Intent intent = new Intent(getApplicationContext(),
                            HomeAcitivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            }
        });
        // The rate icon opens addurl in whatever app the system picks for a view intent on that
        // address.
        rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View arg0) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(addurl));
                startActivity(i);

            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {

            public void onClick(final View arg0) {
                // The privacy text opens privacyurl the same way; unlike the other addresses it is
                // an instance field.
                Intent j = new Intent(Intent.ACTION_VIEW);
                j.setData(Uri.parse(privacyurl));
                startActivity(j);
            }
        });

        // Each of the eight tiles opens its own address, add1 to add8, through the same
        // view-intent pattern.
        ad1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(add1));
                startActivity(i);
            }
        });
        ad2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(add2));
                startActivity(i);
            }
        });
        ad3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(add3));
                startActivity(i);
            }
        });
        ad4.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(add4));
                startActivity(i);
            }
        });
        ad5.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(add5));
                startActivity(i);
            }
        });
        ad6.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(add6));
                startActivity(i);
            }
        });
        ad7.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(add7));
                startActivity(i);
            }
        });
        ad8.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(add8));
                startActivity(i);
            }
        });
    }

    /**
     * Returns true only when both storage read and camera are granted; one missing permission
     * makes it false.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Sent with FIRST_PERMISSION_CODE as the request code.
        ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, CAMERA}, FIRST_PERMISSION_CODE);
    }

    /**
     * Handles the results of the first requests (FIRST_PERMISSION_CODE) and of the repeat request
     * (PERMISSION_CODE). Results for any other request code pass through this switch with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case FIRST_PERMISSION_CODE:
            case PERMISSION_CODE:
                // An empty result array, which the platform returns when the request is cancelled,
                // skips all handling.
                if (grantResults.length > 0) {
                    // Indexes match the request order {READ_EXTERNAL_STORAGE, CAMERA}: index 0 is
                    // storage, index 1 is camera.
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    // The success toast needs both grants; a single denial is enough to take the
                    // denial path.
                    if (cameraAccepted && storageAccepted)
                        Toast.makeText(getApplicationContext(), "Permission Granted, Now you can access camera and gallery ", Toast.LENGTH_LONG).show();
                    else {

                        Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access camera and gallery", Toast.LENGTH_LONG).show();

                        // shouldShowRequestPermissionRationale and requestPermissions are Activity
                        // methods added in Android 6.0, hence the version checks around them.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The explanation dialog appears only while the system still allows a
                            // rationale for storage; once the user has chosen not to be asked
                            // again, only the denial toast is shown.
                            if (shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow access the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    // Asking again uses PERMISSION_CODE, whose result
                                                    // returns to this same case, so repeated denials can
                                                    // bring the dialog back each time.
                                                    requestPermissions(new String[]{READ_EXTERNAL_STORAGE, CAMERA},
                                                            PERMISSION_CODE);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the message with only an OK button, wired to okListener; closing the dialog any other
     * way leaves the permissions unrequested.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(HomeSplash.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .create()
                .show();
    }

    /**
     * Home finishes the activity, Back opens a confirm-exit dialog, and every other key falls
     * through with false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish();

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Create custom dialog object
            final Dialog dialog = new Dialog(HomeSplash.this);
            // The title bar is removed before setContentView, as Dialog requires.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.appclose);
            // The dialog's text is set in code and centred both ways.
            TextView tvT = dialog.findViewById(R.id.textView);
            tvT.setText("Do you want to close this app ?");
            tvT.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

            // A transparent window background replaces the default dialog background behind the
            // layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            // The ad area is shown only while a network is connected
            FrameLayout rel = dialog.findViewById(R.id.advi);
            View line = dialog.findViewById(R.id.line);
            rel.setVisibility(View.GONE);
            // isConnectingToInternet reports any connected network, not whether the ad server can
            // be reached.
            if (isConnectingToInternet(HomeSplash.this) == true) {
                rel.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                rel.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            // The appclose layout supplies the exit button (button) and the cancel button
            // (button1).
            Button btnExit = dialog.findViewById(R.id.button);

            Button btnCancel = dialog.findViewById(R.id.button1);
            btnExit.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {

                    // Confirming exit closes the dialog and finishes this activity.
                    dialog.dismiss();
                    finish();
                }
            });


            btnCancel.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {

                    // Cancel only closes the dialog and leaves the activity running.
                    dialog.cancel();

                }
            });

            // Each Back press builds a new dialog and a new ad request, so the ad inside the
            // dialog is loaded afresh every time.
            AdRequest adRequest1 = new AdRequest.Builder().build();

            // The ad view is looked up inside the dialog's layout, not the activity's, so this
            // unit is separate from the banner on the home screen.
            final NativeExpressAdView adView = dialog.findViewById(R.id.ad_unit_id);

            // Start loading the ad in the background.
            adView.loadAd(adRequest1);
            if (adView.getTag() != null && adView.getTag() instanceof Boolean
                    && ((Boolean) adView.getTag()).booleanValue()) {

            }

            // Remember in the tag whether the ad loaded
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setTag(Boolean.valueOf(true));
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    adView.setTag(Boolean.valueOf(false));
                }
            });

            dialog.show();

        }
        // Returning false tells the framework the key was not consumed by this method.
        return false;
    }

    /**
     * Static so it can be called with any Context; it walks every network from getAllNetworkInfo
     * and returns true at the first one in the CONNECTED state, and false when the service or the
     * array is null or no entry is connected.
     */
    public static boolean isConnectingToInternet(final Context _context) {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
