// Small working replacement for Dagger's InstanceFactory: provides the instance it holds.
package inject;

import provider.InstanceProvider;

public final class InstanceHolder implements InstanceProvider {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
