// Stand-in for the maker's SDK pojo com.welderex.framework.repo.db.pojo.AppResourceInfo (not served
// by any registry): one row of the app resource table (key, value and the value's MD5), read from a
// cursor whose columns are res_key, res_value and res_value_md5.
package com.welderex.framework.repo.db.pojo;

import android.database.Cursor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppResourceInfo {
    private String resKey;
    private String resValue;
    private String resValueMd5;

    public AppResourceInfo() {
    }

    public AppResourceInfo(Cursor cursor) {
        int key = cursor.getColumnIndex("res_key");
        int value = cursor.getColumnIndex("res_value");
        int md5 = cursor.getColumnIndex("res_value_md5");
        resKey = key >= 0 ? cursor.getString(key) : null;
        resValue = value >= 0 ? cursor.getString(value) : null;
        resValueMd5 = md5 >= 0 ? cursor.getString(md5) : null;
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of text ("" for null), as the table keys rows. */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getResKey() {
        return resKey;
    }

    public void setResKey(String resKey) {
        this.resKey = resKey;
    }

    public String getResValue() {
        return resValue;
    }

    public void setResValue(String resValue) {
        this.resValue = resValue;
    }

    public String getResValueMd5() {
        return resValueMd5;
    }

    public void setResValueMd5(String resValueMd5) {
        this.resValueMd5 = resValueMd5;
    }
}
