package app.effect.callback;

/**
 * Reports when an effect, identified by id, is applied at an index or toggled.
 */
public interface EffectCallback {
    void onEffectApplied(String id, int index, boolean enabled);

    void onEffectToggled(String id, boolean enabled);
}
