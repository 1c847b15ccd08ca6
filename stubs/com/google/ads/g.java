// Stand-in for the AdMob SDK's ad sizes (com.google.ads), which no registry serves here.
package com.google.ads;

public class g {
    // banner
    public static final g b = new g();
    // IAB rectangle
    public static final g d = new g();
}
