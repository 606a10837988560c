package com.lorrilio.imagestatus.api;

import com.lorrilio.imagestatus.model.ApiResult;
import com.lorrilio.imagestatus.model.CategoryResponse;
import com.lorrilio.imagestatus.model.ImageListResponse;
import com.lorrilio.imagestatus.model.QuotesResponse;
import com.lorrilio.imagestatus.model.TopicResponse;

import q.a0.c;
import q.a0.e;
import q.a0.o_2;
import q.d;

public interface ApiService {
    @o_2("register-device")
    @e
    d<TopicResponse> registerDevice(
            @c("fcm_id") String fcmId,
            @c("device_id") String deviceId,
            @c("timezone") String timeZone,
            @c("app_name") String appName,
            @c("app_version") String appVersion);

    @o_2("update-version")
    @e
    d<TopicResponse> updateVersion(
            @c("device_id") String deviceId,
            @c("timezone") String timeZone,
            @c("app_name") String appName,
            @c("app_version") String appVersion);

    @o_2("contact-us")
    @e
    d<Void> contactUs(
            @c("name") String name,
            @c("email") String email,
            @c("whatsapp_no") String whatapsNumber,
            @c("message") String message,
            @c("app_name") String appName,
            @c("app_version") String appversion,
            @c("in_app_json") String inAppJson,
            @c("preference_json") String preferenceJson);

    @o_2("submit-report-problem")
    @e
    d<ApiResult> submitReportProblem(
            @c("name") String name,
            @c("email") String email,
            @c("whatsapp_no") String whatapsNumber,
            @c("message") String message,
            @c("device_id") String deviceId,
            @c("app_version") String appversion,
            @c("app_name") String appName,
            @c("in_app_json") String inAppJson,
            @c("preference_json") String preferenceJson,
            @c("image_file") String imageFile);

    @o_2("categories")
    d<CategoryResponse> getCategories();

    @o_2("quotes")
    @e
    d<QuotesResponse> getQuotes(
            @c("cat_id") String catId,
            @c("quote_ids") String quoteIds,
            @c("device_id") String deviceId,
            @c("is_report_problem") boolean isReportProblem);

    @o_2("liked-quotes")
    @e
    d<QuotesResponse> getLikedQuotes(
            @c("page") int page,
            @c("device_id") String deviceId);

    @o_2("like-unlike-quote")
    @e
    d<Void> likeUnlikeQuote(
            @c("quote_id") int quoteId,
            @c("flag") int flag,
            @c("device_id") String deviceId);

    @o_2("premium-categories")
    d<CategoryResponse> getPremiumCategories();

    @o_2("premium-images")
    @e
    d<ImageListResponse> getPremiumImages(
            @c("device_id") String deviceId,
            @c("premium_cat_id") int catId,
            @c("page") int page);

    @o_2("get-used-premium-image")
    @e
    d<ImageListResponse> getUsedPremiumImages(
            @c("device_id") String deviceId,
            @c("page") int page);

    @o_2("star-unstar-premium-image")
    @e
    d<Void> starUnstarPremiumImage(
            @c("device_id") String deviceId,
            @c("pi_id") int imageId,
            @c("flag") int flag);

    @o_2("used-premium-image")
    @e
    d<Void> markPremiumImageUsed(
            @c("device_id") String deviceId,
            @c("pi_id") int imageId);

    @o_2("get-starred-premium-image")
    @e
    d<ImageListResponse> getStarredPremiumImages(
            @c("device_id") String deviceId,
            @c("page") int page);
}
