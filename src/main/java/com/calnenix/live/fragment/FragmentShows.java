/*
 * Shows a two-column grid of TV shows for the channel whose id arrives in the "channelId"
 * argument, fetched ten at a time. onCreateView resets the list and paging, sets up the grid and
 * adapter, and requests the first page. When the adapter asks for more, a null loading row is
 * shown for one second, then removed, and the next offset is requested. Each reply appends its
 * shows to mList, the list handed to the adapter, notifying one insertion per show. On resume it
 * also highlights the shows tab and stops the radio player that FragmentRadio keeps in a static
 * field.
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
import com.calnenix.live.adapter.AdapterTvshows;
import com.calnenix.live.bean.ModelTvshowsModel;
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

public class FragmentShows extends Fragment {
    ArrayList<ModelTvshowsModel> mList = new ArrayList<>();
    RecyclerView rv;
    private GridLayoutManager layoutManager;
    AdapterTvshows adapterTvshows;
    APIService apiInterface;
    /**
     * Page size sent with every request.
     */
    int count = 10;
    /**
     * Page counter raised by one per load-more, so requests go 0, 1, 2 with count 10 each; the
     * server decides what an offset means.
     */
    int offset = 0;
    String channelId;
    TextView tvMessage;
    JSONArray arr;
    /**
     * Created in onCreateView and used only for the delayed load-more step.
     */
    Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cahnnelsfragment, container, false);
        initview(view);
        handler = new Handler();
        // mList and offset are fields, so they survive view recreation; clearing the list and
        // restarting the paging avoids showing old rows twice or skipping the first pages.
        mList.clear();
        offset = 0;
      layoutManager = new GridLayoutManager(getActivity(), 2);
        rv.setHasFixedSize(false);
        // Loading rows span both columns so they fill the width, and show rows take one column
        // each.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapterTvshows.getItemViewType(position)) {
                    case AdapterTvshows.VIEW_PROG:
                        return 2; // number of columns of the grid
                    case AdapterTvshows.VIEW_ITEM:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        rv.setLayoutManager(layoutManager);
        // The adapter gets mList, the RecyclerView and this fragment, and asks for more pages
        // through the listener set below.
        adapterTvshows = new AdapterTvshows(getActivity(), mList, rv, this);
        rv.setAdapter(adapterTvshows);
        adapterTvshows.notifyDataSetChanged();
        Bundle bundle = getArguments();
        // Without arguments no request is made and the grid stays empty.
        if (bundle != null) {
            channelId = bundle.getString("channelId");
            if (!IsNetworkAvailable.isNetworkAvailable(getActivity())) {
                DialogBox.showDialog(getActivity(), "Np Internet");
            } else {
                DialogBox.showLoader(getActivity(), false);
                getShows(offset);
            }
        }
        if (mList.isEmpty()) {
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }
        adapterTvshows.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Appends null as a loading row at the end and notifies that insertion.
                mList.add(null);
                adapterTvshows.notifyItemInserted(mList.size() - 1);
                Log.e("1", "1");
                //Load more data for reyclerview
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //Remove loading item
                        mList.remove(mList.size() - 1);
                        // Scrolling is halted before the next page is fetched.
                        rv.setNestedScrollingEnabled(false);
                        rv.stopNestedScroll();
                        rv.stopScroll();
                        // Example: with 10 shows plus the loading row at index 10, removing it
                        // leaves size 10, so notifyItemRemoved(10) names the index the row had.
                        adapterTvshows.notifyItemRemoved(mList.size());
                        //Load data
                        offset++;
                        getShows(offset);
                    }
                }, 1000);
            }
        });

        return view;
    }

    /**
     * Sends its parameter, not the field, as the page along with channelId and count; the reply is
     * handled on the main thread.
     */
    private void getShows(int offset) {
        apiInterface = ApiClient.getClient().create(APIService.class);

        Call<ResponseBody> getCallWithResponseBody = apiInterface.getChannelShows(channelId, offset, count);
        getCallWithResponseBody.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String responseBody = response.body().string();
                        Log.e("getTvShowResponse", responseBody);
                        try {
                            JSONObject object = new JSONObject(responseBody);
                            if (object.optString("error_type").equalsIgnoreCase("200")
                                    && object.optString("status").equalsIgnoreCase("true")) {
                                // A successful reply hides any earlier message, and an empty
                                // tv_shows array adds nothing.
                                tvMessage.setVisibility(View.GONE);
                                JSONObject jsonObject = object.optJSONObject("response");
                                JSONArray arr = jsonObject.optJSONArray("tv_shows");
                                for (int j = 0; j < arr.length(); j++) {
                                    // getJSONObject throws on an entry that is not an object; the
                                    // empty catch swallows it and keeps the shows already added
                                    // from this page.
                                    JSONObject job = arr.getJSONObject(j);
                                    String showId = job.optString("show_id");
                                    Log.e("Show", showId);
                                    String show_name = job.optString("show_name");
                                    String show_logo = job.optString("show_logo");
                                    String show_logo_type = job.optString("show_logo_type");
                                    String show_order = job.optString("show_order");
                                    String show_date = job.optString("show_date");
                                    String channel_name = job.optString("channel_name");
                                    String channel_photo = job.optString("channel_photo");
                                    String bannerId = job.optString("bannerId");
                                    ModelTvshowsModel modelTvshowsModel = new ModelTvshowsModel(showId, show_name, show_logo, show_logo_type, show_order, show_date, channel_name, channel_photo, bannerId);
                                    mList.add(modelTvshowsModel);
                                    // The inserted row is at mList.size() - 1.
                                    adapterTvshows.notifyItemInserted(mList.size() - 1);
                                    // Called once for each appended show, so a page with no shows
                                    // never calls it.
                                    adapterTvshows.setLoaded();
                                }
                                DialogBox.hide();
                            } else if (object.optString("status").equalsIgnoreCase("false")) {
                                // A false status shows the server's message in tvMessage.
                                tvMessage.setVisibility(View.VISIBLE);
                                tvMessage.setText(object.optString("message"));
                            }


                        } catch (Exception e) {

                        }
                    } else {
                        // An unsuccessful HTTP reply is read and thrown away without telling the
                        // user.
                        response.errorBody().string();
                    }

                } catch (IOException e) {
                    Log.e("Ex", e.toString());

                    e.printStackTrace();
                }
                // Hides the loader after every reply, including the one shown for the first page
                // in onCreateView.
                DialogBox.hide();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("OnFailure", "Yes");
                if (t != null) {
                    Log.e("Throwable", ">>>" + t.getMessage());

                }
                DialogBox.hide();
            }
        });
    }

    private void initview(View view) {
        rv = view.findViewById(R.id.rvChannels);
        tvMessage = view.findViewById(R.id.tvMessage);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Highlights the shows tab and stops FragmentRadio's static player so radio sound ends
        // when this screen resumes; any exception, such as from a player not yet created or
        // already released, is ignored.
        try {
            MainActivity.ivHOme.setImageResource(R.drawable.homelight);
            MainActivity.tvHome.setTextColor(getResources().getColor(R.color.textgrey));
            MainActivity.ivShows.setImageResource(R.drawable.tv_shows_white);
            MainActivity.tvShows.setTextColor(getResources().getColor(R.color.colorPrimary));
            MainActivity.ivChannels.setImageResource(R.drawable.tvchannel);
            MainActivity.tvCahnnels.setTextColor(getResources().getColor(R.color.textgrey));
            MainActivity.ivCatchup.setImageResource(R.drawable.catchup);
            MainActivity.tvCAtchup.setTextColor(getResources().getColor(R.color.textgrey));
            MainActivity.ivRadio.setImageResource(R.drawable.radio);
            MainActivity.tvRadio.setTextColor(getResources().getColor(R.color.textgrey));
            FragmentRadio.mp.stop();
        }catch (Exception e){

        }
        // Same back-key handling as the radio screen: only the back key's down event is consumed,
        // replacing this screen with HomeFragment.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Fragment fm = new HomeFragment();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.framedrawer, fm);
                    fragmentTransaction.commit();
                    return true;

                }
                return false;
            }

        });
    }
}
