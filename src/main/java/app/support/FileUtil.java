/*
 * Byte and file helpers. An int is stored as four big-endian bytes, and that length prefixes each
 * record in files and streams. A reader takes the length first, then that many bytes, into the
 * same ByteStream array. The class also reads raw resources as bytes or text, and loads or saves
 * whole text files in private app storage with optional toasts. Errors are swallowed and reported
 * through return values; stack traces are printed only when debug is set.
 */
package app.support;

import android.content.Context;
import android.widget.Toast;

import app.store.ByteStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.apache.http.util.ByteArrayBuffer;

public class FileUtil {
	static public boolean debug = false;
	
	/**
	 * Most significant byte first, so 258 becomes {0, 0, 1, 2}.
	 */
	static public byte[] intToBytes(int v) {
		byte[] res = new byte[4];
		
		for (int i = 0; i < 4; i++) {
			res[i] = (byte) ((v >> (8 * (3 - i))) & 0xff);
		}
		return res;
	}
	
	/**
	 * Inverse of intToBytes and reads only the first four bytes, so {0, 0, 1, 2} gives 258.
	 */
	static public int bytesToInt(byte[] bs) {
		return (bs[3] & 0xff) | ((bs[2] & 0xff) << 8) | ((bs[1] & 0xff) << 16) | ((bs[0] & 0xff) << 24);
	}
	


	static public byte[] readRawBytes(android.content.res.Resources resources, int id) {
		InputStream inputStream = resources.openRawResource(id);
		BufferedInputStream buff = new BufferedInputStream(inputStream);
		ByteArrayBuffer baf = null;
		try {
			// available() only sets the starting capacity. The loop reads byte by byte to the end
			// of the stream, and the buffer grows as needed.
			baf = new ByteArrayBuffer(buff.available());

			int current;
			while ((current = buff.read()) != -1) {
				baf.append((byte) current);
			}
		} catch (IOException e) {
			if (debug) e.printStackTrace();
		}
		
		try {
			buff.close();
			inputStream.close();
		} catch (IOException e) {
			if (debug) e.printStackTrace();
		}

		
		return baf == null ? null : baf.toByteArray();
	}

	static public String readRawText(android.content.res.Resources resources, int id) {
		byte[] buff = readRawBytes(resources, id);
		
		// Decodes with the platform default charset and turns CRLF line endings into LF.
		String s = new String(buff);
		return s.replace("\r\n", "\n");
	}
	
	public static boolean readRecordFromStream(FileInputStream fin, ByteStream buffer) {
		boolean r = false;
		
		try {
			// The length is read into the first four bytes of buffer.data, and the payload then
			// overwrites them from index 0. So data must hold at least four bytes and the largest
			// record. Position is left at the payload length, and end of stream gives false.
			if (fin.read(buffer.data, 0, 4) != -1) {
				buffer.setPosition(bytesToInt(buffer.data));
				fin.read(buffer.data, 0, buffer.getPosition());
				r = true;
			}
		} catch (IOException e) {
			if (debug) e.printStackTrace();
		}
		
		return r;
	}
	
	public static boolean writeRecordToStream(FileOutputStream fout, ByteStream buffer) {
		try {
			// Position is taken as the payload length, so only the bytes before it are written.
			fout.write(intToBytes(buffer.getPosition()));
			fout.write(buffer.data, 0, buffer.getPosition());
		} catch (IOException e) {
			if (debug) e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public static boolean deleteFile(Context context, String filename) {
		return context.deleteFile(filename);
	}
	
	public static boolean readRecord(Context context, String path, String filename, ByteStream buffer) {
		boolean r = false;
		
		try {
			FileInputStream fin;
			
			// A null or empty path means the app's private file storage. Otherwise the file is
			// opened at path, separator, filename.
			if (path == null || path.equals("")) {
				fin = context.openFileInput(filename);
			} else {
				fin = new FileInputStream(path + File.separator + filename);
			}

			try {
				if (fin.read(buffer.data, 0, 4) != -1) {
					buffer.setPosition(bytesToInt(buffer.data));
					fin.read(buffer.data, 0, buffer.getPosition());
					r = true;
				}
			} catch (IOException e) {
				if (debug) e.printStackTrace();
			}
			
			try {
				fin.close();
			} catch (IOException e) {
				if (debug) e.printStackTrace();
			}
			
		} catch (FileNotFoundException e) {
			if (debug) e.printStackTrace();
		}
		
		return r;
	}

	public static boolean writeRecord(Context context, String path, String filename, ByteStream buffer) {
		boolean r = false;
		
		try {
			FileOutputStream fout;
			if (path == null || path.equals("")) {
				// Mode 0 is MODE_PRIVATE, so an existing file is overwritten.
				fout = context.openFileOutput(filename, 0);
			} else {
				fout = new FileOutputStream(path + File.separator + filename);
			}

			// first write the size of bytes
			try {
				int size = buffer.getPosition();
				fout.write(intToBytes(size));

				fout.write(buffer.data, 0, size);
				r = true;
			} catch (IOException e) {
				if (debug) e.printStackTrace();
			}
			
			try {
				fout.close();
			} catch (IOException e) {
				if (debug) e.printStackTrace();
			}
			
		} catch (FileNotFoundException e) {
			if (debug) e.printStackTrace();
		}
		
		return r;
	}

	
	public static String loadText(Context context, String filename, boolean toast) {
		String text = null;
		FileInputStream input = null;
		InputStreamReader reader = null;
		
		try {
			input = context.openFileInput(filename);
			reader = new InputStreamReader(input);
			// The char buffer is sized from the bytes available on the file stream. The text stays
			// null when opening or reading fails.
			char[] inputBuffer = new char[input.available()];
			reader.read(inputBuffer);
			text = new String(inputBuffer);
			
			if (toast) Toast.makeText(context, filename + " has been loaded", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			if (debug) e.printStackTrace();
			if (toast) Toast.makeText(context, "Loading \"" + filename + "\" failed", Toast.LENGTH_SHORT).show();
		} finally {
			try {
				if (reader != null) reader.close();
				if (input != null) input.close();
			} catch (Exception e) {
				if (debug) e.printStackTrace();
			}
		}

		return text;
	}
	
	public static boolean saveText(Context context, String filename, String text, boolean clearFile, boolean toast) {
		boolean r = false;

		FileOutputStream fOut = null;  
		OutputStreamWriter osw = null;  

		try {  
			int flags = 0;
			// clearFile selects overwrite mode 0; otherwise the text is appended to the private
			// file.
			if (!clearFile) flags = Context.MODE_PRIVATE | Context.MODE_APPEND;
			
			fOut = context.openFileOutput(filename , flags);  
			osw = new OutputStreamWriter(fOut);   
			osw.write(text);
			osw.flush();
			
			if (toast) Toast.makeText(context, "\"" + filename + "\" has been saved", Toast.LENGTH_SHORT).show();
			// True only once the write and flush have succeeded; errors while closing are ignored.
			r = true;
		} catch (Exception e) {
			if (debug) e.printStackTrace();
			
			if (toast) Toast.makeText(context, "Saving \"" + filename + "\" failed", Toast.LENGTH_SHORT).show();
		} finally {
			try {  
				if (osw != null) osw.close();  
				if (fOut != null) fOut.close();
			} catch (Exception e) {}  
		}
		
		return r;
	}

}
