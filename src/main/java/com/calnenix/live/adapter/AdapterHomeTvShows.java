/*
 * Shows TV shows as tiles with a title and a logo fetched by Picasso, and sends the tapped show's
 * id to the HomeFragment passed in. Each bind sets the title, asks Picasso for the logo only when
 * a URL exists, and attaches a listener that calls the fragment's loadYotubeShows. Scaling changes
 * only after Picasso finishes.
 */
package com.calnenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnenix.live.R;
import com.calnenix.live.bean.TvshowsModel;
import com.calnenix.live.fragment.HomeFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterHomeTvShows extends RecyclerView.Adapter<AdapterHomeTvShows.MyViewHolder> {
    private Context context;
    private ArrayList<TvshowsModel> mlist;
    HomeFragment fragment;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvTitle;
        RelativeLayout rl;


        public MyViewHolder(View view) {
            super(view);
            rl = view.findViewById(R.id.rl1);
            iv = view.findViewById(R.id.iv);
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }

    /**
     * The fragment receives tap events, so it must be non-null when a tile is tapped.
     */
    public AdapterHomeTvShows(Context context, ArrayList<TvshowsModel> mlist, HomeFragment fragment) {
        this.context = context;
        this.mlist = mlist;
        this.fragment = fragment;
    }

    @Override
    public AdapterHomeTvShows.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adaphometvshows, parent, false);
        return new AdapterHomeTvShows.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterHomeTvShows.MyViewHolder holder, int position) {
        final TvshowsModel obj = mlist.get(position);
        holder.tvTitle.setText(obj.getShow_name());
        // Shows with no logo URL make no Picasso request, so their image view keeps whatever the
        // layout gives it.
        if (obj.getShow_logo() != null && !TextUtils.isEmpty(obj.getShow_logo())) {
            Picasso.with(context).load(obj.getShow_logo()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                    .into(holder.iv, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            // The scale type changes to FIT_XY only after loading ends, on success
                            // and on error alike, so the loaded logo or the error placeholder is
                            // stretched to fill the tile.
                            holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        @Override
                        public void onError() {
                            holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    });
        }
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the show id, and the fragment does the loading.
                fragment.loadYotubeShows(obj.getShow_id());
            }
        });
    }

    /**
     * Position is returned as the id, and RecyclerView uses it only when stable ids are on.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position has its own view type, so holders are reused only for the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }
}
