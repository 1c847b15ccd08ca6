/*
 * Custom touch handling that, once set on a Node, replaces its tap recognizer; returning true
 * consumes the event.
 */
package app.screen;

public interface TouchHandler
{
    boolean onTouch(Node n, TouchEvent event);
}
