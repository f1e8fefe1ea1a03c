package app.http2;

import java.io.File;
import java.util.Map;

/**
 * HTTP 请求抽象
 */
public interface HttpRequester {

    /**
     * 执行 GET 请求
     *
     * @param url    完整的 URL
     * @return 响应体字符串
     */
    String get(String url, Map<String, String> headers, Map<String, String> params) throws Exception;

    /**
     * 执行 POST 请求（请求体为字节流）
     */
    String postBytes(String url, Map<String, String> headers, byte[] bodyBytes) throws Exception;

    /**
     * 执行 POST 请求
     *
     * @param url    完整的 URL
     * @return 响应体字符串
     */
    String post(String url, Map<String, String> headers,Map<String, String> params) throws Exception;

    /**
     * 执行文件下载
     */
    void download(String url, File destFile, Map<String, String> headers, Map<String, String> stringStringMap) throws Exception;

    /**
     * Maps a status code to display text; the code may be any integer.
     */
    String getStatusText(int code);

    /**
     * Multipart upload of the given files together with extra form fields in input.
     */
    String upload(String url, Map<String, String> headers,File[] uploadFiles, String[] inputParameter, Map<String, String> input) throws Exception ;

    /**
     * Maps a status code to an error message; implementations decide the text for unknown codes.
     */
    String getErrorMessage(int code);
}
