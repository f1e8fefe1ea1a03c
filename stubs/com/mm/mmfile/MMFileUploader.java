// Stand-in for the vendor MMFile logging SDK (com.mm.mmfile), not on a registry: sends full log files to
// the vendor's server. There is none here, so an upload is logged and the file stays.
package com.mm.mmfile;

import android.util.Log;

public final class MMFileUploader {
    private static final MMFileUploader INSTANCE = new MMFileUploader();

    public static MMFileUploader get() {
        return INSTANCE;
    }

    public void forceUploadMMFile(String filePath) {
        Log.i("MMFileUploader", "no log server, not uploading " + filePath);
    }
}
