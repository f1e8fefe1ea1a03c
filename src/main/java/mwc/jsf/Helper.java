package mwc.jsf;

/**
 * The logger's helper object.
 */
public class Helper {
}
