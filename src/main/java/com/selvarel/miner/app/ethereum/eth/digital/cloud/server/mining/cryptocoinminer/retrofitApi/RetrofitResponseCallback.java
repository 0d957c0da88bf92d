/*
 * Receives the result of an asynchronous request, and onSuccess may be given null.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi;

public interface RetrofitResponseCallback {

    public void onSuccess(Object result);

    public void onFailure(Object result);
}
