/*
 * Plays a list of online radio stations, one station per page of a ViewPager. When there is a
 * network, onCreateView fetches the station list with Retrofit. On a successful JSON reply it
 * stores the radio array in arr and hands it to Radio_Adapter. After that, each time the pager
 * comes to rest on a page, onPageScrolled updates the arrows and the station name and calls
 * playsong with that station's URL. A single static MediaPlayer, mp, is created in initView,
 * driven by playsong and the play and pause buttons, and released in onDestroyView; FragmentShows
 * also stops it through the static field. A shared Handler runs the looping sound-icon animation,
 * and its callbacks are cleared whenever playback stops or switches station.
 */
package com.calnenix.live.fragment;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calnenix.live.R;
import com.calnenix.live.adapter.Radio_Adapter;
import com.calnenix.live.helper.DialogBox;
import com.calnenix.live.helper.IsNetworkAvailable;
import com.calnenix.live.intrface.APIService;
import com.calnenix.live.navigationaldrawer.MainActivity;
import com.calnenix.live.rest.ApiClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the click listener for the previous, next, play and pause buttons wired in
 * initView.
 */
public class FragmentRadio extends Fragment implements View.OnClickListener {
    ViewPager viewPager;
    /**
     * Stations from the last successful reply; it stays null until then, which makes
     * onPageScrolled ignore every scroll.
     */
    JSONArray arr;
    JSONObject objRadio;
    ImageView imageView;
    ImageView ivSound;
    TextView tvMain;
    ImageView ivPause;
    ImageView ivPlay;
    ImageView ivPrev;
    ImageView ivNxt;
    Handler handler;
    View adContainer;
    AdView mAdView;
    /**
     * Static, so it outlives any one instance; FragmentShows stops it from its own onResume.
     */
    public static MediaPlayer mp;
    APIService apiService;
    String url;
    /**
     * Animation frames for the runnables in onClick and playsong: their counter goes 1, 2, 3 and
     * wraps to 0 on the fourth tick, so the icon cycles soundIcons[1], [2], [3], then
     * soundIconsReversed[0] (the same drawable as soundIcons[4]) and repeats, and the loop never
     * shows soundIcons[0].
     */
    int[] soundIcons = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.e, R.drawable.f};

    /**
     * The animation reads only index 0 of this array, and initView reads index 3 for the starting
     * icon.
     */
    int[] soundIconsReversed = {R.drawable.f, R.drawable.e, R.drawable.c, R.drawable.b, R.drawable.a};
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentradio, container, false);
        initView(view);
        // With no network the dialog is the only result: no request is made, arr stays null and
        // the pager never gets an adapter.
        if (!IsNetworkAvailable.isNetworkAvailable(getActivity())) {
            DialogBox.showDialog(getActivity(), "Np Internet");
        } else {
            getRadios();
        }
        // All station switching happens in onPageScrolled, once the pager rests on a page;
        // onPageSelected is left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Frames in the middle of a scroll, and scrolls before the stations have loaded or
                // with no station at this position, change nothing.
                if (positionOffset != 0 || arr == null || arr.optJSONObject(position) == null) {
                    return;
                }
                if (arr.length() == 0) {
                    Log.e("1", position + "," + arr.length());

                    ivNxt.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radionextarrowdsiable));
                    ivPrev.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioprevarrowdisbale));
                    ivNxt.setEnabled(false);
                    ivPrev.setEnabled(false);
                    tvMain.setText(arr.optJSONObject(position).optString("radio_name"));
                    mp.stop();
                    handler.removeCallbacksAndMessages(null);
                    playsong(arr.optJSONObject(position).optString("radio_url"));
                } else {
                    // Arrow state follows the position: the first page disables previous, the last
                    // disables next, and a page between enables both; for example, with 3 stations
                    // position 0 takes this branch, 2 the next one and 1 the one after.
                    if (position == 0) {
                        ivNxt.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radionextarrowenable));
                        ivPrev.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioprevarrowdisbale));
                        ivNxt.setEnabled(true);
                        ivPrev.setEnabled(false);
                        tvMain.setText(arr.optJSONObject(position).optString("radio_name"));
                        // Stopping the player and clearing the handler ends the old station's
                        // sound and icon loop before playsong starts the new URL.
                        mp.stop();
                        handler.removeCallbacksAndMessages(null);
                        playsong(arr.optJSONObject(position).optString("radio_url"));
                    } else if (position == arr.length() - 1) {
                        Log.e("3", position + "," + arr.length());
                        ivNxt.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radionextarrowdsiable));
                        ivPrev.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioprevarrowenabled));
                        ivNxt.setEnabled(false);
                        ivPrev.setEnabled(true);
                        tvMain.setText(arr.optJSONObject(position).optString("radio_name"));
                        mp.stop();
                        handler.removeCallbacksAndMessages(null);
                        playsong(arr.optJSONObject(position).optString("radio_url"));
                    } else if (position != arr.length()) {
                        Log.e("4", position + "," + arr.length());
                        ivNxt.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radionextarrowenable));
                        ivPrev.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioprevarrowenabled));
                        ivNxt.setEnabled(true);
                        ivPrev.setEnabled(true);
                        tvMain.setText(arr.optJSONObject(position).optString("radio_name"));
                        mp.stop();
                        handler.removeCallbacksAndMessages(null);
                        playsong(arr.optJSONObject(position).optString("radio_url"));
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    /**
     * Requests the station list asynchronously behind a loader; Retrofit on Android runs the
     * callback on the main thread, so it can touch views directly.
     */
    private void getRadios() {
        DialogBox.showLoader(getActivity(), false);
        apiService = ApiClient.getClient().create(APIService.class);
        Call<ResponseBody> getCallWithResponseBody = apiService.getRadio();
        getCallWithResponseBody.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // body().string() reads the whole reply once; an IOException from it goes
                        // to the outer catch.
                        String responseBody = response.body().string();
                        Log.e("ResRadio", responseBody);
                        try {
                            DialogBox.hide();

                            // A parse failure, or a missing response object or radio array, throws
                            // into the inner catch and is only logged, leaving the pager without
                            // stations.
                            JSONObject object = new JSONObject(responseBody);
                            if (object.optString("error_type").equalsIgnoreCase("200")
                                    && object.optString("status").equalsIgnoreCase("true")) {
                                JSONObject jsonObject = object.optJSONObject("response");
                                arr = jsonObject.optJSONArray("radio");

                                // Leaves objRadio holding the last station, or unchanged when the
                                // array is empty.
                                for (int i = 0; i < arr.length(); i++) {
                                    objRadio = arr.optJSONObject(i);
                                }

                                // Besides the stations, the adapter is given this fragment and the
                                // pager.
                                viewPager.setAdapter(new Radio_Adapter(getActivity(), arr, FragmentRadio.this, viewPager));
                                // A fake drag that ends at once settles the pager on its first
                                // page, whose scroll callback plays the first station through
                                // onPageScrolled; ending it lets real swipes through.
                                viewPager.beginFakeDrag();
                                viewPager.endFakeDrag();

                            } else if (object.optString("status").equalsIgnoreCase("false")) {
                                DialogBox.hide();
                                DialogBox.showDialog(getActivity(), object.optString("message"));
                            }

                        } catch (Exception e) {
                            Log.e("exeee", e.toString());
                        }
                    } else {
                        // An unsuccessful HTTP reply is read and thrown away, and nothing is shown
                        // to the user.
                        response.errorBody().string();
                    }

                } catch (IOException e) {
                    Log.e("Ex", e.toString());

                    e.printStackTrace();
                }
                // Hides the loader whatever the outcome; on success it was already hidden when
                // parsing began, so this call repeats it.
                DialogBox.hide();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures are only logged before the loader is hidden, and
                // arr stays null.
                Log.e("OnFailure", "Yes");
                if (t != null) {
                    Log.e("Throwable", ">>>" + t.getMessage());

                }
                DialogBox.hide();
            }
        });
    }


    /**
     * Creates mp and handler, so it must run before anything uses them; onCreateView calls it
     * first.
     */
    private void initView(View view) {
        viewPager = view.findViewById(R.id.ivViewPager);
        imageView = view.findViewById(R.id.iv);
        ivSound = view.findViewById(R.id.ivSound);


        tvMain = view.findViewById(R.id.tvRadioName);

        ivPause = view.findViewById(R.id.ivPause);
        ivPlay = view.findViewById(R.id.ivPlay);
        ivNxt = view.findViewById(R.id.ivnxt);
        ivPrev = view.findViewById(R.id.ivPre);
        // A fresh player per view; the earlier view's player was released in onDestroyView.
        mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        handler = new Handler();
        final LinearLayout llAdmob = view.findViewById(R.id.llAdmob);
        adContainer = view.findViewById(R.id.adMobView);
        // The banner is built in code with the unit id from MainActivity.home_banner and added to
        // the adMobView container, which is cast to RelativeLayout.
        mAdView = new AdView(getActivity());
        // The ad strip is shown from the start and hidden only if loading fails.
        llAdmob.setVisibility(View.VISIBLE);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(MainActivity.home_banner);
        ((RelativeLayout) adContainer).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("LoadddDPS", "Load");

                llAdmob.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Main", "Failed");
                Log.e("ADdmo", MainActivity.home_banner);
                llAdmob.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        // All four buttons are handled in onClick.
        ivPrev.setOnClickListener(this);
        ivNxt.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivPause.setOnClickListener(this);
        // Starting icon, the same drawable as soundIcons[1], which is the first frame the
        // animation shows.
        ivSound.setImageResource(soundIconsReversed[3]);


    }

    /**
     * Smooth-scrolls to the given page; when the pager settles, onPageScrolled plays that station,
     * so callers do not start playback themselves.
     */
    public void movetoNextRadio(int position) {
        viewPager.setCurrentItem(position, true);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Highlights the radio tab in the shared bottom bar, as the other tab screens do for
        // theirs, ignoring failures when those static views are absent.
        try {
            MainActivity.ivHOme.setImageResource(R.drawable.homelight);
            MainActivity.tvHome.setTextColor(getResources().getColor(R.color.textgrey));

            MainActivity.ivShows.setImageResource(R.drawable.tvshowlight);
            MainActivity.tvShows.setTextColor(getResources().getColor(R.color.textgrey));

            MainActivity.ivChannels.setImageResource(R.drawable.tvchannel);
            MainActivity.tvCahnnels.setTextColor(getResources().getColor(R.color.textgrey));

            MainActivity.ivCatchup.setImageResource(R.drawable.catchup);
            MainActivity.tvCAtchup.setTextColor(getResources().getColor(R.color.textgrey));

            MainActivity.ivRadio.setImageResource(R.drawable.radiowhite);
            MainActivity.tvRadio.setTextColor(getResources().getColor(R.color.colorPrimary));
        } catch (Exception e) {

        }
        // The root view must be focusable and focused to get key events; the listener consumes
        // only the back key's down event, replacing this screen with HomeFragment in framedrawer,
        // and returns false for other keys so they pass on.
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

    /**
     * Stops the player held in Radio_Adapter's static mp field and ignores any exception that
     * throws.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Radio_Adapter.mp.stop();
        }catch (Exception e){

        }
    }

    /**
     * Previous and next step the pager by one page; when it settles, the new station plays and the
     * arrows update.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPre:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                break;
            case R.id.ivnxt:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                break;
            case R.id.ivPlay:


                // Resumes the prepared or paused stream; the button swap mirrors the pause case
                // below.
                mp.start();
                ivPlay.setVisibility(View.GONE);
                ivPause.setVisibility(View.VISIBLE);
                // Cycles the sound animation frames every 200 ms
                new Runnable() {
                    int counter = 0;

                    @Override
                    public void run() {
                        counter++;
                        if (counter == 4) {
                            counter = 0;
                            ivSound.setImageResource(soundIconsReversed[counter]);
                        } else {
                            ivSound.setImageResource(soundIcons[counter]);
                        }

                        // Reposting itself keeps the loop running until handler callbacks are
                        // cleared by pause, a page change or onDestroyView.
                        handler.postDelayed(this, 200);
                    }
                }.run();
                break;
            case R.id.ivPause:
                // Pausing keeps the stream prepared so start() under ivPlay resumes it; clearing
                // the handler freezes the icon on its current frame.
                mp.pause();
                ivPlay.setVisibility(View.VISIBLE);
                ivPause.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);

                break;
        }
    }

    /**
     * Switches the shared player to url without blocking: the buttons show the playing state at
     * once, the stream is prepared in the background and starts in onPrepared, and the icon loop
     * starts immediately.
     */
    private void playsong(String url) {
        try {
            Log.e("radio", url);
            ivPlay.setVisibility(View.GONE);
            ivPause.setVisibility(View.VISIBLE);
            // stop() ends the current stream (on an idle player it only reports an error), then
            // reset() returns the player to the idle state, the only state that accepts
            // setDataSource.
            mp.stop();
            mp.reset();
            // set data source media player and prepare for play.
            mp.setDataSource(url);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The prepared listener, set just after prepareAsync, starts the new URL once it is
            // ready to play.
            mp.prepareAsync();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mp.start();
                    Log.e("radioError", "6");

                }
            });
            // Cycles the sound animation frames every 200 ms
            new Runnable() {
                int counter = 0;

                @Override
                public void run() {
                    counter++;
                    if (counter == 4) {
                        counter = 0;
                        ivSound.setImageResource(soundIconsReversed[counter]);
                    } else {
                        ivSound.setImageResource(soundIcons[counter]);
                    }

                    // Same loop as in onClick; a page change clears the running loop before this
                    // call starts a new one.
                    handler.postDelayed(this, 200);
                }
            }.run();

        } catch (Exception ex) {
            // If setDataSource or another player call throws, the error is logged; the buttons
            // stay in the playing state and the icon loop does not start.
            Log.e("error", String.valueOf(ex));
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the sound animation, which would otherwise keep reposting itself.
        handler.removeCallbacksAndMessages(null);
        try {
            // Stops and releases this fragment's static player when its view is gone; an
            // illegal-state exception is ignored.
            mp.stop();
            mp.release();
        }catch (Exception e){

        }
    }
}
