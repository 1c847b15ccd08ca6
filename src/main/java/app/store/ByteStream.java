package app.store;

/**
 * Growable big-endian buffer. position is the write cursor, and reads take explicit offsets
 * without moving it.
 */
public class ByteStream {

    private int position;

    public ByteStream() {
        // Starts with the write position at 1000, the array size, not at 0. Call reset before
        // writing from the start.
        this.position = 1000;
        data = new byte[this.position];
    }

    public byte[] data;

    // Highest number of bytes written to the data array
    public int length = 0;
    private int growthStep = 1000;

    // Grows the data array in growthStep chunks, keeping the old data,
    // and tracks the highest written length
    private void ensureCapacity(int newLength)	{
        if (newLength > data.length)
        {
            int oldLength = data.length;
            // Rounds up past newLength to a multiple of growthStep. With a step of 1000, 2500
            // gives 3000 and 3000 gives 4000.
            byte[] newData = new byte[((newLength / growthStep) + 1) * growthStep];
            for (int i = 0; i < oldLength; i++)
                newData[i] = data[i];
            data = newData;
        }
        // length is never lowered, including by reset.
        if (newLength > length)
            length = newLength;
    }

    /**
     * The position also starts at size here, so reset is needed before writing at offset 0.
     */
    public ByteStream(int size) {
        this.position = size;
        data = new byte[this.position];
    }

    // Returns the current write position
    public int getPosition() {
        return this.position;
    }

    /**
     * Each byte is sign-extended to a char, so only characters below 128 read back as they were
     * written.
     */
    public String readString(int start, int size) {
        String newString = "";

        for (int i = 0; i < size; i++) {
            newString += (char) data[start + i];
        }

        return newString;
    }

    // Sets the write position.
    // A larger position replaces the data array with an empty one of that size.
    public void setPosition(int newPosition) {

        if (newPosition > position) {
            data = new byte[newPosition];
        }

        position = newPosition;
    }

    public void writeLong(long val)  {
        ensureCapacity(position + 8);
        data[position++] = (byte) ((val >> 56) & 0xFF);
        data[position++] = (byte) ((val >> 48) & 0xFF);
        data[position++] = (byte) ((val >> 40) & 0xFF);
        data[position++] = (byte) ((val >> 32) & 0xFF);
        data[position++] = (byte) ((val >> 24) & 0xFF);
        data[position++] = (byte) ((val >> 16) & 0xFF);
        data[position++] = (byte) ((val >> 8) & 0xFF);
        data[position++] = (byte) ((val) & 0xFF);
    }

    public void writeString(String str) {

        ensureCapacity(position + str.length());
        for (char c : str.toCharArray()) {
            // Only the low byte of each char is kept.
            data[position++] = (byte) c;
        }

    }


    /**
     * Stored as a 4-byte int holding 0 or 1, so readInt on it gives 0 or 1.
     */
    public void writeBoolean(boolean bool) {
        ensureCapacity(position + 4);

        data[position++] = (byte) (0);
        data[position++] = (byte) (0);
        data[position++] = (byte) (0);
        if (bool == true) {
            data[position++] = (byte) (1);
        } else {
            data[position++] = (byte) (0);
        }
    }

    // writes an array of bytes
    // then puts the start position at the end
    public void writeBytes(byte[] toAdd) {
        ensureCapacity(position + toAdd.length);
        for (int i = 0; i < toAdd.length; i++) {
            data[position++] = toAdd[i];
        }

    }

    /**
     * Copies only the first byteCount bytes, and byteCount must not exceed toAdd.length.
     */
    public void writePartialBytes(byte[] toAdd, int byteCount) {
        ensureCapacity(position + byteCount);
        for (int i = 0; i < byteCount; i++) {
            data[position++] = toAdd[i];
        }

    }

    // moves the write position back to the start
    public void reset() {
        // The array and its bytes are kept, and later writes overwrite from index 0.
        this.position = 0;
    }

    // writes an int
    // then puts the start position to the one after the end of the int
    public void writeInt(int val) {
        ensureCapacity(position + 4);

        data[position++] = (byte) ((val >> 24) & 0xFF);
        data[position++] = (byte) ((val >> 16) & 0xFF);
        data[position++] = (byte) ((val >> 8) & 0xFF);
        data[position++] = (byte) (val & 0xFF);
    }

    public byte[] readBytes(int start, int size) {
        byte[] newBytes = new byte[size];
        for (int i = 0; i < size; i++) {
            newBytes[i] = data[start + i];
        }
        return newBytes;

    }

    // reads a big-endian int starting at start
    public int readInt(int start) {
        return (data[start + 3] & 0xFF) |
                (data[start + 2] & 0xFF) << 8 |
                (data[start + 1] & 0xFF) << 16 |
                (data[start + 0] & 0xFF) << 24;
    }

    /**
     * Big-endian, matching writeLong. The 0xFFL masks keep each byte unsigned before shifting.
     */
    public long readLong(int start) {
        return (data[start + 7] & 0xFFL) |
                (data[start + 6] & 0xFFL) << 8 |
                (data[start + 5] & 0xFFL) << 16 |
                (data[start + 4] & 0xFFL) << 24 |
                (data[start + 3] & 0xFFL) << 32 |
                (data[start + 2] & 0xFFL) << 40 |
                (data[start + 1] & 0xFFL) << 48 |
                (data[start + 0] & 0xFFL) << 56;
    }

    /**
     * True only for the exact 0,0,0,1 pattern from writeBoolean. Any other bytes read as false.
     */
    public boolean readBoolean(int start) {
        if (data[start + 3] == 1 &&
                data[start + 2] == 0 &&
                data[start + 1] == 0 &&
                data[start + 0] == 0) {
            return true;
        } else {
            return false;
        }
    }
}
