// Stand-in for a library factory interface: makes an object.
package factory;

public interface ObjectFactory {
    Object create();
}
