package hybrid.web.sdk.core.model;

/**
 * An event a page sends to its activity bridge.
 */
public class BridgeEvent {
}
