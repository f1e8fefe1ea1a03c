/*
 * Declares no methods. LogReporter casts its instance to LogClientImpl to reach the HTTP client.
 */
package sdk.auth.core.log;

public interface LogClient {
}
