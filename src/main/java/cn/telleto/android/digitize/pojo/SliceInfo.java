/*
 * Holds one record of a package download slice: its package name and type, slice name, checksums,
 * sizes, positions and done flag, and check() decides whether the record is usable.
 */
package cn.telleto.android.digitize.pojo;

import android.text.TextUtils;

/** One download slice of a package: one row of table_download_info_slice. */
public class SliceInfo {
    public String package_name;
    public int package_type;
    public String slice_name;
    public String slice_crc;
    public String slice_md5;
    /**
     * check() rejects a slice whose size is zero or negative.
     */
    public long slice_size;
    public long slice_complete_size;
    public long slice_ppos;
    public long slice_pos;
    /** "1" once the slice is fully downloaded. */
    public String slice_stat = "0";

    /** A slice is usable when it names its package and itself and has a length. */
    public boolean check() {
        // Only the names, type and size are tested, so a slice with package_type -1 or slice_size
        // 0 fails, while one missing slice_md5 or slice_crc still passes.
        return !TextUtils.isEmpty(package_name) && !TextUtils.isEmpty(slice_name) && package_type >= 0 && slice_size > 0;
    }

    /**
     * Each accessor reads or writes the public field of the same name, so code using either route
     * sees the same value.
     */
    public String getPackage_name() { return package_name; }
    public void setPackage_name(String v) { package_name = v; }
    public int getPackage_type() { return package_type; }
    public void setPackage_type(int v) { package_type = v; }
    public String getSlice_name() { return slice_name; }
    public void setSlice_name(String v) { slice_name = v; }
    public String getSlice_crc() { return slice_crc; }
    public void setSlice_crc(String v) { slice_crc = v; }
    public String getSlice_md5() { return slice_md5; }
    public void setSlice_md5(String v) { slice_md5 = v; }
    public long getSlice_size() { return slice_size; }
    public void setSlice_size(long v) { slice_size = v; }
    public long getSlice_complete_size() { return slice_complete_size; }
    public void setSlice_complete_size(long v) { slice_complete_size = v; }
    public long getSlice_ppos() { return slice_ppos; }
    public void setSlice_ppos(long v) { slice_ppos = v; }
    public long getSlice_pos() { return slice_pos; }
    public void setSlice_pos(long v) { slice_pos = v; }
    public String getSlice_stat() { return slice_stat; }
    public void setSlice_stat(String v) { slice_stat = v; }
}
