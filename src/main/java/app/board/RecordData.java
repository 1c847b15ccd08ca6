/*
 * Holds one record entry and converts it to and from a comma-separated line of seven integers,
 * with the two flags written as 1 or 0.
 */
package app.board;

public class RecordData {
	public int col;
	public int row;
	public int edge;
	public int color;
	public int state;
	public boolean hidden = true;
	public boolean faded = false;
	
	// pack the record data
	public String serialize() {
		// Example: col 3, row 4, edge 1, color 5, state 2, hidden and not faded gives
		// "3,4,1,5,2,1,0".
		String data = "";
		data += col + ",";
		data += row + ",";
		data += edge + ",";
		data += color + ",";
		data += state + ",";
		data += (hidden ? 1 : 0) + ",";
		data += (faded ? 1 : 0) + "";
		return data;
	}
	
	// unpack the record data
	public void deserialize(String data) {
		// Null or empty input leaves every field as it was. Fewer than seven parts throw
		// ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException,
		// possibly after earlier fields are already set.
		if (data == null || data.equals(""))
			return;
		
		String[] subdata = data.split(",");
		col = Integer.parseInt(subdata[0]);
		row = Integer.parseInt(subdata[1]);
		edge = Integer.parseInt(subdata[2]);
		color = Integer.parseInt(subdata[3]);
		state = Integer.parseInt(subdata[4]);
		// Any nonzero value reads as true.
		hidden = Integer.parseInt(subdata[5]) != 0;
		faded = Integer.parseInt(subdata[6]) != 0;
	}
}
