/*
 * Retrofit declaration of two calls: a GET of /json.php with a timestamp query whose response is
 * converted into an Update, and a multipart POST to /user_upload.php carrying text fields and a
 * photo body. The leading slash makes Retrofit resolve both paths against the host root of the
 * base URL.
 */
package com.dalnovex.sasolqatar.data.download;

import com.dalnovex.sasolqatar.models.Update;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface NeikoService
{
    @Headers("Content-Type: application/json")
    @GET("/json.php")
    Call<Update> updateDb(@Query("timestamp") long timestamp);

    @Multipart
    @POST("/user_upload.php")
    Call<ResponseBody> uploadPhoto(
            @Part("animal_id") String animalId,
            @Part("user_name") String userName,
            @Part("user_email") String userEmail,
            @Part("shot_place") String shotPlace,
            @Part("geolocation") String location,
            @Part("shot_date") String shotDate,
            @Part("animal.jpg") RequestBody photo
            );
}
