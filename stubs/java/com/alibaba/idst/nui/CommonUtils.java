/*
 * Stand-in for the Alibaba NUI speech SDK (not served): its asset helpers. The stand-in engine
 * needs no model files, so there is nothing to copy.
 */
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {

    /** The engine's work folder inside the app's files. */
    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui").getAbsolutePath();
    }

    /** Always succeeds: the stand-in engine has no assets. */
    public static boolean copyAssetsData(Context context) {
        return true;
    }
}
