/*
 * Static logging hook for the native stream TTS callback; its body is empty, so calls do nothing.
 */
package welderex.hub;

import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeStreamInputTtsCallback;

public final class NativeTtsLogger {
    public static void logNative(INativeStreamInputTtsCallback parameter, Constants.LogLevel level, String logMessage) {}
}
