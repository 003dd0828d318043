/*
 * Serializable bean for a menu entry. It holds an id, a name, a service value, a web-URL status, a
 * URL and a selection flag. Its fields, constructors and accessors line up one for one with
 * HomeMenu, and all values are plain strings stored unchecked.
 */
package com.calnenix.live.bean;

import java.io.Serializable;

public class LeftMenu implements Serializable {

    /**
     * Leaves all strings null and isSelected false, for filling in through setters.
     */
    public LeftMenu(){}

    /**
     * Stores every argument as given; no value is trimmed, parsed or checked for null.
     */
    public LeftMenu(String left_menu_id, String left_menu_name, String left_menu_service, String webURLStatus, String webURL, boolean isSelected) {
        this.left_menu_id = left_menu_id;
        this.left_menu_name = left_menu_name;
        this.left_menu_service = left_menu_service;
        this.webURLStatus = webURLStatus;
        this.webURL = webURL;
        this.isSelected = isSelected;
    }

    public String getLeft_menu_id() {
        return left_menu_id;
    }

    public void setLeft_menu_id(String left_menu_id) {
        this.left_menu_id = left_menu_id;
    }

    public String getLeft_menu_name() {
        return left_menu_name;
    }

    public void setLeft_menu_name(String left_menu_name) {
        this.left_menu_name = left_menu_name;
    }

    public String getLeft_menu_service() {
        return left_menu_service;
    }

    public void setLeft_menu_service(String left_menu_service) {
        this.left_menu_service = left_menu_service;
    }

    public String getWebURLStatus() {
        return webURLStatus;
    }

    public void setWebURLStatus(String webURLStatus) {
        this.webURLStatus = webURLStatus;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The only mutable state with a default; the selection mark is kept only in this field.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    String left_menu_id, left_menu_name, left_menu_service, webURLStatus, webURL;
    /**
     * False is the starting value only for the no-argument constructor.
     */
    boolean isSelected = false;
}
