/*
 * Element type of TvshowsModel.mList; Serializable so that a TvshowsModel serializes whole. No
 * caller reads a member of it.
 */
package com.calnenix.live.bean;

import java.io.Serializable;

public class TvshowSubCatModel implements Serializable {
}
