/*
 * Plain holder of one country entry. Only name has a getter, so id, sortname and phonecode are
 * stored but never read through this class.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import java.io.Serializable;

/**
 * One entry of the asset country.json (keys id, sortname, name, phonecode), filled in by
 * AppUtils.parseCountries and shown by name in the country spinners.
 */
public class CountryModel implements Serializable {
    private String id;
    private String sortname;
    private String name;
    private String phonecode;

    public void setId(String id) {
        this.id = id;
    }

    public void setSortname(String sortname) {
        this.sortname = sortname;
    }

    /**
     * CountryAdapter shows this value. A null name shows as blank text, because TextView treats
     * null as empty.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }
}
