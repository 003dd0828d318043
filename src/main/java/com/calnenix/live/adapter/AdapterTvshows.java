/*
 * Binds a list of TV show entries to a grid RecyclerView. Each non-null entry becomes either a
 * show card or, when it has a banner id, an ad slot, and each null entry becomes a progress
 * spinner row. The constructor attaches a scroll listener that asks the OnLoadMoreListener for
 * more entries near the end of the list and raises the loading flag. The caller must then call
 * setLoaded once the new page has arrived, or no further requests are sent. The list is kept by
 * reference, so entries the caller adds or removes, such as a trailing null spinner row, appear
 * once the adapter is notified.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.calnenix.live.R;
import com.calnenix.live.activity.VideoDetails;
import com.calnenix.live.bean.ModelTvshowsModel;
import com.calnenix.live.fragment.FragmentShows;
import com.calnenix.live.intrface.OnLoadMoreListener;
import com.calnenix.live.navigationaldrawer.MainActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterTvshows extends RecyclerView.Adapter {
    private ArrayList<ModelTvshowsModel> mList;
    private Context context;
    /**
     * Raised when a load-more request is sent and lowered only by setLoaded, so a burst of scroll
     * events sends at most one request.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Refreshed on each downward scroll from the layout manager and read only by the trigger check
     * below.
     */
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * How close to the end a downward scroll must reach: with 40 items, a request fires once
     * position 35 or later is the last visible one.
     */
    private int visibleThreshold = 5;
    /**
     * Values returned by getItemViewType: VIEW_PROG for null entries, VIEW_ITEM for everything
     * else.
     */
    public static final int VIEW_PROG = 0;
    public static final int VIEW_ITEM = 1;
    private  final int VIEW_AD=2;
    private  final int VIEW_ADMOB=3;
    private FragmentShows fragmentShows;
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_AD = 1;

    /**
     * The layout manager must already be set on recyclerView, because only a GridLayoutManager
     * gets the scroll listener; with any other manager, load-more never fires.
     */
    public AdapterTvshows(Context context, ArrayList<ModelTvshowsModel> mList, RecyclerView recyclerView,FragmentShows fragmentShows) {
        this.context = context;
        this.mList = mList;
        this.fragmentShows = fragmentShows;


        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            Log.e("1", "1");
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            Log.e("1", "2");

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls are checked, so scrolling back up near the end sends
                    // nothing.
                    if (dy > 0) {
                        Log.e("1", "3");
                        totalItemCount = gridLayoutManager.getItemCount();
                        lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                        Log.e("1", "4");

                        // Example: totalItemCount 20 and lastVisibleItem 16 gives 20 <= 21, so a
                        // request is made; with lastVisibleItem 14, 20 <= 19 fails.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // The flag is raised even when no listener is set, so later scrolls
                            // stay quiet until setLoaded.
                            loading = true;
                        }
                    }
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // A null slot in the list is how a loading row is represented.
        return mList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View  v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adaptvshows, parent, false);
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
        PublisherAdView adViewContainer,mAdView;


        public AddViewViewHolder(View itemView) {
            super(itemView);
            adViewContainer = itemView.findViewById(R.id.publisherAdView);
            mAdView = new PublisherAdView(itemView.getContext());
        }
    }
    /**
     * One layout holds both the show card (ll) and an ad container (adViewContainer), and binding
     * makes exactly one of them visible.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivShowImage;
        ImageView ivChannelImage;
        CardView card_view;
        TextView tvShowName;
        TextView tvShowDate;
        TextView tvChannelName;
        PublisherAdView mAdView;
        LinearLayout ll;
        RelativeLayout rv;
        PublisherAdView adViewContainer;
        public MyViewHolder(View view) {
            super(view);
            ivShowImage = view.findViewById(R.id.iv);
            ivChannelImage = view.findViewById(R.id.ivChannelPhoto);
            card_view = view.findViewById(R.id.card_view);
            tvShowName = view.findViewById(R.id.tvShowName);
            tvShowDate = view.findViewById(R.id.tvShowDate);
            tvChannelName = view.findViewById(R.id.tvChannelName);
            ll = view.findViewById(R.id.ll);
            adViewContainer = view.findViewById(R.id.publisherAdView);
            Log.e("Hee",card_view.getWidth()+","+card_view.getHeight());
        }
    }


    public static class AdMobViewHOlder extends RecyclerView.ViewHolder {
        public AdMobViewHOlder(View v) {
            super(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Both branches set visibility on ll and adViewContainer explicitly, because a recycled
        // holder may come from the other branch.
        if (holder instanceof MyViewHolder) {
            final ModelTvshowsModel alm = mList.get(position);
            // TextUtils.isEmpty is true for null too, so entries without a banner id render as
            // show cards.
            if(TextUtils.isEmpty(alm.getBannerId())) {
                ((MyViewHolder) holder).adViewContainer.setVisibility(View.GONE);
                ((MyViewHolder) holder).ll.setVisibility(View.VISIBLE);

                // An empty path would make Picasso throw, so only a non-empty logo is loaded.
                if (alm.getShow_logo() != null && !TextUtils.isEmpty(alm.getShow_logo())) {
                    // Both callbacks switch to FIT_XY, so the image fills the view whether the
                    // logo or the error placeholder ends up shown.
                    Picasso.with(context).load(alm.getShow_logo()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(((MyViewHolder) holder).ivShowImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            Log.e("success", "success");
                            ((MyViewHolder) holder).ivShowImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        @Override
                        public void onError() {
                            Log.e("showLogi", "Error");
                            ((MyViewHolder) holder).ivShowImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    });
                }
                // When the channel photo is missing, no load is started, so a recycled holder
                // keeps whatever image was there before.
                if (alm.getChannel_photo() != null && !TextUtils.isEmpty(alm.getChannel_photo())) {

                    Picasso.with(context).load(alm.getChannel_photo()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(((MyViewHolder) holder).ivChannelImage);
                }
                ((MyViewHolder) holder).tvShowName.setText(alm.getShow_name());
                ((MyViewHolder) holder).tvShowDate.setText(alm.getShow_date());
                ((MyViewHolder) holder).tvChannelName.setText(alm.getChannel_name());

                ((MyViewHolder) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the details screen for this show with an empty episodeId.
                        context.startActivity(new Intent(context, VideoDetails.class).putExtra("showId", alm.getShow_id()).putExtra("episodeId", ""));
                    }
                });
            }
            else {
                ((MyViewHolder) holder).ll.setVisibility(View.GONE);
                ((MyViewHolder) holder).adViewContainer.setVisibility(View.VISIBLE);
                // The cast requires the adapter's context to be a FragmentActivity, or it throws
                // ClassCastException.
                DisplayMetrics metrics = new DisplayMetrics();

                ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // Screen diagonal in inches, used to pick the ad size
                double yInches = metrics.heightPixels / metrics.ydpi;
                double xInches = metrics.widthPixels / metrics.xdpi;
                // Example: a screen 2.4 in wide and 4.3 in tall gives sqrt(5.76 + 18.49), about
                // 4.92, so the 170 x 165 size is used.
                double commonSize = Math.sqrt(Math.pow(xInches, 2)
                        + Math.pow(yInches, 2));

                ((MyViewHolder) holder).mAdView = new PublisherAdView(context);
                // Under 5 inches uses 170 x 165, 5 up to under 7 uses 196 x 175, and 7 or more
                // uses 250 x 250.
                if (commonSize < 5) {
                    ((MyViewHolder) holder).mAdView.setAdSizes(new AdSize(170, 165));
                } else if (commonSize < 7) {
                    ((MyViewHolder) holder).mAdView.setAdSizes(new AdSize(196, 175));
                } else {
                    ((MyViewHolder) holder).mAdView.setAdSizes(new AdSize(250, 250));

                }
                ((MyViewHolder) holder).mAdView.setAdUnitId(alm.getBannerId());
                // A recycled holder's container drops the ad view of its earlier bind first.
                ((MyViewHolder) holder).adViewContainer.removeAllViews();
                ((MyViewHolder) holder).adViewContainer.addView(((MyViewHolder) holder).mAdView);

                // A plain request with no extra targeting set on the builder.
                PublisherAdRequest request = new PublisherAdRequest.Builder()
                        .build();

                ((MyViewHolder) holder).mAdView.loadAd(request);

                ((MyViewHolder) holder).mAdView.setAdListener(new AdListener() {
                    // The listener only logs and changes no views, so the container stays visible
                    // even when no ad loads.
                    @Override
                    public void onAdLoaded() {
                        Log.e("LoaddShowdDPS", "Load");
                    }


                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.e("MainShow", "Failed" + i);
                        Log.e("ADdShowmo", MainActivity.home_banner);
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

            }

            }
        else if (holder instanceof ProgressViewHolder)
        {

            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }



    /**
     * Must be called after each load-more result is handled; until then the scroll listener sends
     * no further requests.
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
     * Can be set after construction, because the scroll listener reads this field each time it
     * fires.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }




    private void showInterstitial() {
    }



}
