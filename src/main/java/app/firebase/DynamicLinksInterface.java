package app.firebase;

import android.os.IInterface;

/** The dynamic links service interface (BinderProxy, BinderStub). */
public interface DynamicLinksInterface extends IInterface {
}
