/*
 * Shows the home screen's menu as rows of icon and label, keeps one row highlighted, and swaps the
 * fragment in R.id.framedrawer of MainActivity when a row is tapped. The selected row lives in the
 * public static field poss, so every instance of this adapter shares it and it outlives any one of
 * them. A tap stores the tapped position and rebinds all rows. It then copies the matching index
 * into AdapterLeftMenu's static poss and val, so the drawer menu highlights the same item. Each
 * menu id handled below picks a grey/white icon pair and a fragment, and rows with any other id
 * get no icon, text or action here.
 */
package com.calnenix.live.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenix.live.R;
import com.calnenix.live.bean.HomeMenu;
import com.calnenix.live.fragment.FragmentCatchup;
import com.calnenix.live.fragment.FragmentRadio;
import com.calnenix.live.fragment.FragmentShows;
import com.calnenix.live.fragment.FragmentTvChannels;
import com.calnenix.live.fragment.FragmentWebView;
import com.calnenix.live.fragment.HomeFragment;
import com.calnenix.live.helper.Hide_ShowKeyboard;
import com.calnenix.live.navigationaldrawer.MainActivity;

import java.util.ArrayList;

public class AdapterHomeLeftMenu extends RecyclerView.Adapter<AdapterHomeLeftMenu.MyViewHolder>{
    private MainActivity context;
    private ArrayList<HomeMenu> mList;
    /**
     * Index of the highlighted row. The value -1 means nothing has been chosen yet, and the next
     * bind turns it into 0.
     */
    public static int poss = -1;
    private int selectedPosition = 0;
    /**
     * Set to true whenever a row is bound or tapped as selected; nothing in this adapter sets it
     * back to false.
     */
    public static boolean val;
    String left_menuId;

    /**
     * Caches the row's label, tap target and icon so binding does not look them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        LinearLayout ll;
        ImageView iv;
        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.name);
            ll = view.findViewById(R.id.ll);
            iv = view.findViewById(R.id.ivLeftMenu);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes to that list appear after a
     * notify call.
     */
    public AdapterHomeLeftMenu(MainActivity context, ArrayList<HomeMenu> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public AdapterHomeLeftMenu.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.homemenuadapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterHomeLeftMenu.MyViewHolder holder, final int position) {
        // The menu id must be non-null, since every branch below calls equalsIgnoreCase on it.
        final HomeMenu menu = mList.get(position);
        //For Default Selected. First Index
        if (poss == -1) {
            // Whichever row is bound while poss is -1 is marked selected, and poss becomes 0 so
            // later binds compare against it.
            val = true;
            menu.setSelected(true);
            poss = 0;
        } else {
            // The selected flag on each HomeMenu is rewritten on every bind, so it matches poss
            // only for rows bound since poss last changed.
            if (position == poss) {
                val = true;
                menu.setSelected(true);
            } else {
                menu.setSelected(false);
            }
        }
        // Each id branch picks its icon and text colour from the flag just set. For example, id
        // "1" selected gets home_white and colorPrimary, and unselected gets homelight and
        // textgrey.
        if (menu.getLeft_menu_id().equalsIgnoreCase("1")){
            if (!menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.homelight);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.textgrey));
            } else if (menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.home_white);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        if (menu.getLeft_menu_id().equalsIgnoreCase("3")){
            if (!menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.tvshowlight);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.textgrey));
            } else if (menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.tv_shows_white);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        if (menu.getLeft_menu_id().equalsIgnoreCase("21")){
            if (!menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.tvchannel);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.textgrey));
            } else if (menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.tv_channelwhite);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        if (menu.getLeft_menu_id().equalsIgnoreCase("12")){
            if (!menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.catchup);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.textgrey));
            } else if (menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.catchupwhite);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        if (menu.getLeft_menu_id().equalsIgnoreCase("6")){
            if (!menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.radio);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.textgrey));
            } else if (menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.radiowhite);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        // Ids "25" and "26" set their label inside their own branches, while the other five ids
        // get theirs in the shared check further down.
        if (menu.getLeft_menu_id().equalsIgnoreCase("25")){
            if (!menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.newsgrey);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.textgrey));
                holder.tvName.setText(menu.getLeft_menu_name());
            } else if (menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.newwhite);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.tvName.setText(menu.getLeft_menu_name());
            }
        }
        if (menu.getLeft_menu_id().equalsIgnoreCase("26")){
            if (!menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.donationgrey);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.textgrey));
                holder.tvName.setText(menu.getLeft_menu_name());
            } else if (menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.donationactive);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.tvName.setText(menu.getLeft_menu_name());
            }
        }
        // Gives the label to the five ids whose branches above set only icon and colour.
        if (menu.getLeft_menu_id().equalsIgnoreCase("1") || menu.getLeft_menu_id().equalsIgnoreCase("21")
                || menu.getLeft_menu_id().equalsIgnoreCase("3") || menu.getLeft_menu_id().equalsIgnoreCase("12")
                || menu.getLeft_menu_id().equalsIgnoreCase("6")){
            holder.tvName.setText(menu.getLeft_menu_name());
        }
        // The position captured here comes from this bind, and the notifyDataSetChanged call in
        // the listener rebinds every row, so each listener gets a fresh position.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, tapping row 2 sets poss to 2, and the rebind then selects row 2 and
                // deselects every other row.
                poss = position;
                notifyDataSetChanged();
                // Mirrors the selection into AdapterLeftMenu's static state, at the drawer row with
                // the same id. Any exception is ignored, so navigation still goes ahead if that
                // adapter isn't available.
                try {
                    // The loop does not stop at the first match, so if two drawer rows share the
                    // id, the later index ends up in AdapterLeftMenu.poss.
                    for (int j = 0; j < MainActivity.mLeftMenuList.size(); j++) {
                        if (MainActivity.mLeftMenuList.get(j).getLeft_menu_id().equalsIgnoreCase(menu.getLeft_menu_id())) {
                            AdapterLeftMenu.poss = j;
                        }
                    }
                    AdapterLeftMenu.val = true;
                    MainActivity.adapLeftMenu.notifyDataSetChanged();
                }catch (Exception e){

                }
                // Each branch builds a new fragment, replaces the content of framedrawer, and
                // pushes an unnamed back-stack entry. commitAllowingStateLoss lets the commit go
                // ahead even after the activity has saved its state, instead of throwing.
                if (menu.getLeft_menu_id().equalsIgnoreCase("1")) {
                    HomeFragment home=new HomeFragment();
                    FragmentManager fm = context.getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.framedrawer, home);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                } else if (menu.getLeft_menu_id().equalsIgnoreCase("21")) {
                    // Every branch except home hides the soft keyboard before switching.
                    Hide_ShowKeyboard.hideSoftKeyboard(context);
                    FragmentTvChannels tvChannel=new FragmentTvChannels();
                    FragmentManager fm = context.getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.framedrawer, tvChannel);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                } else if (menu.getLeft_menu_id().equalsIgnoreCase("3")) {
                    Hide_ShowKeyboard.hideSoftKeyboard(context);
                    FragmentShows shows=new FragmentShows();
                    FragmentManager fm = context.getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.framedrawer, shows);
                    // Arguments can still be attached after replace, because the fragment is not
                    // created until the transaction commits.
                    Bundle bundle = new Bundle();
                    bundle.putString("channelId", "");
                    shows.setArguments(bundle);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                } else if (menu.getLeft_menu_id().equalsIgnoreCase("12")) {
                    Hide_ShowKeyboard.hideSoftKeyboard(context);
                    FragmentCatchup catchupFragment = new FragmentCatchup();
                    FragmentManager fm = context.getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.framedrawer, catchupFragment);
                    Bundle bundle = new Bundle();
                    bundle.putString("catchupId", "");
                    catchupFragment.setArguments(bundle);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                } else if (menu.getLeft_menu_id().equalsIgnoreCase("6")) {
                    Hide_ShowKeyboard.hideSoftKeyboard(context);
                    FragmentRadio radioStation=new FragmentRadio();
                    FragmentManager fm = context.getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.framedrawer, radioStation);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                } else if (menu.getLeft_menu_id().equalsIgnoreCase("25")){
                    Hide_ShowKeyboard.hideSoftKeyboard(context);
                    // Ids "25" and "26" search MainActivity.mList, a different list from
                    // mLeftMenuList above, and refresh the drawer once for each row that matches.
                    // Any exception from a single refresh is ignored, so the web page still opens.
                    for (int i =0; i < MainActivity.mList.size(); i++){
                        if (MainActivity.mList.get(i).getLeft_menu_id().equalsIgnoreCase("25")){
                            try {
                                AdapterLeftMenu.poss = i;
                                AdapterLeftMenu.val = true;
                                MainActivity.adapLeftMenu.notifyDataSetChanged();
                            }catch (Exception e){

                            }
                        }
                    }
                    FragmentWebView fragmentWebView=new FragmentWebView();
                    FragmentManager fm = context.getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.framedrawer, fragmentWebView);
                    Bundle bundle = new Bundle();
                    // The web fragment receives the tapped row's own URL under the key "url".
                    bundle.putString("url", menu.getWebURL());
                    fragmentWebView.setArguments(bundle);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                } else if (menu.getLeft_menu_id().equalsIgnoreCase("26")){
                    Hide_ShowKeyboard.hideSoftKeyboard(context);
                    for (int i =0; i < MainActivity.mList.size(); i++){
                        if (MainActivity.mList.get(i).getLeft_menu_id().equalsIgnoreCase("26")){
                            try {
                                AdapterLeftMenu.poss = i;
                                AdapterLeftMenu.val = true;
                                MainActivity.adapLeftMenu.notifyDataSetChanged();
                            }catch (Exception e){

                            }
                        }
                    }
                    FragmentWebView fragmentWebView=new FragmentWebView();
                    FragmentManager fm = context.getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.framedrawer, fragmentWebView);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", menu.getWebURL());
                    fragmentWebView.setArguments(bundle);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
            }
        });

    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Position is returned as the id, and RecyclerView uses it only when stable ids are turned on.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return mList.size();
    }}
