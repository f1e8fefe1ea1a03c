package hybrid.web.sdk.core.model;

/**
 * A result delivered to an activity bridge.
 */
public class BridgeResult {
}
