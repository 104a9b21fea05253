// Stand-in for Firebase's ComponentFactory: makes a component from the container.
package components;

import dependencies.DependencyContainer;

public interface InstanceFactory {
    Object create(DependencyContainer container);
}
