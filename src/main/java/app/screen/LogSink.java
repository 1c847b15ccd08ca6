/*
 * Callback that receives a single chosen string through onChoice.
 */
package app.screen;

public interface LogSink
{
    void onChoice(String choice);
}
