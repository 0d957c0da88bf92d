/*
 * Declares the backend calls as a Retrofit service: each method becomes an HTTP request once
 * Retrofit creates an implementation, as RetrofitClientInstance does. Each returns a Call that the
 * caller must execute or enqueue before anything is sent. Every endpoint except the advertise call
 * is a POST under the relative path User/, resolved against the client's base URL, and each gets
 * back one of a few shared response models. Only the two profile calls use multipart bodies, and
 * only the advertise call takes its full address at call time.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.earningteamapi.EarningTeamResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.ApplicationsAdvertiseListDataResponse;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CommonResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryResponseModel;

import okhttp3.RequestBody;
import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.http.Field;
import retrofit2.http.Part;
import retrofit2.http.FormUrlEncoded;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Headers;

public interface APIInterface {
    @POST("User/contestList")
    @FormUrlEncoded
    Call<HistoryResponseModel> contestList(@Field("user_id") String userId);

    /**
     * Takes no arguments, so it carries no form annotation and the request goes out with no
     * fields.
     */
    @POST("User/CountryList")
    Call<CommonResponseModel> countryList();

    @POST("User/forgotPassword")
    @FormUrlEncoded
    Call<LoginResponseModel> forgotPassword(@Field("email") String email);

    @GET
    @Headers({"Cache-control: no-cache"})
    Call<ApplicationsAdvertiseListDataResponse> getApplicationsAdvertise(@Url String url);

    @POST("User/getHomeDetails")
    @FormUrlEncoded
    Call<EarningTeamResponseModel> getHomeDetails(@Field("user_id") String userId, @Field("pollfish_reward_value") String pollfishRewardValue);

    @POST("User/getTeamMembers")
    @FormUrlEncoded
    Call<EarningTeamResponseModel> getTeamMembers(@Field("user_id") String userId);

    @POST("User/historyList")
    @FormUrlEncoded
    Call<HistoryResponseModel> historyList(@Field("user_id") String userId, @Field("page") String page);

    @POST("User/joinContest")
    @FormUrlEncoded
    Call<CommonResponseModel> joinContest(@Field("user_id") String userId, @Field("contest_id") String contestId, @Field("total_ticket") String totalTicket);

    @POST("User/login")
    @FormUrlEncoded
    Call<LoginResponseModel> login(@Field("email") String email, @Field("password") String password, @Field("device_type") String deviceType, @Field("device_token") String deviceToken);

    @POST("User/logOut")
    @FormUrlEncoded
    Call<CommonResponseModel> logOut(@Field("user_id") String userId, @Field("total_amount") String totalAmount, @Field("logout_type") String logoutType);

    @POST("User/notUpdate")
    @FormUrlEncoded
    Call<LoginResponseModel> notUpdate(@Field("user_id") String userId);

    @POST("User/signUp")
    @Multipart
    Call<LoginResponseModel> signUp(@Part("profile\"; filename=\"image.png\" ") RequestBody profile, @Part("fname") RequestBody firstName, @Part("lname") RequestBody lastName, @Part("username") RequestBody username, @Part("email") RequestBody email, @Part("ref_email") RequestBody refEmail, @Part("country") RequestBody country, @Part("password") RequestBody password);

    @POST("User/updateProfile")
    @Multipart
    Call<LoginResponseModel> updateProfile(@Part("user_id") RequestBody userId, @Part("fname") RequestBody firstName, @Part("lname") RequestBody lastName, @Part("username") RequestBody username, @Part("country") RequestBody country, @Part("profile\"; filename=\"image.png\" ") RequestBody profile);

    @POST("User/pingNoti")
    @FormUrlEncoded
    Call<CommonResponseModel> pingNoti(@Field("main_user_id") String mainUserId, @Field("user_id") String userId);

    @POST("User/claimPrice")
    @FormUrlEncoded
    Call<CommonResponseModel> claimPrice(@Field("user_id") String userId, @Field("win_id") String winId);

    @POST("User/setUserForMining")
    @FormUrlEncoded
    Call<CommonResponseModel> setUserForMining(@Field("user_id") String userId, @Field("total_amount") String totalAmount);

    @POST("User/changePassword")
    @FormUrlEncoded
    Call<LoginResponseModel> changePassword(@Field("user_id") String userId, @Field("old_password") String oldPassword, @Field("new_password") String newPassword);

    @POST("User/resendConfirm")
    @FormUrlEncoded
    Call<CommonResponseModel> resendConfirm(@Field("email") String email);

    /**
     * Unlike the other paging calls, page is an Integer here. Retrofit turns it into text with
     * toString, and a null page is left out of the body.
     */
    @POST("User/Top50UserList")
    @FormUrlEncoded
    Call<CommonResponseModel> top50UserList(@Field("page") Integer page);

    /**
     * start_date and timezone are passed through as strings without checks, so their format is
     * whatever the caller builds.
     */
    @POST("User/turnOnMining")
    @FormUrlEncoded
    Call<EarningTeamResponseModel> turnOnMining(@Field("user_id") String userId, @Field("start_date") String startDate, @Field("timezone") String timezone);

    @POST("User/transectionHistory")
    @FormUrlEncoded
    Call<HistoryResponseModel> transectionHistory(@Field("user_id") String userId);

    @POST("User/contactUs")
    @FormUrlEncoded
    Call<LoginResponseModel> contactUs(@Field("name") String name, @Field("email") String email, @Field("subject") String subject, @Field("message") String message);

    @POST("User/withdrowHistory")
    @FormUrlEncoded
    Call<HistoryResponseModel> withdrawHistory(@Field("user_id") String userId, @Field("page") String page);

    @POST("User/withdrawCoin")
    @FormUrlEncoded
    Call<CommonResponseModel> withdrawCoin(@Field("user_id") String userId, @Field("wallet_address") String walletAddress, @Field("coin") String coin);

    @POST("User/winContestList")
    @FormUrlEncoded
    Call<HistoryResponseModel> winContestList(@Field("user_id") String userId);

    @POST("User/winnersHistory")
    @FormUrlEncoded
    Call<HistoryResponseModel> winnersHistory(@Field("user_id") String userId, @Field("type") String type, @Field("page") String page);
}
