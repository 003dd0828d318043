/*
 * Shows the episode list for the VideoDetails screen in a RecyclerView nested inside a
 * NestedScrollView. Paging is therefore driven by the scroll view reaching its bottom, not by the
 * RecyclerView's own scrolling. Non-null entries bind an episode card, and entries with a banner
 * id also load an ad into a container that is revealed only when the ad arrives. Null entries show
 * a spinner row. The loading flag, raised when more entries are requested, stays up until the
 * caller calls setLoaded, and tapping an episode reopens VideoDetails for that show and episode.
 */
package com.calnenix.live.adapter;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.calnenix.live.R;
import com.calnenix.live.activity.VideoDetails;
import com.calnenix.live.bean.ChannelShowPrograms;
import com.calnenix.live.helper.IsNetworkAvailable;
import com.calnenix.live.intrface.OnLoadMoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterVideoDetails extends RecyclerView.Adapter {
    private ArrayList<ChannelShowPrograms> mList;
    /**
     * The VideoDetails activity, used for launching intents, Picasso loads, display metrics and
     * the network check.
     */
    private VideoDetails context;
    /**
     * Raised when a load-more request is sent and lowered only by setLoaded.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * With 12 items, a request fires once position 7 or later is the last visible one.
     */
    private int visibleThreshold = 5;
    private final int VIEW_ITEM = 1;
    private final int VIEW_AD = 2;
    private final int VIEW_PROG = 0;
    private final int VIEW_ADMOB = 3;
    /**
     * The scroll view whose bottom edge triggers paging.
     */
    NestedScrollView nestedScrollView;

    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_AD = 1;

    /**
     * The manager must already be set on recyclerView and be a LinearLayoutManager
     * (GridLayoutManager also passes). The call sets, rather than adds, the nestedScrollView's
     * single scroll-change listener.
     */
    public AdapterVideoDetails(VideoDetails context, ArrayList<ChannelShowPrograms> mList, RecyclerView
            recyclerView, NestedScrollView nestedScrollView) {
        this.context = context;
        this.mList = mList;
        this.nestedScrollView = nestedScrollView;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // Scrolled down to the very bottom of the scroll view
                    if (scrollY > oldScrollY) {
                        // The largest reachable scrollY is the child's height minus the viewport
                        // height: with content 3000 px tall and a 1800 px viewport, only scrollY
                        // 1200 passes this exact equality test.
                        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                            // When offline, nothing is requested and loading stays false, so a
                            // later scroll to the bottom tries again.
                            if (IsNetworkAvailable.isNetworkAvailable(context)) {
                                if (!loading) {

                                    // Counts are read only after the bottom, network and flag
                                    // checks pass, and then go through the same threshold rule as
                                    // a plain RecyclerView would.
                                    totalItemCount = linearLayoutManager.getItemCount();
                                    Log.e("sss", "1222");
                                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                        if (onLoadMoreListener != null) {
                                            onLoadMoreListener.onLoadMore();
                                        }
                                        // Raised even when no listener is set, which blocks
                                        // further checks until setLoaded.
                                        loading = true;
                                    }
                                }


                            }
                        }
                    }
                }
            });


        }

    }


    @Override
    public int getItemViewType(int position) {
        // A null slot in the list stands for the loading row.
        return mList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_notification, parent, false);
            vh = new MyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }


    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    public static class AddViewViewHolder extends RecyclerView.ViewHolder {
        PublisherAdView adViewContainer, mAdView;


        public AddViewViewHolder(View itemView) {
            super(itemView);
            adViewContainer = itemView.findViewById(R.id.publisherAdView);
            mAdView = new PublisherAdView(itemView.getContext());
        }
    }

    /**
     * Holds the episode card (cv), its clickable area (ll), and an ad container filled during
     * binding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public YouTubeThumbnailView videoThumbnailImageView;
        public ImageView iv;
        public LinearLayout ll;
        public TextView tvHeading, tvName, tvViews, tvDuration, tvTime;
        public LinearLayout llDuration;
        PublisherAdView mAdView;
        PublisherAdView adViewContainer;
        public CardView cv;
        public MyViewHolder(View view) {
            super(view);
            videoThumbnailImageView = view.findViewById(R.id.video_thumbnail_image_view);
            iv = view.findViewById(R.id.iv);
            ll = view.findViewById(R.id.program_layout);
            tvHeading = view.findViewById(R.id.tvMainHeading);
            tvName = view.findViewById(R.id.tvName);
            tvViews = view.findViewById(R.id.tvViews);
            tvDuration = view.findViewById(R.id.tvDuration);
            llDuration = view.findViewById(R.id.llDuration);
            tvTime = view.findViewById(R.id.tvTime);
            adViewContainer = view.findViewById(R.id.publisherAdView);
            cv = view.findViewById(R.id.cv);


        }
    }


    public static class AdMobViewHOlder extends RecyclerView.ViewHolder {
        public AdMobViewHOlder(View v) {
            super(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Both branches fill the same text and image fields, so a recycled holder never shows the
        // previous episode's data.
        if (holder instanceof MyViewHolder) {
            final ChannelShowPrograms alm = mList.get(position);
            // With a banner id, the card is hidden and the ad container stays GONE until
            // onAdLoaded shows it, so the row shows the ad or nothing.
            if (!TextUtils.isEmpty(alm.getBannerId())) {
                ((MyViewHolder) holder).cv.setVisibility(View.GONE);
                ((MyViewHolder) holder).adViewContainer.setVisibility(View.GONE);
                ((MyViewHolder) holder).cv.measure(0, 0);
                ((MyViewHolder) holder).tvHeading.setText(alm.getEpisode_name());
                ((MyViewHolder) holder).tvName.setText(alm.getEpisode_desc());
                ((MyViewHolder) holder).tvViews.setText(alm.getViews() + " " + "Views");
                ((MyViewHolder) holder).tvTime.setText("  |  " + alm.getDate());

                // Images are loaded only for a non-empty path, so a recycled holder without one
                // keeps its previous image.
                if (!TextUtils.isEmpty(alm.getEpisode_image())) {

                    Picasso.with(context).load(alm.getEpisode_image()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(((MyViewHolder) holder).iv);
                }

                ((MyViewHolder) holder).mAdView = new PublisherAdView(context);

                // The display metrics give the screen diagonal in inches, which decides the ad
                // size below.
                DisplayMetrics metrics = new DisplayMetrics();

                context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // Screen diagonal in inches, used to pick the ad size
                double yInches = metrics.heightPixels / metrics.ydpi;
                double xInches = metrics.widthPixels / metrics.xdpi;
                double commonSize = Math.sqrt(Math.pow(xInches, 2)
                        + Math.pow(yInches, 2));
                ((MyViewHolder) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                        // VideoDetails in the task, so tapping one episode after another does not
                        // stack detail screens.
                        context.startActivity(new Intent(context, VideoDetails.class).putExtra("showId", alm.getShow_id()).putExtra("episodeId", alm.getEpisode_id()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                });

                // Example: a 2.4 by 4.3 inch screen has a diagonal of about 4.92 and gets 240 x
                // 200; 5 inches or more gets 280 x 240.
                if (commonSize < 5) {
                    ((MyViewHolder) holder).mAdView.setAdSizes(new AdSize(240, 200));
                } else {
                    ((MyViewHolder) holder).mAdView.setAdSizes(new AdSize(280, 240));

                }
                ((MyViewHolder) holder).mAdView.setAdUnitId(alm.getBannerId());
                // A recycled holder's container drops the ad view of its earlier bind first.
                ((MyViewHolder) holder).adViewContainer.removeAllViews();
                ((MyViewHolder) holder).adViewContainer.addView(((MyViewHolder) holder).mAdView);


                // A plain request with no extra targeting.
                PublisherAdRequest request = new PublisherAdRequest.Builder()
                        .build();

                ((MyViewHolder) holder).mAdView.loadAd(request);


                ((MyViewHolder) holder).mAdView.setAdListener(new AdListener() {
                    // Runs when the ad arrives: the container is made visible and moved 20 px down
                    // from the content above.
                    @Override
                    public void onAdLoaded() {

                        Log.e("LoadddDPS", "Load");
                        ((MyViewHolder) holder).adViewContainer.setVisibility(View.VISIBLE);
                        // LinearLayout params assume the container's parent is a LinearLayout, and
                        // they replace any params set in the layout.
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params1.setMargins(0, 20, 0, 0);
                        ((MyViewHolder) holder).adViewContainer.setLayoutParams(params1);
                    }


                    // On failure the top margin is reset to 0, and the container keeps the GONE
                    // visibility set during binding.
                    @Override
                    public void onAdFailedToLoad(int i) {


                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params1.setMargins(0, 0, 0, 0);
                        ((MyViewHolder) holder).adViewContainer.setLayoutParams(params1);

                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    // Closing the ad hides its container again.
                    @Override
                    public void onAdClosed() {

                        ((MyViewHolder) holder).adViewContainer.setVisibility(View.GONE);

                    }
                });

            } else {
                ((MyViewHolder) holder).cv.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).adViewContainer.setVisibility(View.GONE);
                ((MyViewHolder) holder).cv.measure(0, 0);
                ((MyViewHolder) holder).tvHeading.setText(alm.getEpisode_name());
                ((MyViewHolder) holder).tvName.setText(alm.getEpisode_desc());
                ((MyViewHolder) holder).tvViews.setText(alm.getViews() + " " + "Views");
                ((MyViewHolder) holder).tvTime.setText("  |  " + alm.getDate());

                // Plain episode rows show the card and keep the ad container hidden.
                if (!TextUtils.isEmpty(alm.getEpisode_image())) {

                    Picasso.with(context).load(alm.getEpisode_image()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(((MyViewHolder) holder).iv);
                }
                ((MyViewHolder) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, VideoDetails.class).putExtra("showId", alm.getShow_id()).putExtra("episodeId", alm.getEpisode_id()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                });

            }
        } else if (holder instanceof ProgressViewHolder) {

            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }


    /**
     * Must be called after each load-more result is handled; until then scrolling to the bottom
     * requests nothing.
     */
    public void setLoaded() {
        loading = false;
    }


    @Override
    public int getItemCount() {
        // The count includes null spinner rows.
        return mList.size();
    }

    /**
     * Read on every qualifying scroll, so it can be set after construction.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }




    private void showInterstitial() {
    }



}
