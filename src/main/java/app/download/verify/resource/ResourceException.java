/*
 * Signals resource failures that ResourceExtractTask reports with code 1.
 */
package app.download.verify.resource;

public class ResourceException extends IllegalStateException {
    public ResourceException(String detailMessage) {
        super(detailMessage);
    }
}
