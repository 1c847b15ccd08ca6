/*
 * Tap listener that ignores taps; enableTouch installs it so the node still claims touches.
 */
package app.screen;

class NoOpTapListener implements TapListener
{
    final Node node;

    NoOpTapListener(Node node)
    {
        this.node = node;

    }

    @Override
    public void onTap(Node eventNode)
    {
    }
}
