/*
 * Stand-in for the Alibaba NUI speech SDK (not served): a local speech engine. Each utterance is
 * synthesised on one background thread as a plain tone per character (0.2 s each), delivered as
 * START, a few 16-bit mono PCM chunks at the "sample_rate" parameter, then END. One utterance is
 * active at a time: a new startTts supersedes the running one, and cancelTts stops it; a stopped
 * task gets no further events. Before tts_initialize startTts and cancelTts do nothing.
 */
package com.alibaba.idst.nui;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeNui {

    private static final double SECONDS_PER_CHAR = 0.2;
    private static final ExecutorService ENGINE = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "NativeNui-tts");
        t.setDaemon(true);
        return t;
    });

    private INativeTtsCallback callback;
    private int sampleRate = 16000;
    /** Id of the task being delivered, null when idle. Guarded by this. */
    private String running;

    public NativeNui(Constants.ModeType mode) {
    }

    /** Stores the callback; the ticket is not checked (synthesis is local). Returns 0. */
    public synchronized int tts_initialize(INativeTtsCallback callback, String ticket,
                                           Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return 0;
    }

    /** Only "sample_rate" changes the output; other keys are accepted. Returns 0, or -1 for a bad rate. */
    public synchronized int setparamTts(String key, String value) {
        if ("sample_rate".equals(key)) {
            try {
                int rate = Integer.parseInt(value.trim());
                if (rate <= 0) return -1;
                sampleRate = rate;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return 0;
    }

    /** Starts speaking text under taskId, or a generated id when it is empty. Returns 0, or -1 uninitialised. */
    public synchronized int startTts(String priority, String taskId, String text) {
        if (callback == null) return -1;
        String id = taskId == null || taskId.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : taskId;
        running = id;
        final INativeTtsCallback cb = callback;
        final int rate = sampleRate;
        final String words = text == null ? "" : text;
        ENGINE.execute(() -> synthesise(cb, id, words, rate));
        return 0;
    }

    /** Stops the task if it is the running one. Returns 0, or -1 uninitialised. */
    public synchronized int cancelTts(String taskId) {
        if (callback == null) return -1;
        if (running != null && running.equals(taskId)) running = null;
        return 0;
    }

    private void synthesise(INativeTtsCallback cb, String id, String text, int rate) {
        if (!deliver(id, () -> cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, id, 0))) return;
        byte[] pcm = render(text, rate);
        int chunk = rate; // half a second of 16-bit samples
        for (int off = 0; off < pcm.length; off += chunk) {
            byte[] part = Arrays.copyOfRange(pcm, off, Math.min(pcm.length, off + chunk));
            if (!deliver(id, () -> cb.onTtsDataCallback("", 0, part))) return;
        }
        deliver(id, () -> {
            running = null;
            cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, id, 0);
        });
    }

    /** Runs the event only while the task is still the running one. */
    private synchronized boolean deliver(String id, Runnable event) {
        if (!id.equals(running)) return false;
        event.run();
        return true;
    }

    /** 16-bit little-endian mono PCM: a short tone per character, pitched by the character. */
    static byte[] render(String text, int rate) {
        int perChar = (int) (rate * SECONDS_PER_CHAR);
        byte[] pcm = new byte[text.length() * perChar * 2];
        for (int c = 0; c < text.length(); c++) {
            double hz = 180 + (text.charAt(c) % 40) * 10;
            for (int i = 0; i < perChar; i++) {
                double fade = Math.min(1, Math.min(i, perChar - i) / (rate * 0.01));
                short s = (short) (8000 * fade * Math.sin(2 * Math.PI * hz * i / rate));
                int at = (c * perChar + i) * 2;
                pcm[at] = (byte) s;
                pcm[at + 1] = (byte) (s >> 8);
            }
        }
        return pcm;
    }
}
