/*
 * Drives a single native text-to-speech engine and plays its audio through a shared AudioPlayer,
 * with all state held statically. init copies model assets and then initializes the engine, which
 * registers the callbacks. Those callbacks push PCM chunks into the player and map engine start,
 * end, pause and resume events onto it. speak always stops the current utterance first, then
 * starts synthesis and stores at most one OnTTSFinish listener. That listener fires when the
 * player reports playOver or the engine reports an error. stop halts playback, cancels the last
 * task id seen and drops the listener.
 */
package com.norsaza.passengershortcut.utils.tts;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.blankj.utilcode.util.Utils;

import java.io.OutputStream;

public class AliTTS{
    static final String TAG = "AliTTS";
    // 必须调用这个函数 初始化NativeNui函数
    private static NativeNui nui_tts_instance = new NativeNui(Constants.ModeType.MODE_TTS);
    private static String asset_path;
    private static OutputStream output_file = null;
    /**
     * Set to true only when both the asset copy and Initialize succeed; a failure leaves it false.
     */
    private static boolean initialized = false;
    /**
     * Only one listener exists at a time. stop and speak(text) clear it, so an interrupted
     * utterance never reports completion to an older caller.
     */
    private static OnTTSFinish listener = null;

    /**
     * A single player serves every utterance. playOver is where normal completion reaches the
     * listener.
     */
    private static AudioPlayer mAudioTrack = new AudioPlayer(new AudioPlayerCallback() {
        @Override
        public void playStart() {
            Log.v(TAG, "start play");
        }
        @Override
        public void playOver() {
            Log.v(TAG, "play over");
            if (listener != null) listener.onFinished();
        }
    });

    public static void init() {
        String assets_path = CommonUtils.getModelPath(Utils.getApp());
        Log.v(TAG, "workpath = " + assets_path);
        asset_path = assets_path;
        // If the copy fails, init returns before Initialize, so no callbacks are registered and
        // the engine stays uninitialized.
        boolean ret = CommonUtils.copyAssetsData(Utils.getApp());
        if (ret) {
            Log.v(TAG, "copy assets data done");
        } else {
            Log.v(TAG, "copy assets failed");
            return;
        }
        int ret_code = Initialize(assets_path);
        if (ret_code != 0) {
            Log.e(TAG, "init failed");
        }else {
            initialized = true;
        }
    }

    // --------------------------------------------------------------------------------------------
    /*
     * @brief 初始化
     * @return 0表示success, 非0表示异常
     */
    private static int Initialize(String asset_path){
        int ret = nui_tts_instance.tts_initialize(new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(INativeTtsCallback.TtsEvent event, String task_id, int ret_code) {
                // Records the task id carried by any event, so stop cancels whichever task
                // reported most recently.
                current_task_id = task_id;
                Log.v(TAG, "tts event:" + event + " task id " + task_id + " ret " + ret_code);
                if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
                    mAudioTrack.play();
                    Log.v(TAG, "start play");
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END) {
                    // END means synthesis has finished, not playback. Marking the send as finished
                    // lets the player drain its buffered data and then call playOver.
                    mAudioTrack.isFinishSend(true);
                    Log.v(TAG, "play end");
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE) {
                    mAudioTrack.pause();
                    Log.v(TAG, "play pause");
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME) {
                    mAudioTrack.play();
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                    // Nothing more will play, so the caller is told the utterance is over.
                    if (listener != null) listener.onFinished();
                }
            }
            @Override
            public void onTtsDataCallback(String info, int info_len, byte[] data) {
                if(info.length() > 0) Log.v(TAG, "info: " + info);
                // Callbacks that carry only info or subtitles have empty data and are not queued.
                if(data.length > 0)
                {
                    mAudioTrack.setAudioData(data);
                    Log.v(TAG, "write:" + data.length);
                }
            }
            @Override
            public void onTtsVolCallback(int vol) {
                Log.v(TAG, "tts vol " + vol);
            }
        }, genTicket(asset_path), Constants.LogLevel.LOG_LEVEL_WARNING, true);
        if (ret != 0) {
            Log.v(TAG, "create failed");
        }
        // The voice parameters are set even when tts_initialize returned non-zero; the caller
        // checks the returned code.
        nui_tts_instance.setparamTts("sample_rate", "16000");  // 采样率
        nui_tts_instance.setparamTts("font_name", "siqi");  // 发音人
        nui_tts_instance.setparamTts("enable_subtitle", "1"); // 是否启用字幕功能
        nui_tts_instance.setparamTts("speed_level", "0"); // 语速
        nui_tts_instance.setparamTts("pitch_level", "0"); // 音调
        nui_tts_instance.setparamTts("volume", "1.0"); // 音量
        return ret;
    }

    /**
     * Starts empty, so a stop that comes before any engine event cancels with an empty id.
     */
    static String current_task_id = "";
    private static String genTicket(String workspace) {
        JSONObject object = null; // 阿里云凭证信息，由 Auth 生成
        String result = "";
        try {
            // Adds the gateway, workspace path and mode to the credential object. On a
            // JSONException the result stays empty, and that empty ticket is what gets passed to
            // initialization.
            object = Auth.getAliYunTicket();
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1"); // 网关地址
            object.put("workspace", workspace); // 模型存放路径
            object.put("mode_type","2"); // 2: tts only
            result = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 凭证内容不写入日志
        Log.v(TAG, "UserContext created, length " + result.length());
        return result;
    }

    // --------------------------------------------------------------------------------------------

    public interface OnTTSFinish {
        void onFinished();
    }

    public static void speak(String text) {
        // Stopping first halts the player, cancels the previous task and clears the old listener
        // before the new text starts.
        stop();
        nui_tts_instance.startTts("1", "", text);
        listener = null;
    }

    public static void speak(String text, OnTTSFinish listener) {
        stop();
        nui_tts_instance.startTts("1", "", text);
        // The new listener is stored after startTts; stop above has already removed any previous
        // one.
        AliTTS.listener = listener;
    }

    public static void stop() {
        mAudioTrack.stop();
        nui_tts_instance.cancelTts(current_task_id);
        listener = null;
    }
}
