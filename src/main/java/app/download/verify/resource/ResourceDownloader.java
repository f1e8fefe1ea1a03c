package app.download.verify.resource;

import android.text.TextUtils;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.util4.DigestUtil;
import app.util6.ZipUtils;

/**
 * Downloads the resources of a page's package. A downloaded file is checked against the
 * resource's rule ("md5": value is its MD5, "size": value is its length in bytes) and a file that
 * fails is deleted; a "zip" resource is then unpacked beside it.
 */
public class ResourceDownloader {
    public static ResourceDownloader instance;

    /** Hashes of the URLs being downloaded. */
    public final Set<String> pendingTasks = ConcurrentHashMap.newKeySet();

    public static void verifyResource(ResourceDownloader downloader, File file, GameResource resource) {
        if (file == null || !file.exists()) {
            throw new ResourceException("resource file missing");
        }
        boolean passed;
        // Rule and type are compared ignoring case. An unknown rule always fails, which deletes
        // the file.
        if ("md5".equalsIgnoreCase(resource.rule)) {
            String md5 = DigestUtil.fileMd5(file);
            // Hex compared ignoring case. A null digest fails the check.
            passed = md5 != null && md5.equalsIgnoreCase(resource.value);
        } else if ("size".equalsIgnoreCase(resource.rule)) {
            long size;
            try {
                size = Long.parseLong(resource.value);
            } catch (NumberFormatException e) {
                // An unparsable size becomes -1, which no file length matches.
                size = -1L;
            }
            passed = file.length() == size;
        } else {
            passed = false;
        }
        if (!passed) {
            // Deleted before throwing, so a failed file is not picked up again.
            file.delete();
            throw new ResourceException("resource check failed: " + resource.rule);
        }
    }

    public static void extractResource(ResourceDownloader downloader, String key, GameResource resource, File file,
                                       boolean overwrite, ResourceCallback listener) throws Exception {
        // A resource that is not a zip is done once it passes verification.
        if (!"zip".equalsIgnoreCase(resource.type)) {
            resource.loaded = true;
            return;
        }
        File dir = file.getParentFile();
        if (dir == null || TextUtils.isEmpty(file.getName())) {
            throw new ResourceException("no folder for " + key);
        }
        // Unpacks into the zip's own folder, then deletes the archive. loaded is set only after
        // both steps.
        ZipUtils.unzip(file.getAbsolutePath(), dir.getAbsolutePath(), false);
        file.delete();
        resource.loaded = true;
    }
}
