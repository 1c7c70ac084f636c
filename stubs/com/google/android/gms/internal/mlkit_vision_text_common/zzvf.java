// Stand-in for an obfuscated ML Kit text-recognition result class (not served by any registry),
// named as the project's code imports it. Fields as that code reads them: c = blocks.
package com.google.android.gms.internal.mlkit_vision_text_common;

import java.util.List;

public class zzvf {
    public final List<zzuz> c;

    public zzvf(List<zzuz> blocks) {
        c = blocks;
    }
}
