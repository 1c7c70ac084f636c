package cn.telleto.android.digitize.pojo;

import android.text.TextUtils;

/** A download mirror of a package: one row of table_server_info. */
public class ServerInfo {
    public String package_name;
    public int package_type;
    public String server_url;

    /** A mirror is usable when it names its package, its type and its address. */
    public boolean check() {
        return !TextUtils.isEmpty(package_name) && package_type >= 0 && !TextUtils.isEmpty(server_url);
    }

    public String getPackage_name() { return package_name; }
    public void setPackage_name(String v) { package_name = v; }
    public int getPackage_type() { return package_type; }
    public void setPackage_type(int v) { package_type = v; }
    public String getServer_url() { return server_url; }
    public void setServer_url(String v) { server_url = v; }
}
