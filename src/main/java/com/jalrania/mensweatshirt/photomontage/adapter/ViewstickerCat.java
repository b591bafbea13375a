/*
 * Feeds a RecyclerView from a mixed list of native app-install ads, native content ads and Movie
 * entries shown as category cells with a name and a thumbnail. getItemViewType picks a type from
 * each entry's runtime class, onCreateViewHolder inflates a matching layout, and onBindViewHolder
 * classifies the position again to cast the entry and fill the holder. Ad rows are filled through
 * the two populate methods and keep the layout params their layouts give them. Only category cells
 * are click targets: onClick passes the genre stored as the cell's tag to the listener set through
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

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.jalrania.mensweatshirt.photomontage.Movie;
import com.jalrania.mensweatshirt.photomontage.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class ViewstickerCat extends RecyclerView.Adapter<ViewstickerCat.ViewHolder> implements View.OnClickListener {
    /**
     * Null until setOnItemClickListener is called; while null, taps on category cells are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context context;
    /**
     * The caller's list itself is kept, not a copy, so every method that reads by position sees
     * later changes to it.
     */
    private List<Object> movies;
    // A menu item view type.
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    /**
     * View type codes are 0 for category cells, 1 for app-install ads and 2 for content ads; they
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

    public ViewstickerCat(Context context, List<Object> movies) {
        this.context = context;

        System.out.println("click");
        this.movies = movies;
    }

    @Override
    public int getItemViewType(int position) {
        Object r = movies.get(position);
        Log.d("installcount: "+r," count: "+r );


        // The app-install test runs first; any other object falls to the menu type and is later
        // cast to Movie.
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
        // The type comes from getItemViewType, so each holder's layout matches the entry kind it
        // will be bound to.
        switch (viewType) {
            case NATIVE_APP_INSTALL_AD_VIEW_TYPE:

                // Ad layouts get no click listener, so tapping an ad never reaches onClick.
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_native_ad, parent, false);
                return new NativeAppInstallAdViewHolder2(itemView);
            case NATIVE_CONTENT_AD_VIEW_TYPE:

                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_native_ad1, parent, false);

                return new NativeContentAdViewHolder2(itemView);
            case MENU_ITEM_VIEW_TYPE:
                // Fall through.
            default:

                // Unknown type codes also get the category layout through the default branch.
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.stickcatagaries, parent, false);
                ViewHolder viewHolder = new ViewHolder(itemView);
                // Set the OnClickListener on the item view.
                itemView.setOnClickListener(this);
                return viewHolder;



        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Recomputed from the list so the cast below matches the entry now at this position.
        int viewType = getItemViewType(position);

        switch (viewType) {

            // No span change is made for ads here; the row keeps the params its layout and layout
            // manager give it.
            case NATIVE_APP_INSTALL_AD_VIEW_TYPE:

                NativeAppInstallAd nativeAppInstallAd = (NativeAppInstallAd) movies.get(position);
                populateAppInstallAdView(nativeAppInstallAd,
                        (NativeAppInstallAdView) holder.itemView);
                break;


            case NATIVE_CONTENT_AD_VIEW_TYPE:

                NativeContentAd nativeContentAd =
                        (NativeContentAd) movies.get(position);
                populateContentAdView(nativeContentAd, (NativeContentAdView) holder.itemView);
                break;
            case MENU_ITEM_VIEW_TYPE:
                // fall through
            default:


                // Every non-ad entry must be a Movie, or this cast throws ClassCastException.
                final Movie menuItem = (Movie) movies.get(position);

                // The context comes from the bound view, so each load uses the context the cell
                // lives in.
                Context c = holder.imageView.getContext();
                holder.itemids.setText(menuItem.getMovieName());
                // resize(150, 0) scales to 150 px wide, with height 0 meaning the aspect ratio is
                // kept; a 600x400 image loads as 150x100.
                Picasso.with(c)
                        .load(menuItem.getImageLink())
                        .resize(150, 0)
                        .into(holder.imageView);
                // This tag sits on the name view, not the row, so onClick, which reads the row's
                // tag, never sees it.
                holder.itemids.setTag(menuItem.getMovieName());
                // Set on every bind, so a recycled row reports the genre of the Movie it now
                // shows.
                holder.itemView.setTag(menuItem.getMovieGenre());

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
        // Button in the layout also passes.
        TextView cta = (TextView) adView.getCallToActionView();
        cta.setText(nativeContentAd.getCallToAction());


        // The list is read with size(), so getImages() must return a list, possibly empty, and not
        // null.
        List<NativeAd.Image> images = nativeContentAd.getImages();


        // Only the first image is shown. With no images, the view is cleared, so a recycled view
        // keeps no drawable from the previous ad.
        if(images.size() > 0){
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        } else {
            ((ImageView) adView.getImageView()).setImageDrawable(null);
        }



        // Runs last, after the image branch, so the view is bound only once all assets are set.
        adView.setNativeAd(nativeContentAd);
    }

    @Override
    public int getItemCount() {

        // Ads and Movies share one list, so both count toward the item total.
        return movies.size();
    }

    public ColorDrawable getRandomDrawbleColor() {
        // A new Random per call; nextInt(8) yields 0 to 7, so every index is in range.
        int idx = new Random().nextInt(vibrantLightColorList.length);
        return vibrantLightColorList[idx];

    }
    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        /**
         * Holds the Movie name set at bind and carries that name as its own tag.
         */
        TextView itemids;


        public ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every rebind.
            itemids = (TextView) itemView.findViewById(R.id.moviename);
            imageView = (ImageView) itemView.findViewById(R.id.image);

        }

    }

    /**
     * Only category rows carry this listener, so the row's tag is the genre string set in
     * onBindViewHolder.
     */
    @Override
    public void onClick(View view) {
        // Listener not set, just return.
        if (mOnItemClickListener == null) return;

        // To know a view is clicked, just call the interface method passing this event view.
        // The tag contains the movie genre.
        mOnItemClickListener.onItemClick(view, (String) view.getTag());
    }

    public interface OnRecyclerViewItemClickListener {

        /**
         * genre is the value of the bound Movie's getMovieGenre().
         */
        void onItemClick(View itemView, String genre);

    }

    /**
     * onClick reads the field on each tap, so a later call replaces the earlier listener and null
     * turns taps off.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
