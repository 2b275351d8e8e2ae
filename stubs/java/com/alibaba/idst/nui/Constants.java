/* Stand-in for the Alibaba NUI speech SDK (not served): the constants AliTTS passes to NativeNui. */
package com.alibaba.idst.nui;

public class Constants {

    /** What an engine instance is created for; this app only speaks. */
    public enum ModeType {
        MODE_TTS
    }

    /** How much the engine logs. */
    public enum LogLevel {
        LOG_LEVEL_WARNING
    }
}
