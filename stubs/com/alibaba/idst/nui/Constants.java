// Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.nui, not served by any registry): event and state
// types of the native speech engine.
package com.alibaba.idst.nui;

public class Constants {
    public enum NuiEvent {
        EVENT_VAD_START,
        EVENT_VAD_END,
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_ASR_RESULT,
        EVENT_ASR_ERROR,
        EVENT_MIC_ERROR,
        EVENT_SENTENCE_START,
        EVENT_SENTENCE_END,
        EVENT_TRANSCRIBER_COMPLETE
    }

    public enum AudioState {
        STATE_OPEN,
        STATE_PAUSE,
        STATE_CLOSE
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE,
        LOG_LEVEL_DEBUG,
        LOG_LEVEL_INFO,
        LOG_LEVEL_WARNING,
        LOG_LEVEL_ERROR,
        LOG_LEVEL_NONE
    }

    public enum NuiVprEvent {
        EVENT_VPR_REGISTER,
        EVENT_VPR_UPDATE,
        EVENT_VPR_DELETE
    }
}
