// Stand-in for the data-transport event store's Function: a step run on the database.
package eventstore;

public interface StoreFunction {
    Object apply(Object input);
}
