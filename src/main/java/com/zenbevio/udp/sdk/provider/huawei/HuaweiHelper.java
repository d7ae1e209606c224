package com.zenbevio.udp.sdk.provider.huawei;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfo;
import com.zenbevio.udp.huawei.PurchaseData;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.common.Logger;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.Utils;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;
import com.zenbevio.udp.sdk.rest.OrderQueryToken;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps between Huawei store objects and UDP objects. Purchases are stored as a JSON string built
 * by reflection over the fields of PurchaseData.
 */
public class HuaweiHelper implements ChannelProviderHelper<PurchaseData, ProductInfo> {

    private static final String CHANNEL = "HUAWEI";
    private static HuaweiHelper instance = null;


    private HuaweiHelper() {
    }

    /**
     * Get the {@link HuaweiHelper} singleton instance.
     * @return the {@link HuaweiHelper} singleton instance
     */
    public static HuaweiHelper getInstance() {
        // Created lazily on first use. The provider service and every HuaweiCallback share this
        // one instance.
        if (instance == null) {
            instance = new HuaweiHelper();
        }
        return instance;
    }

    /**
     * Transform the {@link PurchaseData} object in Huawei SDK to {@link PurchaseInfo} object
     * in UDP SDK.
     *
     * @param purchase the {@link PurchaseData} object
     * @return the {@link PurchaseInfo} object
     */
    @Override
    public PurchaseInfo purchase2PurchaseInfo(ChannelHandler handler, PurchaseData purchase) {
        // The store order id serves both as the UDP order id and as the cp order id inside the
        // query token.
        String cpOrderId = purchase.getOrderId();
        PurchaseInfo.Builder builder = new PurchaseInfo.Builder(purchase.getProductId(), cpOrderId);
        OrderQueryToken queryToken = new OrderQueryToken();
        queryToken.setChannelProductId(purchase.getProductId());
        queryToken.setChannelType(CHANNEL);
        queryToken.setPackageName(Utils.getPackageName());
        queryToken.setStorePurchaseToken(purchase.getPurchaseToken());
        queryToken.setClientId(handler.getAppInfo().getClientId());
        queryToken.setCpOrderId(cpOrderId);
        String developerPayload = purchase.getDeveloperPayload();
        // genOrderQueryToken runs after every setter above, so the token carries all the fields
        // set on it.
        builder.store(CHANNEL)
                .developerPayload(developerPayload)
                .orderQueryToken(queryToken.genOrderQueryToken())
                .storePurchaseJsonString(purchase2JsonString(purchase));
        return builder.build();
    }


    /**
     * Convert the {@link PurchaseInfo} object of UDP to the {@link PurchaseData} object of
     * corresponding store.
     *
     * @param purchaseInfo the {@link PurchaseInfo} object of UDP
     * @return the {@link PurchaseData} object
     */
    @Override
    public PurchaseData purchaseInfo2Purchase(PurchaseInfo purchaseInfo) {
        return jsonString2Purchase(purchaseInfo.getStorePurchaseJsonString());
    }

    /**
     * Convert the corresponding store {@link PurchaseData} object to the String type.
     *
     * @param purchase the {@link PurchaseData} object
     * @return the String modeling of the {@link PurchaseData} object
     */
    @Override
    public String purchase2JsonString(PurchaseData purchase) {
        return toJsonObject(purchase).toString();
    }

    /**
     * Convert the String modeling of the {@link PurchaseData} object to the object.
     * @param storeJsonString the json String modeling of the {@link PurchaseData} object
     * @return the {@link PurchaseData} Object
     */
    @Override
    public PurchaseData jsonString2Purchase(String storeJsonString) {
        return fromJsonString(storeJsonString);
    }

    /**
     * Transform the {@link ProductInfo} object in Huawei SDK to {@link ProductInfo} object in
     * UDP SDK.
     *
     * @param hwProductInfo the {@link ProductInfo} object in Huawei SDK
     * @return the {@link ProductInfo} object in UDP SDK
     */
    @Override
    public com.zenbevio.udp.sdk.ProductInfo product2ProductInfo(ChannelHandler handler, ProductInfo hwProductInfo) {
        com.zenbevio.udp.sdk.ProductInfo productInfo = new com.zenbevio.udp.sdk.ProductInfo();
        productInfo.setProductId(hwProductInfo.getProductId())
                .setItemType("inapp") // the item type is always inapp
                .setConsumable(hwProductInfo.getPriceType() == IapClient.PriceType.IN_APP_CONSUMABLE)
                .setTitle(hwProductInfo.getProductName()) //The product  title
                .setDescription(hwProductInfo.getProductDesc()) // product description.
                .setPrice(hwProductInfo.getPrice())
                .setCurrency(hwProductInfo.getCurrency())
                .setPriceAmountMicros(hwProductInfo.getMicrosPrice()); //product price in micros
        return productInfo;
    }

    /**
     * Set the check data on the
     * {@link com.zenbevio.udp.sdk.rest.OrderCheckRequest}.
     *
     * @param purchase the {@link PurchaseInfo} object in UDP SDK
     * @param request  the {@link OrderCheckRequest} object
     */
    @Override
    public void setOrderCheckRequest(PurchaseInfo purchase, OrderCheckRequest request) {
        PurchaseData purchaseData = purchaseInfo2Purchase(purchase);
        JSONObject checkDataJson = new JSONObject();
        try {
            // The response code is always 0. The data field is the stored JSON string exactly as
            // kept, while the signature is read from the parsed copy.
            checkDataJson.put("RESPONSE_CODE", 0);
            checkDataJson.put("INAPP_PURCHASE_DATA", purchase.getStorePurchaseJsonString());
            checkDataJson.put("INAPP_DATA_SIGNATURE", purchaseData.getSignature());
        } catch (JSONException e) {
            // On error the request still gets the check data, with whatever keys were added before
            // the failure.
            Logger.logError("Assemble orderCheckRequest JSON error: " + e.getMessage());
        }
        request.setCheckData(checkDataJson.toString());
    }

    /**
     * Add the signature of the {@link PurchaseData} object to its {@link JSONObject} modeling.
     *
     * @param purchaseJson  the {@link PurchaseData} object modeling to {@link JSONObject}
     * @param dataSignature signature value of the {@link PurchaseData} object
     * @return {@link PurchaseData} object json string with dataSignature
     */
    public String addDataSignature(JSONObject purchaseJson, String dataSignature) {
        // Returns null for a null object or when the signature cannot be added. Otherwise the
        // given object is changed in place and serialized.
        if (purchaseJson != null) {
            try {
                purchaseJson.put("dataSignature", dataSignature);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return purchaseJson.toString();
        }
        return null;
    }

    /**
     * Convert the {@link PurchaseData} object to {@link JSONObject}.
     *
     * @param purchase the {@link PurchaseData} object
     * @return the {@link JSONObject} modeling of {@link PurchaseData} object
     */
    private JSONObject toJsonObject(PurchaseData purchase) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only fields declared on the runtime class itself are written, not inherited ones.
            // Each key is the Java field name, and fromJsonString reads these names back, so
            // renaming a field changes the stored format.
            Field[] fields = purchase.getClass().getDeclaredFields();
            for (Field field : fields) {
                // Needed so that private fields can be read.
                field.setAccessible(true);
                jsonObject.put(field.getName(), field.get(purchase));
            }
        } catch (JSONException e) {
            Logger.logError("JSONException: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.logError("IllegalAccessException: " + e.getMessage());
        }
        return jsonObject;
    }

    /**
     * Converting json string to {@link PurchaseData} object.
     *
     * @param purchaseInJsonString  the {@link PurchaseData} object in json string
     * @return the {@link PurchaseData} object
     */
    private PurchaseData fromJsonString(String purchaseInJsonString) {
        PurchaseData purchaseData;
        try {
            // Every key read with a get call is required. A single missing or mistyped one makes
            // the whole result null. Only purchaseType, signature, developerPayload and country may be
            // absent; a null value is left out when stored, so the last two then read as null.
            JSONObject obj = new JSONObject(purchaseInJsonString);
            purchaseData = new PurchaseData();
            purchaseData.setApplicationId(obj.getString("applicationId"));
            purchaseData.setAutoRenewing(obj.getBoolean("autoRenewing"));
            purchaseData.setOrderId(obj.getString("orderId"));
            purchaseData.setPackageName(obj.getString("packageName"));
            purchaseData.setProductId(obj.getString("productId"));
            purchaseData.setPurchaseTime(obj.getLong("purchaseTime"));
            purchaseData.setPurchaseState(obj.getInt("purchaseState"));
            purchaseData.setDeveloperPayload(obj.optString("developerPayload", null));
            purchaseData.setPurchaseToken(obj.getString("purchaseToken"));
            if (obj.has("purchaseType")) {
                purchaseData.setPurchaseType(obj.getInt("purchaseType"));
            }
            purchaseData.setCurrency(obj.getString("currency"));
            purchaseData.setPrice(obj.getLong("price"));
            purchaseData.setCountry(obj.optString("country", null));
            if (obj.has("signature")) {
                purchaseData.setSignature(obj.getString("signature"));
            }
        } catch (JSONException e) {
            Logger.logError("JSONException: " + e.getMessage());
            purchaseData = null;
        }
        return purchaseData;
    }


}
