/*
 * Adds no members to the bridge download callback it extends.
 */
package app.download.verify.resource;

public interface ResourceCallback extends app.bridge.DownloadResourceTask.DownloadCallback {

}
