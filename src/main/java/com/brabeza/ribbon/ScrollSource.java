package com.brabeza.ribbon;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

import com.brabeza.TaskSource;

/**
 * The charts view: the records by name and the column charted beside the grid of all columns,
 * under the timeline of the schedule.
 */
public class ScrollSource extends JPanel implements PrintSource, Loadable {
	private final DataModel sourceModel = new DataModel();
	private ClipboardTable table = null;
	private GridTable mainTable = null;
	private TimelinePanel headerPanel = null;

	public void init() {
		table = new ClipboardTable(this);
		mainTable = new GridTable(this);
		headerPanel = new TimelinePanel();
		setLayout(new BorderLayout());
		JScrollPane mainScroll = new JScrollPane(mainTable);
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(table), mainScroll), BorderLayout.CENTER);
		refresh();
	}

	//the grid puts its own header above it each time it is shown: the timeline goes above that header
	@Override
	public void addNotify() {
		super.addNotify();
		JPanel header = new JPanel(new BorderLayout());
		header.add(headerPanel, BorderLayout.NORTH);
		header.add(mainTable.getTableHeader(), BorderLayout.CENTER);
		((JScrollPane) mainTable.getParent().getParent()).setColumnHeaderView(header);
	}

	@Override
	public int getType() {
		return MainWindow.M_CHARTS;
	}

	public DataModel getSourceModel() {
		return sourceModel;
	}

	public JTable getTable() {
		return table;
	}

	public GridTable getMainTable() {
		return mainTable;
	}

	public TimelinePanel getHeaderPanel() {
		return headerPanel;
	}

	public GridTable getContentComponent() {
		return mainTable;
	}

	@Override
	public void load(TaskSource document) {
		sourceModel.load(document);
		try {
			mainTable.model.loadItems(document);
		} catch (Exception ex) {
			Log.error(ex.getMessage());
		}
		refresh();
	}

	public void refresh() {
		table.rebuildColumns(2);
		mainTable.tableChanged(new TableModelEvent(mainTable.getModel()));
		headerPanel.setViewMode(TimelinePanel.mode);
		revalidate();
		repaint();
	}
}
