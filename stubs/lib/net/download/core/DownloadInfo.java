// Stand-in for the vendor download library (lib.download / lib.net.download), not on a registry:
// the state of one download.
package lib.net.download.core;

public class DownloadInfo {
    public String url;
    public String savePath;
    public long totalBytes;
    public long downloadedBytes;
    public int responseCode;
}
