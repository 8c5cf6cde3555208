/*
 * Class loading runs three empty static hooks: third, second, then first.
 */
package com.selbevia.origo.api.logger;

public class Log4oReport {

  public static void initFirst() {}

  public static void initSecond() {}

  public static void initThird() {}

  static {
    initThird();
    initSecond();
    initFirst();
  }
}
