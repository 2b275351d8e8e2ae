/*
 * Speaks short texts through AliTTS and counts calls to the finish listener: one call once
 * playback ends, none when stop() comes first.
 */
package com.norsaza.passengershortcut.utils.tts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Speech through the stand-in engine and AudioPlayer: the finish listener fires once, or not after stop(). */
@RunWith(RobolectricTestRunner.class)
public class AliTTSTest {

    /** Polls for up to timeoutMs, idling the main looper between polls. */
    private static void waitFor(AtomicInteger calls, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        // Stops at the first call or at the deadline, whichever comes first; it never fails by
        // itself, so the assertions decide.
        while (calls.get() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void speakCallsListenerOnceWhenPlaybackEnds() throws Exception {
        AliTTS.init();
        AtomicInteger calls = new AtomicInteger();
        AliTTS.speak("您好", calls::incrementAndGet);
        waitFor(calls, 5000);
        // The extra 300 ms leaves room for a second call, so a listener fired twice would fail the
        // check.
        Thread.sleep(300);
        assertEquals(1, calls.get());
    }

    @Test
    public void stopBeforeTheEndDropsListener() throws Exception {
        AliTTS.init();
        AtomicInteger calls = new AtomicInteger();
        AliTTS.speak("司机已到达", calls::incrementAndGet);
        AliTTS.stop();
        // With no call, this waits the full 2 seconds, long enough for a late call to show up.
        waitFor(calls, 2000);
        assertEquals(0, calls.get());
    }
}
