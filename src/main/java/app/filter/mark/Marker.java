/*
 * Empty interface with no members, usable only as a type marker.
 */
package app.filter.mark;

public interface Marker {

}
