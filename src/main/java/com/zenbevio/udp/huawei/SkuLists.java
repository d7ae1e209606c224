/*
 * Holds the consumable and non-consumable product id lists for a query, plus an invalidParameter
 * string that is only stored. getQueryType builds a bit mask from which lists hold ids:
 * QUERY_CONSUMABLE for a non-empty consumable list and QUERY_NON_CONSUMABLE for a non-empty
 * non-consumable list.
 */
package com.zenbevio.udp.huawei;

import java.util.ArrayList;

public class SkuLists {
    /**
     * QUERY_ALL is the bitwise OR of the two flags: QUERY_CONSUMABLE | QUERY_NON_CONSUMABLE.
     */
    public static final int QUERY_ALL = 17;
    public static final int QUERY_CONSUMABLE = 1;
    public static final int QUERY_NON_CONSUMABLE = 16;
    public static final int QUERY_NULL = 0;
    private ArrayList<String> consumableIds;
    private String invalidParameter;
    private ArrayList<String> nonConsumableIds;
    /**
     * Stays QUERY_NULL until getQueryType runs; each call rewrites both bits from the current
     * lists, so no earlier call affects the result.
     */
    private int queryType = QUERY_NULL;

    /**
     * The lists are kept by reference, so the caller's later changes to them change what
     * getQueryType returns.
     */
    public SkuLists(ArrayList<String> consumableIdList, ArrayList<String> nonConsumableIdList) {
        this.consumableIds = consumableIdList;
        this.nonConsumableIds = nonConsumableIdList;
    }

    public ArrayList<String> getConsumableIds() {
        return this.consumableIds;
    }

    public void setConsumableIds(ArrayList<String> consumableIds) {
        this.consumableIds = consumableIds;
    }

    public ArrayList<String> getNonConsumableIds() {
        return this.nonConsumableIds;
    }

    public void setNonConsumableIds(ArrayList<String> nonConsumableIds) {
        this.nonConsumableIds = nonConsumableIds;
    }

    /**
     * Worked cases: consumable ["a"] with an empty non-consumable list gives 0|1 = 1; both
     * non-empty gives 1|16 = 17 = QUERY_ALL; both null or empty gives 0 = QUERY_NULL.
     */
    public int getQueryType() {
        if (this.consumableIds == null || this.consumableIds.isEmpty()) {
            this.queryType &= ~QUERY_CONSUMABLE;
        } else {
            this.queryType |= QUERY_CONSUMABLE;
        }
        if (this.nonConsumableIds == null || this.nonConsumableIds.isEmpty()) {
            this.queryType &= ~QUERY_NON_CONSUMABLE;
        } else {
            this.queryType |= QUERY_NON_CONSUMABLE;
        }
        return this.queryType;
    }

    public String getInvalidParameter() {
        return this.invalidParameter;
    }

    public void setInvalidParameter(String invalidParameter) {
        this.invalidParameter = invalidParameter;
    }
}
