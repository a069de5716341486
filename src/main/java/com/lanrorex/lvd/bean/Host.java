/*
 * A list of host strings whose contains, indexOf, lastIndexOf and remove(Object) accept only
 * String arguments. Any other argument, including null, gets false or -1 without touching the
 * list. A String is passed on to a typed overload that calls ArrayList. size goes through getSize
 * to ArrayList's own count.
 */
package com.lanrorex.lvd.bean;

import java.util.ArrayList;

public final class Host extends ArrayList<String> {

    @Override
    public final boolean contains(Object o) {

        if (!(o instanceof String)) {
            return false;
        }
        return contains((String) o);
    }

    public boolean contains(String host) {
        return super.contains(host);
    }

    public int getSize() {
        return super.size();
    }

    @Override
    public final int indexOf(Object o) {

        if (!(o instanceof String)) {
            return -1;
        }

        return indexOf((String) o);
    }

    public int indexOf(String o) {
        return super.indexOf(o);
    }

    @Override
    public final int lastIndexOf(Object o) {

        if (!(o instanceof String)) {
            return -1;
        }

        return lastIndexOf((String) o);
    }

    public int lastIndexOf(String o) {
        return super.lastIndexOf(o);
    }

    public final String removeByIndex(final int index) {
        return removeAt(index);
    }

    @Override
    public final boolean remove(Object o) {

        if (!(o instanceof String)) {
            return false;
        }
        return remove((String) o);
    }

    public boolean remove(String host) {
        return super.remove(host);
    }

    /**
     * remove(index) resolves to ArrayList.remove(int) because an int argument matches it exactly.
     * It removes by position and throws IndexOutOfBoundsException outside 0 to size-1;
     * removeByIndex behaves the same.
     */
    public String removeAt(int index) {
        return remove(index);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
