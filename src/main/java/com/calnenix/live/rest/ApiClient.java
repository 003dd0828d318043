/*
 * Holds the app's one Retrofit instance, built on first use from the base_url setting.
 */
package com.calnenix.live.rest;

import com.calnenix.live.R;
import com.calnenix.live.UniversalTvApplication;

import retrofit2.Retrofit;

public class ApiClient {
    private static Retrofit retrofit = null;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(UniversalTvApplication.getAppContext().getString(R.string.base_url))
                    .build();
        }
        return retrofit;
    }
}
