package app.records;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RecordListTest {

    /**
     * Only elapsedMillis is set; the ordering the tests check uses nothing else.
     */
    static Record time(long millis) {
        Record record = new Record();
        record.elapsedMillis = millis;
        return record;
    }

    static String times(RecordList list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // Slots not yet filled come back as null and print as "-".
            Record record = (Record) list.getEntry(i);
            out.append(record == null ? "-" : String.valueOf(record.elapsedMillis)).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void recordsStayFastestFirstAndOnlyTheTenFastestAreKept() {
        RecordList list = new RecordList("easy_5x5", 10);
        assertEquals(0, list.insertSorted(time(500)));
        assertEquals(0, list.insertSorted(time(300)));
        // 900 is slower than 300 and 500, so it lands at index 2.
        assertEquals(2, list.insertSorted(time(900)));
        assertEquals(1, list.insertSorted(time(400)));
        assertEquals("300 400 500 900 - - - - - -", times(list));

        for (int i = 1; i <= 6; i++) {
            list.insertSorted(time(1000 * i));
        }
        // The list is now full, and 7000 is slower than all ten, so it is refused.
        assertEquals(-1, list.insertSorted(time(7000)));
        // 350 goes in at index 1, and 6000 drops off the end.
        assertEquals(1, list.insertSorted(time(350)));
        assertEquals("300 350 400 500 900 1000 2000 3000 4000 5000", times(list));
    }
}
