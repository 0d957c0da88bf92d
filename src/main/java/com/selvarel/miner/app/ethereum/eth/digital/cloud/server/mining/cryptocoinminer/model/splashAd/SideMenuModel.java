/*
 * Pairs an int image value with a title for one side menu row. Unlike the JSON models nearby, it
 * is built directly through its constructor, and both fields are public as well as reachable
 * through getters and setters.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import java.io.Serializable;

public class SideMenuModel implements Serializable {
    public int sideMenuImage;
    public String sideMenuTitle;

    public SideMenuModel(int sideMenuImage, String sideMenuTitle) {
        this.sideMenuImage = sideMenuImage;
        this.sideMenuTitle = sideMenuTitle;
    }

    public int getSideMenuImage() {
        return sideMenuImage;
    }

    public String getSideMenuTitle() {
        return sideMenuTitle;
    }

    public void setSideMenuImage(int sideMenuImage) {
        this.sideMenuImage = sideMenuImage;
    }

    public void setSideMenuTitle(String sideMenuTitle) {
        this.sideMenuTitle = sideMenuTitle;
    }
}
