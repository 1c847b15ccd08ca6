// Stand-in for the AdMob SDK's encoded data (com.google.ads), which no registry serves here.
// It holds no SDK jar and no key, so AdSignals.init ends in its SignalException path.
package com.google.ads;

class EncodedData {
    static String keyData() { return ""; }
    static String jarData() { return ""; }
    static String timeClassName() { return ""; }
    static String versionClassName() { return ""; }
    static String bufferClassName() { return ""; }
    static String touchClassName() { return ""; }
    static String idClassName() { return ""; }
    static String timeMethodName() { return ""; }
    static String versionMethodName() { return ""; }
    static String bufferMethodName() { return ""; }
    static String touchMethodName() { return ""; }
    static String idMethodName() { return ""; }
}
