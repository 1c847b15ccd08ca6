/*
 * Panel placement states read by the layout and slide tasks, which branch on four of them.
 */
package app.screen;

public enum PanelState
{
    DoNothing,
    HideTop,
    ShowTop,
    HideBottom,
    ShowBottom,
    Show,
    Hide
}
