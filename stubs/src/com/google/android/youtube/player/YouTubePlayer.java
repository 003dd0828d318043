/*
 * Stand-in for the YouTube Android Player API's YouTubePlayer: the player that
 * YouTubePlayerFragment.initialize hands to its listener. No player is here; the stand-in's
 * player only shows the id of the video it was asked to load.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void loadVideo(String videoId);

    void setPlayerStyle(PlayerStyle style);

    void setShowFullscreenButton(boolean show);

    enum PlayerStyle {
        DEFAULT
    }

    /** What initializes a player; YouTubePlayerFragment is one. */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
