// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry. It
// keeps downloaded model files under the app's files folder; the vendor's model server cannot be reached
// here, so a model is found only when its file is already in that folder.
package com.talvetra.resdownloader.manager;

import android.content.Context;

import java.io.File;

public class ModelResourceManager {
    private static final ModelResourceManager INSTANCE = new ModelResourceManager();

    public static ModelResourceManager getInstance() {
        return INSTANCE;
    }

    /** The folder models are kept in, or null before the app is up. */
    public File getRootDir() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return context == null ? null : new File(context.getFilesDir(), "resdownloader");
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The model's file when it is present, else null. */
    public File getResource(String name) {
        File root = getRootDir();
        if (root == null || name == null) {
            return null;
        }
        File file = new File(root, name);
        return file.exists() ? file : null;
    }

    /** Like getResource; the real SDK first downloads a missing model, which can't be done here. */
    public File getResourceThenLoad(String name) {
        return getResource(name);
    }
}
