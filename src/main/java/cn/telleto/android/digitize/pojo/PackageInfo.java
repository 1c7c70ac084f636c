/*
 * Holds one package row as public fields, with getters and setters that read and write the same
 * fields, so callers may use either; check() is its only logic.
 */
package cn.telleto.android.digitize.pojo;

import android.text.TextUtils;

/** A downloadable data package: one row of table_package_info. */
public class PackageInfo {
    public int package_id;
    public String package_name;
    public int download_type;
    public String package_extension;
    public long package_size;
    public String temppath;
    public String durl;
    /**
     * dsd_url, temppath and both checksum fields are left out of check(), so a row can pass with
     * any of them null.
     */
    public String dsd_url;
    public String package_md5;
    public String package_crc;
    public int package_type;

    /** A row is usable when it names its package, its type and its download address. */
    public boolean check() {
        // TextUtils.isEmpty treats null and an empty string alike, so either value in package_name
        // or durl fails. Type 0 passes, so only negative types are rejected: a named row with type
        // -1 and a durl gives false. A zero package_size also passes, unlike DsdBean.check, which
        // needs a positive length.
        return !TextUtils.isEmpty(package_name) && package_type >= 0 && !TextUtils.isEmpty(durl);
    }

    public int getPackage_id() { return package_id; }
    public void setPackage_id(int v) { package_id = v; }
    public String getPackage_name() { return package_name; }
    public void setPackage_name(String v) { package_name = v; }
    public int getDownload_type() { return download_type; }
    public void setDownload_type(int v) { download_type = v; }
    public String getPackage_extension() { return package_extension; }
    public void setPackage_extension(String v) { package_extension = v; }
    public long getPackage_size() { return package_size; }
    public void setPackage_size(long v) { package_size = v; }
    public String getTemppath() { return temppath; }
    public void setTemppath(String v) { temppath = v; }
    public String getDurl() { return durl; }
    public void setDurl(String v) { durl = v; }
    public String getDsd_url() { return dsd_url; }
    public void setDsd_url(String v) { dsd_url = v; }
    public String getPackage_md5() { return package_md5; }
    public void setPackage_md5(String v) { package_md5 = v; }
    public String getPackage_crc() { return package_crc; }
    public void setPackage_crc(String v) { package_crc = v; }
    public int getPackage_type() { return package_type; }
    public void setPackage_type(int v) { package_type = v; }
}
