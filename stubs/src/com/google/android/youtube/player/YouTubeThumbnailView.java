/*
 * Stand-in for the YouTube Android Player API's YouTubeThumbnailView: a plain ImageView that
 * layouts inflate. No thumbnail is loaded into it here.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {
    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
