package app.filter2;

/**
 * Marker type with no methods; Registry holds editors under it and callers cast them to
 * VideoEditor.
 */
public interface Filter {
}
