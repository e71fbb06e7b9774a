/*
 * CellKey identifies a grid cell by a row index and a column index, and equals and hashCode look
 * only at those two values, so two keys for the same position match in hash-based collections even
 * when their owners differ. The static getters read the indices of a given key without needing an
 * instance call.
 */
package com.brabeza.ribbon;

class CellKey {
	private Integer rowIndex;
	private Integer columnIndex;

	private CellKey(CellGrid owner, Integer rowIndex, Integer columnIndex) {
		this.owner = owner;
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
	}

	/**
	 * The access argument is ignored; the key is built exactly as the private constructor builds
	 * it.
	 */
	CellKey(CellGrid owner, Integer rowIndex, Integer columnIndex, CellGridAccess access) {
		this(owner, rowIndex, columnIndex);
	}

	@Override
	public String toString() {
		return String.valueOf(strings[0]) + rowIndex + strings[1] + columnIndex;//$NON-NLS-1$
	}

	@Override
	public boolean equals(Object obj) {
		// The cast throws ClassCastException for any argument that is not a CellKey, and a null
		// argument fails with NullPointerException on the field read.
		CellKey key = (CellKey)obj;
		return rowIndex.equals(key.rowIndex) && columnIndex.equals(key.columnIndex);
	}

	@Override
	public int hashCode() {
		// Integer.hashCode is the value itself, so row 2, column 3 hashes to 31*2+3 = 65.
		return 31 * rowIndex.hashCode() + columnIndex.hashCode();
	}

	static Integer getRowIndex(CellKey key) {
		return key.rowIndex;
	}

	static Integer getColumnIndex(CellKey key) {
		return key.columnIndex;
	}

	// the string constants are stored masked with a repeating five-value XOR pattern
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0: mask = 4; break;
				case 1: mask = 11; break;
				case 2: mask = 20; break;
				case 3: mask = 102; break;
				default: mask = 47; break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
	
final CellGrid owner;
private static final String[] strings = {decode("a 69 &7 "), decode(" 9q M5<A7M5t")};}
