/*
 * Sequential reader over a ByteStream. It keeps its own read position, starting wherever the
 * constructor puts it, and each read calls the stream's absolute-offset read and then advances by
 * the bytes consumed. It never changes the stream's write position, which atEnd uses as the end of
 * valid data.
 */
package app.store;

public class ByteReader {

    private int position = 0;
    ByteStream buffer;

    public ByteReader(ByteStream newBuffer, int newPosition) {
        buffer = newBuffer;
        position = newPosition;
    }

    /**
     * Reads one byte per character, matching ByteStream.writeString.
     */
    public String readString(int length) {
        String newString = buffer.readString(position, length);
        position += length;
        return newString;
    }


    // true once the read position has reached the buffer's write position
    public boolean atEnd() {
        return position >= buffer.getPosition();
    }

    public int readInt() {
        int newInt = buffer.readInt(position);
        position += 4;
        return newInt;
    }

    public byte[] readBytes(int length) {
        byte[] newBytes = buffer.readBytes(position, length);
        position += length;
        return newBytes;
    }

    public long readLong() {
        long newLong = buffer.readLong(position);
        position += 8;
        return newLong;
    }

    public boolean readBoolean() {
        boolean newBoolean = buffer.readBoolean(position);
        // A boolean takes four bytes, the same width ByteStream.writeBoolean writes.
        position += 4;
        return newBoolean;
    }
}
