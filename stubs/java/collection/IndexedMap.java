// Small working replacement for androidx SimpleArrayMap (shrunk): a read-only map that shows its entry count as a field.
package collection;

import java.util.Map;

public final class IndexedMap<K, V> {
    public final int size;
    private final Map<K, V> map;

    public IndexedMap(Map<K, V> map) {
        this.map = map;
        this.size = map.size();
    }

    public V getOrDefault(Object key, V defaultValue) {
        return map.getOrDefault(key, defaultValue);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
