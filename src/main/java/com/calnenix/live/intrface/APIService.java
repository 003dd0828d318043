/*
 * The backend's calls, as Retrofit builds them. Every answer is read as raw JSON by the screens.
 */
package com.calnenix.live.intrface;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each path has no leading slash, so Retrofit resolves it against the base URL's path, and each
 * Call must be executed or enqueued before anything is sent.
 */
public interface APIService {

    @GET("getLiveTv")
    Call<ResponseBody> getLiveTv();

    /**
     * Paging goes in the query string: getChannelList(20, 10) requests
     * getChannelList?offset=20&count=10.
     */
    @GET("getChannelList")
    Call<ResponseBody> getChannelList(@Query("offset") int offset, @Query("count") int count);

    @GET("getChannelShows")
    Call<ResponseBody> getChannelShows(@Query("channelId") String channelId, @Query("offset") int offset, @Query("count") int count);

    @GET("getChannelDetails")
    Call<ResponseBody> getChannelDetails(@Query("channelId") String channelId);

    @GET("getChannelShowsPrograms")
    Call<ResponseBody> getChannelShowsPrograms(@Query("showId") String showId, @Query("episodeId") String episodeId, @Query("offset") int offset, @Query("count") int count);

    @GET("getCatchups")
    Call<ResponseBody> getCatchups(@Query("channelId") String channelId, @Query("catchupId") String catchupId);

    @GET("getRadio")
    Call<ResponseBody> getRadio();

    @GET("getNotifications")
    Call<ResponseBody> getNotifications();

    @GET("getVendorAboutUs")
    Call<ResponseBody> getVendorAboutUs();

    /**
     * The three fields are sent form-encoded in the POST body as deviceId=…&deviceType=…&token=…,
     * and Retrofit skips a field whose value is null.
     */
    @FormUrlEncoded
    @POST("updateDeviceToken")
    Call<ResponseBody> updateDeviceToken(@Field("deviceId") String deviceId, @Field("deviceType") String deviceType, @Field("token") String token);
}
