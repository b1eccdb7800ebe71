package com.pelnotor.westwarddystopiafree;

import android.content.Context;

/**
 * One story page, read from the string resources named after it: "page" + pageNum is the text
 * and "page" + pageNum + "Info" is isBattle^isInventory/numButtons. The other keys of the page
 * (B1, I1, F1, A1, Item1 and so on) are read by MainActivity.
 */
public class Page {
	String pageNum;
	String pageText;
	String stringName;
	int isBattle;
	int isInventory;
	int numButtons;

	public Page(String pageNum, Context context) {
		this.pageNum = pageNum;
		stringName = "page" + pageNum;
		pageText = getText(context, stringName);

		// Parsed from the right, as MainActivity parses its other strings. Example "1^9/0" gives
		// isBattle 1, isInventory 9 and no buttons.
		String info = getText(context, stringName + "Info");
		int dot = info.lastIndexOf('/');
		int dot2 = info.lastIndexOf('^');
		isBattle = Integer.parseInt(info.substring(0, dot2));
		isInventory = Integer.parseInt(info.substring(dot2 + 1, dot));
		numButtons = Integer.parseInt(info.substring(dot + 1));
	}

	/**
	 * A missing key gives id 0, and getString(0) throws Resources.NotFoundException.
	 */
	private static String getText(Context context, String name) {
		return context.getString(context.getResources().getIdentifier(name, "string", "com.pelnotor.westwarddystopiafree"));
	}
}
