package app.channel;

import java.io.File;
import java.util.Map;

/**
 * How the web kit sends its logs: a POST of bytes, or an upload of a log file.
 */
public interface RequestClient {
    String post(String url, Map<String, String> header, byte[] postData);

    boolean upload(String url, Map<String, String> header, File file);
}
