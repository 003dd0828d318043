/*
 * Shows channel logos inside ActivityChannelDetails, and a tap asks that activity to play the
 * channel. Each row loads channel_photo with Picasso, which shows the placeholder while loading
 * and on failure. Both callbacks then stretch whatever image is in the view with FIT_XY. The
 * constructor takes the concrete activity rather than a plain Context, because the click calls its
 * playVideo method.
 */
package com.calnenix.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calnenix.live.R;
import com.calnenix.live.activity.ActivityChannelDetails;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterChannelsDetails extends RecyclerView.Adapter<AdapterChannelsDetails.MyViewHolder> {
    /**
     * Typed as the activity itself so playVideo can be called on it.
     */
    private ActivityChannelDetails context;
    private JSONArray arr;

    public AdapterChannelsDetails(ActivityChannelDetails context, JSONArray arr) {
        this.context = context;
        this.arr = arr;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl;
        ImageView iv;
        public MyViewHolder(View view) {
            super(view);
            rl=view.findViewById(R.id.rl1);
            iv=view.findViewById(R.id.iv);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapchannels, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final JSONObject jb = arr.optJSONObject(position);
        // optString returns an empty string for a missing key, so the emptiness test is what skips
        // rows without a photo; no load is started for them.
        if (jb.optString("channel_photo") != null && !TextUtils.isEmpty(jb.optString("channel_photo"))) {
            Picasso.with(context)
                    .load(jb.optString("channel_photo"))
                    .placeholder(R.drawable.placeholder)   // optional
                    .error(R.drawable.placeholder)      // optional
                    .into(holder.iv, new Callback() {
                        @Override
                        public void onSuccess() {

                            // The scale type is set in both callbacks, so a loaded logo and the
                            // error placeholder fill the view the same way.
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
            public void onClick(View view) {
                // channel_id is read at click time from the row's object; a missing key passes an
                // empty string.
                context.playVideo(jb.optString("channel_id"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.length();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for that same position.
        return position;
    }
}
