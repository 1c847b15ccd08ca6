/*
 * Contract for one cached item: load fills it from a ByteReader, and getBuffer supplies the bytes
 * that CacheStore writes.
 */
package app.store;

public abstract class CacheEntry {
	public abstract void load(ByteReader record);

	public abstract ByteStream getBuffer();
}
