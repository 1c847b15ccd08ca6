package app.screen;

public abstract interface ActiveCheck
{
    public abstract boolean check();
}
