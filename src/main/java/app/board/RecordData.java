package app.board;

public class RecordData {
	public int tutorialClears;
	public int beginnerClears;
	public int easyClears;
	public int normalClears;
	public int hardClears;
	public boolean soundEnabled = true;
	public boolean hintEnabled = false;
	
	// pack the record data
	public String serialize() {
		String data = "";
		data += tutorialClears + ",";
		data += beginnerClears + ",";
		data += easyClears + ",";
		data += normalClears + ",";
		data += hardClears + ",";
		data += (soundEnabled ? 1 : 0) + ",";
		data += (hintEnabled ? 1 : 0) + "";
		return data;
	}
	
	// unpack the record data
	public void deserialize(String data) {
		if (data == null || data.equals(""))
			return;
		
		String[] subdata = data.split(",");
		tutorialClears = Integer.parseInt(subdata[0]);
		beginnerClears = Integer.parseInt(subdata[1]);
		easyClears = Integer.parseInt(subdata[2]);
		normalClears = Integer.parseInt(subdata[3]);
		hardClears = Integer.parseInt(subdata[4]);
		soundEnabled = Integer.parseInt(subdata[5]) != 0;
		hintEnabled = Integer.parseInt(subdata[6]) != 0;
	}
}
