/*
 * Serializable TV show record that carries an id, a name, a logo, a logo type and an order as
 * strings. It also holds a list of TvshowSubCatModel entries belonging to the show. The
 * constructor stores the list reference itself, so later changes made through the caller's list
 * show up here. toString prints every field, including the list, for logging.
 */
package com.calnenix.live.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TvshowsModel implements Serializable {

    public TvshowsModel() {
    }

    /**
     * The list argument is kept by reference, not copied, and a null list is accepted as is.
     */
    public TvshowsModel(String show_id, String show_name, String show_logo, String show_logo_type, String show_order, ArrayList<TvshowSubCatModel> mList) {
        this.show_id = show_id;
        this.show_name = show_name;
        this.show_logo = show_logo;
        this.show_logo_type = show_logo_type;
        this.show_order = show_order;
        this.mList = mList;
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

    public String getShow_order() {
        return show_order;
    }

    public void setShow_order(String show_order) {
        this.show_order = show_order;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this record's contents.
     */
    public ArrayList<TvshowSubCatModel> getmList() {
        return mList;
    }

    public void setmList(ArrayList<TvshowSubCatModel> mList) {
        this.mList = mList;
    }

    @Override
    public String toString() {
        // The label printed is ModelTvshowsModel, not this class's name, so log lines from both
        // classes start with the same prefix.
        return "ModelTvshowsModel{" +
                "show_id='" + show_id + '\'' +
                ", show_name='" + show_name + '\'' +
                ", show_logo='" + show_logo + '\'' +
                ", show_logo_type='" + show_logo_type + '\'' +
                ", show_order='" + show_order + '\'' +
                ", mList=" + mList +
                '}';
    }

    /**
     * Serializing this record also serializes each list element, so those elements must be
     * serializable too.
     */
    ArrayList<TvshowSubCatModel> mList;
    String show_id, show_name, show_logo, show_logo_type, show_order;

}
