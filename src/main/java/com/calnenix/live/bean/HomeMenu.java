/*
 * Holds one menu entry as a Serializable bean: an id, a name, a service value, a web-URL status
 * and a URL, all kept as strings, plus a selection flag. No field is parsed or checked, so callers
 * interpret these values themselves.
 */
package com.calnenix.live.bean;

import java.io.Serializable;

public class HomeMenu implements Serializable {

    /**
     * The arguments are stored as given, with no null or format checks.
     */
    public HomeMenu(String left_menu_id, String left_menu_name, String left_menu_service, String webURLStatus, String webURL, boolean isSelected) {
        this.left_menu_id = left_menu_id;
        this.left_menu_name = left_menu_name;
        this.left_menu_service = left_menu_service;
        this.webURLStatus = webURLStatus;
        this.webURL = webURL;
        this.isSelected = isSelected;
    }

    /**
     * Leaves every string field null and isSelected false, for callers that fill the entry through
     * setters.
     */
    public HomeMenu() {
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
     * Only this flag has a default value, so toggling it is the usual change after construction.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    String webURL;

    String left_menu_id, left_menu_name, left_menu_service, webURLStatus;
    /**
     * The default of false applies only to the no-argument constructor; the other constructor
     * overwrites it.
     */
    boolean isSelected = false;
}
