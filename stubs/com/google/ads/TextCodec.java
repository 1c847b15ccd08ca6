// Stand-in for the AdMob SDK's text codec (com.google.ads), which no registry serves here: Base64.
package com.google.ads;

import java.util.Base64;

public class TextCodec {
    public static String encode(byte[] data, boolean urlSafe) {
        return (urlSafe ? Base64.getUrlEncoder() : Base64.getEncoder()).encodeToString(data);
    }

    public static byte[] decode(String text) {
        try {
            return Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new FormatException(e.getMessage());
        }
    }
}
