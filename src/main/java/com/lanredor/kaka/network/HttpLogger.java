/*
 * Logger for OkHttp's HttpLoggingInterceptor whose log method drops every message, so nothing the
 * interceptor produces is printed.
 */
package com.lanredor.kaka.network;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

  public String tag;

  public HttpLogger(final String tag) {
    this.tag = tag;
  }

  @Override
  public void log(String message) {
    // 日志输出已关闭
  }
}
