/*
 * Builds Retrofit clients for the backend and runs the advertise list request. Three static URLs
 * are decrypted once, when the class loads. Each constructor call builds a fresh OkHttp client,
 * stores the Retrofit in the shared static retrofit field and its service in apiInterface.
 * fetchAdvertiseList uses that service, so an instance must exist first. createClient is a
 * separate static path that adds identifying headers and returns its own Retrofit without touching
 * the static field.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi;

import android.app.Activity;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.ApplicationsAdvertiseListDataResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ixvolio.AppUtils;
import ixvolio.CipherUtil;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class RetrofitClientInstance {
  /**
   * Overwritten by every constructor call, so it refers to the most recently built client.
   */
  public static Retrofit retrofit;
  /**
   * Computed during class initialization, so if decryption throws here the class fails to load and
   * every later use of it fails.
   */
  public static String adBaseUrl = CipherUtil
      .decrypt(ConstantsClass.getBaseUrlAd(), ConstantsClass.getBansiKey());
  public static String baseUrl = CipherUtil
      .decrypt(ConstantsClass.getBaseUrl(), ConstantsClass.getBansiKey());
  public static String socketUrl = CipherUtil
      .decrypt(ConstantsClass.getSocketUrl(), ConstantsClass.getBansiKey());
  public APIInterface apiInterface;

  public RetrofitClientInstance(String token, String isAPICall) {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

    OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
    httpClient.addInterceptor(interceptor);
    // Reads may wait up to 40 seconds and writes 15 seconds before OkHttp fails the call with a
    // timeout, which reaches callers through onFailure.
    httpClient.readTimeout(40, TimeUnit.SECONDS);
    httpClient.writeTimeout(15, TimeUnit.SECONDS);
    httpClient.addInterceptor(new Interceptor() {
      @Override
      public okhttp3.Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
            .build());
      }
    });

    // Lenient parsing lets Gson accept slightly malformed JSON, such as unquoted names or
    // single-quoted strings, instead of failing the call.
    Gson gson = new GsonBuilder().setLenient().create();
    OkHttpClient client = httpClient.build();

    retrofit = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build();

    apiInterface = retrofit.create(APIInterface.class);
  }

  public static Retrofit createClient(final Activity activity, final String token) {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

    OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
    httpClient.addInterceptor(interceptor);
    // Longer limits than the constructor's: 60 seconds to read and five minutes to write.
    httpClient.readTimeout(60, TimeUnit.SECONDS);
    httpClient.writeTimeout(5, TimeUnit.MINUTES);

    httpClient.addInterceptor(new Interceptor() {
      @Override
      public okhttp3.Response intercept(Chain chain) throws IOException {
        // the token header is only sent when a token is known
        if (token != null) {
          // AppUtils values are turned into text by concatenating with an empty string, so a null
          // reference is sent as the text null.
          return chain.proceed(chain.request().newBuilder()
              .addHeader("key", ConstantsClass.getHeaderKey())
              .addHeader("token", token)
              .addHeader("Cache-Control", "no-cache")
              .addHeader("version", AppUtils.getAppVersionNumber() + "")
              .addHeader("devicetype", "android")
              .addHeader("deviceid", AppUtils.getAndroidId(activity) + "")
              .build());
        } else {
          return chain.proceed(chain.request().newBuilder()
              .addHeader("key", ConstantsClass.getHeaderKey())
              .addHeader("Cache-Control", "no-cache")
              .addHeader("version", AppUtils.getAppVersionNumber() + "")
              .addHeader("devicetype", "android")
              .addHeader("deviceid", AppUtils.getAndroidId(activity) + "")
              .build());
        }
      }
    });

    Gson gson = new GsonBuilder().setLenient().create();
    OkHttpClient client = httpClient.build();
    return new Retrofit.Builder()
        .baseUrl(CipherUtil.decrypt(ConstantsClass.getBaseUrl(), ConstantsClass.getBansiKey()))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build();
  }

  /**
   * Fetches the advertise list from the given url.
   */
  public void fetchAdvertiseList(final Activity mActivity,
      final RetrofitResponseCallback callback, String url) {
    try {
      Call<ApplicationsAdvertiseListDataResponse> call = apiInterface.getApplicationsAdvertise(url);
      call.enqueue(new Callback<ApplicationsAdvertiseListDataResponse>() {
        @Override
        public void onResponse(Call<ApplicationsAdvertiseListDataResponse> call,
            Response<ApplicationsAdvertiseListDataResponse> response) {
          // Retrofit gives a null body for HTTP error statuses and for 204 or 205 replies, so such
          // responses still reach onSuccess, with null, instead of onFailure.
          if (response.body() != null) {
            callback.onSuccess(response.body());
          } else {
            callback.onSuccess(null);
          }
        }

        @Override
        public void onFailure(Call<ApplicationsAdvertiseListDataResponse> call, Throwable t) {
          // Network and parse errors arrive here. Only the message text is passed on, and it may
          // be null.
          callback.onFailure(t.getMessage());
        }
      });
    } catch (Exception e) {
      // An exception while creating or enqueuing the call is printed and swallowed, so the
      // callback is never invoked in that case.
      e.printStackTrace();
    }
  }
}
