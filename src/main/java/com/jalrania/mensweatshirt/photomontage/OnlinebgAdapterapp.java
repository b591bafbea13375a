/*
 * A RecyclerView adapter for a staggered grid that mixes plain picture items with native ads,
 * choosing each row's layout from the runtime type of its list object. Picture items get their
 * thumbnail loaded by Picasso. Tapping a thumbnail checks for a connection, downloads the full
 * image on a background task and stores it in the static Const.background_view. It then pushes the
 * image into the static views of ColorsView and opens a full-screen preview dialog. Because the
 * result travels through Const and ColorsView statics, the preview dialog must only be built after
 * the download has stored the bitmap.
 */
package com.jalrania.mensweatshirt.photomontage;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Random;

class OnlinebgAdapterapp extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The three view-type codes are returned by getItemViewType and switched on by
     * onCreateViewHolder and onBindViewHolder. Any code other than 1 or 2 is treated as a picture
     * item.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_APP_INSTALL_AD_VIEW_TYPE = 1;
    private static final int NATIVE_CONTENT_AD_VIEW_TYPE = 2;
    Dialog mBgName_online;
    private TextView cancel;
    private TextView apply;
    private ImageView bg;
    private ImageView photo;
    private Bitmap dst;
    AdLoader.Builder builder;

    public static String ADMOB_AD_UNIT_ID;
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    public Context context;
    private String interstitialAdUnitId;

    private FrameLayout adds1;
    private ImageView menu_item_price;
    /**
     * The mixed list of Movie items and native ad objects passed in by the caller. The adapter
     * only reads it, and its size is the item count.
     */
    private final List<Object> movies;

    private ProgressDialog mProgressDialog;
    /**
     * The palette that getRandomDrawbleColor picks from.
     */
    private ColorDrawable[] vibrantLightColorList = {
            new ColorDrawable(Color.parseColor("#9ACCCD")),
            new ColorDrawable(Color.parseColor("#8FD8A0")),
            new ColorDrawable(Color.parseColor("#CBD890")),
            new ColorDrawable(Color.parseColor("#DACC8F")),
            new ColorDrawable(Color.parseColor("#D9A790")),
            new ColorDrawable(Color.parseColor("#D18FD9")),
            new ColorDrawable(Color.parseColor("#FF6772")),
            new ColorDrawable(Color.parseColor("#DDFB5C"))};



    // Constructor
    public OnlinebgAdapterapp(Context c, List<Object> movies) {
        context = c;
        this.movies = movies;
    }

    /**
     * Builds and shows the full-screen preview of the downloaded background. It reads
     * Const.background_view and Const.bmp_view, so it is only called from onPostExecute after the
     * bitmap has been stored.
     */
    private void bgCat_onlineNames()
    {
        mBgName_online = new Dialog(context,R.style.dialog_style);
        mBgName_online.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBgName_online.setContentView(R.layout.activity_bgpreview);
        // Window size and background are set after setContentView. The match-parent layout plus a
        // transparent background lets the dialog's own layout fill the whole screen.
        mBgName_online.getWindow ().setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBgName_online.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
        mBgName_online.setCancelable (true);
        mBgName_online.setCanceledOnTouchOutside (true);
        mBgName_online.show ();
        // Marks in shared state that the online background preview has been opened.
        Const.bgonline=1;

        adds1 = (FrameLayout) mBgName_online.findViewById(R.id.adds1);
        ADMOB_AD_UNIT_ID = context.getString(R.string.nativeid);
        builder = new AdLoader.Builder(context, ADMOB_AD_UNIT_ID);
        adds1 = (FrameLayout) mBgName_online.findViewById(R.id.fl_adplaceholder);

        bg =(ImageView)mBgName_online.findViewById(R.id.iv_effect_img);
        // The background and the photo get separate touch listeners, so each layer can be handled
        // on its own.
        bg.setOnTouchListener(new bgpreviewMultiTouchListener());
        photo=(ImageView)mBgName_online.findViewById(R.id.iv_back_img);

        bg.setImageBitmap(Const.background_view);

        photo.setImageBitmap(Const.bmp_view);
        // With no photo bitmap, the photo view is hidden and only the background is shown.
        if(Const.bmp_view==null)
        {
            photo.setVisibility(View.GONE);
        }

        photo.setOnTouchListener(new photoMultiTouchListener());

        apply = (TextView) mBgName_online.findViewById(R.id.button);
        cancel = (TextView) mBgName_online.findViewById(R.id.button1);



        // Apply leaves Const.background_view set to the downloaded image. It closes the dialog
        // held in ColorsView.mBgName_online as well as this one.
        apply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                ColorsView.mBgName_online.dismiss();
                mBgName_online.cancel();
            }
        });
        // Cancel clears the shared background bitmap before closing the preview.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Const.background_view=null;
                mBgName_online.cancel();
            }
        });

        mBgName_online.show();

    }



    @Override
    public int getItemCount() {
        return movies.size();
    }

    //Random color for card
    public ColorDrawable getRandomDrawbleColor() {
        // Picks a palette entry uniformly. With eight colours, nextInt(8) returns 0 to 7, so every
        // index is valid.
        int idx = new Random().nextInt(vibrantLightColorList.length);
        return vibrantLightColorList[idx];
    }
    @Override
    public int getItemViewType(int position) {

        // The type comes only from the object's class. For example, a NativeAppInstallAd gives 1,
        // a NativeContentAd gives 2, and a Movie or any other object gives 0.
        Object recyclerViewItem = movies.get(position);

        Log.d("installcount: "+recyclerViewItem, " count: "+recyclerViewItem);
        if (recyclerViewItem instanceof NativeAppInstallAd) {
            Log.d("install count","intalll count");
            return NATIVE_APP_INSTALL_AD_VIEW_TYPE;
        }
        else if (recyclerViewItem instanceof NativeContentAd) {
            Log.d("contentcount: "+recyclerViewItem, " contentc: "+recyclerViewItem);
            return NATIVE_CONTENT_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflatedView;
        RecyclerView.ViewHolder viewHolder=null;
        // Each ad type gets its own layout and holder. An unknown type falls through to the card
        // layout.
        switch (viewType) {
            case NATIVE_APP_INSTALL_AD_VIEW_TYPE:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_app_install, parent, false);
                viewHolder = new NativeAppInstallAdViewHoldertest(inflatedView);
                break;
            case NATIVE_CONTENT_AD_VIEW_TYPE:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_content, parent, false);
               viewHolder = new NativeContentAdViewHoldertest(inflatedView);
                break;
            case MENU_ITEM_VIEW_TYPE:
            default:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card, parent, false);
                viewHolder = new MenuItemViewHolder(inflatedView);
               break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The type is recomputed from the position rather than read from the holder, so it always
        // matches the object currently stored at that index.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case NATIVE_APP_INSTALL_AD_VIEW_TYPE:
                NativeAppInstallAd nativeAppInstallAd = (NativeAppInstallAd) movies.get(position);
                // This cast requires the RecyclerView to use a StaggeredGridLayoutManager.
                // setFullSpan makes the ad stretch across all columns instead of sitting in one.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
                populateAppInstallAdView(nativeAppInstallAd, (NativeAppInstallAdView) holder.itemView);
                break;
            case NATIVE_CONTENT_AD_VIEW_TYPE:
                NativeContentAd nativeContentAd = (NativeContentAd) movies.get(position);
                StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams1.setFullSpan(true);
                populateContentAdView(nativeContentAd, (NativeContentAdView) holder.itemView);
                break;
            case MENU_ITEM_VIEW_TYPE:
                // fall through
            default:
                // The default branch assumes the item is a Movie. An object that is neither an ad
                // nor a Movie would throw ClassCastException here.
                final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
                final Movie menuItem = (Movie) movies.get(position);

                menuItem.getImageLink();

                // The thumbnail address comes from getMovieGenre. The loading drawable is shown
                // while fetching and also on error, so a failed load keeps that placeholder, and
                // onSuccess makes the view visible.
                Picasso.with(context)
                        .load(menuItem.getMovieGenre())
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.loading)
                        .into(menuItemHolder.imageView, new Callback() {

                            @Override
                            public void onSuccess() {
                                menuItemHolder.imageView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {

                            }
                        });
        }
    }


    /**
     * The holder for picture items. Only its image view listens for taps, and a tap starts the
     * full-image download.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageView;
        public TextView movieGenre;
        /**
         * A tap fades the thumbnail from full to half opacity as visual feedback.
         */
        private AlphaAnimation buttonClick =
                new AlphaAnimation(1F, 0.5F);

        MenuItemViewHolder(View view) {
            super(view);
            imageView = (ImageView)itemView.findViewById(R.id.image);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            boolean ConnectionAvailable;
            // With no connection, only a toast is shown and no download or dialog starts.
            ConnectionAvailable =grid1.InternetConnection.checkConnection(context);

            if(ConnectionAvailable){
                int clickedPosition = getAdapterPosition();
                imageView.startAnimation(buttonClick);
                // Picture holders are only created for non-ad positions, so the item at the tapped
                // position is cast to Movie.
                final Movie movie = (Movie)movies.get(clickedPosition);




                // Both branches start the same download of getImageLink, so the parity of the
                // position does not change what happens.
                if( clickedPosition % 2 == 0 && clickedPosition!=0){
                    new DownloadImage().execute(movie.getImageLink());

                }
                else{
                    new DownloadImage().execute(movie.getImageLink());
                }


            }
            else
            {
                Toast.makeText(context,"Please check the Internet Connection", Toast.LENGTH_SHORT).show();

            }

        }

    }


    /**
     * Fills the icon, headline, body and call-to-action views from the app-install ad, then binds
     * the ad to the view.
     */
    private void populateAppInstallAdView(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        // Some assets are guaranteed to be in every NativeAppInstallAd.
        ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());

        ((TextView) adView.getBodyView()).setText(ad.getBody());

        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

        // This method call assigns an instance of the NativeAppInstallAdView to your
        // ad object. This enables the Google Mobile Ads SDK to record click, touch, and impression
        // events on the native ad.
        adView.setNativeAd(ad);
    }

    /**
     * Fills the headline, body, call-to-action and main image of a content ad, then binds the ad
     * to its view.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());

        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        // Only the first image is shown. With no images, the ImageView is cleared, so a recycled
        // holder keeps no picture from the previous ad.
        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        } else {
            ((ImageView) adView.getImageView()).setImageDrawable(null);
        }


        adView.setNativeAd(nativeContentAd);
    }
    // Downloads the image off the UI thread
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        /**
         * Runs on the UI thread before doInBackground. Each download creates a new progress dialog
         * in the shared mProgressDialog field, and onPostExecute dismisses whichever dialog that
         * field holds.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(context);
            // Set progressdialog title

            mProgressDialog.setTitle("Download Image");
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {

            // Only the first URL passed to execute is used.
            String imageURL = urls[0];

            Bitmap bitmap = null;
            // Any failure, including a bad URL, a network error or undecodable data, leaves bitmap
            // null. onPostExecute treats null as a failed download.
            // Download Image from URL; the stream is closed whether the decode succeeds or throws
            try (InputStream input = new URL(imageURL).openStream()) {
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                // The failure is only logged. The method then returns null, which onPostExecute
                // handles.
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            // The result is stored before the null check, so a failed download leaves
            // Const.background_view set to null.
            Const.background_view=result;

            dst=result;





            // On success, the background is locked and marked as in preview, and the ColorsView
            // editing controls are switched into background mode.
            if (dst != null) {

                Const.bglock=1;
                Const.bgpreview=1;




                // Touch on the main image now moves the background, and the seek bar and
                // background lock become visible. The two fade bars are hidden, and blur is reset
                // to 0 so the new image starts unblurred.
                ColorsView.mGrabImage.setOnTouchListener(new BgMultiTouchListener());
                ColorsView.seekbarlayout.setVisibility(View.VISIBLE);
                ColorsView.mGrabfadebar.setVisibility(View.INVISIBLE);
                ColorsView.mGrabimgfadebar.setVisibility(View.INVISIBLE);
                ColorsView.mGrabbglock.setVisibility(View.VISIBLE);
                ColorsView.blur.setProgress(0);
                Const.background_view=dst;
                // The main image is updated and the progress dialog dismissed before the preview
                // opens. Opening the preview reads the Const.background_view value assigned just
                // above.
                ColorsView.mGrabImage.setImageBitmap(dst);
                mProgressDialog.dismiss();
                bgCat_onlineNames();
            } else {
                // On failure, the progress dialog is closed with no message and no preview.
                mProgressDialog.dismiss();
            }
        }
    }
    /**
     * A holder that looks up the views of a content-ad card by id when it is constructed.
     */
    public class AdViewContent extends  RecyclerView.ViewHolder {
        CardView mAdParentView;
        NativeContentAdView mNativeContentAd;

        ImageView mAdImage1;
        TextView mAdHeadline1;
        TextView mAdBody1;
        TextView mAdButton1;


        public AdViewContent(View itemView) {
            super(itemView);
            mAdParentView = (CardView)itemView.findViewById(R.id.adCardView);
            mNativeContentAd = (NativeContentAdView)itemView.findViewById(R.id.nativecontent1);

            // Set other ad assets.
            mAdImage1 = (ImageView) itemView.findViewById(R.id.appinstall_image);
            mAdHeadline1 = (TextView)itemView.findViewById(R.id.contentad_headline);
            mAdBody1 = (TextView)itemView.findViewById(R.id.appinstall_body);
            mAdButton1 = (TextView)itemView.findViewById(R.id.appinstall_call_to_action);
        }
    }
    /**
     * Shows the interstitial when it is ready. Otherwise, if an ad object exists and is neither
     * loading nor loaded, it starts a load so that a later call can show it. With a null ad, it
     * does nothing.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();


        }
        else {


            if (mInterstitialAd != null && (!mInterstitialAd.isLoading()) && (!mInterstitialAd.isLoaded())) {
                adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        }

    }

    /**
     * Builds a fresh request and starts loading. Unlike displayInterstitial, it does not check
     * mInterstitialAd for null first.
     */
    private void loadInterstitialAd() {

        adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
        Log.d("appp load","loading 1");


    }
    /**
     * A holder that looks up the views of an app-install ad card by id when it is constructed.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        CardView mAdParentView;
        NativeAppInstallAdView mNativeAppInstallAdView;
        NativeContentAd nativeContentAd;
        ImageView mAdImage;
        TextView mAdHeadline;
        TextView mAdBody;
        Button mAdButton;


        public AdViewHolder(View itemView) {
            super(itemView);
            mAdParentView = (CardView)itemView.findViewById(R.id.adCardView);
            mNativeAppInstallAdView = (NativeAppInstallAdView)itemView.findViewById(R.id.nativeAppInstallAdView);


            // Set other ad assets.
            mAdImage = (ImageView) itemView.findViewById(R.id.appinstall_image);
            mAdHeadline = (TextView)itemView.findViewById(R.id.appinstall_headline);
            mAdBody = (TextView)itemView.findViewById(R.id.appinstall_body);
            mAdButton = (Button)itemView.findViewById(R.id.appinstall_call_to_action);
        }
    }
}
