/*
 * Checks three IAP helpers in isolation: CombineCallbackHelper's one-shot success and failure, the
 * query type SkuLists derives from its two id lists, and Inventory's pairing of purchase JSON with
 * signatures.
 */
package com.zenbevio.udp.huawei;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IapRulesTest {
    @Test
    public void combineCallbackFiresSuccessOnceAtExactlyMaxAndFailureOnce() {
        List<String> calls = new ArrayList<>();
        CombineCallbackHelper<String> helper = new CombineCallbackHelper<>(2, new CombineCallbackHelper.CombineCallback<String>() {
            @Override public void onCombineFailure(Exception e, String msg) { calls.add("failure " + msg); }
            @Override public void onCombineSuccess(List<String> list) { calls.add("success " + list); }
        });
        // With a max of 2, "a" brings the total to 1 and nothing fires. "b" reaches exactly 2 and
        // fires success with [a, b]. "c" and the second error are ignored.
        helper.register(Arrays.asList("a"));
        assertEquals(0, calls.size());
        helper.register(Arrays.asList("b"));
        helper.register(Arrays.asList("c"));
        helper.onError(new Exception(), "first");
        helper.onError(new Exception(), "second");
        assertEquals(Arrays.asList("success [a, b]", "failure first"), calls);
    }

    @Test
    public void skuListsQueryTypeFollowsItsLists() {
        SkuLists lists = new SkuLists(new ArrayList<>(Arrays.asList("a")), new ArrayList<>());
        // Only consumable ids give QUERY_CONSUMABLE and both lists give QUERY_ALL. A null
        // consumable list counts as none, and once both lists are null or empty the type is
        // QUERY_NULL.
        assertEquals(SkuLists.QUERY_CONSUMABLE, lists.getQueryType());
        lists.setNonConsumableIds(new ArrayList<>(Arrays.asList("b")));
        assertEquals(SkuLists.QUERY_ALL, lists.getQueryType());
        lists.setConsumableIds(null);
        assertEquals(SkuLists.QUERY_NON_CONSUMABLE, lists.getQueryType());
        lists.setNonConsumableIds(new ArrayList<>());
        assertEquals(SkuLists.QUERY_NULL, lists.getQueryType());
    }

    @Test
    public void inventoryAddPurchasesSkipsUnequalListsAndBadEntries() {
        String good = "{\"applicationId\":\"a\",\"autoRenewing\":false,\"orderId\":\"o\",\"packageName\":\"p\","
                + "\"productId\":\"gold\",\"purchaseTime\":1,\"purchaseState\":0,\"developerPayload\":\"d\","
                + "\"purchaseToken\":\"t\",\"currency\":\"CNY\",\"price\":600,\"country\":\"CN\"}";
        Inventory inventory = new Inventory();
        // Purchase and signature lists of unequal size, 1 and 0, add nothing. The next call skips
        // the unparseable "{}" paired with "s1" and keeps the good entry with "s2", pairing by
        // index.
        inventory.addPurchases(new ArrayList<>(Arrays.asList(good)), new ArrayList<>());
        assertEquals(0, inventory.getPurchaseList().size());
        inventory.addPurchases(new ArrayList<>(Arrays.asList("{}", good)), new ArrayList<>(Arrays.asList("s1", "s2")));
        assertEquals(1, inventory.getPurchaseList().size());
        assertEquals("s2", inventory.getPurchase("gold").getSignature());
    }
}
