package com.google.ads;

public class CryptoException extends Exception {
    public CryptoException() {
    }


    public CryptoException(Throwable e) {
        super(e);
    }
}
