/*
 * Keeps a list of DmColorItem values on top of ArrayList. The Object-typed contains, indexOf,
 * lastIndexOf and remove overrides first check the argument's type, then pass it to a same-named
 * DmColorItem overload that calls the ArrayList version. size() goes through getSize() in the same
 * way. An argument that is not a DmColorItem, including null, never reaches the list: contains and
 * remove give false and the index lookups give -1, even when the list holds a null element.
 */
package com.welvivio.video.bean;

import java.util.ArrayList;

public final class DmColors extends ArrayList<DmColorItem> {
    public boolean contains(DmColorItem dmColorItem) {
        return super.contains(dmColorItem);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof DmColorItem) {
            // The cast picks the DmColorItem overload at compile time, so this does not call back
            // into itself.
            return contains((DmColorItem) obj);
        }
        return false;
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(DmColorItem dmColorItem) {
        return super.indexOf(dmColorItem);
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof DmColorItem) {
            return indexOf((DmColorItem) obj);
        }
        return -1;
    }

    public int lastIndexOf(DmColorItem dmColorItem) {
        return super.lastIndexOf(dmColorItem);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof DmColorItem) {
            return lastIndexOf((DmColorItem) obj);
        }
        return -1;
    }

    /**
     * Removes by position through removeAt and returns the item that was removed. An index outside
     * 0 to size minus 1 makes ArrayList throw IndexOutOfBoundsException.
     */
    public final DmColorItem remove_2(int i) {
        return removeAt(i);
    }

    public boolean remove(DmColorItem dmColorItem) {
        return super.remove(dmColorItem);
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof DmColorItem) {
            return remove((DmColorItem) obj);
        }
        return false;
    }

    public DmColorItem removeAt(int i) {
        return super.remove(i);
    }

    @Override
    public final int size() {
        // getSize reads super.size(), so this override cannot loop back into itself.
        return getSize();
    }
}
