/*
 * Independent static helpers for Android views, text, dates and installed packages, with no shared
 * state. isPackageInstalled is built on listInstalledPackages, and the rating listeners use
 * openMarket to open a store page.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppUtil {
	/**
	 * These values match Android's layout MATCH_PARENT and WRAP_CONTENT constants.
	 */
	public static int MATCH_PARENT = -1, WRAP_CONTENT = -2;
	public static char OPEN_BRACKET = '[', CLOSE_BRACKET = ']';

	static public int dpToPx(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * Returns a new rect with the same centre and scaled sides: (0,0,10,20) scaled by 2 and 0.5
	 * gives (-5,5,15,15).
	 */
	static public RectF scaleAroundCenter(RectF r, float xs, float ys) {
		RectF r2 = new RectF(0,0,r.width()*xs,r.height()*ys);
		r2.offsetTo(r.centerX() - r2.width()/2.0f, r.centerY() - r2.height()/2.0f);
		return r2;
	}
	
	/**
	 * With sep "-" the pattern is yy-MM-dd, in the default locale and time zone; a null sep gives
	 * yyMMdd.
	 */
	public static String formatDateStamp(String sep) {
		if (sep == null) sep = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yy" + sep + "MM" + sep + "dd");
		Calendar cal = Calendar.getInstance();
		return sdf.format(cal.getTime());
	}
	
	public static void makeFullscreen(Activity activity) {
		// The no-title feature must be requested before the activity sets its content view, so
		// call this early.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
		);
	}
	
	public static boolean openMarket(Context context, String address) {
		boolean f = false;
		
		try {
			// A bare package id gets the market details prefix; an address that already has it is
			// used as is.
			if (!address.startsWith("market://details?id=")) {
				address = "market://details?id=" + address;
			}
			
		    final Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		    intent.setData(Uri.parse(address));
		    context.startActivity(intent);
		    f = true;
		} catch (Exception e) {
			// Any failure, including no app that can handle the intent, shows a toast and leaves
			// the result false.
			Toast.makeText(context, "Cannot navigate to \"" + address + "\"", Toast.LENGTH_SHORT).show();
		}
		
	    return f;
	}

	public static String[] listInstalledPackages(Context context) {
		String[] r;
		
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		
		r = new String[packages.size()];
		for (int i = 0; i < packages.size(); i++) {
			r[i] = packages.get(i).packageName;
		}
		
		return r;
	}

	/**
	 * Load text lines from a remote URL
	 */
	public static String[] fetchLines(Context context, String urlAddress, int connectTimeout, int dataTimeout /* Milliseconds */ ) {
		String[] r = null;
		List<String> lines = null;
		BufferedReader reader = null;

		try {
			URL url = new URL(urlAddress);
			URLConnection con = url.openConnection();
			con.setConnectTimeout(connectTimeout);
			con.setReadTimeout(dataTimeout);
			
			reader = new BufferedReader(new InputStreamReader(con.getInputStream()));

			String line;
			lines = new ArrayList<String>();
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
			reader.close();
			reader = null;
		} catch (Exception e) {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}


		// The result is null when nothing was read. If reading fails partway, the lines read so
		// far are still returned.
		if (lines != null && lines.size() != 0) {
			r = lines.toArray(new String[lines.size()]);
		}
		return r;
	}

	public static String[] wrapText(String s, Paint paint, float width) {
		final String[] empty = new String[] {""};
		
		// Empty input, and input made only of spaces (which split turns into no words), yields a
		// single empty line.
		if (s == null || s.equals("")) return empty;

		String[] words = s.split(" ");
		if (words.length == 0) return empty;
		
		char[] cs = s.toCharArray();
		
		int n = 0;  
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] == '\n') n++;
		}
		
		// Each word and each line break can use at most one line, which sets the upper bound on
		// the line count.
		String[] lines = new String[words.length + n]; 
		for (int i = 0; i < lines.length; i++) {
			lines[i] = "";
		}

		int x = 0, y = 0, i = 0; // words on the current line, which line, and which word	
		boolean newLine = false;
		
		do {
			String word = words[i];
			
			// A word holding a newline is cut at its first newline. The part before it is placed
			// now, and the rest stays in words[i]; the i-- is undone by the i++ below, so the rest
			// is handled on the next pass. newLine then ends the current line after the placed
			// part.
			if (word.indexOf("\n") >= 0) {
				String[] ws = word.split("\n", 2);
				words[i] = ws[1];
				word = ws[0];
				newLine = true;
				i--;
			}
			
			// A word that would overflow moves to a new line only when the current line already
			// has a word, so a word wider than the limit still gets a line to itself.
			if (paint.measureText(lines[y] + " " + word) > width) {
				if (x > 0) {
					y++;
					x = 0;
				}
			}
			
			if (paint.measureText(lines[y] + " " + word) <= width) {
				if (x > 0 && lines[y].length() > 0) {
					lines[y] += " ";
				}
			}

			String str = lines[y];
			lines[y] = str + word;
			
			x++;
			i++;
			
			if (newLine) {
				y++;
				x = 0;
				newLine = false;
			}
			
		} while (i != words.length);
		
		// Only lines up to y are returned. For example, the text "ab cd", a newline, then "ef",
		// with room for "ab cd", gives two lines: "ab cd" and "ef".
		String[] r = new String[y + 1];
		for (i = 0; i < r.length; i++) {
			r[i] = lines[i];
		}
		return r;
	}

	/**
	 * Linear scan of the installed package names for an exact match.
	 */
	public static  boolean isPackageInstalled(Context context, String id) {
		boolean r = false;

		String[] packages = listInstalledPackages(context);
		for (int i = 0; i < packages.length; i++) {
			if (packages[i].equals(id)) {
				r = true;
				break;
			}
		}
		return r;
	}
	
}
