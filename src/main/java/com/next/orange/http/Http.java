package com.next.orange.http;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service once, on ApplicationValues.BASE_URL.
 */
public class Http {

    private static HttpService httpService;

    public static synchronized HttpService getHttpService() {
        if (httpService == null) {
            httpService = new Retrofit.Builder()
                    .baseUrl(ApplicationValues.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views, so they run on the main thread on every host, as
                    // Retrofit does by itself only on Dalvik.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build()
                    .create(HttpService.class);
        }
        return httpService;
    }

    /**
     * A text part for the multipart maps.
     */
    public static RequestBody toRequestBodyOfText(String value) {
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), value);
    }
}
