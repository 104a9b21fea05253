// Small working replacement for Firebase's Lazy: asks its provider once, on the first get().
package components;

import provider.InstanceProvider;

public final class LazyValue {
    private final InstanceProvider provider;
    private volatile Object value;

    public LazyValue(InstanceProvider provider) {
        this.provider = provider;
    }

    public Object get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = provider.get();
                }
            }
        }
        return value;
    }
}
