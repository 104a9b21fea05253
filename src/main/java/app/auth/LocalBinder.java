/*
 * Abstract Binder base that adds no members of its own.
 */
package app.auth;

import android.os.Binder;

public abstract class LocalBinder extends Binder {
}
