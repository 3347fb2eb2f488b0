/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * iterates the children a filter accepts.
 */
package com.lanbelor.codesystem.model;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/** Collects, in order, the accepted children into a mutable list and iterates it. */
public class IteratorCOBFilter<T> implements IteratorCOB<T> {

    private final List<T> list = new ArrayList<>();
    private int pos;

    @SuppressWarnings("unchecked")
    public IteratorCOBFilter(COBIteratorFilterClass filter, List<CI> childs) {
        for (CI ci : childs) {
            if (filter.accept(ci)) {
                list.add((T) ci);
            }
        }
    }

    /** The collected list itself (mutable). */
    public List<T> getList() {
        return list;
    }

    public int calculateCount() {
        return list.size();
    }

    @Override
    public boolean hasNext() {
        return pos < list.size();
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(pos++);
    }
}
