// Stand-in for part of the hybrid web SDK (hybrid.web.sdk) of the MK web kit, which no registry serves.
package hybrid.web.sdk.core.model;

/**
 * An event a page sends to its activity bridge.
 */
public class BridgeEvent {
}
