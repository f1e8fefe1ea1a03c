/*
 * Declares an empty class with no fields or behaviour.
 */
package net.zalrorix.momo.probe;

public class ProbeState {
}
