/*
 * Checks how the _fn_inAppPurchase bridge call reports to the page through PlayBillingClient.
 * REPLY is the reply template: the response code with its message, then the purchases as JSON
 * strings. Launching reports purchases already owned. A call without a planId repeats that report,
 * and a call with a plan replies with the billing outcome for it.
 */
package common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import billing.PlayBillingClient;
import com.zendevan.app.AppHost;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static final String REPLY = "_fn_inAppPurchase({\"response\":{\"code\":%s},\"purchases\":[%s]})";

    /**
     * owned is a static list, so purchases added by one test would otherwise still be reported in
     * the next; it is cleared through reflection.
     */
    @After
    public void forgetPurchases() throws Exception {
        var owned = PlayBillingClient.class.getDeclaredField("owned");
        owned.setAccessible(true);
        ((List<?>) owned.get(null)).clear();
    }

    @Test
    public void launchReportsOwnedSubscriptionsToThePage() {
        PlayBillingClient.addPurchase("{\"productId\":\"10q_reports_annual\"}");
        AppHost.start(new Intent(Intent.ACTION_MAIN));
        // Each owned purchase appears as its raw JSON inside a string, so its quotes are escaped
        // once more in the reply.
        assertEquals(String.format(REPLY, "0,\"message\":\"OK\"",
                "\"{\\\"productId\\\":\\\"10q_reports_annual\\\"}\""), AppHost.lastReply());
    }

    @Test
    public void purchaseFlowOutcomesReachThePage() {
        AppHost.start(new Intent(Intent.ACTION_MAIN));
        String launch = AppHost.lastReply();
        assertEquals(launch, AppHost.post("{\"fn\":\"_fn_inAppPurchase\",\"params\":{}}"));
        // The monthly plan ends with code 1 USER_CANCELED and the unknown plan gold with code 4
        // ITEM_UNAVAILABLE, each with an empty purchase list.
        assertEquals(String.format(REPLY, "1,\"message\":\"USER_CANCELED\"", ""),
                AppHost.post("{\"fn\":\"_fn_inAppPurchase\",\"params\":{\"planId\":\"10q_reports_monthly\"}}"));
        assertEquals(String.format(REPLY, "4,\"message\":\"ITEM_UNAVAILABLE\"", ""),
                AppHost.post("{\"fn\":\"_fn_inAppPurchase\",\"params\":{\"planId\":\"gold\"}}"));
    }
}
