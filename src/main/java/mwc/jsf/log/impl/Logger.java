/*
 * Every method logs under the tag "MWCEngine" and puts "[id] claz: " in front of the message.
 */
package mwc.jsf.log.impl;

import com.galravan.mdlog.MDLog;

/**
 * Writes the framework's log lines, tagged with the worker id and class.
 */
public class Logger {

	public void error( String id, String claz, String msg ) {
		// Here msg is passed as an argument to the pattern, not as part of the pattern itself.
		MDLog.e( "MWCEngine", "[%s] %s: %s", id, claz, msg );
	}

	public void info( String id, String claz, String msg, Object... args ) {
		// Here msg becomes part of the pattern, and args fill in its placeholders.
		MDLog.i( "MWCEngine", "[" + id + "] " + claz + ": " + msg, args );
	}

	public void warn( String id, String claz, String msg, Object... args ) {
		MDLog.w( "MWCEngine", "[" + id + "] " + claz + ": " + msg, args );
	}

	public void debug( String id, String claz, String msg, Object... args ) {
		MDLog.d( "MWCEngine", "[" + id + "] " + claz + ": " + msg, args );
	}
}
