package app.screen;

public abstract interface TapListener
{
    public abstract void onTap(Node paramNode);
}
