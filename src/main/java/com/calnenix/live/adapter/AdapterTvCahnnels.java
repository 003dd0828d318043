/*
 * Shows channels in a grid and asks for more when the user scrolls near the end. A null entry in
 * `mList` is drawn as a progress row. A channel with an empty banner id is drawn as a photo tile
 * that opens `ActivityChannelDetails`. A channel with a banner id is drawn as a `PublisherAdView`,
 * sized by the screen diagonal. The scroll listener sets `loading` when it asks for more, and only
 * `setLoaded` clears it. The caller must therefore call `setLoaded` after appending each page, or
 * no further loads are requested.
 */
package com.calnenix.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.calnenix.live.R;
import com.calnenix.live.activity.ActivityChannelDetails;
import com.calnenix.live.bean.ChannelListModel;
import com.calnenix.live.fragment.FragmentTvChannels;
import com.calnenix.live.intrface.OnLoadMoreListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterTvCahnnels extends RecyclerView.Adapter {
    /**
     * `getItemViewType` returns only `VIEW_ITEM` and `VIEW_PROG`, and `onCreateViewHolder` builds
     * a holder from those two.
     */
    public static final int VIEW_ITEM = 1;
    public static final int VIEW_PROG = 0;
    private final int VIEW_AD = 2;
    private final int VIEW_ADMOB = 3;
    public static final int TYPE_AD = 1;
    public static final int TYPE_NORMAL = 0;
    private ArrayList<ChannelListModel> mList;
    private Context context;
    private FragmentTvChannels fragmentTvChannels;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment more items are requested until `setLoaded` is called. While true,
     * scrolling requests nothing.
     */
    private boolean loading;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public AdapterTvCahnnels(final Context context, ArrayList<ChannelListModel> mList, final RecyclerView recyclerView, final FragmentTvChannels fragmentTvChannels) {
        this.context = context;
        this.mList = mList;
        this.fragmentTvChannels = fragmentTvChannels;
        // The scroll listener is attached only for a `GridLayoutManager`. Any other layout manager
        // never triggers load-more.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            Log.e("1", "1");
            final GridLayoutManager gridLayoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
            Log.e("1", "2");
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls (`dy` above 0) can trigger a load.
                    if (dy > 0) {
                        Log.e("1", "3");
                        totalItemCount = gridLayoutManager.getItemCount();
                        lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                        Log.e("1", "4");
                        // For example, with 40 items and the last visible position at 35, 40 <= 40
                        // and a load fires. At position 34, 40 > 39 and it does not.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {


                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered, so a listener added later
                            // stays silent until `setLoaded` is called.
                            loading = true;
                        }
                    }
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loading placeholder. The caller adds a null to show the spinner and
        // removes it when data arrives.
        return mList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adaptvchannels, parent, false);
            return new MyViewHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);

            return new ProgressViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof MyViewHolder) {
            final ChannelListModel alm = mList.get(position);
            // An empty banner id marks a normal channel tile. Otherwise the ad view replaces the
            // image.
            if (TextUtils.isEmpty(alm.getBannerId())) {
                ((MyViewHolder) holder).adViewContainer.setVisibility(View.GONE);
                ((MyViewHolder) holder).iv.setVisibility(View.VISIBLE);
                if (alm.getChannel_photo() != null) {
                    // `FIT_XY` is applied in both callbacks, so the placeholder shown after an
                    // error is stretched to the tile as well.
                    Picasso.with(context).load(alm.getChannel_photo()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(((MyViewHolder) holder).iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            ((MyViewHolder) holder).iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        @Override
                        public void onError() {
                            ((MyViewHolder) holder).iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    });

                }


                ((MyViewHolder) holder).cv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The channel details screen receives the id under the "channelId" extra.
                        context.startActivity(new Intent(context, ActivityChannelDetails.class).putExtra("channelId", alm.getChannel_id()));
                    }
                });
            } else {
                ((MyViewHolder) holder).iv.setVisibility(View.GONE);
                ((MyViewHolder) holder).adViewContainer.setVisibility(View.VISIBLE);
                // The context must be a `FragmentActivity`, or this cast throws.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // screen diagonal in inches picks the ad size
                float yInches = displayMetrics.heightPixels / displayMetrics.ydpi;
                float xInches = displayMetrics.widthPixels / displayMetrics.xdpi;
                // For example, 1080x1920 pixels at 480 dpi gives 2.25 by 4.0 inches and a diagonal
                // of about 4.59 inches. That is below 5, so the ad is 180x112. From 5 up to 7
                // inches it is 185x118, and from 7 upward it is 220x250. Sizes are in dp.
                double diagonalInches = Math.sqrt(Math.pow(xInches, 2.0) + Math.pow(yInches, 2.0));
                ((MyViewHolder) holder).mAdView = new PublisherAdView(context);
                if (diagonalInches < 5.0) {
                    Log.e("1", "2");
                    ((MyViewHolder) holder).mAdView.setAdSizes(new AdSize(180, 112));
                } else if (diagonalInches < 7.0) {
                    Log.e("1", "1");
                    ((MyViewHolder) holder).mAdView.setAdSizes(new AdSize(185, 118));
                } else {
                    ((MyViewHolder) holder).mAdView.setAdSizes(new AdSize(220, 250));
                }

                ((MyViewHolder) holder).mAdView.setAdUnitId(alm.getBannerId());
                // A new ad view is created on every bind, so a recycled holder's container drops
                // the earlier one first.
                ((MyViewHolder) holder).adViewContainer.removeAllViews();
                ((MyViewHolder) holder).adViewContainer.addView(((MyViewHolder) holder).mAdView);
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                ((MyViewHolder) holder).mAdView.loadAd(adRequest);

                // Any exception while attaching the listener is logged and does not stop the bind.
                try {
                    ((MyViewHolder) holder).mAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.e("LoaddShowdDPSTV", "Load");
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("MainShowTv", "Failed" + errorCode);
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    });
                } catch (Exception ex) {
                    Log.e("Ex", ex.toString());
                }


            }

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }


    }


    /**
     * Call once new items are in the list to allow the next load-more request.
     */
    public void setLoaded() {
        loading = false;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * May be set after construction. While it is null, reaching the end only marks `loading` as
     * true.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;

    }

    private void showInterstitial() {
    }


    /**
     * Holds the spinner for a null entry, which is set to indeterminate on bind.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }


    public static class AddViewViewHolder extends RecyclerView.ViewHolder {
        PublisherAdView adViewContainer;
        PublisherAdView mAdView;


        public AddViewViewHolder(View itemView) {
            super(itemView);
            adViewContainer = itemView.findViewById(R.id.publisherAdView);

            mAdView = new PublisherAdView(itemView.getContext());
        }

    }

    public static class AdMobViewHOlder extends RecyclerView.ViewHolder {
        public AdMobViewHOlder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Used for both tile kinds. `adViewContainer` is the `PublisherAdView` from the layout acting
     * as a parent, and `mAdView` is the ad view created on each bind and placed inside it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        CardView cv;
        RelativeLayout rl;
        PublisherAdView mAdView, adViewContainer;

        public MyViewHolder(View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl1);
            iv = itemView.findViewById(R.id.iv);
            cv = itemView.findViewById(R.id.card_view);
            adViewContainer = itemView.findViewById(R.id.publisherAdView);

        }

    }
}
