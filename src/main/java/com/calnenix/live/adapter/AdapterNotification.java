/*
 * Shows a `JSONArray` of notification objects, one row per array element. Each row reads the
 * `episode_image`, `episode_name`, `episode_desc`, `views` and `date` keys into an image and three
 * text lines.
 */
package com.calnenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenix.live.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterNotification extends RecyclerView.Adapter<AdapterNotification.MyViewHolder> {

    private Context context;
    private JSONArray arr;

    public AdapterNotification(Context context, JSONArray arr) {
        this.context = context;
        this.arr = arr;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_notification, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        JSONObject jo = arr.optJSONObject(position);

        // `optString` returns an empty string for a missing key, so a row without `episode_image`
        // skips the Picasso load. The placeholder is shown while loading and again if the load
        // fails.
        if (jo.optString("episode_image") != null && !TextUtils.isEmpty(jo.optString("episode_image"))) {
            Picasso.with(context).load(jo.optString("episode_image")).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.iv);
        }
        holder.tvMain.setText(jo.optString("episode_name") );
        holder.tvDesc.setText("" + jo.optString("episode_desc"));
        // For example, `views` "120" produces "120 | " followed by the `date` value. A missing key
        // contributes an empty string.
        holder.tvViews.setText("" + jo.optString("views") + " | " + jo.optString("date"));
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the array's length, so the array must not be null.
        return arr.length();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between rows.
        return position;
    }

    /**
     * The description text goes into the view with id `tvName`, and `rl` is the row's
     * `program_layout` container.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvMain, tvDesc, tvViews;
        LinearLayout rl;

        public MyViewHolder(View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.program_layout);
            iv = itemView.findViewById(R.id.iv);
            tvMain = itemView.findViewById(R.id.tvMainHeading);
            tvViews = itemView.findViewById(R.id.tvViews);
            tvDesc = itemView.findViewById(R.id.tvName);

        }
    }
}
