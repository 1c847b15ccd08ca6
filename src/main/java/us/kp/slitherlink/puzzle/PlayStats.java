package us.kp.slitherlink.puzzle;

import android.content.Context;

import app.store.ByteReader;
import app.store.ByteStream;
import app.support.FileUtil;

// Solved puzzles per level and size, and the records page last shown.
public class PlayStats {
    public int beginnerSolved;
    public int easySolved;
    public int normalSolved300;
    public int normalSolved301;
    public int hardSolved301;
    public int hardSolved303;
    public int veryHardSolved301;
    public int veryHardSolved303;
    public int recordPage;

    public void save(Context context) {
        ByteStream ms = new ByteStream();
        ms.reset();
        ms.writeInt(beginnerSolved);
        ms.writeInt(easySolved);
        ms.writeInt(normalSolved300);
        ms.writeInt(normalSolved301);
        ms.writeInt(hardSolved301);
        ms.writeInt(hardSolved303);
        ms.writeInt(veryHardSolved301);
        ms.writeInt(veryHardSolved303);
        ms.writeInt(recordPage);
        FileUtil.writeRecord(context, "", "play_stats", ms);
    }

    public static PlayStats load(Context context) {
        PlayStats stats = new PlayStats();
        ByteStream ms = new ByteStream();
        if (FileUtil.readRecord(context, "", "play_stats", ms)) {
            ByteReader dis = new ByteReader(ms, 0);
            stats.beginnerSolved = dis.readInt();
            stats.easySolved = dis.readInt();
            stats.normalSolved300 = dis.readInt();
            stats.normalSolved301 = dis.readInt();
            stats.hardSolved301 = dis.readInt();
            stats.hardSolved303 = dis.readInt();
            stats.veryHardSolved301 = dis.readInt();
            stats.veryHardSolved303 = dis.readInt();
            stats.recordPage = dis.readInt();
        }
        return stats;
    }
}
