// Stand-in for an AdMob SDK interface (com.google.ads), which no registry serves here.
package com.google.ads;

import android.content.Context;

public interface SignalSource {
    String getSignals(Context context);

    String getSignalsWithKey(Context context, String key);
}
