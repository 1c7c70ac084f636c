// Stand-in for com.google.mlkit.vision.text.TextRecognizerOptionsInterface of ML Kit text
// recognition (not served by any registry): the options a text recognizer is created with. The
// project's callers use two members under one-letter names: a() = the logging name of the
// recognizer library, g() = the executor to run on (null for the default one).
package com.google.mlkit.vision.text;

import java.util.concurrent.Executor;

public interface TextRecognizerOptionsInterface {
    String a();

    Executor g();
}
