// Stand-in for part of the hybrid web SDK (hybrid.web.sdk) of the MK web kit, which no registry serves.
package hybrid.web.sdk.core.model;

/**
 * A result delivered to an activity bridge.
 */
public class BridgeResult {
}
