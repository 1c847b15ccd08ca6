package com.google.ads;

public class Rc4 {
    private final byte[] state = new byte[256];
    private int i;
    private int j;
    
    
    public Rc4(byte[] key) {
        for (int i = 0; i < 256; i++) {
            state[i] = (byte) i;
        }

        int index = 0;
        
        for (int i = 0; i < 256; i++) {
            index = (((index + state[i]) + key[i % key.length]) & 255);
            byte saved = state[i];
            state[i] = state[index];
            state[index] = saved;
        }
        
        this.i = 0;
        j = 0;
    }


    public void process(byte[] bytes) {
        int i = this.i;
        int j = this.j;

        for (int n = 0; n < bytes.length; n++) {
            i = (i + 1) & 255;
            j = ((j + state[i]) & 255);

            byte saved = state[i];
            state[i] = state[j];
            state[j] = saved;

            bytes[n] ^= state[(state[i] + state[j]) & 255];
        }
        
        this.i = i;
        this.j = j;
    }
}
