/*
 * The start command (not a test; surefire's default includes skip it):
 *   mvn -B test -Dtest=AppLauncher
 * It starts the backend stand-in, opens the app in its host (Robolectric) from StartActivity as a
 * person does the first time, and prints what the screen shows: the consent popup's texts.
 */
package com.norsaza.passengershortcut.backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.norsaza.passengershortcut.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        Backend.start();
        // The host's part of utilcodex's set-up, which its manifest provider does on a device.
        Utils.init(RuntimeEnvironment.getApplication());
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // StartActivity shows its popup once its window has focus.
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> texts = new ArrayList<>();
        if (popup != null && popup.isShowing()) collectTexts(popup.getContentView(), texts);
        else collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("==== the screen shows ====");
        for (String text : texts) System.out.println(text);
        System.out.println("==========================");
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
