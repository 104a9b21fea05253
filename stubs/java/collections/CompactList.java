// Small working replacement for a library's immutable list: size and get.
package collections;

public final class CompactList {
    public final int size;
    private final Object[] items;

    public CompactList(Object... items) {
        this.items = items;
        this.size = items.length;
    }

    public Object get(int index) {
        return items[index];
    }
}
