/*
 * Declares the server endpoints as a Retrofit interface; the implementation comes from a Retrofit
 * instance such as the one ApiClient builds, and each method returns a Call that runs only when it
 * is executed or enqueued. Every endpoint is a POST on a path relative to the base URL. All of
 * them except the two category lists send their arguments as form-encoded fields, named in the
 * annotations. Responses are parsed into the model types, or dropped for Call<Void>.
 */
package com.lorrilio.imagestatus.api;

import com.lorrilio.imagestatus.model.ApiResult;
import com.lorrilio.imagestatus.model.CategoryResponse;
import com.lorrilio.imagestatus.model.ImageListResponse;
import com.lorrilio.imagestatus.model.QuotesResponse;
import com.lorrilio.imagestatus.model.TopicResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Retrofit sends each field as its string form and leaves out any field whose argument is
     * null, so a null fcmId is simply absent from the body.
     */
    @POST("register-device")
    @FormUrlEncoded
    Call<TopicResponse> registerDevice(
            @Field("fcm_id") String fcmId,
            @Field("device_id") String deviceId,
            @Field("timezone") String timeZone,
            @Field("app_name") String appName,
            @Field("app_version") String appVersion);

    @POST("update-version")
    @FormUrlEncoded
    Call<TopicResponse> updateVersion(
            @Field("device_id") String deviceId,
            @Field("timezone") String timeZone,
            @Field("app_name") String appName,
            @Field("app_version") String appVersion);

    @POST("contact-us")
    @FormUrlEncoded
    Call<Void> contactUs(
            @Field("name") String name,
            @Field("email") String email,
            @Field("whatsapp_no") String whatapsNumber,
            @Field("message") String message,
            @Field("app_name") String appName,
            @Field("app_version") String appversion,
            @Field("in_app_json") String inAppJson,
            @Field("preference_json") String preferenceJson);

    /**
     * imageFile goes as an ordinary form string, not a multipart upload, so the server gets only
     * whatever text the caller puts in it.
     */
    @POST("submit-report-problem")
    @FormUrlEncoded
    Call<ApiResult> submitReportProblem(
            @Field("name") String name,
            @Field("email") String email,
            @Field("whatsapp_no") String whatapsNumber,
            @Field("message") String message,
            @Field("device_id") String deviceId,
            @Field("app_version") String appversion,
            @Field("app_name") String appName,
            @Field("in_app_json") String inAppJson,
            @Field("preference_json") String preferenceJson,
            @Field("image_file") String imageFile);

    @POST("categories")
    Call<CategoryResponse> getCategories();

    /**
     * The boolean isReportProblem is sent as the text true or false.
     */
    @POST("quotes")
    @FormUrlEncoded
    Call<QuotesResponse> getQuotes(
            @Field("cat_id") String catId,
            @Field("quote_ids") String quoteIds,
            @Field("device_id") String deviceId,
            @Field("is_report_problem") boolean isReportProblem);

    /**
     * page and every other int field are sent in decimal form, e.g. page 2 becomes "2".
     */
    @POST("liked-quotes")
    @FormUrlEncoded
    Call<QuotesResponse> getLikedQuotes(
            @Field("page") int page,
            @Field("device_id") String deviceId);

    @POST("like-unlike-quote")
    @FormUrlEncoded
    Call<Void> likeUnlikeQuote(
            @Field("quote_id") int quoteId,
            @Field("flag") int flag,
            @Field("device_id") String deviceId);

    @POST("premium-categories")
    Call<CategoryResponse> getPremiumCategories();

    @POST("premium-images")
    @FormUrlEncoded
    Call<ImageListResponse> getPremiumImages(
            @Field("device_id") String deviceId,
            @Field("premium_cat_id") int catId,
            @Field("page") int page);

    @POST("get-used-premium-image")
    @FormUrlEncoded
    Call<ImageListResponse> getUsedPremiumImages(
            @Field("device_id") String deviceId,
            @Field("page") int page);

    @POST("star-unstar-premium-image")
    @FormUrlEncoded
    Call<Void> starUnstarPremiumImage(
            @Field("device_id") String deviceId,
            @Field("pi_id") int imageId,
            @Field("flag") int flag);

    @POST("used-premium-image")
    @FormUrlEncoded
    Call<Void> markPremiumImageUsed(
            @Field("device_id") String deviceId,
            @Field("pi_id") int imageId);

    @POST("get-starred-premium-image")
    @FormUrlEncoded
    Call<ImageListResponse> getStarredPremiumImages(
            @Field("device_id") String deviceId,
            @Field("page") int page);
}
