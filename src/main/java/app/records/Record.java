package app.records;

import app.store.ByteReader;
import app.store.ByteStream;
import app.store.CacheEntry;

public class Record extends CacheEntry {
    
    public int          puzzleSet;
    public int          puzzleIndex;
    public boolean      solved;
    public boolean      assisted;
    public boolean      cancelled;
    public long         elapsedMillis;
    public int          moves;
    public int          hints;


    public Record() {
        puzzleSet = -1;
        puzzleIndex = -1;
        solved = false;
        assisted = false;
        cancelled = false;
        elapsedMillis = 0;
        moves = 0;
        hints = 0;
    }
    
    
    @Override
    public ByteStream getBuffer() {
        ByteStream buf = new ByteStream(1000);
        buf.reset();
        buf.writeInt(100);
        buf.writeInt(puzzleSet);
        buf.writeInt(102);
        buf.writeInt(puzzleIndex);
        buf.writeInt(200);
        buf.writeBoolean(solved);
        buf.writeInt(201);
        buf.writeBoolean(assisted);
        buf.writeInt(202);
        buf.writeBoolean(cancelled);
        buf.writeInt(300);
        buf.writeLong(elapsedMillis);
        buf.writeInt(301);
        buf.writeInt(moves);
        buf.writeInt(302);
        buf.writeInt(hints);
        return buf;
    }


    @Override
    public void load(ByteReader reader) {
        while (!reader.atEnd()) {
            int code = reader.readInt();

            if (code == 100) {
                puzzleSet = reader.readInt();
            } else if (code == 102) {
                puzzleIndex = reader.readInt();
            } else if (code == 200) {
                solved = reader.readBoolean();
            } else if (code == 201) {
                assisted = reader.readBoolean();
            } else if (code == 202) {
                cancelled = reader.readBoolean();
            } else if (code == 300) {
                elapsedMillis = reader.readLong();
            } else if (code == 301) {
                moves = reader.readInt();
            } else if (code == 302) {
                hints = reader.readInt();
            }
        }
    }


    public String formatTime() {
        int ms = (int) ((elapsedMillis / 100) % 10);
        int s = (int) ((elapsedMillis / 1000) % 60);
        int m = (int) ((elapsedMillis / 1000) / 60);
        String str = s + "." + ms;
        str += " s";
        str = m + " m " + str;
        return str;
    }

}
