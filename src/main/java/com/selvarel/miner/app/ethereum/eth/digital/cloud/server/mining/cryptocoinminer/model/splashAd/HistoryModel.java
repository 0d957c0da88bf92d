/*
 * Represents one history row from the server, holding contest, ticket, amount, timing and display
 * fields, and is filled by Gson. Annotated fields map to snake_case JSON keys, and the public
 * fields without annotations map by their Java names. Several getters reshape values when read.
 * The amount getters pass values through AppUtils.normalizeDecimal and fall back to the raw string
 * if that throws. The remaining-seconds, ticket-total and ad-flag getters return "0" instead of an
 * empty value. Setters store exactly what they receive, so normalization happens on every read,
 * not on write.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ixvolio.AppUtils;

public class HistoryModel implements Serializable {


    @SerializedName("contest_id")
    @Expose
    private String contestId;
    public String user_id;
    public String history_id;

    public String getHistory_id() {
        return history_id;
    }

    public void setHistory_id(String history_id) {
        this.history_id = history_id;
    }

    /**
     * Returns the normalized form of earn_sat. If normalizeDecimal throws for any reason, the
     * stack trace is printed and the stored string is returned as is, so callers never see the
     * exception.
     */
    public String getEarn_sat() {
        try {
            return AppUtils.normalizeDecimal(earn_sat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return earn_sat;
    }

    public void setEarn_sat(String earn_sat) {
        this.earn_sat = earn_sat;
    }

    public String getStart_time_sat() {
        return start_time_sat;
    }

    public void setStart_time_sat(String start_time_sat) {
        this.start_time_sat = start_time_sat;
    }

    public String getEnd_time_sat() {
        return end_time_sat;
    }

    public void setEnd_time_sat(String end_time_sat) {
        this.end_time_sat = end_time_sat;
    }

    /**
     * This is public, so code that reads earn_sat directly gets the raw server text and skips the
     * normalization in getEarn_sat.
     */
    public String earn_sat;
    public String start_time_sat;
    public String end_time_sat;


    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String is_active;
    @SerializedName("wallet_address")
    @Expose
    private String wallet_address;
    @SerializedName("win_id")
    @Expose
    private String win_id;
    /**
     * total_ticket and total_tickets are separate fields bound to different JSON keys, and only
     * getTotal_tickets substitutes "0" for a missing value.
     */
    @SerializedName("total_ticket")
    @Expose
    private String total_ticket;
    @SerializedName("user_entry")
    @Expose
    private String user_entry;
    @SerializedName("win_amount")
    @Expose
    private String winAmount;
    @SerializedName("total_amount")
    @Expose
    private String total_amount;
    @SerializedName("over_time")
    @Expose
    private String overTime;

    public String getIsProgress() {
        return isProgress;
    }

    public void setIsProgress(String isProgress) {
        this.isProgress = isProgress;
    }

    @SerializedName("is_progress")
    @Expose
    private String isProgress;

    @SerializedName("detail_text")
    @Expose
    private String detailText;


    @SerializedName("total_tickets")
    @Expose
    private String total_tickets;

    @SerializedName("history_date")
    @Expose
    private String history_date;

    public String getIs_claim() {
        return is_claim;
    }

    public void setIs_claim(String is_claim) {
        this.is_claim = is_claim;
    }

    @SerializedName("is_claim")
    @Expose
    private String is_claim;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * These four unannotated public fields are declared on one line, and each binds to the JSON
     * key equal to its name.
     */
    public String image,created_date,updated_date,type;

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    /**
     * Returns "0" whenever AppUtils.isEmptyString reports the stored value as empty, so callers
     * receive a numeric string even when the server sends nothing.
     */
    public String getRemainingSecond() {
        if (AppUtils.isEmptyString(remainingSecond)){
            return "0";
        }
        return remainingSecond;
    }

    public void setRemainingSecond(String remainingSecond) {
        this.remainingSecond = remainingSecond;
    }

    @SerializedName("remaining_second")
    @Expose
    private String remainingSecond;

    /**
     * Follows the same pattern as getEarn_sat: it returns normalized text on success and the raw
     * stored value after a printed exception.
     */
    public String getCoin() {
        try {
            return AppUtils.normalizeDecimal(coin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("coin")
    @Expose
    private String coin;


    public String getPrice() {
        try {
            return AppUtils.normalizeDecimal(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @SerializedName("price")
    @Expose
    private String price;

    public String getTotal_ticket() {
        return total_ticket;
    }

    public void setTotal_ticket(String total_ticket) {
        this.total_ticket = total_ticket;
    }

    public String getUser_entry() {
        return user_entry;
    }

    public void setUser_entry(String user_entry) {
        this.user_entry = user_entry;
    }

    public String getUser_joins() {
        return user_joins;
    }

    public void setUser_joins(String user_joins) {
        this.user_joins = user_joins;
    }

    @SerializedName("user_joins")
    @Expose
    private String user_joins;

    public String getWallet_address() {
        return wallet_address;
    }

    public void setWallet_address(String wallet_address) {
        this.wallet_address = wallet_address;
    }

    public String getWin_id() {
        return win_id;
    }

    public void setWin_id(String win_id) {
        this.win_id = win_id;
    }

    /**
     * Like the other amount getters, this never throws from normalization; a failure falls back to
     * the stored total_amount.
     */
    public String getTotal_amount() {
        try {
            return AppUtils.normalizeDecimal(total_amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getWinAmount() {
        try {
            return AppUtils.normalizeDecimal(winAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return winAmount;
    }

    public void setWinAmount(String winAmount) {
        this.winAmount = winAmount;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    /**
     * This uses AppUtils.isNullOrEmptyStrict rather than isEmptyString, so what counts as empty
     * here follows that helper and may differ from getRemainingSecond.
     */
    public String getTotal_tickets() {
        if (AppUtils.isNullOrEmptyStrict(total_tickets)){
            return "0";
        }
        return total_tickets;
    }

    public void setTotal_tickets(String total_tickets) {
        this.total_tickets = total_tickets;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }



    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHistory_date() {
        return history_date;
    }

    public void setHistory_date(String history_date) {
        this.history_date = history_date;
    }

    /**
     * mining_time is unannotated and public, so it binds to the JSON key mining_time and can be
     * read or replaced without the accessors.
     */
    public String mining_time;

    public String getMining_time() {
        return mining_time;
    }

    public void setMining_time(String mining_time) {
        this.mining_time = mining_time;
    }

    /**
     * Returns isAds unless AppUtils.isEmptyString reports it as empty, in which case it returns
     * "0"; this covers JSON that overwrites the field's "0" initializer with a value that helper
     * counts as empty.
     */
    public String getIsAds() {
        return !AppUtils.isEmptyString(isAds)? isAds : "0" ;
    }

    public void setIsAds(String isAds) {
        this.isAds = isAds;
    }

    /**
     * Starts at "0", so an instance built in code, or parsed from JSON without an isAds key,
     * already reads as "0".
     */
    public String isAds = "0";

}
