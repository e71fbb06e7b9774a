package com.brabeza.ribbon;

import java.util.ArrayList;
import java.util.List;

import com.brabeza.DetailRecord;
import com.brabeza.TaskFilter;

/** Tells the registered observers when the records of the document change. */
public class EventBus {

    private static final EventBus instance = new EventBus();

    private final ArrayList<FilterObserver> observers = new ArrayList<FilterObserver>();

    public static EventBus getInstance() {
        return instance;
    }

    public void register(FilterObserver observer) {
        if (!observers.contains(observer))
            observers.add(observer);
    }

    //an update of the records begins: the observers let go of them
    public void beginUpdate() {
        for (FilterObserver observer : new ArrayList<FilterObserver>(observers))
            observer.onDetach();
    }

    public void endUpdate() {
        for (FilterObserver observer : new ArrayList<FilterObserver>(observers))
            observer.onAttach();
    }

    //the records of a linked document are loaded below their record
    public void recordLoaded(DetailRecord record, List<DetailRecord> records) {
        for (FilterObserver observer : new ArrayList<FilterObserver>(observers))
            observer.insertItems(record, records);
    }

    public void dataLoaded(List<TaskFilter> filters) {
        for (FilterObserver observer : new ArrayList<FilterObserver>(observers))
            observer.onDataChanged(filters);
    }
}
