/*
 * Holds timer state in one instance built by SingletonHolder; the timeout defaults to 120000
 * milliseconds.
 */
package app.cache;

public class TimerConfig {

  public static class SingletonHolder {
    public static TimerConfig INSTANCE = new TimerConfig();
  }

  public boolean running = false;
  public int timeoutMillis = 120000;
  public long lastTime;

  private TimerConfig() {

  }
}
