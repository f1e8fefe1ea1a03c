/*
 * Keeps process-wide registries of workers and availability flags, both keyed by worker id, in
 * concurrent maps.
 */
package mwc.jsf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {

	public static final Map<String,Boolean> availability = new ConcurrentHashMap<String, Boolean>();
	public static final Map<String,Worker> workers = new ConcurrentHashMap<String, Worker>();

	/**
	 * A null id throws NullPointerException because ConcurrentHashMap rejects null keys.
	 */
	public static Worker getWorker( String id ) {
		return workers.get( id );
	}

	/**
	 * Unknown ids return without logging; otherwise the worker is removed and the remaining ids
	 * are logged.
	 */
	public static void removeWorker(String workerId) {
		if (!workers.containsKey(workerId)) {
			return;
		}
		workers.remove(workerId);
		JsfLog.info("ServiceManager", workerId, "remove worker @workerId=%s, @available=%s", workerId, workers.keySet());
	}
}
