/*
 * Verifies a downloaded resource file and then extracts it, reporting under name: onFailed with
 * code 1 for a ResourceException, code 0 for any other exception, and onSuccess only when both
 * steps finish without throwing.
 */
package app.download.verify.resource;

import app.bridge.DownloadResourceTask.DownloadCallback;
import java.io.File;

public class ResourceExtractTask implements Runnable {
    public final ResourceDownloader downloader;
    public final ResourceCallback listener;
    public final boolean overwrite;
    public final String path;
    public final String name;
    public final GameResource resource;

    public ResourceExtractTask(ResourceDownloader downloader, String path, GameResource resource, String name, boolean overwrite, ResourceCallback listener) {
        this.downloader = downloader;
        this.path = path;
        this.resource = resource;
        this.name = name;
        this.overwrite = overwrite;
        this.listener = listener;
    }

    @Override
    public void run() {
        File resourceFile = new File(path);

        // The ResourceException catch comes before the general one so those failures get code 1;
        // because verification runs first, a file that fails it is never extracted.
        try {
            ResourceDownloader.verifyResource(downloader, resourceFile, resource);
            ResourceDownloader.extractResource(downloader, name, resource, resourceFile, overwrite, listener);
        } catch (ResourceException e) {
            ((DownloadCallback) listener).onFailed(name, 1, e);
            return;
        } catch (Exception e) {
            ((DownloadCallback) listener).onFailed(name, 0, e);
            return;
        }

        ((DownloadCallback) listener).onSuccess(name);
    }
}
