/*
 * Stand-in for ObjectSpace JGL's SList, which no package registry serves. Only the members that
 * the library calls are here; the elements are held in a java.util.LinkedList.
 */
package com.objectspace.jgl;

import java.util.LinkedList;

/**
 * A singly linked list of objects, addressed by index.
 */
public class SList {

    private final LinkedList<Object> elements = new LinkedList<Object>();

    /** Returns the number of elements. */
    public int size() {
        return elements.size();
    }

    /** Returns the element at index i. */
    public Object at(int i) {
        return elements.get(i);
    }

    /** Appends o at the end. */
    public void add(Object o) {
        elements.add(o);
    }

    /** Inserts o before the element at index i, or at the end when i is the size. */
    public void insert(int i, Object o) {
        elements.add(i, o);
    }

    /** Replaces the element at index i with o. */
    public void put(int i, Object o) {
        elements.set(i, o);
    }

    /** Removes the element at index i and returns it. */
    public Object remove(int i) {
        return elements.remove(i);
    }

    /** Removes all the elements. */
    public void clear() {
        elements.clear();
    }
}
