/*
 * Holds a rate given to the constructor, plus phase and time fields.
 */
package app.zoom;

public class Throttle {

  private int rate = 0;
  private int phase = 0;
  private long lastTimeMillis = 0;
  private long startTimeMillis = 0;

  public Throttle(int n) {
    rate = n;
  }
}
