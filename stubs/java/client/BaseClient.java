// Stand-in for Play services' GmsClient base of the dynamic links client: there is no service to bind here.
package client;

public abstract class BaseClient {
}
