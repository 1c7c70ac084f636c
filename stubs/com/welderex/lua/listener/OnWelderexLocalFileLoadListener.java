// Stand-in for the maker's SDK interface com.welderex.lua.listener.OnWelderexLocalFileLoadListener
// (not served by any registry): supplies the local files a Lua script asks for. Written in Java
// so implementers may declare the parameters nullable or not, as the project's files do.
package com.welderex.lua.listener;

import android.content.Context;

import java.io.InputStream;

public interface OnWelderexLocalFileLoadListener {
    /** The file [fileName] in [dir], or null when there is none. */
    InputStream onLocalFileLoad(Context context, String dir, String fileName);
}
