// Stand-in for javax.inject.Provider: gives a value.
package provider;

public interface InstanceProvider {
    Object get();
}
