/*
 * Lists the catch-up times for one date and plays the chosen one through FragmentCatchup. The
 * selection is kept in the static poss, where -1 means none. The first bind only sets poss to 0
 * and starts no playback. After that, a tap stores the position and rebinds all rows. The bind of
 * the selected row calls fragment.playVideo, hides the fragment's static iv and shows this row's
 * marker.
 */
package com.calnenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenix.live.R;
import com.calnenix.live.fragment.FragmentCatchup;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterCatchupTImes extends RecyclerView.Adapter<AdapterCatchupTImes.MyViewHolder> {
    private Context context;
    private JSONArray arr;
    FragmentCatchup fragment;
    /**
     * Instance field, unlike poss; set true when a row is bound while poss is -1 or at the
     * selected position.
     */
    public boolean val=false;
    /**
     * Static, so the index is shared with any other instance of this adapter.
     */
    public static int poss=-1;

    public AdapterCatchupTImes(Context context, JSONArray arr,FragmentCatchup fragmentCatchup) {
        this.context = context;
        this.arr = arr;
        this.fragment=fragmentCatchup;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        LinearLayout ll;
        ImageView iv;

        public MyViewHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tvTime);
            ll=view.findViewById(R.id.ll);
            iv=view.findViewById(R.id.iv);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adaptime, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final JSONObject jb = arr.optJSONObject(position);

        holder.tvTime.setText(jb.optString("catchup_time"));
        // On the first bind poss becomes 0, but nothing plays and no white text is set; row 0
        // shows as selected only after it is bound again.
        if(poss==-1){
            val=true;
            poss=0;
            holder.iv.setVisibility(View.GONE);
        }
        else if(position==poss){
            val=true;
            // playVideo fires on every rebind of the selected row, for example on each
            // notifyDataSetChanged.
            fragment.playVideo(jb);
            FragmentCatchup.iv.setVisibility(View.GONE);
           holder.iv.setVisibility(View.VISIBLE);
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.white));
        }
        else{
            // Unselected rows reset the marker and colour, because holders are reused.
            holder.iv.setVisibility(View.GONE);
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.timeselect));
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing the tapped position and rebinding lets the selected-row branch start
                // playback for it.
                poss=position;
                notifyDataSetChanged();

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
        return position;
    }
}
