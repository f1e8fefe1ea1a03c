/*
 * Supplies a new, empty ArrayList each time a pool needs another List instance.
 */
package f.c.a.v.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListFactory implements FactoryPools.Factory<List>{

    @NonNull
    @Override
    public List newInstance() {
        return new ArrayList<>();
    }
}
