/*
 * Declares two Retrofit GET endpoints, resolved against the client's base URL: one returns an
 * AdCheck, the other a list of HomeAd entries.
 */
package com.Syrator.TwinPhotoFrames.api;

import com.Syrator.TwinPhotoFrames.model.AdCheck;
import com.Syrator.TwinPhotoFrames.model.HomeAd;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface  AdsApi {

    @GET("adCheck.php")
    Call<AdCheck> getAdCheck();

    @GET("api.php")
    Call<List<HomeAd>> getHomeAds();
}
