package mwc.jsf;

/**
 * A page worker the framework runs, and the version of its script.
 */
public class Worker {

	public String version;

}
