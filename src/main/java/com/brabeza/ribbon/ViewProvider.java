package com.brabeza.ribbon;

import com.brabeza.DetailRecord;

/** A view of task tables that shows a record's properties when asked. */
public interface ViewProvider {

	DataTable getTable();

	void onFilterChanged(DetailRecord rec);
}
