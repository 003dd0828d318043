/*
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could
 * not be initialized. The stand-in's initialize always succeeds, so none is ever made; the type
 * exists for the signature of OnInitializedListener.onInitializationFailure.
 */
package com.google.android.youtube.player;

public final class YouTubeInitializationResult {
    private YouTubeInitializationResult() {
    }
}
