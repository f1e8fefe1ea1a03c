/*
 * Adds the log sink that a queued flush task writes out.
 */
package app.mk.request;

import app.log.LogSink;

public final  class LogTaskRequest extends TaskRequest
{

    public LogSink logSink;

}
