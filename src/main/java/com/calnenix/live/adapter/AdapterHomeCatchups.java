/*
 * Shows the home screen's catch-up entries as a logo plus the catchup_time text. A tap hands the
 * entry's catchup_id to HomeFragment.loadCatchups, which handles the rest. Logos load through
 * Picasso with a placeholder while loading and on error.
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
import com.calnenix.live.fragment.HomeFragment;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterHomeCatchups extends RecyclerView.Adapter<AdapterHomeCatchups.MyViewHolder> {
    String left_menuId;
    private Context context;
    private int selectedPosition = 0;
    private JSONArray arr;
    HomeFragment fragment;
    /**
     * Static field shared by every instance of this adapter.
     */
    public static boolean val=false;
    /**
     * Static index shared by every instance; starts at -1.
     */
    public static int poss=-1;
    public AdapterHomeCatchups(Context context, JSONArray arr,HomeFragment fragment) {
        this.context = context;
        this.arr = arr;
        this.fragment=fragment;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RelativeLayout rl;
        ImageView iv;

        public MyViewHolder(View view) {
            super(view);
            rl = view.findViewById(R.id.rl1);
            iv=view.findViewById(R.id.iv);
            tvTitle=view.findViewById(R.id.tvTitle);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adaphomecathcup, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final JSONObject jb = arr.optJSONObject(position);
        // The time string doubles as the row title.
        holder.tvTitle.setText(jb.optString("catchup_time"));
        // optString never returns null, so the emptiness test alone decides; rows with no
        // catchup_logo start no image load.
        if (jb.optString("catchup_logo") != null && !TextUtils.isEmpty(jb.optString("catchup_logo"))) {
            Picasso.with(context)
                    .load(jb.optString("catchup_logo"))
                    .placeholder(R.drawable.placeholder)   // optional
                    .error(R.drawable.placeholder)      // optional
                    .into(holder.iv);
        }
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // catchup_id is read at click time; a missing key passes an empty string to the
                // fragment.
                fragment.loadCatchups(jb.optString("catchup_id"));

            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches return the array length, so an empty array gives zero rows.
        if(arr.length()==0){
            return 0;
        }else{
            return arr.length();
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for that same position.
        return position;
    }
}
