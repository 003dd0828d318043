/*
 * Shows a channel's catch-up schedule as horizontal lists of dates and times, and plays a chosen
 * stream in a VideoView with its own play, pause, volume, seek and full-screen controls.
 * onCreateView finds the views, then fetches the catch-up list through Retrofit; on success it
 * fills the date list and clicks "Now" to start the live channel_url. The adapters are given this
 * fragment, and reloadTime and playVideo are public entry points that load a time list or play a
 * catchup_url. Every playback route runs through BackgroundAsyncTask, which hands a parsed Uri
 * back to the main thread for the VideoView. Once a stream is prepared, a Handler loop refreshes
 * the seek bar and time labels every 100 ms until onDestroyView removes it.
 */
package com.calnenix.live.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.calnenix.live.R;
import com.calnenix.live.adapter.AdapterCatchupDates;
import com.calnenix.live.adapter.AdapterCatchupTImes;
import com.calnenix.live.helper.DialogBox;
import com.calnenix.live.helper.IsNetworkAvailable;
import com.calnenix.live.intrface.APIService;
import com.calnenix.live.navigationaldrawer.MainActivity;
import com.calnenix.live.rest.ApiClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class FragmentCatchup extends Fragment implements View.OnClickListener {
    /**
     * Horizontal date and time lists. rvTime stays empty until reloadTime builds its adapter.
     */
    RecyclerView rvDate, rvTime;
    ProgressBar pb;
    AdapterCatchupDates adapDate;
    AdapterCatchupTImes adapTime;
    APIService apiInterface;
    /**
     * Last parsed catch-up response body, replaced on each successful call.
     */
    JSONObject obj;
    /**
     * Static, so these hold the views of whichever instance of this fragment last ran initView.
     */
    public static ImageView ivFullScreen, ivPlay, ivPause, ivSpeaker;
    /**
     * Volume bar whose range is 0 to the maximum STREAM_MUSIC volume, set in soundControl.
     */
    public static SeekBar seekBar;
    AudioManager mAudioManager;
    FrameLayout fraVideoLayout;
    VideoView vv;
    LinearLayout  llVideo;
    public static LinearLayout frame_linear_container;
    RelativeLayout rv;
    String catchupId;
    LinearLayout llTime;
    PublisherAdView mAdView;
    View adContainer;
    AdView mAdViews;
    public static ImageView iv;
    LinearLayout llAdmob, llNow;
    PublisherAdView adViewContainer;
    String channelId;
    /**
     * The "response" object of the last accepted catch-up call, holding channel_url and the
     * catchups array. It is null until that call succeeds, and the llNow branch of onClick does
     * nothing while it is null.
     */
    JSONObject jResponse;
    TextView tvFromtime, tvToTime;
    /**
     * Playback position bar in milliseconds. Its max is set to the stream duration in onPrepared,
     * and mUpdateTimeTask moves it.
     */
    public static SeekBar skMain;
    ProgressBar pbVideo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragmentcatchup, container, false);
        Bundle bundle = getArguments();
        // Must run before getCatchups and soundControl, since both use views and the AudioManager
        // assigned here.
        initView(view);
        if (bundle != null) {
             catchupId = bundle.getString("catchupId");
             // channelId is sent to the API as an empty string whenever arguments are present.
             channelId = "";
        }
        // Without a network connection the catchup list is never requested, so jResponse stays
        // null and a tap on llNow does nothing.
        if (!IsNetworkAvailable.isNetworkAvailable(getActivity())) {
            DialogBox.showDialog(getActivity(), "Np Internet");
        } else {
            getCatchups();
        }
        // Sets up the volume bar after the views are found, because it uses seekBar and
        // mAudioManager assigned in initView.
        soundControl();

        // Only user drags seek. Progress is in milliseconds, so dragging to 90000 seeks to 1:30.
        // Updates from mUpdateTimeTask arrive with fromUser false and so never seek back.
        skMain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    pb.setVisibility(View.VISIBLE);
                    vv.seekTo(progress);
                    pb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBars) {

            }
        });

        return view;
    }

    /**
     * Shows the loader and enqueues the request asynchronously. Retrofit delivers both callbacks
     * on the main thread, so they can touch views directly. The loader is hidden on every path
     * through onResponse and in onFailure.
     */
    private void getCatchups() {
        DialogBox.showLoader(getActivity(), false);
        apiInterface = ApiClient.getClient().create(APIService.class);
        apiInterface.getCatchups(channelId, catchupId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {

                        // string() reads the whole body, which can be consumed only once.
                        String result = response.body().string();
                        Log.e("getCathupss", result + "");
                        try {
                            DialogBox.hide();
                            // A malformed body makes the JSONObject constructor throw. The empty
                            // catch below absorbs it, and control falls through to the final
                            // DialogBox.hide.
                            obj = new JSONObject(result);

                            // optString returns an empty string for a missing key, so an absent
                            // error_type or status fails this test instead of throwing. Both
                            // values are compared as case-insensitive strings, e.g. "200" and
                            // "TRUE" pass.
                            if (obj.optString("error_type").equalsIgnoreCase("200") && obj.optString("status").equalsIgnoreCase("true")) {
                                jResponse = obj.optJSONObject("response");
                                // optJSONArray gives null when "catchups" is missing, and that
                                // null goes to the adapter as is.
                                JSONArray arr = jResponse.optJSONArray("catchups");

                                adapDate = new AdapterCatchupDates(getActivity(), arr, FragmentCatchup.this);
                                rvDate.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                                rvDate.setAdapter(adapDate);
                                adapDate.notifyDataSetChanged();
                                // Simulates a tap on "Now", so the channel's live stream from
                                // channel_url starts playing once the dates are loaded; jResponse
                                // must be set before this call because onClick reads it.
                                llNow.performClick();

                            } else if (obj.optString("status").equalsIgnoreCase("false")) {
                                DialogBox.hide();
                            }
                        } catch (Exception e) {

                        }

                    } else {

                        // Reads and discards the error body; nothing is shown to the user for an
                        // HTTP error.
                        response.errorBody().string();

                    }


                } catch (IOException e) {
                    Log.e("Ex", e.toString());
                    e.printStackTrace();
                }
                // Runs after success, rejection, error body or IOException alike, even though the
                // success path already hid the loader.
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

    /**
     * Finds every view, wires the click listeners, tints both bars, and builds two banner ads.
     * Each banner stays hidden until a load or playback event shows it.
     */
    private void initView(View view) {
        rvDate = view.findViewById(R.id.catchuprecyclerview_date);
        rvTime = view.findViewById(R.id.rV_time);
        pb = view.findViewById(R.id.pb);
        ivFullScreen = view.findViewById(R.id.livefullscreen);
        ivPlay = view.findViewById(R.id.liveplay);
        ivPause = view.findViewById(R.id.livepause);

        ivSpeaker = view.findViewById(R.id.volume);
        seekBar = view.findViewById(R.id.volumeSpeaker);

        fraVideoLayout = view.findViewById(R.id.framecontrols);
        vv = view.findViewById(R.id.livetv_Videoview);
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        frame_linear_container = view.findViewById(R.id.framescontroller);
        rv = view.findViewById(R.id.rvMain);
        llTime = view.findViewById(R.id.llTIme);
        adViewContainer = view.findViewById(R.id.publisherAdView);
        tvToTime = view.findViewById(R.id.tvToTime);
        tvFromtime = view.findViewById(R.id.tvFromTime);
        skMain = view.findViewById(R.id.seekbarProgress);
        pbVideo = view.findViewById(R.id.pbVideo);

        llVideo = view.findViewById(R.id.llVideo);


        // Full screen stays disabled until onPrepared enables it; onError disables it again.
        ivFullScreen.setEnabled(false);

        fraVideoLayout.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        ivPause.setOnClickListener(this);
        ivPlay.setOnClickListener(this);

        iv = view.findViewById(R.id.iv);

        llNow = view.findViewById(R.id.llNow);
        // SRC_IN keeps the drawable's alpha shape and replaces its colour with colorPrimary.
        seekBar.getProgressDrawable().setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        skMain.getProgressDrawable().setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        llNow.setOnClickListener(this);


        /// Dfp

        mAdView = new PublisherAdView(getActivity());
        // Screen diagonal in inches is sqrt((width/xdpi)^2 + (height/ydpi)^2). For example,
        // 1080x1920 px at 440 dpi gives 2.45 and 4.36 inches, about 5.0, so it takes the else
        // branch.
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int widthPixel = displayMetrics.widthPixels;
        int heightPixel = displayMetrics.heightPixels;
        float widthDpi = displayMetrics.xdpi;
        float heightDpi = displayMetrics.ydpi;
        float widthInches = widthPixel / widthDpi;
        float heightInches = heightPixel / heightDpi;
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        if (diagonalInches < 5) {
            // small screen phone
            mAdView.setAdSizes(new AdSize(160, 120));
        } else {
            // larger screen phone
            mAdView.setAdSizes(new AdSize(160, 120));
        }
        // The DFP container starts hidden. onPrepared and onError show it, and a failed load or a
        // closed ad hides it.
        adViewContainer.setVisibility(View.GONE);
        // The ad unit comes from a static field on MainActivity, so it must be set before this
        // view is created.
        mAdView.setAdUnitId(MainActivity.catchup_banner);
        Log.e("Catsss",MainActivity.catchup_banner);
        adViewContainer.addView(mAdView);

        PublisherAdRequest adRequest1 = new PublisherAdRequest.Builder().build();
        mAdView.loadAd(adRequest1);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("LoadddDPS", "Load");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adViewContainer.setVisibility(View.GONE);

                Log.e("Faild", "Failed");

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                adViewContainer.setVisibility(View.GONE);
            }
        });


        /// Admob

        llAdmob = view.findViewById(R.id.llAdmob);
        // The cast below requires adMobView to be a RelativeLayout in the layout, otherwise a
        // ClassCastException is thrown here.
        adContainer = view.findViewById(R.id.adMobView);
        mAdViews = new AdView(getActivity());
        // Hidden until onAdLoaded shows it; a failed load hides it again.
        llAdmob.setVisibility(View.GONE);
        // SMART_BANNER spans the screen width, with a height that depends on the screen size.
        mAdViews.setAdSize(AdSize.SMART_BANNER);
        mAdViews.setAdUnitId(MainActivity.catchup_banner);
        ((RelativeLayout) adContainer).addView(mAdViews);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mAdViews.loadAd(adRequest);
        mAdViews.setAdListener(new com.google.android.gms.ads.AdListener() {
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
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Builds a fresh time adapter from the given object's "catchups" array on each call, replacing
     * the previous one. Until the first call adapTime is null, which the llNow branch of onClick
     * tolerates through its try block.
     */
    public void reloadTime(JSONObject obj) {
        JSONArray arr = obj.optJSONArray("catchups");
        adapTime = new AdapterCatchupTImes(getActivity(), arr, this);
        rvTime.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvTime.setAdapter(adapTime);
        adapTime.notifyDataSetChanged();
    }

    /**
     * Shows the spinner and starts loading the item's catchup_url. onPrepared or onError hides the
     * spinner again.
     */
    public void playVideo(JSONObject obj) {
        Log.e("URL", obj.optString("catchup_url"));
        pb.setVisibility(View.VISIBLE);
        new BackgroundAsyncTask().execute(obj.optString("catchup_url"));
    }

    /**
     * The initial progress is set before the listener is attached, so the current volume is not
     * written back on start. For example, with a max of 15, dragging to 0 shows the mute icon and
     * silences the stream. Flag 0 in setStreamVolume shows no system volume UI.
     */
    private void soundControl() {
        seekBar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                if (progress == 0) {
                    ivSpeaker.setImageResource(R.drawable.mute);
                } else if (progress != 0) {
                    ivSpeaker.setImageResource(R.drawable.speaker);

                }
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Handles every control wired in initView, selected by the clicked view's id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.llNow:
                if (jResponse == null) {
                    break;
                }
                iv.setVisibility(View.GONE);
                try {
                    // Resets the static AdapterCatchupTImes.poss to -1 and refreshes the time
                    // list. The try absorbs the NullPointerException raised when no time list has
                    // been built yet.
                    AdapterCatchupTImes.poss = -1;
                    adapTime.notifyDataSetChanged();
                } catch (Exception e) {

                }


                iv.setVisibility(View.VISIBLE);
                pb.setVisibility(View.VISIBLE);
                // Plays the channel's channel_url through the same task that plays catch-up items.
                new BackgroundAsyncTask().execute(jResponse.optString("channel_url"));
                break;
            // Play and pause swap their icons so only the action that applies is visible.
            case R.id.liveplay:
                ivPause.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                vv.start();
                break;
            case R.id.livepause:
                ivPause.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
                vv.pause();
                break;
            // A tap on the video toggles the control overlay. It only reappears while the spinner
            // is GONE, so controls stay hidden during loading.
            case R.id.framecontrols:
                if (frame_linear_container.getVisibility() == View.VISIBLE) {
                    frame_linear_container.setVisibility(View.GONE);
                    ivFullScreen.setVisibility(View.GONE);
                } else if (frame_linear_container.getVisibility() == View.GONE & pb.getVisibility() == View.GONE
                        ) {
                    frame_linear_container.setVisibility(View.VISIBLE);
                    ivFullScreen.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.livefullscreen:
                int orientation = getResources().getConfiguration().orientation;
                // In portrait this enters landscape full screen, in landscape it goes back to
                // portrait.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    FragmentCatchup.this.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    FragmentCatchup.this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    MainActivity.toolbar.setVisibility(View.GONE);
                    fraVideoLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    fraVideoLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    frame_linear_container.setVisibility(View.GONE);
                    llTime.setVisibility(View.GONE);
                    rv.setVisibility(View.GONE);
                    llAdmob.setVisibility(View.GONE);
                    adViewContainer.setVisibility(View.GONE);
                    MainActivity.llRv.setVisibility(View.GONE);
                    // The drawer is locked closed in full screen so a swipe cannot open it; the
                    // other branch unlocks it.
                    MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    ViewGroup.LayoutParams params = vv.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    vv.setLayoutParams(params);
                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // setMargins takes pixels, so this -22 top margin pulls the video up by 22 px
                    // regardless of density.
                    par.setMargins(0, -22, 0, 0);
                    llVideo.setLayoutParams(par);
                    ivFullScreen.setVisibility(View.GONE);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                } else {
                    vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    fraVideoLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    fraVideoLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    MainActivity.toolbar.setVisibility(View.VISIBLE);
                    llTime.setVisibility(View.VISIBLE);
                    frame_linear_container.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);

                    llAdmob.setVisibility(View.VISIBLE);
                    adViewContainer.setVisibility(View.VISIBLE);
                    MainActivity.llRv.setVisibility(View.VISIBLE);
                    FragmentCatchup.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    FragmentCatchup.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    ivFullScreen.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = vv.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    vv.setLayoutParams(params);
                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Restores a 14 px top gap above the video for portrait.
                    par.setMargins(0, 14, 0, 0);
                    llVideo.setLayoutParams(par);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                }
                break;
        }

    }

    /**
     * Update timer on seekbar
     */
    private void updateProgressBar() {
        // Schedules the first refresh after 100 ms. mUpdateTimeTask then reposts itself, so each
        // call adds a chain that runs until removed.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Handler that repeatedly refreshes the seekbar and time labels
     */
    private Handler mHandler = new Handler();

    /**
     * Formats the elapsed and remaining time, in milliseconds, as mm:ss under an hour and hh:mm:ss
     * otherwise. Minutes and seconds are taken modulo the larger unit. For example, 3725000 ms
     * gives 01:02:05 and 95000 ms gives 01:35.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            long currentDuration = vv.getCurrentPosition();
            int currentPosition = vv.getCurrentPosition();

            skMain.setProgress(currentPosition);

            int hours = (int) (currentDuration / (1000 * 60 * 60));
            if (hours == 0) {
                songTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(currentPosition) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(currentPosition)), TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition)));

            } else {
                songTime = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(currentPosition), TimeUnit.MILLISECONDS.toMinutes(currentPosition) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(currentPosition)), TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition)));
            }
            // With a 600000 ms duration at position 95000, the remaining 505000 ms shows as "-
            // 08:25".
            int remainingTime = vv.getDuration() - vv.getCurrentPosition();
            int hour = remainingTime / (1000 * 60 * 60);
            if (hour == 0) {
                totalTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(remainingTime)), TimeUnit.MILLISECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingTime)));

            } else {
                totalTime = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(remainingTime), TimeUnit.MILLISECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(remainingTime)), TimeUnit.MILLISECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingTime)));
            }
            tvToTime.setText("- " + totalTime);
            tvFromtime.setText(songTime);
            // Run again after 100 milliseconds
            mHandler.postDelayed(this, 100);
        }
    };

    /**
     * Last labels written by mUpdateTimeTask for the elapsed and remaining time.
     */
    String songTime;
    String totalTime;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending refresh. Without this the self-posting task would keep running and
        // touch views of a destroyed layout.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Highlights the catch-up tab in MainActivity's bottom bar and greys the others. The catch
        // absorbs a failure when those static views are not set.
        try {
            MainActivity.ivHOme.setImageResource(R.drawable.homelight);
            MainActivity.tvHome.setTextColor(getResources().getColor(R.color.lightgrey));
            MainActivity.ivShows.setImageResource(R.drawable.tvshowlight);
            MainActivity.tvShows.setTextColor(getResources().getColor(R.color.lightgrey));
            MainActivity.ivChannels.setImageResource(R.drawable.tvchannel);
            MainActivity.tvCahnnels.setTextColor(getResources().getColor(R.color.lightgrey));
            MainActivity.ivCatchup.setImageResource(R.drawable.catchupwhite);
            MainActivity.tvCAtchup.setTextColor(getResources().getColor(R.color.colorPrimary));
            MainActivity.ivRadio.setImageResource(R.drawable.radio);
            MainActivity.tvRadio.setTextColor(getResources().getColor(R.color.lightgrey));


        } catch (Exception e) {

        }
        try {
            // Stops the radio player so its audio does not overlap the video. The catch absorbs a
            // null player or a player in a state that cannot stop.
            FragmentRadio.mp.stop();
        }
        catch (Exception e)
        {

        }

        // The view must be focusable in touch mode and hold focus, otherwise it receives no key
        // events and the back key listener never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of back is consumed, replacing this fragment with HomeFragment
                // in framedrawer. Every other key returns false so normal handling continues.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Fragment myFragment = new HomeFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.framedrawer, myFragment);
                    transaction.commit();
                    return true;

                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the player when the fragment is destroyed.
        vv.stopPlayback();
    }

    /**
     * doInBackground parses the URL off the main thread and publishProgress hands the Uri to
     * onProgressUpdate on the main thread, where the VideoView is set up. Each execute needs a new
     * instance, since an AsyncTask runs only once.
     */
    public class BackgroundAsyncTask extends AsyncTask<String, Uri, Void> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background step, so the video area is sized and
            // visible while the stream loads.
            vv.setVisibility(View.VISIBLE);
            vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            vv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        @Override
        protected void onProgressUpdate(Uri... values) {
            try {
                vv.setVideoURI(values[0]);
                // The listeners are set in the same main-thread pass as setVideoURI, and
                // preparation reports back later on the main thread, so both are in place before
                // it completes.
                vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer arg0) {

                        // Looping makes a finished stream restart from the start instead of
                        // stopping.
                        arg0.setLooping(true);        // Set looping
                        vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        vv.start();
                        ivFullScreen.setVisibility(View.VISIBLE);
                        vv.setVisibility(View.VISIBLE);
                        ivPause.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                        ivFullScreen.setEnabled(true);
                        pb.setVisibility(View.GONE);
                        ivPause.setEnabled(true);
                        ivPlay.setEnabled(true);
                        // The duration in milliseconds becomes the seek bar range, matching the
                        // seekTo values in onProgressChanged.
                        skMain.setMax(vv.getDuration());
                        adViewContainer.setVisibility(View.VISIBLE);
                        llAdmob.setVisibility(View.VISIBLE);
                        // Starts the refresh loop once the stream is ready, so the labels have a
                        // valid duration to work from.
                        updateProgressBar();
                    }
                });
                vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        vv.setVisibility(View.VISIBLE);
                        vv.start();
                        ivFullScreen.setEnabled(false);
                        ivPause.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                        llAdmob.setVisibility(View.VISIBLE);
                        pb.setVisibility(View.GONE);
                        ivFullScreen.setEnabled(false);
                        ivPause.setEnabled(false);
                        ivPlay.setEnabled(false);
                        DialogBox.showDialog(getActivity(), "Cant Play Video");
                        adViewContainer.setVisibility(View.VISIBLE);
                        Log.e("Error", "error");
                        return true;
                    }
                });
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            Uri uri;
            try {
                uri = Uri.parse(strings[0]);
                // Passes the Uri to onProgressUpdate on the main thread, because VideoView must
                // not be touched from the background thread.
                publishProgress(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The task returns no result and has no onPostExecute, so nothing runs after
            // publishProgress.
            return null;

        }
    }
}
