package com.Syrator.TwinPhotoFrames;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.Syrator.TwinPhotoFrames.api.AdsApi;
import com.Syrator.TwinPhotoFrames.model.AdCheck;
import com.Syrator.TwinPhotoFrames.model.HomeAd;
import com.Syrator.TwinPhotoFrames.util.BitmapLoader;
import com.Syrator.TwinPhotoFrames.util.Callback;

import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the purchase state and the house ads read from the ads server (AdsApi). The server's base
 * URL is the string resource ads_base_url.
 */
public class PhotoApp extends Application {
    /**
     * Whether the ads server allows ads (adCheck.php); false until it says so.
     */
    public static boolean adsEnabled;
    public static List<HomeAd> homeAds;
    private int adIndex = -1;
    public String adsBaseUrl;

    public static class PurchaseState {
        private static boolean purchased;

        public static boolean isPurchased() {
            return purchased;
        }

        public static void setPurchased(boolean value) {
            purchased = value;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BitmapLoader.getInstance().init(this);
        adsBaseUrl = getString(R.string.ads_base_url);
        checkAds();
    }

    /**
     * Asks the ads server whether ads may show (adsEnabled).
     */
    public void checkAds() {
        adsApi().getAdCheck().enqueue(new retrofit2.Callback<AdCheck>() {
            @Override
            public void onResponse(Call<AdCheck> call, Response<AdCheck> response) {
                adsEnabled = response.body() != null && response.body().getEnabled();
            }

            @Override
            public void onFailure(Call<AdCheck> call, Throwable t) {
                adsEnabled = false;
            }
        });
    }

    /**
     * Billing stand-in: this build holds no billing service, so the check always answers unpaid
     * (false).
     */
    public void checkPurchase(Callback callback) {
        callback.onResult(false);
    }

    /**
     * Reads the house ads into homeAds; the callback gets true when there is at least one.
     */
    public void fetchHomeAds(final Callback callback) {
        adsApi().getHomeAds().enqueue(new retrofit2.Callback<List<HomeAd>>() {
            @Override
            public void onResponse(Call<List<HomeAd>> call, Response<List<HomeAd>> response) {
                List<HomeAd> ads = response.body();
                if (ads != null && !ads.isEmpty()) {
                    homeAds = ads;
                    adIndex = -1;
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            }

            @Override
            public void onFailure(Call<List<HomeAd>> call, Throwable t) {
                callback.onResult(false);
            }
        });
    }

    public void advanceAdIndex() {
        adIndex = (adIndex + 1) % homeAds.size();
    }

    public int getAdIndex() {
        return adIndex;
    }

    private AdsApi adsApi() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(adsBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(AdsApi.class);
    }
}
