/*
 * Shows channel logos on the home screen and opens ActivityChannelDetails for the tapped channel.
 * The channel's id goes in the "channelId" extra. Logos load through Picasso with a placeholder
 * while loading and on failure, and both callbacks then switch the view to FIT_XY. The item layout
 * is the same one AdapterChannelsDetails uses. Here, though, a tap starts a new screen through the
 * Context instead of calling back into an activity method.
 */
package com.calnenix.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calnenix.live.R;
import com.calnenix.live.activity.ActivityChannelDetails;
import com.calnenix.live.fragment.HomeFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterHomeChannels extends RecyclerView.Adapter<AdapterHomeChannels.MyViewHolder> {
    /**
     * Used both for Picasso and for starting the details activity.
     */
    private Context context;
    private JSONArray arr;
    HomeFragment fragment;

    public AdapterHomeChannels(Context context, JSONArray arr,HomeFragment fragment) {
        this.context = context;
        this.arr = arr;
        this.fragment=fragment;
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
        // optString returns an empty string for a missing key, so rows without channel_photo start
        // no load.
        if (jb.optString("channel_photo") != null && !TextUtils.isEmpty(jb.optString("channel_photo"))) {
            Picasso.with(context)
                    .load(jb.optString("channel_photo"))
                    .placeholder(R.drawable.placeholder)   // optional
                    .error(R.drawable.placeholder)      // optional
                    .into(holder.iv, new Callback() {
                        @Override
                        public void onSuccess() {

                            // Set in both callbacks, so the loaded logo and the error placeholder
                            // are stretched alike.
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
                // The id is sent as a String extra under "channelId"; a missing channel_id sends
                // an empty string.
                context.startActivity(new Intent(context,ActivityChannelDetails.class).putExtra("channelId",jb.optString("channel_id")));

            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.length();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever the array's order changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means holders are only reused for the same position.
        return position;
    }
}
