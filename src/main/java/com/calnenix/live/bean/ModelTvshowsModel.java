/*
 * Serializable record of a single TV show. It holds the show's id, name, logo, logo type, order
 * and date, the name and photo of its channel, and a banner id. Every field is a String, including
 * order and date, so any sorting or date handling must parse them in the caller. There is no list
 * of sub-entries here, unlike TvshowsModel.
 */
package com.calnenix.live.bean;

import java.io.Serializable;

public class ModelTvshowsModel implements Serializable {

    /**
     * Leaves every field null, for building the record through setters.
     */
    public ModelTvshowsModel() {
    }

    /**
     * Nine strings of the same type follow in this order, so swapped arguments compile without
     * error and are stored under the wrong fields.
     */
    public ModelTvshowsModel(String show_id, String show_name, String show_logo, String show_logo_type, String show_order, String show_date, String channel_name, String channel_photo, String bannerId) {
        this.show_id = show_id;
        this.show_name = show_name;
        this.show_logo = show_logo;
        this.show_logo_type = show_logo_type;
        this.show_order = show_order;
        this.show_date = show_date;
        this.channel_name = channel_name;
        this.channel_photo = channel_photo;
        this.bannerId = bannerId;
    }

    public String getShow_id() {
        return show_id;
    }

    public void setShow_id(String show_id) {
        this.show_id = show_id;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public String getShow_logo() {
        return show_logo;
    }

    public void setShow_logo(String show_logo) {
        this.show_logo = show_logo;
    }

    public String getShow_logo_type() {
        return show_logo_type;
    }

    public void setShow_logo_type(String show_logo_type) {
        this.show_logo_type = show_logo_type;
    }

    /**
     * The order is returned as text, so comparing two values as strings puts "10" before "9".
     */
    public String getShow_order() {
        return show_order;
    }

    public void setShow_order(String show_order) {
        this.show_order = show_order;
    }

    /**
     * The date is returned exactly as stored, with no format imposed or checked.
     */
    public String getShow_date() {
        return show_date;
    }

    public void setShow_date(String show_date) {
        this.show_date = show_date;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel_photo() {
        return channel_photo;
    }

    public void setChannel_photo(String channel_photo) {
        this.channel_photo = channel_photo;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    /**
     * The banner id is declared apart from the other fields but is set and read the same way.
     */
    String bannerId;
    String show_id, show_name, show_logo, show_logo_type, show_order, show_date, channel_name, channel_photo;

}
