package app.databinding;

/**
 * Steps of a screen's start that other parts of the app can be told about through EventCenter.
 */
public enum LifecycleEvent {
    /**
     * The screen has read its intent and built its view in onCreate.
     */
    onInitDataOnCreate
}
