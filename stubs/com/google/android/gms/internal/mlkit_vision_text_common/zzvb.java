// Stand-in for an obfuscated ML Kit text-recognition result class (not served by any registry),
// named as the project's code imports it. Fields as that code reads them: b = text,
// c = bounding box, d = corner points, e = language, f = confidence, h = elements (may be null).
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class zzvb {
    public final String b;
    public final Rect c;
    public final List<Point> d;
    public final String e;
    public final float f;
    public final List<zzvj> h;

    public zzvb(String text, Rect boundingBox, List<Point> cornerPoints, String language, float confidence, List<zzvj> elements) {
        b = text;
        c = boundingBox;
        d = cornerPoints;
        e = language;
        f = confidence;
        h = elements;
    }
}
