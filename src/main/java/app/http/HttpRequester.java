/*
 * Builds a request from a URL and a parameter map, sends the parameters as the body, and reads the
 * whole response into a byte array, retrying transient failures. requestBytes runs the retry loop
 * and calls openConnection once per attempt. openConnection checks connectivity, encodes the
 * parameters, sets timeouts and headers, and writes the body. Each connection is disconnected
 * after its attempt. A static initializer installs LenientHostnameVerifier as the process-wide
 * default for HttpsURLConnection.
 */
package app.http;

import android.webkit.WebSettings;

import com.obvavio.mmuid.R;

import app.core.AppContext;

import app.http.error.BaseException;
import app.http.error.HttpStatusException;
import app.http.error.NetworkNotFoundException;

import app.support.StringDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;

@SuppressWarnings("deprecation")
public class HttpRequester {

	public static byte[] requestBytes(String requestUrl,
			Map<String, String> params) throws Exception {

		// Start time for the 20000 ms overall limit, which is checked after each failure.
		long startMills = System.currentTimeMillis();

		int retryTimes = 0;
		// The post-increment makes retryTimes 1, 2 and 3 on the first three attempts, and a third
		// failure meets the retryTimes >= 3 check, so there are at most three attempts.
		while ((retryTimes++) <= 3) {

			HttpURLConnection urlConnection = null;

			try {

				urlConnection = openConnection(requestUrl, params);

				int statusCode = urlConnection
						.getResponseCode(); // 请求结果码

				// Any code outside 200..298 becomes an HttpStatusException, which the catch below
				// either rethrows or retries.
				if (statusCode < 200 || statusCode >= 299) {
					throw new HttpStatusException(statusCode);
				}

				InputStream in = new BufferedInputStream(urlConnection
						.getInputStream());
				// Reads in 2048-byte chunks until end of stream, so the whole body is held in
				// memory.
				ByteArrayOutputStream byteOut = new ByteArrayOutputStream(2048);
				byte[] partBuffer = new byte[2048];
				int bytesCount = 0;
				while ((bytesCount = in.read(partBuffer)) != -1) {
					byteOut.write(partBuffer, 0, bytesCount);
				}
				return byteOut.toByteArray();

			} catch (NetworkNotFoundException e) {
				throw e; // can not retry
			} catch (Exception e) {
				// Status codes 1..499 are rethrown at once, while 5xx codes and other exceptions
				// go on to the retry checks.
				if (e instanceof HttpStatusException) {
					HttpStatusException statusException = (HttpStatusException) e;
					if (statusException.statusCode > 0
							&& statusException.statusCode < 500) {
						throw e;
					}
				}

				// For example, a failure on the third attempt (retryTimes 3), or any failure more
				// than 20000 ms after the start, is rethrown as is.
				if (retryTimes >= 3
						|| (System.currentTimeMillis() - startMills) > 20000L) {
					throw e;
				}

				if (!StringDecoder.isNetworkAvailable()) {
					throw e; // no network
				}
			} finally {
				// Runs after both success and failure, so every attempt works on a fresh
				// connection.
				if (urlConnection != null)
					urlConnection.disconnect();
			}

			// Reached only after a failure that passed every retry check, and it waits 500 ms
			// before the next attempt.
			Thread.sleep(500L);
		}

        throw new BaseException(AppContext.appContext.getString(R.string.errormsg_http_statuserror));

	}

	/**
	 * The caller must read the response and disconnect the returned connection.
	 */
	public static HttpURLConnection openConnection(String requestUrl,
			Map<String, String> params) throws Exception {

		// Fails before any work, and requestBytes rethrows this without retrying.
		if (!StringDecoder.isNetworkAvailable())
			throw new NetworkNotFoundException();

		byte[] paramsBytes = null;
		// Entries are appended as key, separator, value, separator in the map's iteration order. A
		// null map gives no body and a length of 0, and an empty map gives an empty byte array.
		if (params != null) {
			StringBuffer paramA = new StringBuffer();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				paramA.append(entry.getKey());
				paramA.append(StringDecoder.decode(new byte[]{}));
				paramA.append(entry.getValue());
				paramA.append(StringDecoder.decode(new byte[]{}));
			}
			// drop the trailing separator, if any
			paramsBytes = paramA.toString().substring(0,
					paramA.length() > 0 ? paramA.length() - 1 : 0).getBytes();
		}

		long paramsLen = paramsBytes == null ? 0 : paramsBytes.length;

		URL url = new URL(requestUrl);
		HttpURLConnection urlConnection;
		// The cast applies only when the protocol equals the decoded string, and both branches use
		// Proxy.NO_PROXY, which bypasses system proxy settings.
		if (url.getProtocol().equals(StringDecoder.decode(new byte[]{}))) {
			urlConnection = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
		} else {
			urlConnection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
		}

		String userAgent;
		try{
			// If getDefaultUserAgent throws, the user agent falls back to a system property.
			userAgent = WebSettings.getDefaultUserAgent(AppContext.appContext);
		}catch(Exception e){
			userAgent = System.getProperty(StringDecoder.decode(new byte[]{}));
		}
		StringBuffer userAgentHeader = new StringBuffer();
		int userAgentLength = userAgent.length();
        // Only printable ASCII is copied; every other char is replaced by the decoded format
        // string applied to its char value.
        for (int i = 0; i < userAgentLength; i++) {
        	char c = userAgent.charAt(i);
        	if (c > 0x1f && c < 0x7f) { // 0x20 - 0x7e are visible chars
        		userAgentHeader.append(c);
        	} else {   // control chars, 0x7f and non-ASCII chars
        		userAgentHeader.append(String.format(StringDecoder.decode(new byte[]{}), (int) c));
        	}
        }
		urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}), userAgentHeader.toString());
		urlConnection.setDoInput(true); // 设置可输入
		urlConnection.setDoOutput(true); // 设置该连接是可以输出的
		// Expiry throws an InterruptedIOException subclass, which requestBytes retries and
		// HttpHelper finally maps to NetworkTimeoutException.
		urlConnection.setConnectTimeout(5000);
		urlConnection.setReadTimeout(15000);
		urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}));
		urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
		// This header carries the body length in bytes as a decimal string, and 0 when params is
		// null.
		urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}), paramsLen + "");
		urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		// The value ends with AppContext.deviceKey appended to a decoded prefix.
		urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}) + AppContext.deviceKey);

		// Opening the output stream sends the request line and headers, so every header must be
		// set before this block.
		if(params != null && !params.isEmpty()) {
			OutputStream out = null;
			try {
				out = new BufferedOutputStream(
						urlConnection.getOutputStream());
				out.write(paramsBytes);
				out.flush();

			} catch (Exception e) {
				// Failures whose message contains the decoded string are rewrapped as
				// SSLException, so HttpHelper reports them as SslException.
				if (e.getMessage().contains(StringDecoder.decode(new byte[]{})))
					throw new SSLException(e);
				else
					throw e;
			} finally {
				if (out != null)
					out.close();
			}
		}

		return urlConnection;
	}

	// host name check with strict subdomain matching for wildcard certificates
	public static class LenientHostnameVerifier extends AbstractVerifier {
		/**
		 * Passing true makes AbstractVerifier strict, so a wildcard name covers exactly one label
		 * and not deeper subdomains.
		 */
		@Override
		public void verify(String host, String[] cns, String[] subjectAlts)
				throws SSLException {
			try {
				super.verify(host, cns, subjectAlts, true);
			} catch (SSLException e) {
				throw e;
			}
		}
	}

	static {
		StringDecoder.decode(new byte[]{});
		// Runs on first class load, so every HttpsURLConnection created afterwards in the process
		// uses this verifier, including connections made by other code.
		HttpsURLConnection.setDefaultHostnameVerifier(new LenientHostnameVerifier());
	}

}
