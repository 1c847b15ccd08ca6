/*
 * Callback fired by a node's tap path when a touch goes down and up inside it.
 */
package app.screen;

public interface TapListener
{
    void onTap(Node node);
}
