/*
 * Saves and loads a fixed-size array of CacheEntry objects as one file, in the app's private files
 * or under cacheDir when that is non-empty. Each slot becomes one record that starts with a status
 * int: 1 for an empty slot, or 2 followed by the entry's bytes. Subclasses supply createEntry,
 * which load and ensureEntry use to fill empty slots. Records are matched to slots only by their
 * order in the file.
 */
package app.store;

import android.content.Context;

import app.support.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class CacheStore {

	private String fileName;
	/**
	 * Empty by default, which selects Context file storage in both save and load.
	 */
	private String cacheDir = "";
	private CacheEntry[] entries;

	public CacheStore(String fileName, int entryCount) {
		this.fileName = fileName;
		// Slots start null, and their count fixes how many records save writes.
		entries = new CacheEntry[entryCount];
	}

	protected abstract CacheEntry createEntry();

	public void ensureEntry(int entryIndex) {
		if (entries[entryIndex] == null) {
			entries[entryIndex] = createEntry();
		}
	}

	public void setEntry(int entryIndex, CacheEntry entry) {
		entries[entryIndex] = entry;
	}

	public boolean save(Context context) {
		boolean success = false;
		FileOutputStream fos = null;
		try {
			if (cacheDir == null || cacheDir.equals("")) {
				fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			} else {
				fos = new FileOutputStream(cacheDir + File.separator + fileName);
			}
			// Starts true and is ANDed with each record write, so one failed write makes save
			// return false while later records are still written.
			success = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			success = false;
			return success;
		}

		ByteStream record = new ByteStream(1000);

		for (int i = 0; i < entries.length; i++) {
			if (entries[i] == null) {
				record.reset();
				record.writeInt(1);
				success &= FileUtil.writeRecordToStream(fos, record);
			} else {
				ByteStream entryBuffer = entries[i].getBuffer();
				record.reset();
				record.writeInt(2);
				// Copies only the entry's bytes up to its write position, not its whole backing
				// array.
				record.writePartialBytes(entryBuffer.data, entryBuffer.getPosition());
				success &= FileUtil.writeRecordToStream(fos, record);
			}
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return success;
	}

	public int size() {
		return entries.length;
	}

	public CacheEntry getEntry(int entryIndex) {
		return entries[entryIndex];
	}

	public boolean load(Context context) {
		boolean success = false;
		FileInputStream fis = null;
		try {
			if (cacheDir == null || cacheDir.equals("")) {
				fis = context.openFileInput(fileName);
			} else {
				fis = new FileInputStream(cacheDir + File.separator + fileName);
			}
			success = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			success = false;
			return success;
		}

		ByteStream record = new ByteStream(1000);

		int index = 0;
		// Expects at most entries.length records. Example: records with status 2, 1, 2 load slots
		// 0 and 2 and leave slot 1 as it was.
		while (FileUtil.readRecordFromStream(fis, record)) {
			int status = record.readInt(0);
			if (status == 2) {
				if (entries[index] == null) {
					entries[index] = createEntry();
				}
				// Offset 4 skips the status int, so the entry reads only its own bytes.
				ByteReader rr = new ByteReader(record, 4);
				entries[index].load(rr);
			}
			index++;
		}
		try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// True whenever the file opened, since record reads do not change it.
		return success;
	}

}
