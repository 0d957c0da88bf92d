/*
 * Write-only holder of a change-password request. It has setters and no getters, so its values can
 * be read back only by reflection-based serialization, which would use the snake_case field names
 * as keys.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import java.io.Serializable;

/**
 * Values of a change-password request as the profile screen collects them.
 */
public class ChangePasswordRequest implements Serializable {
    private String user_id;
    private String old_password;
    private String new_password;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
