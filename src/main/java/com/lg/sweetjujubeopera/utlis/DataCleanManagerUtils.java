package com.lg.sweetjujubeopera.utlis;

import android.content.Context;

import java.io.File;

public class DataCleanManagerUtils {

    /**
     * Deletes the contents of the internal and the external cache dirs; the dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
