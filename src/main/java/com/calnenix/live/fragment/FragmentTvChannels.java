/*
 * Shows a paged two-column grid of TV channels loaded from a remote service, and from there opens
 * the shows screen or returns home. onCreateView resets the list and offset, then wires the span
 * lookup, the adapter and a load-more listener. If a network is available, it shows a loader and
 * requests the first page through getData. getData enqueues a Retrofit call whose callback parses
 * the JSON reply, appends one ChannelListModel per channel to mList and closes the loader. On each
 * load-more request a null placeholder row is appended, removed one second later, and the next
 * offset is fetched. onResume recolours MainActivity's tab bar, stops FragmentRadio.mp and makes
 * the back key open HomeFragment.
 */
package com.calnenix.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenix.live.R;
import com.calnenix.live.adapter.AdapterHomeLeftMenu;
import com.calnenix.live.adapter.AdapterLeftMenu;
import com.calnenix.live.adapter.AdapterTvCahnnels;
import com.calnenix.live.bean.ChannelListModel;
import com.calnenix.live.helper.DialogBox;
import com.calnenix.live.helper.IsNetworkAvailable;
import com.calnenix.live.intrface.APIService;
import com.calnenix.live.intrface.OnLoadMoreListener;
import com.calnenix.live.navigationaldrawer.MainActivity;
import com.calnenix.live.rest.ApiClient;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTvChannels extends Fragment
    {

        RecyclerView rv;
        private GridLayoutManager layoutManager;
        TextView tvMessage;
        Handler handler;
        APIService apiInterface;
        /**
         * Backing list shared by reference with the adapter, so appending here and calling a
         * notify method is how rows appear; it can briefly end with a null while a page is
         * pending.
         */
        ArrayList<ChannelListModel> mList=new ArrayList<>();
        AdapterTvCahnnels adap;

        /**
         * Grid span count, also returned as the span of the progress row so that row fills a whole
         * line.
         */
        int numberofcolumns = 2;

        /**
         * offset goes 0, 1, 2 and so on, one step per load-more call, while count stays 10; both
         * are sent unchanged to getChannelList.
         */
        int offset = 0, count = 10;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
            {
                // The view is inflated fresh on each onCreateView, so the list is cleared and the
                // paging restarts below to avoid showing stale rows from an earlier view.
                View v = inflater.inflate(R.layout.cahnnelsfragment, container, false);
                initView(v);

                // A no-argument Handler binds to the calling thread's looper, and onCreateView
                // runs on the main thread, so the delayed Runnable in onLoadMore can touch the
                // views.
                handler = new Handler();
                mList.clear();
                offset = 0;
                layoutManager = new GridLayoutManager(getActivity(), numberofcolumns);
                rv.setHasFixedSize(false);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // adap is assigned only further down, but spans are asked for during
                        // layout, after the adapter is set. With 2 columns, a progress row at
                        // position 10 gets span 2 and a line of its own, while channel items sit
                        // two per line.
                        switch (adap.getItemViewType(position)) {
                            case AdapterTvCahnnels.VIEW_PROG:
                                return numberofcolumns;
                            case AdapterTvCahnnels.VIEW_ITEM:
                                return 1;
                            default:
                                return -1;
                        }
                    }
                });

                rv.setLayoutManager(layoutManager);
                adap = new AdapterTvCahnnels(getActivity(), mList, rv, FragmentTvChannels.this);
                rv.setAdapter(adap);
                adap.notifyDataSetChanged();



                // When offline, only the dialog is shown and getData is never called, so the grid
                // stays empty until the view is created again.
                if (!IsNetworkAvailable.isNetworkAvailable(getActivity()))
                    {
                        DialogBox.showDialog(getActivity(), "Np Internet");

                    }
                else
                    {
                        // The loader stays up until the response or onFailure calls
                        // DialogBox.hide.
                        DialogBox.showLoader(getActivity(), false);
                        getData(offset);
                    }
                if (mList.isEmpty())
                    {
                        rv.setVisibility(View.VISIBLE);
                    }
                else
                    {
                        rv.setVisibility(View.VISIBLE);
                    }

                adap.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {

                        //add null , so the adapter will check view_type and show progress bar at bottom
                        mList.add(null);
                        adap.notifyItemInserted(mList.size() - 1);
                        Log.e("1", "1");


                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {



                                // Drops the placeholder added one second earlier. With 10 channels
                                // the placeholder sits at index 10; after removal the size is 10,
                                // so notifyItemRemoved(mList.size()) names that same index.
                                mList.remove(mList.size() - 1);

                                // Halts any scroll in progress before the next page is requested
                                // and rows are inserted.
                                rv.setNestedScrollingEnabled(false);
                                rv.stopNestedScroll();
                                rv.stopScroll();

                                adap.notifyItemRemoved(mList.size());

                                // The field is incremented before the call, so the first load-more
                                // asks for offset 1 after the initial offset 0.
                                offset = offset + 1;

                                getData(offset);
                            }
                        }, 1000);
                    }
                });

                return v;
            }


        /**
         * Builds a new APIService each time and enqueues the call, so the method returns at once
         * and the callback later appends to mList; the parameter shadows the offset field.
         */
        private void getData(int offset)
            {

                apiInterface = ApiClient.getClient().create(APIService.class);
                Call<ResponseBody> call = apiInterface.getChannelList(offset,count);

                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                // Reads the whole body into a string; an IOException here skips to
                                // the outer catch, which only logs it.
                                String s = response.body().string();
                                Log.e("getTvCahnnels", s);

                                try {

                                    JSONObject jobject = new JSONObject(s);
                                    // Both checks must pass, compared case-insensitively.
                                    // optString does not throw on a missing key, so a reply
                                    // without either key fails this test instead of raising an
                                    // exception.
                                    if (jobject.optString("error_type").equalsIgnoreCase("200") && jobject.optString("status").equalsIgnoreCase("true")) {

                                        // Clears any server message left over from an earlier
                                        // reply.
                                        tvMessage.setVisibility(View.GONE);

                                        JSONObject response_jobject = jobject.optJSONObject("response");
                                        // A missing response or channelList makes the loop throw,
                                        // and the catch below drops the page and closes the loader.
                                        JSONArray jArrayChannels = response_jobject.optJSONArray("channelList");

                                        // Each channel's six fields are read with optString, so a
                                        // missing field does not stop the page; only a non-object
                                        // entry makes getJSONObject throw.
                                        for (int i = 0; i < jArrayChannels.length(); i++) {
                                            JSONObject jChannel = jArrayChannels.getJSONObject(i);
                                            String channel_id = jChannel.optString("channel_id");
                                            String channel_name = jChannel.optString("channel_name");
                                            String channel_url = jChannel.optString("channel_url");
                                            String channel_type = jChannel.optString("channel_type");
                                            String channel_photo = jChannel.optString("channel_photo");
                                            String bannerId = jChannel.optString("bannerId");

                                            ChannelListModel channelListModel = new ChannelListModel(channel_id, channel_name, channel_url, channel_type, channel_photo,bannerId);

                                            mList.add(channelListModel);
                                            // The new row is the last one; setLoaded is called once
                                            // per row to let the adapter ask for another page.
                                            adap.notifyItemInserted(mList.size() - 1);
                                            adap.setLoaded();
                                        }



                                        // The loader closes once, after the whole page has been
                                        // appended.
                                        DialogBox.hide();

                                    } else if (jobject.optString("status").equalsIgnoreCase("false")) {


                                        // A reply with status "false" shows the server's message
                                        // text and leaves the list unchanged.
                                        tvMessage.setVisibility(View.VISIBLE);
                                        tvMessage.setText(jobject.optString("message"));
                                        DialogBox.hide();
                                    }


                                } catch (Exception e) {
                                    DialogBox.hide();
                                }
                            } else {

                                // The error body is read and discarded, so a non-2xx reply only
                                // closes the loader.
                                response.errorBody().string();
                                DialogBox.hide();
                            }

                        } catch (IOException e) {
                            Log.e("Ex", e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Runs on transport or call failures. The list and offset stay as they
                        // were, and nothing retries the page.
                        Log.e("OnFailure", "Yes");
                        if (t != null)
                          Log.e("Throwable", ">>>" + t.getMessage());

                        DialogBox.hide();

                    }
                });
            }

        /**
         * Must run before any use of rv or tvMessage; both come from the freshly inflated layout.
         */
        private void initView(View v)
            {
                rv = v.findViewById(R.id.rvChannels);
                tvMessage = v.findViewById(R.id.tvMessage);
            }


        /**
         * Marks the left-menu entry named "Tv Shows" or "Shows" in both MainActivity menus, then
         * swaps the framedrawer content for FragmentShows with channelId as its argument. The loop
         * does not break, so the last matching index wins. A thrown exception is swallowed, and
         * the fragment switch still happens.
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
                // The arguments are attached before commit, so FragmentShows finds channelId under
                // that key when it is created.
                shows.setArguments(bundle);
                transaction.commit();
            }

        /**
         * Highlights the channels tab and greys the rest each time this screen becomes visible.
         * The whole block is inside a try, so a missing static view in MainActivity cannot crash
         * the resume.
         */
        @Override
        public void onResume()
            {
                super.onResume();
                try {
                    MainActivity.ivHOme.setImageResource(R.drawable.homelight);
                    MainActivity.tvHome.setTextColor(getResources().getColor(R.color.textgrey));

                    MainActivity.ivShows.setImageResource(R.drawable.tvshowlight);
                    MainActivity.tvShows.setTextColor(getResources().getColor(R.color.textgrey));

                    MainActivity.ivChannels.setImageResource(R.drawable.tv_channelwhite);
                    MainActivity.tvCahnnels.setTextColor(getResources().getColor(R.color.colorPrimary));

                    MainActivity.ivCatchup.setImageResource(R.drawable.catchup);
                    MainActivity.tvCAtchup.setTextColor(getResources().getColor(R.color.textgrey));

                    MainActivity.ivRadio.setImageResource(R.drawable.radio);
                    MainActivity.tvRadio.setTextColor(getResources().getColor(R.color.textgrey));
                } catch (Exception e)
                {

               }
                try
                    {
                        // Stops radio playback whenever this screen resumes; any exception, such
                        // as from a null player, is ignored.
                        FragmentRadio.mp.stop();
                    }
                catch (Exception e)
                    {

                    }
                // handle back button's click listener
                this.getView().setFocusableInTouchMode(true);
                // The view must be focusable and focused, or its key listener never receives the
                // back key.
                this.getView().requestFocus();
                this.getView().setOnKeyListener(new View.OnKeyListener()
                    {
                        @Override
                        public boolean onKey( View v, int keyCode, KeyEvent event )
                            {
                                // Only ACTION_DOWN is handled, so one press gives one transaction
                                // instead of one for down and one for up. Returning true consumes
                                // the key, so the activity's own back handling does not also run.
                                if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN )
                                    {
                                        HomeFragment homeFragment = new HomeFragment();
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.framedrawer, homeFragment);
                                        transaction.commit();
                                        return true;
                                    }
                                return false;
                            }
                    });

            }
    }
