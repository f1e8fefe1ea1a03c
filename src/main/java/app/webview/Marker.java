/*
 * Declares an empty class with no fields or methods.
 */
package app.webview;

public class Marker {
}
