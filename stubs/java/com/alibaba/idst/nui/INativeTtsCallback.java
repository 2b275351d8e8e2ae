/* Stand-in for the Alibaba NUI speech SDK (not served): the callback NativeNui reports a task to. */
package com.alibaba.idst.nui;

public interface INativeTtsCallback {

    enum TtsEvent {
        TTS_EVENT_START,
        TTS_EVENT_END,
        TTS_EVENT_PAUSE,
        TTS_EVENT_RESUME,
        TTS_EVENT_ERROR
    }

    /** A task changed state; retCode 0 means no error. */
    void onTtsEventCallback(TtsEvent event, String taskId, int retCode);

    /** A chunk of 16-bit mono PCM; info carries subtitle text, infoLen its length. */
    void onTtsDataCallback(String info, int infoLen, byte[] data);

    void onTtsVolCallback(int vol);
}
