package app.effect.callback;

/**
 * Declares no methods, so an implementer takes on no obligations.
 */
public interface RecordFinishedListener {
}
