/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerFragment: a framework
 * (android.app) Fragment that layouts hold in a <fragment> tag. No player is here: its view is a
 * TextView, and initialize hands the listener, at once, a player whose loadVideo shows the
 * video's id in that TextView. initialize may come before the view exists, so the id is kept and
 * shown when the view is made.
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private String videoId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.BLACK);
        text.setTextColor(Color.WHITE);
        text.setText(videoId);
        return text;
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void loadVideo(String id) {
                videoId = id;
                View view = getView();
                if (view instanceof TextView) {
                    ((TextView) view).setText(id);
                }
            }

            @Override
            public void setPlayerStyle(PlayerStyle style) {
            }

            @Override
            public void setShowFullscreenButton(boolean show) {
            }
        };
        listener.onInitializationSuccess(this, player, false);
    }
}
