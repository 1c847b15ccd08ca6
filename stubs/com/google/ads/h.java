// Stand-in for the AdMob SDK's ad view (com.google.ads), which no registry serves here.
// An ad service is not rebuilt: this view keeps the request it is given and shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class h extends View {
    public d_2 request;

    public h(Activity activity, g size, String unitId) {
        super(activity);
    }

    // load a request
    public void a(d_2 request) {
        this.request = request;
    }

    // stop loading: nothing is loading
    public void c() {
    }

    // destroy
    public void a() {
        request = null;
    }
}
