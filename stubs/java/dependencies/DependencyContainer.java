// Small working replacement for Firebase's ComponentContainer: the registered objects, looked up by class.
package dependencies;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class DependencyContainer {
    public final ArrayList<Object> components = new ArrayList<>();

    /** The first registered object of this type, or null. */
    public Object get(Class type) {
        for (Object o : components) {
            if (type.isInstance(o)) {
                return o;
            }
        }
        return null;
    }

    /** Every registered object of this type. */
    public Set setOf(Class type) {
        Set set = new LinkedHashSet();
        for (Object o : components) {
            if (type.isInstance(o)) {
                set.add(o);
            }
        }
        return set;
    }
}
