/*
 * Shows one channel's page: onCreate reads the channelId extra and getVideos fetches its details
 * over Retrofit, then the response callback fills a horizontal program list, sets up a banner ad
 * from the returned bannerId and picks a player. A channel_type of "direct" streams channel_url in
 * the VideoView through BackgroundAsyncTask; any other type loads video_id in the YouTube
 * fragment. Once the VideoView is prepared, updateTimeTask reposts itself every 100 ms on mHandler
 * to move skMain and the time labels until onStop removes it. onClick and onBackPressed share one
 * fullscreen toggle that swaps layout sizes, window flags and orientation.
 */
package com.calnenix.live.activity;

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
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.calnenix.live.R;
import com.calnenix.live.adapter.AdapterChannelsDetails;
import com.calnenix.live.bean.ChannelShowPrograms;
import com.calnenix.live.helper.DialogBox;
import com.calnenix.live.intrface.APIService;
import com.calnenix.live.navigationaldrawer.MainActivity;
import com.calnenix.live.rest.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityChannelDetails extends AppCompatActivity implements View.OnClickListener {

    RecyclerView rv;
    JSONArray arr;
    /**
     * videoId is filled from the response and read later by the YouTube init listener; totalTime
     * holds the remaining-time text that updateTimeTask writes each tick.
     */
    String channelId, videoId, pageTokens, totalTime;
    TextView tvVideoName, tvWeeks, tvDesc, tvViews;
    View view;
    NestedScrollView nestedScrollView;
    FrameLayout fra;
    private YouTubePlayerFragment youTubePlayerFragment;
    private YouTubePlayer YPlayer;
    CardView cv;
    LinearLayout ll;
    ProgressBar pb, pbVideo;
    TextView tvTitles;
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * The controls overlay; the fullscreen toggle shows and hides it.
     */
    public LinearLayout frame_linear_container;
    ImageView ivFullScreen, ivSpeaker, ivPlay, ivPause;
    /**
     * skMain is the playback position bar, measured in milliseconds because its max is set to the
     * video duration once the VideoView is prepared.
     */
    public SeekBar seekBar, skMain;
    VideoView vv;
    FrameLayout fraVideoLayout;
    AudioManager mAudioManager;
    LinearLayout llAdmob, llTime;
    AdView mAdViews;
    View adContainer;
    TextView tvFromtime, tvToTime;
    /**
     * songTime holds the elapsed-time text built in updateTimeTask, as mm:ss or hh:mm:ss.
     */
    String songTime,
            pageToken = "";
    private LinearLayoutManager mLayoutManager;
    AdapterChannelsDetails adapterChannelsDetails;
    ArrayList<ChannelShowPrograms> mList = new ArrayList<>();
    APIService apiInterface;
    boolean is_Start = true;
    Handler handler;
    YouTubePlayer players;
    YouTubePlayer.OnInitializedListener onInitializedListener;
    /**
     * Runs updateTimeTask on the main thread; the same handler must be used to post and to remove
     * it, or onStop would not stop the ticks.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since every findViewById there reads from it.
        setContentView(R.layout.channelsvideodeatils);
        initView();
        // Without extras no request is made, so the loader is never shown and the page stays
        // empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            channelId = extras.getString("channelId");
            // The loader stays up until the response or failure callback calls DialogBox.hide, or
            // the video is prepared.
            DialogBox.showLoader(this, false);
            getVideos(channelId);
        }
        handler = new Handler();
        // The request above is only queued; Retrofit delivers its callback on the main thread
        // after onCreate returns, so adapterChannelsDetails is still null here and the real adapter
        // is attached in onResponse.
        mList.clear();
        rv.setAdapter(adapterChannelsDetails);
        // Both branches make the list visible, so it is shown whether or not mList holds items.
        if (mList.isEmpty()) {
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the API client, asks for one channel's details and handles the reply asynchronously;
     * the channelId argument is sent as is. All UI updates below run inside the callbacks, on the
     * main thread.
     */
    private void getVideos(String channelId) {
        apiInterface = ApiClient.getClient().create(APIService.class);
        apiInterface.getChannelDetails(channelId).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx code skips parsing; the error body is read and dropped in the else
                    // branch, and the loader is still hidden at the end.
                    if (response.isSuccessful()) {
                        // string() consumes the body, so it can be read only once; the text is
                        // kept in responseData for parsing.
                        String responseData = response.body().string();
                        Log.e("gertChannelDetails", responseData);

                        try {

                            JSONObject topJson = new JSONObject(responseData);
                            // The same "response" object is read again below as jResponse; if it
                            // is absent, obj is null and the ad setup throws into its own catch,
                            // so parsing goes on without an ad.
                            JSONObject obj = topJson.optJSONObject("response");
                            // Ad setup sits in its own try so a bad or missing bannerId cannot
                            // stop the channel data from being shown.
                            try {
                                mAdViews.setAdSize(AdSize.BANNER);
                                // The ad unit must be set before loadAd, and the AdView is added
                                // to adContainer, which therefore has to be a RelativeLayout or
                                // the cast throws and the ad is skipped.
                                mAdViews.setAdUnitId(obj.optString("bannerId"));
                                ((RelativeLayout) adContainer).addView(mAdViews);
                                AdRequest adRequest = new AdRequest.Builder().build();
                                mAdViews.loadAd(adRequest);
                                // The listener only toggles the llAdmob row: shown when an ad
                                // arrives, hidden when loading fails.
                                mAdViews.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {

                                        Log.e("LoadddDPS", "Load");
                                        llAdmob.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        Log.e("Main", "Failed");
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
                            } catch (Exception e) {
                                Log.e("EAADds", e.toString());
                            }

                            // Both checks compare strings case-insensitively, so an error_type of
                            // 200 and a status of true are needed; a missing key yields no match.
                            // Any other status value that is not "false" falls through silently
                            // and the loader is closed at the end of onResponse.
                            if (topJson.optString("error_type").equalsIgnoreCase("200") && topJson.optString("status").equalsIgnoreCase("true")) {
                                JSONObject jResponse = topJson.optJSONObject("response");
                                // arr is kept in a field and handed whole to the adapter;
                                // optJSONArray gives null when "channelList" is absent.
                                arr = jResponse.optJSONArray("channelList");
                                String channelName = jResponse.optString("channel_name");
                                String channelUrl = jResponse.optString("channel_url");
                                String channelType = jResponse.optString("channel_type");
                                // Stored in the field rather than a local because the YouTube init
                                // listener reads it later.
                                videoId = jResponse.optString("video_id");
                                tvTitles.setText(channelName);
                                adapterChannelsDetails = new AdapterChannelsDetails(ActivityChannelDetails.this, arr);
                                // The program list scrolls horizontally; a new layout manager is
                                // attached on every successful response.
                                rv.setLayoutManager(new LinearLayoutManager(ActivityChannelDetails.this, LinearLayoutManager.HORIZONTAL, false));
                                rv.setAdapter(adapterChannelsDetails);
                                adapterChannelsDetails.notifyDataSetChanged();
                                adapterChannelsDetails.notifyDataSetChanged();
                                // Matching is case-insensitive, so "Direct" also streams through
                                // the VideoView; every other value, including a missing type, goes
                                // to the YouTube player.
                                if (channelType.equalsIgnoreCase("direct")) {
                                    fraVideoLayout.setVisibility(View.VISIBLE);
                                    tvTitles.setVisibility(View.VISIBLE);
                                    pbVideo.setVisibility(View.VISIBLE);
                                    youTubePlayerFragment.onDestroy();
                                    // The URL is handed to the task, which parses it off the main
                                    // thread and passes the Uri back to onProgressUpdate, where
                                    // the VideoView is set up.
                                    new BackgroundAsyncTask().execute(channelUrl);
                                } else {
                                    // The title and VideoView controls are hidden so the YouTube
                                    // fragment is the only player on screen.
                                    tvTitles.setVisibility(View.GONE);
                                    fraVideoLayout.setVisibility(View.GONE);
                                    youTubePlayerFragment.onDestroy();
                                    youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY",
                                            new YouTubePlayer.OnInitializedListener() {
                                                @Override
                                                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                                                    // loadVideo starts playback as soon as it loads; the
                                                    // loader is hidden here because onPrepared never
                                                    // runs on this path.
                                                    youTubePlayer.loadVideo(videoId);
                                                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                                                    youTubePlayer.setShowFullscreenButton(true);
                                                    Log.e("start", videoId);
                                                    DialogBox.hide();
                                                }

                                                @Override
                                                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                                                }
                                            });
                                }

                            } else if (topJson.optString("status").equalsIgnoreCase("false")) {
                                // The loader is hidden before the message dialog is shown so the
                                // two do not stack.
                                DialogBox.hide();
                                DialogBox.showDialog(ActivityChannelDetails.this, topJson.optString("message"));

                            }
                        } catch (Exception e) {
                            Log.e("1", e.toString());
                        }
                    } else {
                        response.errorBody().string();
                    }

                } catch (IOException e) {
                    Log.e("Ex", e.toString());
                    e.printStackTrace();
                }
                // Runs after every handled branch, so the loader closes even when parsing failed
                // or the code was not 2xx.
                DialogBox.hide();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("OnFailure", "Yes");
                if (t != null)
                    Log.e("Throwable", ">>>" + t.getMessage());
                DialogBox.hide();

            }
        });

    }

    /**
     * Binds every view and wires listeners; it must run before getVideos' callback, which writes
     * to these fields.
     */
    private void initView() {
        rv = findViewById(R.id.rvYoutube);
        tvVideoName = findViewById(R.id.tvVideoName);
        tvWeeks = findViewById(R.id.tvWeeks);
        tvDesc = findViewById(R.id.tvDesc);
        tvViews = findViewById(R.id.tvViews);
        view = findViewById(R.id.view);
        nestedScrollView = findViewById(R.id.nested);
        fra = findViewById(R.id.fra);
        tvTitles = findViewById(R.id.tvTitle);
        youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtubeplayerfragment);
        cv = findViewById(R.id.cv);
        // The card is kept hidden here and in both fullscreen states.
        cv.setVisibility(View.GONE);
        ll = findViewById(R.id.ll);
        pbVideo = findViewById(R.id.pbVideo);
        ivFullScreen = findViewById(R.id.livefullscreen);
        ivPlay = findViewById(R.id.liveplay);
        ivPause = findViewById(R.id.livepause);
        ivSpeaker = findViewById(R.id.volume);
        seekBar = findViewById(R.id.volumeSpeaker);
        fraVideoLayout = findViewById(R.id.framecontrols);
        vv = findViewById(R.id.livetv_Videoview);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        frame_linear_container = findViewById(R.id.framescontroller);
        llAdmob = findViewById(R.id.llAdmob);
        llTime = findViewById(R.id.llTIme);
        tvToTime = findViewById(R.id.tvToTime);
        tvFromtime = findViewById(R.id.tvFromTime);
        skMain = findViewById(R.id.seekbarProgress);
        pbVideo = findViewById(R.id.pbVideo);

        // Fullscreen stays disabled until the VideoView reports it is prepared, so the toggle
        // cannot run before there is a video to enlarge.
        ivFullScreen.setEnabled(false);
        fraVideoLayout.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        ivPause.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        // The AdView is created empty; its size, unit id and parent are set only once the response
        // supplies bannerId.
        mAdViews = new AdView(this);
        llAdmob.setVisibility(View.VISIBLE);

        // Tints both bars' progress track with the primary color.
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        skMain.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        skMain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags seek; the setProgress calls from updateTimeTask come with
                // fromUser false and so do not loop back into seekTo.
                if (fromUser) {
                    pbVideo.setVisibility(View.VISIBLE);
                    // progress is in milliseconds because skMain's max equals the video duration,
                    // so it can go straight to seekTo.
                    vv.seekTo(progress);
                    pbVideo.setVisibility(View.GONE);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        llAdmob = findViewById(R.id.llAdmob);
        // adContainer receives the banner AdView in getVideos.
        adContainer = findViewById(R.id.adMobView);

    }



    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * In landscape, back acts as the fullscreen button and returns to portrait instead of leaving;
     * only in portrait does it close the page.
     */
    @Override
    public void onBackPressed() {
        int orientation = this.getResources().getConfiguration().orientation;
        Log.e("1", "1");
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // performClick runs onClick's livefullscreen branch, whose landscape half restores the
            // portrait layout.
            ivFullScreen.performClick();
        } else {
            super.onBackPressed();
            Log.e("1", "2");
            finish();
        }

    }

    @Override
    public void onClick(View view) {
        // One handler serves four views, chosen by id; other ids are ignored.
        switch (view.getId()) {
            case R.id.livefullscreen:
                // The current orientation decides the direction: portrait enters fullscreen,
                // anything else leaves it.
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    // Setting fields on the existing LayoutParams objects changes them in place;
                    // the vv params are then reassigned with setLayoutParams so a new layout pass
                    // runs.
                    fraVideoLayout.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                    fraVideoLayout.getLayoutParams().height = RecyclerView.LayoutParams.MATCH_PARENT;
                    fra.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                    fra.getLayoutParams().height = RecyclerView.LayoutParams.MATCH_PARENT;
                    vv.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                    vv.getLayoutParams().height = RecyclerView.LayoutParams.MATCH_PARENT;
                    frame_linear_container.setVisibility(View.VISIBLE);
                    // The list, the info block and the divider are hidden so the player fills the
                    // screen.
                    rv.setVisibility(View.GONE);
                    ll.setVisibility(View.GONE);
                    this.view.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = vv.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    vv.setLayoutParams(params);
                    cv.setVisibility(View.GONE);
                    // Forcing landscape triggers the configuration change that onBackPressed and
                    // the next click then test.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    vv.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                    fraVideoLayout.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                    // Back in portrait the player takes its content height instead of the whole
                    // screen.
                    fraVideoLayout.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    fra.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                    fra.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    ll.setVisibility(View.VISIBLE);
                    this.view.setVisibility(View.VISIBLE);
                    cv.setVisibility(View.GONE);
                    vv.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                    vv.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    frame_linear_container.setVisibility(View.GONE);
                    ivFullScreen.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    // Shows a static row that belongs to MainActivity.
                    MainActivity.llRv.setVisibility(View.VISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // Both fullscreen flags are cleared so the status bar returns.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                }
                break;
            case R.id.framecontrols:
                // A tap on the player toggles the controls overlay and the fullscreen icon
                // together, so the icon is only tappable while controls are showing.
                if (frame_linear_container.getVisibility() == View.VISIBLE) {
                    frame_linear_container.setVisibility(View.GONE);
                    ivFullScreen.setVisibility(View.GONE);
                } else if (frame_linear_container.getVisibility() == View.GONE) {
                    frame_linear_container.setVisibility(View.VISIBLE);
                    ivFullScreen.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.livepause:
                // Pause and play swap icons so only the action that applies is visible.
                ivPause.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
                vv.pause();
                break;
            case R.id.liveplay:
                ivPause.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                vv.start();
                break;
        }
    }

    /**
     * Starts the tick chain 100 ms later; each run of updateTimeTask posts itself again, and
     * onStop removes all pending posts of it.
     */
    private void updateProgressBar() {
        mHandler.postDelayed(updateTimeTask, 100);
    }

    /**
     * Each tick reads the VideoView position and duration in milliseconds, moves skMain and
     * rewrites both time labels, then reposts itself.
     */
    private Runnable updateTimeTask = new Runnable() {
        public void run() {
            long currentDuration = vv.getCurrentPosition();
            int currentProgress = vv.getCurrentPosition();
            int duration = vv.getDuration();
            skMain.setProgress(currentProgress);
            int hours = (int) (currentDuration / (1000 * 60 * 60));


            // The hour count chooses the format: under one hour gives mm:ss, otherwise hh:mm:ss.
            // For example 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, "02:05"; 3725000 ms
            // gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, "01:02:05".
            if (hours == 0) {
                songTime = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(currentProgress) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(currentProgress)),
                        TimeUnit.MILLISECONDS.toSeconds(currentProgress) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentProgress))
                );
            } else {
                songTime = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(currentProgress),
                        TimeUnit.MILLISECONDS.toMinutes(currentProgress) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(currentProgress)),
                        TimeUnit.MILLISECONDS.toSeconds(currentProgress) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentProgress))
                );
            }

            // The remaining time is duration minus position. For duration 300000 and position
            // 125000 that is 175000 ms, h is 0, and the text is "02:55".
            int h = (duration - currentProgress) / (1000 * 60 * 60);
            // Same format choice as above, applied to the remaining time.
            if (h == 0) {
                totalTime = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(duration - currentProgress) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration - currentProgress)),
                        TimeUnit.MILLISECONDS.toSeconds(duration - currentProgress) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration - currentProgress))
                );
            } else {
                totalTime = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(duration - currentProgress),

                        TimeUnit.MILLISECONDS.toMinutes(duration - currentProgress) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration - currentProgress)),
                        TimeUnit.MILLISECONDS.toSeconds(duration - currentProgress) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration - currentProgress))
                );
            }
            // Remaining time is shown with a leading minus, as "- 02:55" in the example above.
            tvToTime.setText("- " + totalTime);
            tvFromtime.setText(songTime);
            // Reposting keeps the labels moving every 100 ms until onStop removes the callback.
            mHandler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the tick chain so it no longer touches the VideoView or labels while the page is
        // not visible.
        mHandler.removeCallbacks(updateTimeTask);
    }

    /**
     * Only the Uri parsing runs off the main thread; everything that touches the VideoView happens
     * in onProgressUpdate, which AsyncTask runs on the main thread.
     */
    public class BackgroundAsyncTask extends AsyncTask<String, Uri, Void> {

        /**
         * Shows the video spinner and hides the controls frame until a Uri arrives.
         */
        protected void onPreExecute() {
            Log.e("11111", "1111");
            pbVideo.setVisibility(View.VISIBLE);
            fraVideoLayout.setVisibility(View.GONE);
            vv.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
            fraVideoLayout.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;

        }

        protected void onProgressUpdate(Uri... value) {
            try {
                // Setting the URI starts preparation; the listeners below fire once it is ready or
                // fails.
                vv.setVideoURI(value[0]);
                vv.requestFocus();
                fraVideoLayout.setVisibility(View.VISIBLE);
                vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Log.e("Play", "Play");
                        fraVideoLayout.setVisibility(View.VISIBLE);
                        vv.setVisibility(View.VISIBLE);
                        // Looping makes a finished stream start over instead of stopping.
                        mp.setLooping(true);
                        vv.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                        vv.start();

                        pbVideo.setVisibility(View.GONE);
                        vv.setVisibility(View.VISIBLE);
                        ivPause.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                        // Fullscreen, play and pause are enabled only now that there is a prepared
                        // video.
                        ivFullScreen.setEnabled(true);
                        pbVideo.setVisibility(View.GONE);
                        ivPause.setEnabled(true);
                        ivPlay.setEnabled(true);
                        // The bar's max is the duration in ms, which is why the drag handler can
                        // pass progress straight to seekTo.
                        skMain.setMax(vv.getDuration());
                        // Starts the timer that moves the bar and labels; each prepare posts a new
                        // chain.
                        updateProgressBar();
                        DialogBox.hide();

                    }
                });
                vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        fraVideoLayout.setVisibility(View.VISIBLE);
                        vv.setVisibility(View.VISIBLE);
                        vv.start();
                        ivFullScreen.setEnabled(false);
                        ivPause.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                        pbVideo.setVisibility(View.GONE);
                        try {
                            pb.setVisibility(View.GONE);

                        } catch (Exception e) {
                        }
                        ivFullScreen.setEnabled(false);
                        ivPause.setEnabled(false);
                        ivPlay.setEnabled(false);
                        // The message dialog is shown first and the loader hidden after.
                        DialogBox.showDialog(ActivityChannelDetails.this, "Cant Play Video");
                        DialogBox.hide();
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
        protected Void doInBackground(String... params) {
            try {
                publishProgress(Uri.parse(params[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Reloads the page with a new id: the argument is sent as the channel id, the loader is shown,
     * and the response path rebuilds the list and picks the player again.
     */
    public void playVideo(String channelId) {
        DialogBox.showLoader(this, false);
        getVideos(channelId);

    }
}
