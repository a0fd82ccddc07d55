/*
 * Declares the HTTP GET endpoints the screens call through Retrofit, relative to the client that
 * ApiClient builds. Every method returns an untyped Call<Object>, whose body the callers turn back
 * into JSON text with Gson. Most requests carry fixed query text in their path; getLiveData takes
 * its query values as arguments.
 */
package com.example.pc.prokabaddinew.Rest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("sifeeds/multisport/?methodtype=3&client=25&sport=3&league=0&timezone=0530&language=en&tournament=49")
    Call<Object> getFixtureData();

    @GET("sifeeds/multisport/?methodtype=3")
    Call<Object> getLiveData(@Query("client") String client, @Query("sport") String sport, @Query("league") String league, @Query("timezone") String timezone, @Query("language") String language, @Query("daterange") String daterange);

    @GET("static-assets/app_data/new/mapping.json")
    Call<Object> getTeamData();

    @GET("sifeeds/kabaddi/live/json/49_standing.json")
    Call<Object> getPointData();

    /**
     * The argument replaces {ID}, so the requested file name is 49_, then the argument, then
     * _squad.json.
     */
    @GET("sifeeds/kabaddi/static/json/49_{ID}_squad.json")
    Call<Object> getSquadData(@Path("ID") String str);

    @GET("api/listing?entities=4,7&otherent=1,917&pgnum=1&inum=15")
    Call<Object> getNewsData();

}
