/*
 * Abstract Binder base for DynamicLinksInterface that declares transaction code zero.
 */
package app.firebase;

import android.os.Binder;

public abstract class BinderStub extends Binder implements DynamicLinksInterface{

    public static final int TRANSACTION_CODE = 0;
}
