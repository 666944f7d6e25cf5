/*
 * Describes an available app version: a version string, a version_url string and an int force
 * flag.
 */
package com.quaralix.zhengqidriver.bean;

public class AppVersion {

    private String version;
    private String version_url;
    /**
     * Zero until set, since it is a primitive int.
     */
    private int force;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_url() {
        return version_url;
    }

    public void setVersion_url(String version_url) {
        this.version_url = version_url;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }
}
