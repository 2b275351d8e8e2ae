package com.norsaza.passengershortcut.utils.tts;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import java.util.ArrayDeque;

/**
 * Streams the engine's PCM (16 kHz, mono, 16-bit) to an AudioTrack. A writer thread takes the
 * queued chunks and writes them; playback is judged from the bytes written, not from the track's
 * head position, so playOver comes once the written audio has had time to play.
 * Data and the finish mark are only taken between play() and stop().
 */
public class AudioPlayer {
    private static final int SAMPLE_RATE = 16000;
    /** Bytes of audio per millisecond. */
    private static final int BYTES_PER_MS = SAMPLE_RATE * 2 / 1000;

    private enum State { STOPPED, PLAYING, PAUSED }

    private final AudioPlayerCallback callback;
    private final Object lock = new Object();
    private final ArrayDeque<byte[]> queue = new ArrayDeque<>();
    private State state = State.STOPPED;
    private boolean finishSend;
    /** Time (now()) at which everything written so far has played. */
    private long endAt;
    private long pausedAt;
    /** Bumped by stop(), so a chunk being written for an old utterance does not count. */
    private int utterance;
    private AudioTrack track;
    private Thread writer;

    public AudioPlayer(AudioPlayerCallback callback) {
        this.callback = callback;
    }

    public void play() {
        synchronized (lock) {
            if (state == State.PLAYING) return;
            if (track == null) {
                int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, BYTES_PER_MS * 200), AudioTrack.MODE_STREAM);
            }
            if (state == State.PAUSED) endAt += now() - pausedAt;
            state = State.PLAYING;
            track.play();
            if (writer == null) {
                writer = new Thread(this::writeLoop, "AudioPlayer");
                writer.setDaemon(true);
                writer.start();
            }
            lock.notifyAll();
        }
        callback.playStart();
    }

    public void pause() {
        synchronized (lock) {
            if (state != State.PLAYING) return;
            state = State.PAUSED;
            pausedAt = now();
            track.pause();
        }
    }

    /** Drops what is queued and unplayed; no playOver follows for this utterance. */
    public void stop() {
        synchronized (lock) {
            state = State.STOPPED;
            queue.clear();
            finishSend = false;
            endAt = 0;
            utterance++;
            if (track != null) {
                track.pause();
                track.flush();
            }
            lock.notifyAll();
        }
    }

    public void setAudioData(byte[] data) {
        synchronized (lock) {
            if (state == State.STOPPED) return;
            queue.add(data);
            lock.notifyAll();
        }
    }

    /** true: no more data will come, so playOver follows once the queue has played. */
    public void isFinishSend(boolean finish) {
        synchronized (lock) {
            if (state == State.STOPPED) return;
            finishSend = finish;
            lock.notifyAll();
        }
    }

    private void writeLoop() {
        while (true) {
            byte[] chunk;
            AudioTrack out;
            int current;
            synchronized (lock) {
                try {
                    while (true) {
                        if (state == State.PLAYING && !queue.isEmpty()) break;
                        long left = endAt - now();
                        if (state == State.PLAYING && finishSend && left <= 0) break;
                        if (state == State.PLAYING && finishSend) lock.wait(left);
                        else lock.wait();
                    }
                } catch (InterruptedException e) {
                    return;
                }
                chunk = queue.poll();
                if (chunk == null) finishSend = false;
                out = track;
                current = utterance;
            }
            if (chunk == null) {
                callback.playOver();
                continue;
            }
            out.write(chunk, 0, chunk.length);
            synchronized (lock) {
                if (current == utterance) {
                    endAt = Math.max(endAt, now()) + chunk.length / BYTES_PER_MS;
                }
            }
        }
    }

    /** Wall-clock milliseconds; SystemClock stands still under Robolectric's paused looper. */
    private static long now() {
        return System.nanoTime() / 1_000_000;
    }
}
