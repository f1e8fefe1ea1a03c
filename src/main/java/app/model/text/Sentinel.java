package app.model.text;

/**
 * EventBus event carrying nothing: posted when a friend relation changed, so the contact lists
 * reload.
 */
public class Sentinel {
}
