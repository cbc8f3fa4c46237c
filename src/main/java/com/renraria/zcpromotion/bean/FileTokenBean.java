/*
 * Holds the five string fields of a file token, including signature, bucket and path.
 */
package com.renraria.zcpromotion.bean;

public class FileTokenBean {

    public String access_sign;
    public String bucket;
    public String path;
    public String access_id;
    public String timestamp;
}
