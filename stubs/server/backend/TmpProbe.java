package backend;

import android.app.Activity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.*;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.*;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.earningteamapi.*;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.*;
import ixvolio.AppUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.google.gson.Gson;

@RunWith(RobolectricTestRunner.class)
public class TmpProbe {
  static RequestBody t(String s) { return AppUtils.createPlainTextBody(s); }
  @Test public void probe() throws Exception {
    Backend b = new Backend(); b.setLogRequests(true); b.start();
    try {
      Activity a = Robolectric.buildActivity(Activity.class).setup().get();
      APIInterface api = RetrofitClientInstance.createClient(a, "").create(APIInterface.class);
      Gson g = new Gson();
      RequestBody pic = RequestBody.create(MediaType.parse("image/*"), new byte[]{(byte)0x89,'P','N','G',1,2,3});
      String pw = AppUtils.md5Hash("secret1");
      System.out.println(g.toJson(api.signUp(pic, t("Ann"), t("Lee"), t("annlee"), t("ann@x.io"), t(""), t("India"), t(pw)).execute().body()));
      System.out.println(g.toJson(api.login("ann@x.io", pw, "android", "tok").execute().body()));
      System.out.println(g.toJson(api.resendConfirm("ann@x.io").execute().body()));
      LoginResponseModel l = api.login("ann@x.io", pw, "android", "tok").execute().body();
      System.out.println(g.toJson(l));
      String uid = l.getData().getUser_id();
      api = RetrofitClientInstance.createClient(a, l.getData().getToken()).create(APIInterface.class);
      EarningTeamResponseModel e = api.turnOnMining(uid, "2026-01-01 00:00:00", "UTC").execute().body();
      System.out.println(g.toJson(e) + " mining=" + e.isIs_mining() + " rs=" + e.getRemaining_second() + " refs=" + e.getRefData());
      HistoryResponseModel h = api.contestList(uid).execute().body();
      System.out.println(g.toJson(h));
      System.out.println(g.toJson(api.updateProfile(t(uid), t("Anna"), t("Lee"), t("annlee"), t("Germany"), pic).execute().body()));
      System.out.println(g.toJson(api.withdrawCoin(uid, "0xabc", "60").execute().body()));
      System.out.println(g.toJson(api.top50UserList(1).execute().body()));
      System.out.println(g.toJson(RetrofitClientInstance.createClient(a, "stale").create(APIInterface.class).getHomeDetails(uid, "0").execute().body()));
      System.out.println(g.toJson(RetrofitClientInstance.createClient(a, "").create(APIInterface.class).logOut("", "0", "1").execute().body()));
    } finally { b.stop(); }
  }
}
