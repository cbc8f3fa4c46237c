package com.renraria.zcpromotion.bean;

/**
 * latest version: newState "YES" means this one is current, forceUpdate "YES" means the update may
 * not be refused, url is the package to download.
 */
public class VersionInfo {

    public String newState;
    public String forceUpdate;
    public String versionNo;
    public String url;
}
