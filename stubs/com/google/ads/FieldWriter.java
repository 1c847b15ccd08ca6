// Stand-in for the AdMob SDK's field writer (com.google.ads), which no registry serves here.
// Writes numbered fields in the protocol buffer wire format, through protobuf-java.
package com.google.ads;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public class FieldWriter {
    private final CodedOutputStream out;

    private FieldWriter(CodedOutputStream out) {
        this.out = out;
    }

    public static FieldWriter forStream(OutputStream stream) {
        return new FieldWriter(CodedOutputStream.newInstance(stream));
    }

    public void putLong(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    public void putString(int field, String value) throws IOException {
        out.writeString(field, value);
    }

    public void flush() throws IOException {
        out.flush();
    }
}
