/*
 * Renders catch-up dates as a day-of-month plus a weekday (or "Today"), highlights one selected
 * date, and makes FragmentCatchup reload its times for it. The selection lives in the static poss,
 * which all instances share. A value of -1 means nothing is chosen yet, so the first bind selects
 * element 0. A tap stores the tapped position and rebinds every row through notifyDataSetChanged.
 * Each bind of the selected row passes that row's JSON object to fragment.reloadTime.
 */
package com.calnenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenix.live.R;
import com.calnenix.live.fragment.FragmentCatchup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterCatchupDates extends RecyclerView.Adapter<AdapterCatchupDates.MyViewHolder> {
    String catchupId;
    private Context context;
    private JSONArray arr;
    FragmentCatchup fragment;
    /**
     * Static, so it outlives a single adapter; set true whenever a row is bound as selected.
     */
    public static boolean val=false;
    /**
     * Static selected index, -1 before any selection; a new adapter starts from whatever index an
     * earlier one left here.
     */
    public static int poss=-1;
    public AdapterCatchupDates(Context context, JSONArray arr, FragmentCatchup fragmentCatchup) {
        this.context = context;
        this.arr = arr;
        this.fragment=fragmentCatchup;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate,tvDay;
        LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            tvDate=view.findViewById(R.id.tvDate);
            tvDay=view.findViewById(R.id.tvDay);
            ll=view.findViewById(R.id.ll);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapcatchupdate, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final JSONObject jb = arr.optJSONObject(position);
        Log.e("ArrCAt",""+arr);
        // On the first bind while poss is -1, the row being bound is highlighted and element 0 is
        // sent to reloadTime. poss becomes 0, so later binds go through the position check
        // instead.
        if(poss==-1){
            val=true;
            poss=0;
            holder.tvDate.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvDay.setTextColor(context.getResources().getColor(R.color.white));
            holder.ll.setBackground(context.getResources().getDrawable(R.drawable.llblue));
            fragment.reloadTime(arr.optJSONObject(0));
        }
        else if(position==poss){
            val=true;
            holder.tvDate.setTextColor(context.getResources().getColor(R.color.white));
            holder.ll.setBackground(context.getResources().getDrawable(R.drawable.llblue));
            holder.tvDay.setTextColor(context.getResources().getColor(R.color.white));
            // reloadTime runs on every rebind of the selected row, not only on taps, for example
            // after each notifyDataSetChanged.
            fragment.reloadTime(jb);
        }
        else{
            holder.tvDate.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvDay.setTextColor(context.getResources().getColor(R.color.black));
            // Unselected rows reset colours and background explicitly, because holders are reused.
            holder.ll.setBackground(context.getResources().getDrawable(R.drawable.llwhite));

        }

        // A missing or malformed catch_date makes parse throw; the exception is swallowed and the
        // two texts are not set for that bind.
        try{
            // catch_date is read as yyyy-MM-dd and rewritten as dd-MM-yyyy, so the first
            // dash-separated piece is the two-digit day shown in tvDate.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
            Date date1 = dateFormat.parse(jb.optString("catch_date"));
            // The EEE pattern gives the abbreviated weekday name in the default locale.
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEE");
            String days =simpleDateformat.format(date1);
            Date d = Calendar.getInstance().getTime();
            SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
            String today = df2.format(d);
            String formamted=dateFormat1.format(date1);
            String[] ssample=formamted.split("-");
            holder.tvDate.setText(ssample[0]);
            Log.e("formamted",dateFormat1.format(date1));
            Log.e("ssas",df2.format(d));
            // Both sides are parsed back from dd-MM-yyyy strings, so the time of day is dropped
            // and only the calendar date is compared; an equal date shows "Today".
            if (df2.parse(today).compareTo(df2.parse(formamted)) == 0) {
                holder.tvDay.setText("Today");
            }else{
                holder.tvDay.setText(days);
            }


        }catch (Exception ex){

        }


        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position was captured at bind time; storing it and rebinding moves the highlight
                // and triggers reloadTime for the new date.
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
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }
}
