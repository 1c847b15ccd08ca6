package app.screen;

public abstract interface TouchHandler
{
    public abstract boolean onTouch(Node n, TouchEvent event);
}
