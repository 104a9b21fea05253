// Stand-in for Play Billing's QueryPurchasesParams builder (the shrunk build put it here): field a is the product type.
package androidx.emoji2.text;

public final class o_2 {
    public String a;
}
