package com.lanredor.kaka.network;

import n.l0.a;

/**
 * Logger sink for the HTTP logging interceptor; messages are deliberately discarded.
 */
public class HttpLogger implements a.b_2 {

  public String tag;

  public HttpLogger(final String tag) {
    this.tag = tag;
  }

  @Override
  public void log(String message) {
    // 日志输出已关闭
  }
}
