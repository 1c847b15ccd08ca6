package com.google.ads;

public class FormatException extends IllegalArgumentException {
    public FormatException() {
    }

    
    public FormatException(String message) {
        super(message);
    }
}
