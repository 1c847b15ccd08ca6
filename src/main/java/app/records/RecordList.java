package app.records;

import app.store.CacheEntry;
import app.store.CacheStore;

public class RecordList extends CacheStore {
    
    
    public RecordList(String filename, int maxSize) {
        super(filename, maxSize);
    }
    

    public int insertSorted(Record record) {
        int size = size();
        int i = 0;
        
        for (i = 0; i < size; i++) {
            Record entry = (Record) getEntry(i);
            
            if (entry == null) {
                setEntry(i, record);
                return i;
            }
            
            if (entry.elapsedMillis > record.elapsedMillis) {
                for (int j = size - 1; j > i; j--) {
                    setEntry(j, getEntry(j - 1));
                }
                
                setEntry(i, record);
                return i;
            }
        }

        return -1;
    }


    @Override
    public CacheEntry createEntry() {
        return new Record();
    }
}
