package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import java.io.Serializable;

/**
 * Element of the "dev_data" list of ApplicationsAdvertiseListDataResponse. No caller reads any of its
 * values, so it keeps none.
 */
public class DeveloperDetailsModel implements Serializable {
}
