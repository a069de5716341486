// Stand-in for the ObjectBox library (io.objectbox:objectbox-java): groups the writes of one Box call; commit()
// saves the files of the boxes it changed.
package io.objectbox;

import java.util.LinkedHashSet;
import java.util.Set;

public class Transaction {
    final Set<Box<?>> changed = new LinkedHashSet<>();

    void commit() {
        for (Box<?> box : changed) box.save();
        changed.clear();
    }
}
