/*
 * ColumnDef is a BaseCode whose constructor hands its arguments to the superclass and then, for
 * type 1 only, calls setWidth(1, 4). lookupColumn turns a position in columnNames into whatever
 * index BaseCode reports for that localized name.
 */
package com.brabeza.ribbon;

public class ColumnDef extends BaseCode {

	// localized column names
	public static final String[] columnNames = {
		Messages.localize(decode("")),
		Messages.localize(decode("")),
		Messages.localize(decode(""))
	};

	public ColumnDef(String name, int max, int min, int type) {
		super(name, max, min, type);
		switch (type) {
			case 1:
				setWidth(type, 4);
				break;
			default:
				break;
		}
	}

	/**
	 * index must lie between 0 and 2, the bounds of columnNames, or the array read throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int lookupColumn(int index) { return BaseCode.indexOf(columnNames[index]); }

	// the string constants are stored masked with a repeating five-value XOR pattern
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0: mask = 21; break;
				case 1: mask = 22; break;
				case 2: mask = 25; break;
				case 3: mask = 68; break;
				default: mask = 23; break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

}
