/*
 * Returns a URL's response body as a String and turns failures from HttpRequester.requestBytes
 * into the app's exception types. ClientException passes through unchanged, and
 * SSLHandshakeException is caught ahead of its superclass SSLException.
 */
package app.http;

import app.http.error.ClientException;
import app.http.error.NetworkTimeoutException;
import app.http.error.SslException;

import app.support.StringDecoder;

import java.io.InterruptedIOException;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.security.cert.CertificateException;

public class HttpHelper {

	static {
		StringDecoder.decode(new byte[]{});
	}

	public static String requestString(String url,
			Map<String, String> params) throws Exception {

		try {
			// new String(byte[]) decodes the bytes with the platform default charset.
			return new String(HttpRequester.requestBytes(url, params));
		} catch (InterruptedIOException e) {
			throw new NetworkTimeoutException();
		} catch(ClientException e) {
			throw e;
		} catch (SSLHandshakeException e) {
			throw new SslException(e);
		} catch (CertificateException e) {
			throw new SslException(e);
		} catch (SSLException e) {
			throw new SslException(e);
		} catch (Exception e) {
			// HttpStatusException and NetworkNotFoundException extend BaseException, not
			// ClientException, so they end up here and reach callers as the cause of a
			// ClientException.
			throw new ClientException(e);
		}
	}

}
