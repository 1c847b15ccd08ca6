package com.google.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public abstract class SignalGenerator implements SignalSource {
    private FieldWriter writer = null;
    private ByteArrayOutputStream buffer = null;
    protected MotionEvent lastEvent = null;
    protected DisplayMetrics metrics = null;
    
    
    protected SignalGenerator(Context context) {
        try {
            metrics = context.getResources().getDisplayMetrics();
        } catch (UnsupportedOperationException e) {
            metrics = new DisplayMetrics();
            metrics.density = 1.0f;
        }
    }
    
    
    private String buildSignal(Context context, String key, boolean id) {
        String out = "";

        try {
            startBuffer();

            if (id) {
                collectExtended(context);
            } else {
                collectBase(context);
            }

            byte[] data = finishBuffer();
            if (data.length == 0) {
                out = Integer.toString(5);
            } else {
                out = encodeSignal(data, key);
            }
        } catch (NoSuchAlgorithmException e) {
            out = Integer.toString(7);
            
        } catch (UnsupportedEncodingException e) {
            out = Integer.toString(7);
            
        } catch (IOException e) {
            out = Integer.toString(3);
        }

        return out;
    }


    private void startBuffer() {
        buffer = new ByteArrayOutputStream();
        writer = FieldWriter.forStream(buffer);
    }
    
    
    private byte[] finishBuffer() throws IOException {
        writer.flush();
        return buffer.toByteArray();
    }


    @Override
    public String getSignals(Context context) {
        return buildSignal(context, null, false);
    }
    

    @Override
    public String getSignalsWithKey(Context context, String key) {
        return buildSignal(context, key, true);
    }

   
    String encodeSignal(byte[] in, String key) throws IOException,
            NoSuchAlgorithmException {
        if (in.length > 239) {
            startBuffer();
            writeLong(20, 1);
            in = finishBuffer();
        }

        // Length-prefixed 240-byte block.
        byte[] message;

        if (in.length < 239) {
            // Fill the rest of the block with random bytes.
            byte[] padding = new byte[239 - in.length];
            new SecureRandom().nextBytes(padding);
            message = ByteBuffer.allocate(240).put((byte) in.length).put(in)
                    .put(padding).array();

        } else {
            // Exactly 239 bytes: no padding needed.
            message = ByteBuffer.allocate(240).put((byte) in.length)
                    .put(in).array();
        }
        
        // Build a hash of the message.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(message);
        byte[] hash = digest.digest();
        
        // Build the final block to encode.
        byte[] out = ByteBuffer.allocate(256).put(hash).put(message)
                .array();

        // Allocate space for the encoded data and encode.
        byte[] ecc = new byte[256];
        new BlockEncoder().encode(out, ecc);
        
        if (key != null && key.length() > 0) {
            applyKey(key, ecc);
        }
        
        return TextCodec.encode(ecc, false);
    }
    
    
    public void recordEvent(int x, int y, int action) {
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        
        lastEvent = MotionEvent.obtain(0, action, 1, x * metrics.density,
                y * metrics.density, 0, 0, 0, 0, 0, 0, 0);
    }
    
    
    protected void writeLong(int key, long value) throws IOException {
        writer.putLong(key, value);
    }


    protected void writeString(int key, String value) throws IOException {
        writer.putString(key, value);
    }
    

    public void onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (lastEvent != null) {
                lastEvent.recycle();
            }
            
            lastEvent = MotionEvent.obtain(event); 
        }
    }

    
    void applyKey(String key, byte[] out)
            throws UnsupportedEncodingException {
        if (key.length() > 32) {
            key = key.substring(0, 32);
        }
        
        byte[] bytes = key.getBytes("UTF-8");
        new Rc4(bytes).process(out);
    }

    
    protected abstract void collectBase(Context context);
    
    
    protected abstract void collectExtended(Context context);
}
