/*
 * Options for OffscreenBuffer: an integer downscale factor (default 1, meaning none) plus bitmap
 * filtering and anti-aliasing, both on by default.
 */
package app.screen;

public class RenderOptions
{
    final OffscreenBuffer owner;

    public int scale;

    public boolean filterBitmap;
    public boolean antiAlias;

    public RenderOptions(OffscreenBuffer owner)
    {
        this.owner = owner;
        scale = 1;
        filterBitmap = true;
        antiAlias = true;
    }
}
