// Small working replacement for a library source pair: the primary source's value, else the secondary's.
package combined;

import primary.PrimarySource;

import provider.InstanceProvider;

import secondary.SecondarySource;

public final class CombinedSource implements InstanceProvider {
    public final PrimarySource primary;
    public final SecondarySource secondary;

    public CombinedSource(PrimarySource primary, SecondarySource secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Object get() {
        Object value = primary.get();
        return value != null ? value : secondary.get();
    }
}
