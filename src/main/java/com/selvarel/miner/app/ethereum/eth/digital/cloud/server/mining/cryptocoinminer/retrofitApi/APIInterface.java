package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.earningteamapi.EarningTeamResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.ApplicationsAdvertiseListDataResponse;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CommonResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryResponseModel;

import ixvolio.PartBody;
import ixvolio.GetMarker;
import ixvolio.UrlParam;
import ixvolio.QueryParam;
import ixvolio.PartParam;
import ixvolio.FormMarker;
import ixvolio.ApiCall;
import ixvolio.PartMarker;
import ixvolio.PostPath;
import ixvolio.HeadersParam;

/**
 * Endpoints resolve against the base address the client was built with. Ids, amounts, dates and
 * most page numbers are passed as strings; top50UserList is the only one taking an Integer page.
 */
public interface APIInterface {
    @PostPath("User/contestList")
    @FormMarker
    ApiCall<HistoryResponseModel> contestList(@QueryParam("user_id") String userId);

    @PostPath("User/CountryList")
    ApiCall<CommonResponseModel> countryList();

    @PostPath("User/forgotPassword")
    @FormMarker
    ApiCall<LoginResponseModel> forgotPassword(@QueryParam("email") String email);

    /**
     * The only call without a fixed path. The whole address comes from the url argument at call
     * time, and the Cache-control header asks for a fresh copy.
     */
    @GetMarker
    @HeadersParam({"Cache-control: no-cache"})
    ApiCall<ApplicationsAdvertiseListDataResponse> getApplicationsAdvertise(@UrlParam String url);

    /**
     * Both values are sent as the caller gives them; no conversion happens on this side.
     */
    @PostPath("User/getHomeDetails")
    @FormMarker
    ApiCall<EarningTeamResponseModel> getHomeDetails(@QueryParam("user_id") String userId, @QueryParam("pollfish_reward_value") String pollfishRewardValue);

    @PostPath("User/getTeamMembers")
    @FormMarker
    ApiCall<EarningTeamResponseModel> getTeamMembers(@QueryParam("user_id") String userId);

    @PostPath("User/historyList")
    @FormMarker
    ApiCall<HistoryResponseModel> historyList(@QueryParam("user_id") String userId, @QueryParam("page") String page);

    @PostPath("User/joinContest")
    @FormMarker
    ApiCall<CommonResponseModel> joinContest(@QueryParam("user_id") String userId, @QueryParam("contest_id") String contestId, @QueryParam("total_ticket") String totalTicket);

    @PostPath("User/login")
    @FormMarker
    ApiCall<LoginResponseModel> login(@QueryParam("email") String email, @QueryParam("password") String password, @QueryParam("device_type") String deviceType, @QueryParam("device_token") String deviceToken);

    @PostPath("User/logOut")
    @FormMarker
    ApiCall<CommonResponseModel> logOut(@QueryParam("user_id") String userId, @QueryParam("total_amount") String totalAmount, @QueryParam("logout_type") String logoutType);

    @PostPath("User/notUpdate")
    @FormMarker
    ApiCall<LoginResponseModel> notUpdate(@QueryParam("user_id") String userId);

    /**
     * The escaped quotes end the part name after profile and add filename image.png to the part
     * header. Removing them changes the field name sent, and the file is always labelled
     * image.png.
     */
    @PostPath("User/signUp")
    @PartMarker
    ApiCall<LoginResponseModel> signUp(@PartParam("profile\"; filename=\"image.png\" ") PartBody profile, @PartParam("fname") PartBody firstName, @PartParam("lname") PartBody lastName, @PartParam("username") PartBody username, @PartParam("email") PartBody email, @PartParam("ref_email") PartBody refEmail, @PartParam("country") PartBody country, @PartParam("password") PartBody password);

    /**
     * Here profile comes last, while signUp takes it first. Arguments are positional, so callers
     * must follow each method's own order.
     */
    @PostPath("User/updateProfile")
    @PartMarker
    ApiCall<LoginResponseModel> updateProfile(@PartParam("user_id") PartBody userId, @PartParam("fname") PartBody firstName, @PartParam("lname") PartBody lastName, @PartParam("username") PartBody username, @PartParam("country") PartBody country, @PartParam("profile\"; filename=\"image.png\" ") PartBody profile);

    @PostPath("User/pingNoti")
    @FormMarker
    ApiCall<CommonResponseModel> pingNoti(@QueryParam("main_user_id") String mainUserId, @QueryParam("user_id") String userId);

    @PostPath("User/claimPrice")
    @FormMarker
    ApiCall<CommonResponseModel> claimPrice(@QueryParam("user_id") String userId, @QueryParam("win_id") String winId);

    @PostPath("User/setUserForMining")
    @FormMarker
    ApiCall<CommonResponseModel> setUserForMining(@QueryParam("user_id") String userId, @QueryParam("total_amount") String totalAmount);

    @PostPath("User/changePassword")
    @FormMarker
    ApiCall<LoginResponseModel> changePassword(@QueryParam("user_id") String userId, @QueryParam("old_password") String oldPassword, @QueryParam("new_password") String newPassword);

    @PostPath("User/resendConfirm")
    @FormMarker
    ApiCall<CommonResponseModel> resendConfirm(@QueryParam("email") String email);

    @PostPath("User/Top50UserList")
    @FormMarker
    ApiCall<CommonResponseModel> top50UserList(@QueryParam("page") Integer page);

    /**
     * start_date and timezone go out exactly as passed, so their format is the caller's job.
     */
    @PostPath("User/turnOnMining")
    @FormMarker
    ApiCall<EarningTeamResponseModel> turnOnMining(@QueryParam("user_id") String userId, @QueryParam("start_date") String startDate, @QueryParam("timezone") String timezone);

    @PostPath("User/transectionHistory")
    @FormMarker
    ApiCall<HistoryResponseModel> transectionHistory(@QueryParam("user_id") String userId);

    @PostPath("User/contactUs")
    @FormMarker
    ApiCall<LoginResponseModel> contactUs(@QueryParam("name") String name, @QueryParam("email") String email, @QueryParam("subject") String subject, @QueryParam("message") String message);

    @PostPath("User/withdrowHistory")
    @FormMarker
    ApiCall<HistoryResponseModel> withdrawHistory(@QueryParam("user_id") String userId, @QueryParam("page") String page);

    @PostPath("User/withdrawCoin")
    @FormMarker
    ApiCall<CommonResponseModel> withdrawCoin(@QueryParam("user_id") String userId, @QueryParam("wallet_address") String walletAddress, @QueryParam("coin") String coin);

    @PostPath("User/winContestList")
    @FormMarker
    ApiCall<HistoryResponseModel> winContestList(@QueryParam("user_id") String userId);

    /**
     * type is a free string; the allowed values are decided by the server.
     */
    @PostPath("User/winnersHistory")
    @FormMarker
    ApiCall<HistoryResponseModel> winnersHistory(@QueryParam("user_id") String userId, @QueryParam("type") String type, @QueryParam("page") String page);
}
