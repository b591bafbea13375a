/*
 * Feeds a RecyclerView from one mixed list where each entry is a native app-install ad, a native
 * content ad, or a Movie whose image fills a gallery cell. getItemViewType picks a view type from
 * the entry's runtime class, onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder classifies the same position again to cast the entry and fill the holder. Ad
 * entries are stretched across every column of the staggered grid and filled through the two
 * populate methods. Only Movie cells get this adapter as their click listener; onClick reads the
 * image link and id stored on the cell at bind time and hands them to the listener set through
 * setOnItemClickListener.
 */
package com.jalrania.mensweatshirt.photomontage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.jalrania.mensweatshirt.photomontage.Movie;
import com.jalrania.mensweatshirt.photomontage.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class Viewsticker extends RecyclerView.Adapter<Viewsticker.ViewHolder> implements View.OnClickListener {
    /**
     * Null until setOnItemClickListener is called; while null, taps on Movie cells are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Starts as the constructor's context and is replaced by the image view's context on each
     * Movie bind, just before Picasso uses it.
     */
    private Context context;
    /**
     * The caller's list itself is kept, not a copy, so getItemCount, getItemViewType and
     * onBindViewHolder all see later changes to it by position.
     */
    private List<Object> movies;
    /**
     * Only incremented, once per successful Picasso load, so rebinding a recycled cell counts
     * again.
     */
    private int loadedCount = 0;
    // A menu item view type.
    private static final int MENU_ITEM_VIEW_TYPE = 0;

    private String ADMOB_AD_UNIT_ID;
    /**
     * View type codes are 0 for Movie cells, 1 for app-install ads and 2 for content ads; they
     * only need to differ from each other.
     */
    private static final int NATIVE_CONTENT_AD_VIEW_TYPE = 2;
    private static final int NATIVE_APP_INSTALL_AD_VIEW_TYPE = 1;
    /**
     * Eight fixed colors from which getRandomDrawbleColor picks.
     */
    private ColorDrawable[] vibrantLightColorList = {
            new ColorDrawable(Color.parseColor("#9ACCCD")),
            new ColorDrawable(Color.parseColor("#8FD8A0")),
            new ColorDrawable(Color.parseColor("#CBD890")),
            new ColorDrawable(Color.parseColor("#DACC8F")),
            new ColorDrawable(Color.parseColor("#D9A790")),
            new ColorDrawable(Color.parseColor("#D18FD9")),
            new ColorDrawable(Color.parseColor("#FF6772")),
            new ColorDrawable(Color.parseColor("#DDFB5C"))
    };

    public Viewsticker(  Context context, List<Object> movies) {
        this.context = context;


        ADMOB_AD_UNIT_ID = context.getString(R.string.nativeid);

        this.movies = movies;
    }

    @Override
    public int getItemCount() {
        // Ads and Movies share one list, so both count toward the item total.
        return movies.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object r = movies.get(position);
        Log.d("installcount: "+r," count: "+r );


        // The app-install test runs first; any other object, Movie or not, falls to the menu type,
        // and onBindViewHolder then casts it to Movie.
        if(r instanceof NativeAppInstallAd) {
            Log.d("install count","intalll count");
            return NATIVE_APP_INSTALL_AD_VIEW_TYPE;
        }else if(r instanceof NativeContentAd){
            Log.d("contentcount: "+r," contentc: "+r );
            return  NATIVE_CONTENT_AD_VIEW_TYPE;
        }else {
            return MENU_ITEM_VIEW_TYPE;
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        // The type comes from getItemViewType, so the layout matches the entry the holder is first
        // bound to, and RecyclerView reuses a holder only for positions of the same type.
        switch (viewType) {
            case NATIVE_APP_INSTALL_AD_VIEW_TYPE:

                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_app_install, parent, false);
                // Ad holders get no click listener, so tapping an ad never reaches onClick.
                return new NativeAppInstallAdViewHolder1(itemView);
            case NATIVE_CONTENT_AD_VIEW_TYPE:

                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_content, parent, false);

                return new NativeContentAdViewHolder1(itemView);
            case MENU_ITEM_VIEW_TYPE:
                // Fall through.
            default:

        // Unknown type codes also get the gallery layout through the default branch.
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery, parent, false);
                ViewHolder viewHolder = new ViewHolder(itemView);
                // Set the OnClickListener on the item view.
                itemView.setOnClickListener(this);
                return viewHolder;


        }
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Recomputed from the list rather than read from the holder, so the cast below matches the
        // entry currently at this position.
        int viewType = getItemViewType(position);




        switch (viewType) {

            case NATIVE_APP_INSTALL_AD_VIEW_TYPE:

                NativeAppInstallAd nativeAppInstallAd = (NativeAppInstallAd) movies.get(position);
                // This cast requires the adapter to sit under a StaggeredGridLayoutManager; full
                // span then puts the ad on its own row across all columns.
                StaggeredGridLayoutManager.LayoutParams layoutParams =
                        (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
                populateAppInstallAdView(nativeAppInstallAd,
                        (NativeAppInstallAdView) holder.itemView);
                break;


            case NATIVE_CONTENT_AD_VIEW_TYPE:

                NativeContentAd nativeContentAd =
                        (NativeContentAd) movies.get(position);
                StaggeredGridLayoutManager.LayoutParams layoutParams2 =
                        (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                // Content ads get the same full-span row as app-install ads.
                layoutParams2.setFullSpan(true);
                populateContentAdView(nativeContentAd, (NativeContentAdView) holder.itemView);
                break;
            case MENU_ITEM_VIEW_TYPE:
                // fall through
            default:
                // Every non-ad entry must be a Movie, or this cast throws ClassCastException.
                final Movie menuItem = (Movie) movies.get(position);
                context = holder.imageView.getContext();
                // Tag and id are set at bind time, so a click before the image loads, or after
                // it fails, reports this item and not a previously bound one.
                holder.itemView.setTag(menuItem.getImageLink());
                holder.itemView.setId(menuItem.getId());
                // The loading drawable shows until the load ends and stays on error, since onError
                // does nothing.
                Picasso.with(context)
                        .load(menuItem.getImageLink()).placeholder(R.drawable.loading).error(R.drawable.loading)
                        .into(holder.imageView, new Callback(){

                            @Override
                            public void onSuccess() {
                                // Runs only after a successful load, so failed images leave the
                                // count unchanged.
                                loadedCount++;
                                holder.imageView.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onError() {

                            }
                        } );

        }


    }

    /**
     * Populates the {@link NativeAppInstallAdView} with the data from {@code nativeAppInstallAd}.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        // Populate the App Install Ad view.

        ImageView icon = (ImageView) adView.getIconView();
        // getIcon() is used without a null check, so an ad reaching this method must carry an
        // icon.
        icon.setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());


        TextView headline = (TextView) adView.getHeadlineView();
        headline.setText(nativeAppInstallAd.getHeadline());

        TextView body = (TextView) adView.getBodyView();
        body.setText(nativeAppInstallAd.getBody());

        Button cta = (Button) adView.getCallToActionView();
        cta.setText(nativeAppInstallAd.getCallToAction());


        // Called after the asset views are filled, binding this ad object to the view for its
        // click and impression handling.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Populates the {@link NativeContentAdView} with the data from {@code nativeContentAd}.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {

        TextView headline = (TextView) adView.getHeadlineView();
        headline.setText(nativeContentAd.getHeadline());

        TextView body = (TextView) adView.getBodyView();
        body.setText(nativeContentAd.getBody());

        // Cast to TextView here while the install ad uses Button; Button extends TextView, so a
        // Button in the layout also passes this cast.
        TextView cta = (TextView) adView.getCallToActionView();
        cta.setText(nativeContentAd.getCallToAction());


        List<NativeAd.Image> images = nativeContentAd.getImages();


        // Only the first image is shown. With no images, the view is cleared, so a recycled view
        // keeps no drawable from the ad it showed before.
        if(images.size() > 0){
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        } else {
            ((ImageView) adView.getImageView()).setImageDrawable(null);
        }



        // Runs last, after the image branch, so the view is bound only once all assets are set.
        adView.setNativeAd(nativeContentAd);
    }

    public ColorDrawable getRandomDrawbleColor() {
        // A new Random per call; nextInt(8) yields 0 to 7, so every index is in range.
        int idx = new Random().nextInt(vibrantLightColorList.length);
        return vibrantLightColorList[idx];

    }
    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;



        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every rebind of that holder.
            imageView = (ImageView) itemView.findViewById(R.id.item_sticker);

        }

    }

    /**
     * Only Movie cells carry this listener, so the view's tag is the image link string and its id
     * the Movie id set in onBindViewHolder.
     */
    @Override
    public void onClick(View view) {
        // Listener not set, just return.
        if (mOnItemClickListener == null) return;

        // To know a view is clicked, just call the interface method passing this event view.
        // The tag contains the image link and the id is the item's id.
        mOnItemClickListener.onItemClick(view, (String) view.getTag(), view.getId());
    }

    public interface OnRecyclerViewItemClickListener {

        /**
         * imageLink and itemId come from the bound Movie's getImageLink() and getId().
         */
        void onItemClick(View itemView, String imageLink, int itemId);

    }

    /**
     * onClick reads the field on each tap, so a later call replaces the earlier listener and null
     * turns taps off.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
