/*
 * One episode row of the related-episodes list in VideoDetails, in the order VideoDetails passes
 * the tv_programs keys; a row with a bannerId is an ad row.
 */
package com.calnenix.live.bean;

import java.io.Serializable;

/**
 * Serializable value holder whose fields are all Strings, set once by the constructor and never
 * changed, since the class has no setters.
 */
public class ChannelShowPrograms implements Serializable {

    /**
     * Parameters arrive in field order, with bannerId last; views and date are kept as the strings
     * given, with no parsing.
     */
    public ChannelShowPrograms(String show_id, String episode_id, String episode_name, String episode_image, String episode_no, String video_id, String episode_type, String episode_url, String episode_desc, String channel_name, String channel_photo, String views, String date, String bannerId) {
        this.show_id = show_id;
        this.episode_id = episode_id;
        this.episode_name = episode_name;
        this.episode_image = episode_image;
        this.episode_no = episode_no;
        this.video_id = video_id;
        this.episode_type = episode_type;
        this.episode_url = episode_url;
        this.episode_desc = episode_desc;
        this.channel_name = channel_name;
        this.channel_photo = channel_photo;
        this.views = views;
        this.date = date;
        this.bannerId = bannerId;
    }

    public String getShow_id() {
        return show_id;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public String getEpisode_name() {
        return episode_name;
    }

    public String getEpisode_image() {
        return episode_image;
    }

    public String getEpisode_desc() {
        return episode_desc;
    }

    public String getChannel_photo() {
        return channel_photo;
    }

    public String getViews() {
        return views;
    }

    public String getDate() {
        return date;
    }

    public String getBannerId() {
        return bannerId;
    }

    /**
     * Package-private rather than private, so same-package code can read these fields directly;
     * episode_no, video_id, episode_type, episode_url and channel_name have no getter here.
     */
    String bannerId;
    String show_id, episode_id, episode_name, episode_image, episode_no, video_id, episode_type, episode_url, episode_desc, channel_name, channel_photo, views, date;
}
