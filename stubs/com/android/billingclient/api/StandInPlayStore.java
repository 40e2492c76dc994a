// Part of the Play Billing stand-in (com.android.billingclient is not served here): the price table of the products
// the app asks for, and the purchases that only a test's own call records.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class StandInPlayStore {
    private static final String CURRENCY = "USD";

    /** productId -> {type, name, price in cents, billing period or null, discount offer id or null, its price in cents}. */
    private static final Map<String, Object[]> CATALOG = new LinkedHashMap<>();

    static {
        CATALOG.put("lifetime_premium", new Object[]{BillingClient.ProductType.INAPP, "Lifetime Premium", 2999, null, null, 0});
        CATALOG.put("weekly_premium", new Object[]{BillingClient.ProductType.SUBS, "Weekly Premium", 299, "P1W", null, 0});
        CATALOG.put("monthly_premium", new Object[]{BillingClient.ProductType.SUBS, "Monthly Premium", 599, "P1M", null, 0});
        CATALOG.put("yearly_premium", new Object[]{BillingClient.ProductType.SUBS, "Yearly Premium", 2999, "P1Y", "yearly-premium-discount", 1499});
        CATALOG.put("100coin", new Object[]{BillingClient.ProductType.INAPP, "100 Coins", 99, null, null, 0});
        CATALOG.put("220coin", new Object[]{BillingClient.ProductType.INAPP, "220 Coins", 199, null, null, 0});
        CATALOG.put("350coin", new Object[]{BillingClient.ProductType.INAPP, "350 Coins", 299, null, null, 0});
    }

    /** Recorded purchases, keyed by purchase token; the JSON is kept as Play would send it. */
    private static final Map<String, JSONObject> PURCHASES = new LinkedHashMap<>();

    private StandInPlayStore() {
    }

    private static String format(int cents) {
        return String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100);
    }

    private static long micros(int cents) {
        return cents * 10_000L;
    }

    /** The details of a product of the table, or null when the id or type is not one the store sells. */
    static synchronized ProductDetails details(String productId, String productType) {
        Object[] row = CATALOG.get(productId);
        if (row == null || !row[0].equals(productType)) return null;
        String name = (String) row[1];
        int cents = (Integer) row[2];
        if (BillingClient.ProductType.INAPP.equals(productType)) {
            // The description is simply the name here, whereas Play returns the description set
            // for the product.
            return new ProductDetails(productId, productType, name, name,
                    new ProductDetails.OneTimePurchaseOfferDetails(micros(cents), CURRENCY, format(cents)), null);
        }
        String period = (String) row[3];
        String basePlanId = productId.replace('_', '-');
        List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
        ProductDetails.PricingPhase base = new ProductDetails.PricingPhase(micros(cents), CURRENCY, format(cents),
                period, 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING);
        String offerId = (String) row[4];
        if (offerId != null) {
            int offerCents = (Integer) row[5];
            ProductDetails.PricingPhase intro = new ProductDetails.PricingPhase(micros(offerCents), CURRENCY,
                    format(offerCents), period, 1, ProductDetails.RecurrenceMode.FINITE_RECURRING);
            // Tokens here are readable ids joined by a colon
            // (yearly_premium:yearly-premium-discount, or yearly_premium:yearly-premium for the
            // base plan), whereas Play's offer tokens are opaque.
            offers.add(new ProductDetails.SubscriptionOfferDetails(basePlanId, offerId, productId + ":" + offerId,
                    Collections.singletonList(offerId), Arrays.asList(intro, base)));
        }
        offers.add(new ProductDetails.SubscriptionOfferDetails(basePlanId, null, productId + ":" + basePlanId,
                Collections.emptyList(), Collections.singletonList(base)));
        return new ProductDetails(productId, productType, name, name, null, offers);
    }

    static synchronized Purchase recordPurchase(String productId) {
        Object[] row = CATALOG.get(productId);
        if (row == null) throw new IllegalArgumentException("Not in the price table: " + productId);
        try {
            String token = UUID.randomUUID().toString();
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA.TEST-" + PURCHASES.size());
            json.put("productIds", new JSONArray(Collections.singletonList(productId)));
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", token);
            json.put("quantity", 1);
            json.put("acknowledged", false);
            json.put("autoRenewing", BillingClient.ProductType.SUBS.equals(row[0]));
            json.put("type", row[0]);
            // Purchases live only in this static map, shared by every client in the process and
            // lost when it ends, unlike Play, which keeps them with the account.
            PURCHASES.put(token, json);
            return toPurchase(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized void clearPurchases() {
        PURCHASES.clear();
    }

    static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (JSONObject json : PURCHASES.values()) {
            if (json.optString("type").equals(productType)) list.add(toPurchase(json));
        }
        return list;
    }

    static synchronized boolean acknowledge(String token) {
        JSONObject json = PURCHASES.get(token);
        if (json == null) return false;
        try {
            json.put("acknowledged", true);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /** Consuming removes the purchase, so the product can be bought again. */
    static synchronized boolean consume(String token) {
        return PURCHASES.remove(token) != null;
    }

    private static Purchase toPurchase(JSONObject json) {
        JSONObject copy;
        try {
            copy = new JSONObject(json.toString());
            copy.remove("type");
            // The signature is always empty here, whereas Play signs each purchase's JSON.
            return new Purchase(copy.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
