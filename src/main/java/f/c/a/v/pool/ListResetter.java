/*
 * Empties a pooled List with clear(), so its next use starts without old elements.
 */
package f.c.a.v.pool;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter<List> {
    @Override
    public void reset(@NonNull List object) {
        object.clear();
    }
}
