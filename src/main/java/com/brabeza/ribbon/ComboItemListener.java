/*
 * Listens to a combo box and, when an entry becomes selected, fills SettingsDialog's second count
 * field with either the alternate count or the second count, depending on which entry was chosen
 * and on UiFlags.enabled.
 */
package com.brabeza.ribbon;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * handles states in the combo
 */
class ComboItemListener implements ItemListener {
	final SettingsDialog owner;

	ComboItemListener(SettingsDialog dialog) {
		owner = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent ie) {
		String val;
		// Deselection events are ignored; only the newly selected item updates the field.
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			val = (String) ie.getItem();
			// The selected text is compared with the localized selectedKey; on a match the field
			// first shows getAltCount().
			if (val.equals(Messages.localize(selectedKey))) {
				SettingsDialog.getSecondCountField().setText(
						Integer.toString(SettingsDialog.getAltCount())
				);
				// With UiFlags.enabled true, execution continues and the field is overwritten with
				// getSecondCount() below.
				if (!UiFlags.enabled) return;
			}
			SettingsDialog.getSecondCountField().setText(
					Integer.toString(SettingsDialog.getSecondCount())
			);
		}
	}

	/**
	 * Set once in the static initializer: each char is XORed with a key chosen by its position
	 * modulo 5, then interned.
	 */
	private static final String selectedKey;

	static {
		char[] chars = "".toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 5) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 117;
					break;
				case 2:
					key = 64;
					break;
				case 3:
					key = 31;
					break;
				default:
					key = 12;
					break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
		}
		selectedKey = new String(chars).intern();
	}
}
