package app.screen;

public abstract interface LogSink
{
    public abstract void onLog(String message);
}
