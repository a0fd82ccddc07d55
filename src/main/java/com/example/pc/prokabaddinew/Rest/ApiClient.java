package com.example.pc.prokabaddinew.Rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit that ApiInterface is created on. The feed lives on the same site as the
 * WebView pages; the system property "feed.url" points it elsewhere, such as a stand-in on this
 * machine, when set before the first call.
 */
public class ApiClient {

    public static final String BASE_URL = System.getProperty("feed.url", "https://www.prokabaddi.com/");
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
