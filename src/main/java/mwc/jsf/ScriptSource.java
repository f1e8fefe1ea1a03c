/*
 * Names where a script can be stored; resource storage is the default.
 */
package mwc.jsf;

public interface ScriptSource {
	Storage DEFAULT_SOURCE = Storage.RESOURCE;

	public enum Storage {
		RESOURCE, MEMORY
	}
}
