package com.brabeza.ribbon;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

import com.brabeza.DetailRecord;

/**
 * Which rows of a task table the filter lets through, which it marks and their colours,
 * kept in the order of the table's items.
 */
public class SelectionState {
	private final ArrayList<Integer> order = new ArrayList<Integer>();
	private final HashMap<Integer, Boolean> visible = new HashMap<Integer, Boolean>();
	private final HashMap<Integer, Boolean> marked = new HashMap<Integer, Boolean>();
	private final HashMap<Integer, Color> colors = new HashMap<Integer, Color>();
	private final HashMap<Integer, Boolean> disabled = new HashMap<Integer, Boolean>();
	private int cursor = -1;

	/** Adds a record; one with sub-items stays enabled: the filter keeps it to show the tree. */
	public void addItem(DetailRecord item, boolean hasChildren) {
		registerItem(item);
		disabled.put(item.getId(), !hasChildren);
	}

	/** Registers a record after the one registered before it; a known record only moves the place. */
	public void registerItem(DetailRecord item) {
		Integer id = item.getId();
		int index = order.indexOf(id);
		if (index < 0) {
			index = cursor + 1;
			order.add(index, id);
			visible.put(id, true);
			disabled.put(id, true);
		}
		cursor = index;
	}

	public boolean[] getVisibleFlags() {
		boolean[] flags = new boolean[order.size()];
		for (int i = 0; i < flags.length; i++) {
			flags[i] = visible.get(order.get(i));
		}
		return flags;
	}

	public Color[] getRowColors() {
		Color[] rowColors = new Color[order.size()];
		for (int i = 0; i < rowColors.length; i++) {
			rowColors[i] = colors.get(order.get(i));
		}
		return rowColors;
	}

	/** Shows or hides the record; one that is not excluded stays shown and is marked instead. */
	public void setSelected(Integer id, boolean flag, boolean isExclude) {
		if (isExclude) {
			visible.put(id, flag);
		} else {
			marked.put(id, flag);
		}
	}

	public void setColor(Integer id, Color color) {
		colors.put(id, color);
	}

	public void selectAll() {
		for (Integer id : order) {
			visible.put(id, true);
		}
		marked.clear();
	}

	public void deselectAll() {
		for (Integer id : order) {
			visible.put(id, false);
		}
	}

	public void toggle(Integer id) {
		visible.put(id, !Boolean.TRUE.equals(visible.get(id)));
	}

	public void setItemSelected(Integer id, boolean value) {
		visible.put(id, value);
	}

	public boolean isDisabled(Integer id) {
		return Boolean.TRUE.equals(disabled.get(id));
	}

	public boolean isMarked(Integer id) {
		return Boolean.TRUE.equals(marked.get(id));
	}

	@Override
	public String toString() {
		int count = 0;
		for (boolean flag : getVisibleFlags()) {
			count += flag ? 1 : 0;
		}
		return count + "/" + order.size();
	}
}
