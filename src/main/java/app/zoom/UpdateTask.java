/*
 * Hook the render thread calls after each screen update step.
 */
package app.zoom;

public interface UpdateTask {
  public void update();
}
