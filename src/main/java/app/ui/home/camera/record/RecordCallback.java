package app.ui.home.camera.record;

import app.camera.ui.RecordController;
import app.effect.callback.EffectCallback;
import app.filter2.Effect;

import rx.subjects.BehaviorSubject;

/**
 * What a continuous recording reports back to when its timer ends: the controller that started
 * it, the file it records into, the subject its result is published on and the effect callback.
 */
public final class RecordCallback implements Effect {
    public final RecordController controller;
    public final String path;
    public final BehaviorSubject<String> option;
    public final EffectCallback effectCallback;

    /**
     * All four references are stored as given and are final; nothing here checks them for null.
     */
    public RecordCallback(RecordController controller, String path, BehaviorSubject<String> option, EffectCallback effectCallback) {
        this.controller = controller;
        this.path = path;
        this.option = option;
        this.effectCallback = effectCallback;
    }
}
