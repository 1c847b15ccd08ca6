// Stand-in for the AdMob SDK's ad request (com.google.ads), which no registry serves here.
package com.google.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class d_2 {
    // marks the request as coming from a test device
    public static String a = "TEST_DEVICE";

    public final Set<String> extras = new LinkedHashSet<String>();

    public void a(String extra) {
        extras.add(extra);
    }
}
