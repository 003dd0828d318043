/*
 * One cell of the TV channels grid, as FragmentTvChannels reads it from channelList; a cell with
 * a bannerId is an ad cell.
 */
package com.calnenix.live.bean;

import java.io.Serializable;

public class ChannelListModel implements Serializable {

    public ChannelListModel(String channel_id, String channel_name, String channel_url, String channel_type, String channel_photo, String bannerId) {
        this.channel_id = channel_id;
        this.channel_name = channel_name;
        this.channel_url = channel_url;
        this.channel_type = channel_type;
        this.channel_photo = channel_photo;
        this.bannerId = bannerId;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_photo() {
        return channel_photo;
    }

    public String getBannerId() {
        return bannerId;
    }

    String bannerId;
    String channel_id, channel_name, channel_url, channel_type, channel_photo;
}
