/*
 * Builds one ViewPager page per element of a JSON array of radio channels, showing each channel's
 * logo through Picasso. The pager calls getCount for the page total, then instantiateItem to
 * inflate and attach a page and destroyItem to detach it. The returned view is its own page key,
 * which isViewFromObject checks. A single static MediaPlayer is shared by all adapter instances
 * and rebuilt for every new page. playsong reads a stream URL from saved preferences and starts
 * playback once asynchronous preparation ends. No pager state is saved or restored.
 */
package com.calnenix.live.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenix.live.R;
import com.calnenix.live.fragment.FragmentRadio;
import com.calnenix.live.helper.SharedPreferenceVariable;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class Radio_Adapter extends PagerAdapter {

    /**
     * The inflater is made once here from the context so that every instantiateItem call reuses
     * it.
     */
    public Radio_Adapter(Context context, JSONArray radioChannelArr, FragmentRadio fragmentRadio, ViewPager viewPager) {
        this.context = context;
        this.arr = radioChannelArr;
        inflater = LayoutInflater.from(context);
        this.fragmentRadio = fragmentRadio;
        this.viewPager = viewPager;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View that instantiateItem returned, so the cast holds for pages this
        // adapter made.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the array length, so an empty array shows no pages.
        return arr.length();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Passing false means the view is not attached yet; it is attached by the addView call
        // further down.
        View imageLayout = inflater.inflate(R.layout.adapradio, view, false);
        // Every page instantiation replaces the shared static player, so mp always refers to the
        // player made for the most recently built page, not the visible one; the one it replaces
        // is released.
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        // The audio stream type is set while the player is still idle, before any data source is
        // given.
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        final ImageView imageView = imageLayout.findViewById(R.id.iv);
        ImageView ivSound = imageLayout.findViewById(R.id.ivSound);
        TextView tvRadioName = imageLayout.findViewById(R.id.tvRadioName);
        final ImageView iv_pause = imageLayout.findViewById(R.id.ivPause);
        final ImageView iv_next = imageLayout.findViewById(R.id.ivNext);
        final ImageView iv_play = imageLayout.findViewById(R.id.ivPlay);
        final ImageView iv_nxt = imageLayout.findViewById(R.id.ivnxt);
        final ImageView iv_pre = imageLayout.findViewById(R.id.ivPre);
        // optJSONObject gives null when the entry is missing or is not an object, so every array
        // element must be a JSON object.
        final JSONObject jsonObject = arr.optJSONObject(position);

        //RADIO LOGO IMAGE
        if (jsonObject.optString("radio_logo") != null && !TextUtils.isEmpty(jsonObject.optString("radio_logo"))) {
            Picasso.with(context)
                    .load(jsonObject.optString("radio_logo"))
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(imageView);
        }
        // The page is inserted at child index 0 of the pager, not appended.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so a plain equality test matches a view to its key.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves nothing, and the empty restoreState above has nothing to read back.
        return null;
    }

    private Context context;
    private JSONArray arr;
    /**
     * The player is static and public, so it outlives any single adapter and can be reached from
     * other classes.
     */
    public static MediaPlayer mp;
    String url;

    FragmentRadio fragmentRadio;
    Handler handler;
    int item;
    ViewPager viewPager;

    public int poss = -1;
    int[] soundIcons = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.e, R.drawable.f};
    /**
     * Holds the same five drawables as soundIcons, in reverse order.
     */
    int[] soundIconsReversed = {R.drawable.f, R.drawable.e, R.drawable.c, R.drawable.b, R.drawable.a};


    /**
     * Playback runs reset, setDataSource, prepareAsync, then starts from the prepared callback;
     * prepareAsync returns at once, so the method ends before any sound plays.
     */
    private void playsong() {

        try {

            url = SharedPreferenceVariable.loadSavedPreferences(context, "radioURL");
            Log.e("radio", url);
            // reset puts the player back in the idle state, which setDataSource needs after
            // earlier use.
            mp.reset();
            mp.setDataSource(url);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.prepareAsync();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {

                    // start runs only after buffering ends, on the static field rather than on the
                    // player passed to the callback.
                    mp.start();

                    Log.e("radioError", "6");
                }
            });

        } catch (Exception e) {
            // Any failure from the URL load or the player calls is logged and swallowed, so the
            // caller is never told that playback failed.
            Log.e("error", String.valueOf(e));
            e.printStackTrace();
        }
    }
    public boolean val = false;


    private LayoutInflater inflater;
    private int currentIndex;
    private int startIndex = 0;
    private int endIndex = 5;

}
