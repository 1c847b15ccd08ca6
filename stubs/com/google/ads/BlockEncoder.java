// Stand-in for the AdMob SDK's block encoder (com.google.ads), which no registry serves here.
// The SDK's encoding is not available: the block is copied unchanged.
package com.google.ads;

public class BlockEncoder {
    public void encode(byte[] in, byte[] out) {
        System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
    }
}
