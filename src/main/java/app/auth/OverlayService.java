package app.auth;

import android.app.Service;

/**
 * Declares no members, so concrete subclasses must implement Service's abstract onBind method.
 */
public abstract class OverlayService extends Service {
}
