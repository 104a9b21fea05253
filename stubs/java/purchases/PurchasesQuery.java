// Stand-in for Play Billing's QueryPurchasesParams: the product type asked for.
package purchases;

import androidx.emoji2.text.o_2;

public final class PurchasesQuery {
    public final String productType;

    public PurchasesQuery(o_2 builder) {
        this.productType = builder.a;
    }
}
