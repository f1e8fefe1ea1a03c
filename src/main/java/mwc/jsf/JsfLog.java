package mwc.jsf;

import android.text.TextUtils;

import mwc.jsf.log.impl.Logger;

public class JsfLog {

	public static Logger logger;

	public final Helper helper = new Helper();

	public static void error( String id, String claz, String msg ){

		getLogger().error( id, claz, msg );

	}

	/**
	 * 打印info级别信息
	 *
	 * @param claz 打印日志的类
	 * @param msg  日志信息
	 */
	public static void info( String id, String claz, String msg, Object... args ) {

		// Cast passes args as the varargs array itself rather than wrapping it as one element.
		getLogger().info( id, claz, msg, ( Object[] ) args );

	}

	/**
	 * 打印warn级别信息
	 *
	 * @param claz 打印日志的类
	 * @param msg  日志信息
	 */
	public static void warn( String id, String claz, String msg, Object... args ) {

		getLogger().warn( id, claz, msg, ( Object[] ) args );
	}

	/**
	 * 获取日志接口
	 * @return 日志接口
	 */
	public static Logger getLogger() {
		// The null check sits outside the lock and is not repeated inside, so concurrent first
		// calls may each create a Logger; the last assignment wins.
		if ( logger == null ) {
			synchronized ( JsfLog.class ) {
				logger = new Logger();
			}
		}
		return logger;
	}



	/**
	 * Builds the version string of the framework and of the given worker.
	 */
	public static String buildVersion( String id ){

		Worker w = TextUtils.isEmpty( id ) ? null : ServiceManager.getWorker( id );
		String sv = w == null? "0.0.0.0" : w.version;
		JsfLog.info("MWCEngine", null, "jsf:version @version=%s", "0.0.0.0" );

		return "jsf:" + "0.0.0.0" + ",sw:" + sv ;

	}

	public static void debug( String id, String claz, String msg, Object... args ){
        getLogger().debug( id, claz, msg, ( Object[] ) args );
    }


    public enum ScriptFormat {

        JS,
        BINARY

    }
}
