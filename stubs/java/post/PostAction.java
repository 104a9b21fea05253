// Stand-in for the Runnable Volley's ResponseDelivery runs after a delivery.
package post;

public interface PostAction extends Runnable {
}
