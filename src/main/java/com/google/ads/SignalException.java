package com.google.ads;

class SignalException extends Exception {
    public SignalException() {
    }


    public SignalException(Throwable e) {
        super(e);
    }
}
