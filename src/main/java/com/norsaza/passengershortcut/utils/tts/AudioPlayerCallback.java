/*
 * Callbacks an AudioPlayer invokes when playback starts and finishes.
 */
package com.norsaza.passengershortcut.utils.tts;

public interface AudioPlayerCallback {
    void playStart();
    void playOver();
}
