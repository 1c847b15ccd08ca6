package com.google.ads;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    static void unmask(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ 68);
        }
    }
    

    public static byte[] decodeKey(String key) throws CryptoException {
        byte[] decoded = TextCodec.decode(key);
        if (decoded.length != 32) {
            throw new CryptoException();
        }
        
        ByteBuffer bb = ByteBuffer.wrap(decoded, 4, 16);
        byte[] out = new byte[16];
        bb.get(out);
        unmask(out);
        return out;
    }

    
    public static byte[] decrypt(byte[] key, String encrypted)
            throws CryptoException {
        if (key.length != 16) {
            throw new CryptoException();
        }
        
        try {
            byte[] encryptedBytes = TextCodec.decode(encrypted);
            if (encryptedBytes.length <= 16) {
                throw new CryptoException();
            }
            ByteBuffer bb = ByteBuffer.allocate(encryptedBytes.length);
            bb.put(encryptedBytes);

            // Flip the buffer to prepare for reading.
            ((Buffer) bb).flip();

            byte[] iv = new byte[16];
            byte[] data = new byte[encryptedBytes.length - iv.length];
            bb.get(iv);
            bb.get(data);

            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));

            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(e);
        } catch (InvalidKeyException e) {
            throw new CryptoException(e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException(e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException(e);
        } catch (BadPaddingException e) {
            throw new CryptoException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException(e);
        }
    }
}
