/*
 * Root of the app's checked HTTP error types, carrying a message plus an optional errorCode (-1
 * unless given) and raw response text. Each constructor sets only the values it receives.
 */
package app.http.error;

public class BaseException extends Exception {

	public int errorCode = -1;
	public String httpResultString;

	public BaseException(String detailMessage) {
		super(detailMessage);
	}

	public BaseException(String detailMessage, int errorCode) {
		super(detailMessage);
		this.errorCode = errorCode;
	}

	public BaseException(String detailMessage, int errorCode,
			String httpResultString) {
		super(detailMessage);
		this.errorCode = errorCode;
		this.httpResultString = httpResultString;
	}

	public BaseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
