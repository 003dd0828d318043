/*
 * Shows one episode and plays it, with a growing list of related programs below the player.
 * onCreate reads the show and episode ids from the intent, opens the loader and asks getVideos for
 * page 0. Each reply appends rows to mList through the adapter and fills the title, views, date
 * and description. On the first reply only, it starts either the VideoView path through
 * BackgroundAsyncTask for "direct" episodes or the YouTube fragment for "youtube" ones. Scrolling
 * to the end triggers the load-more listener, which fetches the next offset with isLoaded set so
 * the player is left as it is. While a direct video plays, updateTimeTask polls the VideoView
 * every 100 ms for the seek bar and time labels until onStop.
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.calnenix.live.R;
import com.calnenix.live.adapter.AdapterVideoDetails;
import com.calnenix.live.bean.ChannelShowPrograms;
import com.calnenix.live.helper.DialogBox;
import com.calnenix.live.intrface.APIService;
import com.calnenix.live.intrface.OnLoadMoreListener;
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

public class VideoDetails extends AppCompatActivity implements View.OnClickListener {
    ProgressBar pb;
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    RecyclerView rv;
    String episodeId, showId;
    String channelId;
    String pageToken = "";
    AdapterVideoDetails adapterVideoDetails;
    ArrayList<ChannelShowPrograms> mList = new ArrayList<>();
    boolean is_Start = true;
    /**
     * Page size sent with every request, so each fetch asks for 10 programs.
     */
    int count = 10;
    APIService apiInterface;
    /**
     * Page counter passed to getVideos; it starts at 0 for the first request and goes up by one
     * for each load-more, giving 1, 2, 3.
     */
    int offset = 0;
    FrameLayout fraVideoLayout, fra;
    ImageView ivFullScreen, ivPlay, ivPause, ivSpeaker;
    public SeekBar seekBar, skMain;
    int counter = 5;
    LinearLayout llTime;
    AudioManager mAudioManager;
    ProgressBar pbVideo;
    VideoView vv;
    String songTime, totalTime;
    TextView tvVideoName, tvWeeks, tvViews, tvDesc;
    TextView tvFromtime, tvToTime;
    /**
     * Drives updateTimeTask on the main thread; kept apart from handler, which only delays
     * load-more fetches.
     */
    private Handler mHandler = new Handler();
    String pageTokens;
    Handler handler;
    /**
     * False only for the first fetch; once a load-more has run it is true, and replies then add
     * rows without restarting the player.
     */
    boolean isLoaded = false;
    /**
     * Set from each reply's "response" object and read later by the YouTube initialization
     * callback, so it must be a field.
     */
    String videoId;
    private YouTubePlayer YPlayer;
    private YouTubePlayerFragment youTubePlayerFragment;
    YouTubePlayer.OnInitializedListener onInitializedListener;
    private LinearLayoutManager mLayoutManager;
    NestedScrollView nestedScrollView;
    public LinearLayout frame_linear_container;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videodeatils);
        initView();
        // Cleared before the first fetch so that its reply picks and starts a player.
        isLoaded = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            showId = extras.getString("showId");
            episodeId = extras.getString("episodeId");
            Log.e("Ssss", showId + "." + episodeId);
            DialogBox.showLoader(this, false);
            // enqueue returns at once and the reply comes back later on the main thread, so the
            // adapter created below already exists when rows are added, and the mList.clear()
            // below runs before any row arrives.
            getVideos(0);
        }
        handler = new Handler();
        mList.clear();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setHasFixedSize(false);

        rv.setLayoutManager(mLayoutManager);
        adapterVideoDetails = new AdapterVideoDetails(this, mList, rv, nestedScrollView);
        rv.setAdapter(adapterVideoDetails);
        if (mList.isEmpty()) {
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }
        // The adapter calls this when more rows are needed; a null entry becomes the new last row
        // at once, and the real fetch runs one second later.
        adapterVideoDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
                                                      @Override
                                                      public void onLoadMore() {
                                                          mList.add(null);
                                                          adapterVideoDetails.notifyItemInserted(mList.size() - 1);
                                                          Log.e("1", "1");
                                                          handler.postDelayed(new Runnable() {
                                                              @Override
                                                              public void run() {
                                                                  // Drops the null row again; with 10 real rows the
                                                                  // null sits at index 10, and after removal
                                                                  // mList.size() is 10, which is the index passed to
                                                                  // notifyItemRemoved.
                                                                  mList.remove(mList.size() - 1);
                                                                  // Scrolling is halted before the next page is
                                                                  // requested.
                                                                  rv.setNestedScrollingEnabled(false);
                                                                  rv.stopNestedScroll();
                                                                  rv.stopScroll();
                                                                  adapterVideoDetails.notifyItemRemoved(mList.size());
                                                                  is_Start = false;
                                                                  // The offset is raised before the call, so the first
                                                                  // load-more asks for page 1 after the initial page
                                                                  // 0.
                                                                  offset++;
                                                                  isLoaded = true;
                                                                  getVideos(offset);
                                                              }
                                                          }, 1000);
                                                      }
                                                  }
        );
    }

    private void getVideos(final int pageOffset) {
        // A fresh service is built from ApiClient on every call; the request carries the show id,
        // episode id, page offset and page size.
        apiInterface = ApiClient.getClient().create(APIService.class);
        Log.e("sho", pageOffset + "," + count);
        Call<ResponseBody> call = apiInterface.getChannelShowsPrograms(showId, episodeId, pageOffset, count);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A non-2xx reply goes to the else branch, which reads and drops the error body;
                // in both cases control reaches the loader hide at the end.
                if (response.isSuccessful()) {
                    try {
                        // The body can be read once only; a read failure lands in the IOException
                        // handler, and the loader is still hidden afterwards.
                        String jsonData = response.body().string();
                        Log.e("getYiutubeShows", jsonData);
                        try {
                            JSONObject mainJson = new JSONObject(jsonData);
                            // Both checks must pass: error_type must equal "200" and status must
                            // equal "true", case ignored; any other pair skips parsing, and only
                            // status "false" shows the server message.
                            if (mainJson.optString("error_type").equalsIgnoreCase("200") && mainJson.optString("status").equalsIgnoreCase("true")) {
                                JSONObject jResponse = mainJson.optJSONObject("response");
                                // If "response" or "tv_programs" is missing, the opt call gives
                                // null and the dereference throws; the Exception handler logs it,
                                // and the loader is still hidden at the end.
                                JSONArray jsonArray = jResponse.optJSONArray("tv_programs");
                                // Every item becomes a ChannelShowPrograms bean in the field order
                                // of its constructor, is appended to mList and announced to the
                                // adapter one row at a time, with setLoaded called after each row.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    // These locals shadow the showId, episodeId and videoId fields
                                    // inside the loop only; the fields keep the values used for
                                    // the request.
                                    String showId = obj.optString("show_id");

                                    String episodeId = obj.optString("episode_id");
                                    String episodeName = obj.optString("episode_name");
                                    String episodeImage = obj.optString("episode_image");
                                    String episodeno = obj.optString("episode_no");
                                    String videoId = obj.optString("video_id");
                                    String episodeType = obj.optString("episode_type");
                                    String episodeUrl = obj.optString("episode_url");
                                    String episodeDesc = obj.optString("episode_desc");
                                    String channelName = obj.optString("channel_name");
                                    String channelPhoto = obj.optString("channel_photo");

                                    String views = obj.optString("views");
                                    String date = obj.optString("date");
                                    String bannerId = obj.optString("bannerId");

                                    ChannelShowPrograms bean = new ChannelShowPrograms(showId, episodeId, episodeName, episodeImage, episodeno, videoId, episodeType, episodeUrl, episodeDesc, channelName, channelPhoto, views, date, bannerId);
                                    mList.add(bean);
                                    adapterVideoDetails.notifyItemInserted(mList.size() - 1);
                                    adapterVideoDetails.setLoaded();
                                }
                                // Apart from the list, the "response" object itself holds the
                                // current episode. Only video_id, episode_type, episode_url,
                                // episode_desc, views, date and episode_name are used.
                                // Assigns the field, not a local, because the YouTube listener
                                // below reads videoId later.
                                videoId = jResponse.optString("video_id");
                                String episodeName = jResponse.optString("episode_name");
                                String episodeType = jResponse.optString("episode_type");
                                String episodeUrl = jResponse.optString("episode_url");
                                String episodeDesc = jResponse.optString("episode_desc");
                                String views = jResponse.optString("views");
                                String date = jResponse.optString("date");
                                // The header text is rewritten on every reply, load-more pages
                                // included, from that reply's "response" object.
                                tvVideoName.setText(episodeName);
                                tvViews.setText(views + " " + "Views");
                                tvWeeks.setText("  |  " + date);
                                tvDesc.setText(episodeDesc);

                                // Episode type picks the player only while isLoaded is false; for
                                // any other type, or on a load-more reply, neither branch runs and
                                // only the text above changes.
                                if (episodeType.equalsIgnoreCase("direct") && !isLoaded) {
                                    youTubePlayerFragment.onDestroy();
                                    fraVideoLayout.setVisibility(View.VISIBLE);
                                    pbVideo.setVisibility(View.VISIBLE);
                                    // The URL string goes to the background task, which parses it
                                    // and hands the Uri back to the main thread for the VideoView.
                                    new BackgroundAsyncTask().execute(episodeUrl);
                                    // the loader stays until the video is prepared
                                    return;
                                } else if (episodeType.equalsIgnoreCase("youtube") && !isLoaded) {
                                    // The VideoView is paused and its frame hidden so only the
                                    // YouTube player shows.
                                    vv.pause();
                                    fraVideoLayout.setVisibility(View.GONE);
                                    youTubePlayerFragment.onDestroy();
                                    youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                                        @Override
                                        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                                            {
                                                // Uses the videoId field filled from this reply,
                                                // then hides the loader once the player is ready.
                                                youTubePlayer.loadVideo(videoId);
                                                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                                                youTubePlayer.setShowFullscreenButton(true);
                                                Log.e("start", videoId);
                                                DialogBox.hide();
                                            }
                                        }

                                        @Override
                                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                                        }
                                    });
                                }
                            } else if (mainJson.optString("status").equalsIgnoreCase("false")) {
                                DialogBox.hide();
                                DialogBox.showDialog(VideoDetails.this, mainJson.optString("message"));
                            }

                        } catch (Exception e) {
                            Log.e("1", e.toString());
                        }
                    } catch (IOException e) {
                        Log.e("Ex", e.toString());
                        e.printStackTrace();
                    }
                } else {
                    try {
                        response.errorBody().string();
                    } catch (IOException e) {
                        Log.e("Ex", e.toString());
                        e.printStackTrace();
                    }
                }

                // Reached on every path except the "direct" branch, which returns early.
                DialogBox.hide();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures and failures to build the response land here; the throwable
                // message is logged when present and the loader is closed.
                Log.e("OnFailure", "Yes");
                if (t != null) {
                    Log.e("Throwable", ">>>" + t.getMessage());
                }
                DialogBox.hide();
            }

        });

    }


    //***********Video View**************//

    public class BackgroundAsyncTask extends AsyncTask<String, Uri, Void> {

        @Override
        protected void onPreExecute() {
            Log.e("11111", "1111");
            pbVideo.setVisibility(View.VISIBLE);
            fraVideoLayout.setVisibility(View.GONE);
            vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            fraVideoLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        @Override
        protected void onProgressUpdate(Uri... fileLocation) {
            try {
                // Setting the URI starts preparation; the listeners below are registered right
                // after, in the same main-thread step, before the VideoView can report prepared or
                // error.
                vv.setVideoURI(fileLocation[0]);
                vv.requestFocus();
                fraVideoLayout.setVisibility(View.VISIBLE);
                vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer arg0) {
                        Log.e("Play", "Play");
                        fraVideoLayout.setVisibility(View.VISIBLE);
                        vv.setVisibility(View.VISIBLE);
                        // Looping restarts the media at its end, so playback goes on until the
                        // user pauses.
                        arg0.setLooping(true);
                        vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        vv.start();
                        pbVideo.setVisibility(View.GONE);
                        vv.setVisibility(View.VISIBLE);
                        ivPause.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                        ivFullScreen.setEnabled(true);
                        pbVideo.setVisibility(View.GONE);
                        ivPause.setEnabled(true);
                        ivPlay.setEnabled(true);
                        // The seek bar range is the duration in milliseconds, so its progress and
                        // vv.seekTo use the same unit.
                        skMain.setMax(vv.getDuration());
                        // Starts the 100 ms polling loop that moves the seek bar and the time
                        // labels.
                        updateProgressBar();
                        DialogBox.hide();
                    }
                });
                vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        fraVideoLayout.setVisibility(View.VISIBLE);
                        vv.setVisibility(View.VISIBLE);
                        vv.start();
                        ivFullScreen.setEnabled(false);
                        ivPause.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                        pbVideo.setVisibility(View.GONE);
                        if (pb != null) {
                            pb.setVisibility(View.GONE);
                        }
                        ivFullScreen.setEnabled(false);
                        ivPause.setEnabled(false);
                        ivPlay.setEnabled(false);
                        DialogBox.showDialog(VideoDetails.this, "Cant Play Video");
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
                // Only the parse runs here; publishProgress queues the Uri for onProgressUpdate,
                // and any exception is printed and the task ends with no video set.
                publishProgress(Uri.parse(params[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Binds every view and sets click targets; it must run right after setContentView and before
     * any fetch, since the reply handlers and task use these fields.
     */
    private void initView() {
        rv = findViewById(R.id.rvYoutube);
        fra = findViewById(R.id.fra);
        tvVideoName = findViewById(R.id.tvVideoName);
        tvWeeks = findViewById(R.id.tvWeeks);
        tvDesc = findViewById(R.id.tvDesc);
        tvViews = findViewById(R.id.tvViews);
        nestedScrollView = findViewById(R.id.nested);
        youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtubeplayerfragment);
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
        llTime = findViewById(R.id.llTIme);
        tvToTime = findViewById(R.id.tvToTime);
        tvFromtime = findViewById(R.id.tvFromTime);
        skMain = findViewById(R.id.seekbarProgress);
        pbVideo = findViewById(R.id.pbVideo);
        // Fullscreen stays disabled until a direct video is prepared; onPrepared enables it and
        // onError disables it again.
        ivFullScreen.setEnabled(false);
        fraVideoLayout.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        ivPause.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        // Both the volume bar and the progress bar are tinted with the primary color.
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        skMain.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        skMain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; updateTimeTask sets progress every 100 ms, and without
                // this check each of those updates would seek the video too.
                if (fromUser) {
                    pbVideo.setVisibility(View.VISIBLE);
                    vv.seekTo(progress);
                    pbVideo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        int config = getResources().getConfiguration().orientation;
        Log.e("1", "1");
        // In landscape, Back first leaves fullscreen
        // through the same button handler, and only a portrait Back closes the screen.
        if (config == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("1", "10");
            ivFullScreen.performClick();
        } else {
            super.onBackPressed();
            Log.e("1", "2");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.framecontrols:
                // Tapping the video frame shows or hides the control bar and the fullscreen icon
                // together.
                if (frame_linear_container.getVisibility() == View.VISIBLE) {
                    frame_linear_container.setVisibility(View.GONE);
                    ivFullScreen.setVisibility(View.GONE);
                } else if (frame_linear_container.getVisibility() == View.GONE) {
                    frame_linear_container.setVisibility(View.VISIBLE);
                    ivFullScreen.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.livefullscreen:
                // In portrait the screen goes fullscreen: the window gets the fullscreen flag, the
                // frames and VideoView are stretched to fill the parent, the list is hidden and
                // landscape is forced.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    fraVideoLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    fraVideoLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    frame_linear_container.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    fra.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    fra.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    ViewGroup.LayoutParams lp = vv.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    vv.setLayoutParams(lp);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {

                    // From landscape, the frames go back to wrap-content height, the controls and
                    // list are restored, a static view on MainActivity is shown again, the window
                    // flags are cleared and portrait is forced; onBackPressed in landscape also
                    // ends up here.
                    vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    fraVideoLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    fraVideoLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    fra.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    fra.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    frame_linear_container.setVisibility(View.GONE);
                    ivFullScreen.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    MainActivity.llRv.setVisibility(View.VISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                }

                break;

            case R.id.liveplay:
                // Play and pause swap which of the two buttons is visible, so only one shows at a
                // time.
                ivPause.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                vv.start();
                break;
            case R.id.livepause:
                vv.pause();
                ivPause.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void updateProgressBar() {
        // Posts the first run after 100 ms; after that updateTimeTask reposts itself.
        this.mHandler.postDelayed(updateTimeTask, 100);
    }

    /**
     * Each run reads the position in milliseconds, moves the seek bar and formats elapsed and
     * remaining time, choosing mm:ss or hh:mm:ss by the hour count.
     */
    private Runnable updateTimeTask = new Runnable() {
        public void run() {
            long currentDuration = vv.getCurrentPosition();
            int currentPosition = vv.getCurrentPosition();
            skMain.setProgress(currentPosition);
            // The hour count decides the format.
            int hours = (int) (currentDuration / (1000)) / 60 / 60;
            if (hours == 0) {
                // Minutes and seconds are taken modulo the hour and minute; at 125000 ms,
                // toMinutes gives 2 and toSeconds 125, so 125 - 120 = 5 and the label is "02:05".
                songTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(currentPosition) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(currentPosition)), TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition)));
            } else {
                // At 3725000 ms the hour count is 1, minutes are 62 - 60 = 2 and seconds 3725 -
                // 3720 = 5, giving "01:02:05".
                songTime = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(currentPosition), TimeUnit.MILLISECONDS.toMinutes(currentPosition) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(currentPosition)), TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition)));
            }
            // Remaining time uses the same rules; with a duration of 200000 ms at position 125000
            // it is 75000 ms, shown as "- 01:15".
            int remainingTime = vv.getDuration() - vv.getCurrentPosition();
            int h = remainingTime / 1000 / 60 / 60;
            if (h == 0) {
                totalTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(remainingTime)), TimeUnit.MILLISECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingTime)));
            } else {
                totalTime = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(remainingTime), TimeUnit.MILLISECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(remainingTime)), TimeUnit.MILLISECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingTime)));
            }
            tvToTime.setText("- " + totalTime);
            tvFromtime.setText(songTime);
            // Reposting keeps the loop alive every 100 ms until onStop removes it.
            mHandler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the polling loop so it stops reading the VideoView while the screen is not visible.
        mHandler.removeCallbacks(updateTimeTask);
    }
}
