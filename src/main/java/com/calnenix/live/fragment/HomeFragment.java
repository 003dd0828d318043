/*
 * Builds the home screen only from data already held in MainActivity's static fields: horizontal
 * rows of channels, shows and catch-ups plus an image pager, with no network request of its own.
 * initView binds the views and sets the three "more" links. Each link marks the matching left-menu
 * entry and replaces the framedrawer content with the channels, shows or catch-up fragment. The
 * row adapters receive this fragment, whose public load methods open shows, catch-ups or the
 * VideoDetails activity. onResume highlights the home tab, moves the left-menu index to -1 and
 * stops FragmentRadio.mp.
 */
package com.calnenix.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calnenix.live.R;
import com.calnenix.live.activity.VideoDetails;
import com.calnenix.live.adapter.AdapterHomeCatchups;
import com.calnenix.live.adapter.AdapterHomeChannels;
import com.calnenix.live.adapter.AdapterHomeLeftMenu;
import com.calnenix.live.adapter.AdapterHomeTvShows;
import com.calnenix.live.adapter.AdapterLeftMenu;
import com.calnenix.live.adapter.SlidingImage_Adapter;
import com.calnenix.live.helper.DialogBox;
import com.calnenix.live.navigationaldrawer.MainActivity;

public class HomeFragment extends Fragment
    {

        RecyclerView rv, rvShows, rvCatchup;
        LinearLayout llChannelMore,llShowMore,llCatchupMore ;
        ConstraintLayout cons;
        LinearLayout llCatchups;

        private static int currentPage = 0;
        private static int NUM_PAGES = 0;
        ViewPager viewPager;

        AdapterHomeChannels adap;
        AdapterHomeTvShows adapTvShows;
        AdapterHomeCatchups adapterHomeCatchups;


        /**
         * Fragments need a public no-argument constructor so the framework can recreate them.
         */
        public HomeFragment() {
        }


        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
            {
                View v = inflater.inflate(R.layout.homefragment, container, false);
                initView(v);

                // The adapter wraps MainActivity's list directly, so the row shows whatever that
                // list holds when this view is created.
                adap = new AdapterHomeChannels(getActivity(), MainActivity.arrChannels, HomeFragment.this);
                rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));


                rv.setAdapter(adap);
                adap.notifyDataSetChanged();

                adapTvShows = new AdapterHomeTvShows(getActivity(), MainActivity.mShowList, HomeFragment.this);
                rvShows.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

                rvShows.setAdapter(adapTvShows);
                adapTvShows.notifyDataSetChanged();



                // The catch-up row is set up inside a try, so any exception leaves only that row
                // without an adapter while the rest of the screen still builds.
                try {
                    adapterHomeCatchups = new AdapterHomeCatchups(getActivity(), MainActivity.arrCatchup, HomeFragment.this);
                    rvCatchup.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

                    rvCatchup.setAdapter(adapterHomeCatchups);
                    rvCatchup.setNestedScrollingEnabled(false);
                    adapterHomeCatchups.notifyDataSetChanged();
                }catch (Exception e)
                    {

                   }

                // The banner container is hidden when there are no images, though the pager
                // adapter below is still set.
                if (MainActivity.arrImages.length()==0)
                    {
                        cons.setVisibility(View.GONE);
                    } else
                    {
                        cons.setVisibility(View.VISIBLE);
                    }

                viewPager.setAdapter(new SlidingImage_Adapter(getActivity(), MainActivity.arrImages));


                try
                    {
                        // Closes any loader still showing and highlights the home tab; onResume
                        // repeats the highlight with a different text colour.
                        DialogBox.hide();

                        MainActivity.ivHOme.setImageResource(R.drawable.home_white);
                        MainActivity.tvHome.setTextColor(getResources().getColor(R.color.white));
                    }
                catch (Exception e)
                    {

                    }

                return v;
            }


        private void initView(View v)
            {
                viewPager = v.findViewById(R.id.viewpager);
                rv = v.findViewById(R.id.rvChannels);
                rvShows = v.findViewById(R.id.rvShows);
                rvCatchup = v.findViewById(R.id.rvCatchups);
                llChannelMore = v.findViewById(R.id.llChannelMore);
                llShowMore = v.findViewById(R.id.llShowMore);

                llCatchupMore = v.findViewById(R.id.llMore);
                llCatchups = v.findViewById(R.id.llCatchups);
                cons = v.findViewById(R.id.cons);



                // An empty catchupId is passed, so FragmentCatchup gets no specific item.
                llCatchupMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                        {
                            loadCatchups("");
                         }
                });

                llChannelMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                        {

                            try {
                                for (int i = 0; i < MainActivity.mLeftMenuList.size(); i++)
                                    {
                                        // Matches "Tv Channels" or "Channels" in any case; the
                                        // loop does not break, so the last match sets both poss
                                        // fields.
                                        if (MainActivity.mLeftMenuList.get(i).getLeft_menu_name().equalsIgnoreCase("Tv Channels") || MainActivity.mLeftMenuList.get(i).getLeft_menu_name().equalsIgnoreCase("Channels"))
                                            {
                                                AdapterLeftMenu.poss = i;
                                                MainActivity.adapLeftMenu.notifyDataSetChanged();
                                                AdapterHomeLeftMenu.poss=i;
                                                MainActivity.adapterHome.notifyDataSetChanged();
                                            }
                                    }

                            } catch(Exception e) {

                            }
                            // FragmentTvChannels takes no arguments and starts its own paging from
                            // offset 0.
                            FragmentTvChannels tvChannels= new FragmentTvChannels();


                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.framedrawer, tvChannels);
                            transaction.commit();
                        }
                });

                // Despite the name, loadTvShows opens FragmentShows with an empty channelId.
                llShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                        {
                            loadTvShows("");
                        }
                });

            }


        /**
         * Same steps as FragmentTvChannels.loadTvShows: mark the shows entry in both menus, then
         * replace framedrawer with FragmentShows carrying channelId. Errors in the menu loop are
         * ignored, so the switch still happens.
         */
        public void loadTvShows(String channelId)
            {
                try {
                    for (int i = 0; i < MainActivity.mLeftMenuList.size(); i++)
                    {
                        if (MainActivity.mLeftMenuList.get(i).getLeft_menu_name().equalsIgnoreCase("Tv Shows") || MainActivity.mLeftMenuList.get(i).getLeft_menu_name().equalsIgnoreCase("Shows")) {
                            AdapterLeftMenu.poss = i;
                            MainActivity.adapLeftMenu.notifyDataSetChanged();
                            AdapterHomeLeftMenu.poss=i;
                            MainActivity.adapterHome.notifyDataSetChanged();
                        }
                    }

                } catch(Exception e) {

                }

                FragmentShows shows = new FragmentShows();

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.framedrawer, shows);
                Bundle bundle = new Bundle();
                bundle.putString("channelId", channelId);
                shows.setArguments(bundle);
                transaction.commit();
            }

        /**
         * Opens VideoDetails as a separate activity rather than a fragment, passing showId and an
         * empty episodeId.
         */
        public void loadYotubeShows(String showId)
            {
                Intent intent = new Intent(getActivity(), VideoDetails.class);
                intent.putExtra("showId", showId);
                intent.putExtra("episodeId", "");
                startActivity(intent);
            }

        /**
         * Matches "catchup" in any letter case and, unlike the other load methods, updates only
         * AdapterLeftMenu's index, not AdapterHomeLeftMenu's. Then it replaces framedrawer with
         * FragmentCatchup, which receives catchupId.
         */
        public void loadCatchups(String catchupId)
            {
                Log.e("channel_id",catchupId);
                try {
                for(int i = 0; i < MainActivity.mLeftMenuList.size(); i++) {
                    if (MainActivity.mLeftMenuList.get(i).getLeft_menu_name().equalsIgnoreCase("CatchUp") || MainActivity.mLeftMenuList.get(i).getLeft_menu_name().equalsIgnoreCase("Catchup")) {
                        AdapterLeftMenu.poss = i;
                        MainActivity.adapLeftMenu.notifyDataSetChanged();
                    }
                }

                } catch(Exception e) {

                }

                FragmentCatchup catchup = new FragmentCatchup();

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.framedrawer, catchup);
                Bundle bundle = new Bundle();
                bundle.putString("catchupId", catchupId);
                catchup.setArguments(bundle);
                transaction.commit();


            }

        @Override
        public void onResume()
            {
                super.onResume();
                try {
                    MainActivity.ivHOme.setImageResource(R.drawable.home_white);
                    MainActivity.tvHome.setTextColor(getResources().getColor(R.color.colorPrimary));

                    MainActivity.ivShows.setImageResource(R.drawable.tvshowlight);
                    MainActivity.tvShows.setTextColor(getResources().getColor(R.color.textgrey));

                    MainActivity.ivChannels.setImageResource(R.drawable.tvchannel);
                    MainActivity.tvCahnnels.setTextColor(getResources().getColor(R.color.textgrey));

                    MainActivity.ivCatchup.setImageResource(R.drawable.catchup);
                    MainActivity.tvCAtchup.setTextColor(getResources().getColor(R.color.textgrey));

                    MainActivity.ivRadio.setImageResource(R.drawable.radio);
                    MainActivity.tvRadio.setTextColor(getResources().getColor(R.color.textgrey));
                    // -1 is outside any list index, so the index set by a load method is not kept
                    // once home is shown again.
                    AdapterLeftMenu.poss=-1;
                    MainActivity.adapLeftMenu.notifyDataSetChanged();

                } catch (Exception e)
                {
                 // Unlike FragmentTvChannels, a failure here is logged instead of silently
                 // dropped.
                 Log.e("Ex",e.toString());
                }
                try
                    {
                        // Stops radio playback whenever home resumes; any exception, such as from
                        // a null player, is ignored.
                        FragmentRadio.mp.stop();
                    }
                catch (Exception e)
                    {

                    }

            }
    }
