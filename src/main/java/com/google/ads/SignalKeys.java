package com.google.ads;

class SignalKeys {
    private static final String[] KEYS = new String[]{"u_h", "u_w", "u_tz", "dt"};
}
