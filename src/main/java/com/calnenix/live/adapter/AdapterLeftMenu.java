/*
 * Draws the navigation drawer rows and turns a tap on one into navigation. The public static
 * `poss` holds the selected row index for every instance and for other classes, and each bind
 * writes the selected flag into the row's `LeftMenu` object. A selected row gets a white icon with
 * a white tint; the others get a grey icon with no tint. A click stores the new index, redraws the
 * list and copies the choice into `AdapterHomeLeftMenu` by matching id. It then either clicks a
 * tab view on `MainActivity`, starts an activity, or puts a web view fragment in `framedrawer`. It
 * reads and writes static fields of `MainActivity` (`mHomeMenuList`, `adapterHome`, `drawerLayout`
 * and the tab layouts), so those must be set before a row is tapped.
 */
package com.calnenix.live.adapter;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenix.live.R;
import com.calnenix.live.activity.AboutUs;
import com.calnenix.live.activity.ActivityNotifcation;
import com.calnenix.live.bean.LeftMenu;
import com.calnenix.live.fragment.FragmentWebView;
import com.calnenix.live.helper.Hide_ShowKeyboard;
import com.calnenix.live.navigationaldrawer.MainActivity;

import java.util.ArrayList;

public class AdapterLeftMenu extends RecyclerView.Adapter<AdapterLeftMenu.MyViewHolder> {

    /**
     * Static, so the constructor's assignment replaces the list seen by every instance of this
     * adapter and by `getItemCount`.
     */
    public static ArrayList<LeftMenu> mList;
    private int selectedPosition = 0;
    private MainActivity context;
    /**
     * Index of the selected row. -1 means nothing has been chosen yet, and the first bind replaces
     * it with 0.
     */
    public static int poss = -1;
    /**
     * Set to true whenever a row is drawn selected.
     */
    public static boolean val = false;
    String left_menuId;



    /**
     * `this.mList` resolves to the static field, so building a second adapter changes which list
     * the first one reads.
     */
    public AdapterLeftMenu(MainActivity context, ArrayList<LeftMenu> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leftmenuadapter, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // The selection flag is recomputed on every bind, so the `LeftMenu` object only
            // reflects the last time its row was drawn.
            final LeftMenu menu = mList.get(position);

            // On a fresh start, whichever row is bound first is drawn selected and `poss` becomes
            // 0. For example, binding position 0 selects it, then position 1 compares against
            // `poss` 0 and is drawn grey.
            if (poss == -1) {
                val=true;
                poss = 0;
                menu.setSelected(true);
            } else {
                if (position == poss) {
                    val=true;
                    menu.setSelected(true);
                } else {
                    menu.setSelected(false);
                }
            }


            // Each id gets its own pair of drawables. The unselected branch clears the colour
            // filter because a recycled holder may still carry the white tint from a selected row.
            if (menu.getLeft_menu_id().equalsIgnoreCase("1") && !menu.isSelected()) {

                holder.iv.setImageResource(R.drawable.homelight);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.lightgrey));
                holder.iv.setColorFilter(null);
            } else if (menu.getLeft_menu_id().equalsIgnoreCase("1") && menu.isSelected()) {

                holder.iv.setImageResource(R.drawable.home_white);
                holder.iv.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));


            }


            if (menu.getLeft_menu_id().equalsIgnoreCase("3") && !menu.isSelected()) {

                holder.iv.setImageResource(R.drawable.tvshowlight);
                holder.iv.setColorFilter(null);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.lightgrey));
            } else if (menu.getLeft_menu_id().equalsIgnoreCase("3") & menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.tv_shows_white);
                holder.iv.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            }

            if (menu.getLeft_menu_id().equalsIgnoreCase("21") && !menu.isSelected()) {

                holder.iv.setImageResource(R.drawable.tvchannel);
                holder.iv.setColorFilter(null);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.lightgrey));
            } else if (menu.getLeft_menu_id().equalsIgnoreCase("21") & menu.isSelected()) {

                holder.iv.setImageResource(R.drawable.tv_channelwhite);
                holder.iv.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            }

            if (menu.getLeft_menu_id().equalsIgnoreCase("6") && !menu.isSelected()) {

                holder.iv.setImageResource(R.drawable.radio);
                holder.iv.setColorFilter(null);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.lightgrey));
            } else if (menu.getLeft_menu_id().equalsIgnoreCase("6") & menu.isSelected()) {

                holder.iv.setImageResource(R.drawable.radiowhite);
                holder.iv.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            } else if (menu.getLeft_menu_id().equalsIgnoreCase("25") & !menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.newsgrey);
                holder.iv.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            }


            if (menu.getLeft_menu_id().equalsIgnoreCase("12") && !menu.isSelected()) {

                holder.iv.setImageResource(R.drawable.catchup);
                holder.iv.setColorFilter(null);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.lightgrey));
            } else if (menu.getLeft_menu_id().equalsIgnoreCase("12") & menu.isSelected()) {

                holder.iv.setImageResource(R.drawable.catchupwhite);
                holder.iv.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            }

            // Runs after the block above, so for an unselected id 25 row this grey look is the one
            // that ends up on screen.
            if (menu.getLeft_menu_id().equalsIgnoreCase("25") && !menu.isSelected()) {

                holder.iv.setImageResource(R.drawable.newsgrey);
                holder.iv.setColorFilter(null);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.lightgrey));
            } else if (menu.getLeft_menu_id().equalsIgnoreCase("25") & menu.isSelected()) {

                holder.iv.setImageResource(R.drawable.newwhite);
                holder.iv.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            }
            if (menu.getLeft_menu_id().equalsIgnoreCase("26") && !menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.donationgrey);
                holder.iv.setColorFilter(null);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.lightgrey));
            } else if (menu.getLeft_menu_id().equalsIgnoreCase("26") & menu.isSelected()) {
                holder.iv.setImageResource(R.drawable.donationactive);
                holder.iv.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            }

            // Ids 24 and 10 open separate activities on tap, so they have one grey look whatever
            // the selection.
            if (menu.getLeft_menu_id().equalsIgnoreCase("24")) {

                holder.iv.setImageResource(R.drawable.notify);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.lightgrey));
            }

            if (menu.getLeft_menu_id().equalsIgnoreCase("10")) {

                holder.iv.setImageResource(R.drawable.aboutus);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.lightgrey));
            }

            // The name is set last for every id. Rows whose id matches no block above keep
            // whatever icon and colours the view already had.
            holder.tvName.setText(menu.getLeft_menu_name());

            // `position` is captured at bind time, so the listener stores the index the row had
            // when it was last bound.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    poss = position;
                    // Rebinding every row moves the white look to the tapped row and turns the
                    // previous one grey.
                    notifyDataSetChanged();
                    // Mirrors the choice into the home menu adapter, whose row is found by id since
                    // it holds only some of these rows. Any exception, such as that adapter not
                    // existing yet, is ignored so the navigation below still runs.
                    try {
                        // If several home rows share the id, the last match wins. If none match,
                        // the home adapter keeps its old index but is still redrawn with `val`
                        // set.
                        for (int j = 0; j < MainActivity.mHomeMenuList.size(); j++) {
                            if (MainActivity.mHomeMenuList.get(j).getLeft_menu_id().equalsIgnoreCase(menu.getLeft_menu_id())) {
                                AdapterHomeLeftMenu.poss = j;
                            }
                        }
                        AdapterHomeLeftMenu.val = true;
                        MainActivity.adapterHome.notifyDataSetChanged();
                    } catch (Exception ex) {

                    }

                    // Ids 1, 21, 3, 12 and 6 hand off to the matching tab view on `MainActivity`,
                    // so its click handler decides what is shown. The other ids close the drawer
                    // and hide the keyboard first.
                    if (menu.getLeft_menu_id().equalsIgnoreCase("1")) {
                        MainActivity.llHome.performClick();
                    } else if (menu.getLeft_menu_id().equalsIgnoreCase("21")) {
                        MainActivity.llChannels.performClick();
                    } else if (menu.getLeft_menu_id().equalsIgnoreCase("3")) {
                        MainActivity.llShows.performClick();
                    } else if (menu.getLeft_menu_id().equalsIgnoreCase("12")) {
                        MainActivity.llCathup.performClick();
                    } else if (menu.getLeft_menu_id().equalsIgnoreCase("6")) {
                        MainActivity.llRadio.performClick();
                    } else if (menu.getLeft_menu_id().equalsIgnoreCase("24")) {
                        closeDrawer();
                        Hide_ShowKeyboard.hideSoftKeyboard(context);
                        context.startActivity(new Intent(context, ActivityNotifcation.class));
                    } else if (menu.getLeft_menu_id().equalsIgnoreCase("10")) {
                        closeDrawer();
                        Hide_ShowKeyboard.hideSoftKeyboard(context);
                        context.startActivity(new Intent(context, AboutUs.class));
                    } else if (menu.getLeft_menu_id().equalsIgnoreCase("25")) {
                        closeDrawer();
                        Hide_ShowKeyboard.hideSoftKeyboard(context);

                        // Repeats the home adapter sync for the news row. Here the exception
                        // handling wraps each match on its own.
                        for (int j = 0; j < MainActivity.mHomeMenuList.size(); j++) {
                            if (MainActivity.mHomeMenuList.get(j).getLeft_menu_id().equalsIgnoreCase("25")) {
                                try {
                                    AdapterHomeLeftMenu.poss = j;
                                    AdapterHomeLeftMenu.val = true;
                                    MainActivity.adapterHome.notifyDataSetChanged();
                                } catch (Exception ex) {

                                }

                            }
                        }

                        // The new fragment takes over the `framedrawer` container and reads its
                        // page address from the "url" argument. The arguments are attached before
                        // commit so they are present when the fragment is created.
                        FragmentWebView fragment = new FragmentWebView();
                        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.framedrawer, fragment);

                        Bundle bundle = new Bundle();
                        bundle.putString("url", menu.getWebURL());
                        fragment.setArguments(bundle);

                        // Adding to the back stack lets Back return to the earlier fragment.
                        // Committing with state loss allowed avoids an exception if the activity
                        // has already saved its state, but the change may then be lost on restore.
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();


                    } else if (menu.getLeft_menu_id().equalsIgnoreCase("26")) {
                        closeDrawer();
                        Hide_ShowKeyboard.hideSoftKeyboard(context);

                        // Same sync and web view flow as id 25, using this row's own web URL.
                        for (int j = 0; j < MainActivity.mHomeMenuList.size(); j++) {
                            if (MainActivity.mHomeMenuList.get(j).getLeft_menu_id().equalsIgnoreCase("26")) {
                                try {
                                    AdapterHomeLeftMenu.poss = j;
                                    AdapterHomeLeftMenu.val = true;
                                    MainActivity.adapterHome.notifyDataSetChanged();
                                } catch (Exception ex) {

                                }

                            }
                        }
                        FragmentWebView fragment = new FragmentWebView();
                        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.framedrawer, fragment);

                        Bundle bundle = new Bundle();
                        bundle.putString("url", menu.getWebURL());
                        fragment.setArguments(bundle);

                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();


                    }


                }
            });


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only ever
        // reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Closes the start-side drawer only when it is open, so calling it with the drawer already
     * shut does nothing.
     */
    public void closeDrawer() {
        if (MainActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
            MainActivity.drawerLayout.closeDrawer(Gravity.START);
        }
    }


    /**
     * Caches the name, icon and tappable container of one `leftmenuadapter` row. The click
     * listener is set on `ll`, not on the whole item view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView iv;
        LinearLayout ll;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);
            ll = itemView.findViewById(R.id.ll);
            iv = itemView.findViewById(R.id.ivLeftMenu);
        }

    }

}
