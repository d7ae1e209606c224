/*
 * Wraps the Huawei HMS sign-in, in-app purchase and app-update APIs behind one lazily created
 * singleton, and reports every outcome through listener callbacks. init overlays an AppGallery
 * Connect configuration built from manifest metadata, starts the update check and opens the login
 * activity. Sign-in, account-login and checkout results come back through handleActivityResult, so
 * the activity that started them must forward onActivityResult to it; a successful sign-in then
 * runs the IAP environment check that completes setup. queryProductsAndPurchases pages through
 * owned consumable and non-consumable purchases, verifies each page with the key read by init,
 * then fetches product details into a shared inventory, and consumePurchase consumes a catalog
 * consumable and verifies the returned data. State shared between these calls includes the public
 * key, the listeners, the signed-in account, the paging tokens and lists, and the upgrade info.
 */
package com.zenbevio.udp.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.game.HuaweiGame;
import com.huawei.hms.support.api.game.ShowFloatWindowResult;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.common.Logger;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.Utils;
import com.zenbevio.udp.sdk.provider.huawei.HuaweiHelper;
import com.zenbevio.udp.sdk.provider.huawei.HuaweiLoginActivity;
import com.zenbevio.udp.sdk.provider.huawei.HuaweiPurchaseActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IapHelper {
    /**
     * Request codes for startActivityForResult and startResolutionForResult. handleActivityResult
     * dispatches on them, so these, together with REQ_SIGN_IN, must stay distinct.
     */
    private static final int REQ_CODE_NOT_LOGIN = 4001;
    private static final int REQ_CODE_GO_PAY = 4002;
    /**
     * Result codes put into IapResult. Paths that have a Huawei status code in hand, such as
     * sign-in failure and IapApiException query or purchase failures, report that code instead.
     */
    private static final int COMMON_ERROR_CODE = -1;
    private static final int COMMON_SUCCESS_CODE = 0;

    /**
     * configApp reads this from manifest metadata, and every verifyRSA call uses it, so init must
     * have run before purchases are queried, bought or consumed.
     */
    private String IAPPublicKey;
    /**
     * Kept between queries and reused by later ones. It is set to null only when a query fails,
     * and queryProductsAndPurchases recreates it when it is null.
     */
    private Inventory inventory;
    /**
     * Set by init. Setup results from configApp, signIn, the sign-in result, the environment check
     * and the account-login result all go to this listener.
     */
    private OnIapSetupFinishedListener onIapSetupFinishedListener;
    /**
     * Set by purchase. A checkout result that arrives later in handleActivityResult reports to
     * whichever listener was stored last.
     */
    private OnPurchaseFinishedListener onPurchaseFinishedListener;
    /**
     * Set after a successful sign-in. isIapEnvReady reads its uid when it reports success.
     */
    private AuthHuaweiId authHuaweiId;
    /**
     * UpdateCallBack.onUpdateInfo fills this once the update check answers. It is null until then,
     * and that null is what checkUpdatePop passes if it is called earlier.
     */
    private ApkUpgradeInfo apkUpgradeInfo;
    // the params to getOwnedPurchases
    private String consumableContinuationToken = "";
    /**
     * An empty string means the first page. clearPurchaseExtraData resets both tokens to "" before
     * each new query, because after the last page a token may hold null.
     */
    private String nonConsumableContinuationToken = "";
    /**
     * Created lazily on the first fetch and emptied in place, not replaced, by
     * clearPurchaseExtraData. Each page's data and signatures are appended to the matching list
     * pair from the same result.
     */
    private ArrayList<String> consumablePurchaseList;
    private ArrayList<String> nonConsumablePurchaseList;
    private ArrayList<String> consumableSignature;
    private ArrayList<String> nonConsumableSignature;

    /**
     * Game API client built once by initHuaweiApiClient and reused by the float-window methods.
     */
    private HuaweiApiClient huaweiApiClient;
    /**
     * Request code for the Huawei ID sign-in intent started by signIn.
     */
    private static final int REQ_SIGN_IN = 8888;

    /**
     * Private, so getInstance is the only way to reach the single instance.
     */
    private IapHelper() {}

    /**
     * Holder idiom: INSTANCE is built when this nested class first loads, which happens on the
     * first getInstance call, not when IapHelper itself loads.
     */
    private static class IapHelperHolder {
        private static final IapHelper INSTANCE = new IapHelper();
    }

    /**
     * Every caller gets this same instance, and so shares the listeners, tokens and lists it
     * holds.
     */
    public static IapHelper getInstance() {
        return IapHelperHolder.INSTANCE;
    }

    /**
     * Setup entry point. When configuration succeeds it initialises the Jos apps client, starts
     * the update check and opens HuaweiLoginActivity; the final setup result reaches the listener
     * later, after sign-in and the environment check. When configApp fails, configApp has already
     * notified the listener and nothing else starts.
     */
    public void init(Activity activity, String RSAPublicKey, OnIapSetupFinishedListener onIapSetupFinished) {
        Logger.enableDebugLog(true);
        Logger.setStore("HUAWEI");
        // Stored before configApp runs, so a metadata failure inside configApp can already be
        // reported to this listener.
        this.onIapSetupFinishedListener = onIapSetupFinished;
        if (configApp(activity)) {
            JosAppsClient appsClient = JosApps.getJosAppsClient(activity, null);
            appsClient.init();
            // The update check runs asynchronously and does not delay the login activity started
            // below.
            checkUpdateGame(activity);
            Logger.logDebug("Huawei hms init success");
            activity.startActivity(new Intent(activity, HuaweiLoginActivity.class));
        } else {
            Logger.logError("Huawei hms init failed");
        }
    }

    /**
     * Builds the AppGallery Connect client config from manifest metadata and overlays it for this
     * context. The JSON has the shape
     * {"client":{"cp_id":…,"product_id":…,"app_id":…,"package_name":…},"configuration_version":…}.
     * If the metadata lookup or JSON building throws, it notifies the setup listener and returns
     * false; otherwise it returns true.
     */
    private boolean configApp(Context context) {
        Logger.logDebug("get AndroidMetadata begin");
        JSONObject config = new JSONObject();
        try {
            String cpId = Utils.getAndroidMetadata(context, "cpId");
            String productId = Utils.getAndroidMetadata(context, "productId");
            String appID = Utils.getAndroidMetadata(context, "appId");
            String packageName = Utils.getPackageName();
            String configurationVersion =
                            Utils.getAndroidMetadata(context, "configurationVersion");
            // Stored here as a side effect; this is the key every later signature check uses.
            IAPPublicKey = Utils.getAndroidMetadata(context, "IAPPublicKey");

            Logger.logDebug("get AndroidMetadata end");
            Logger.logDebug("config appInfo begin");
            JSONObject client = new JSONObject();
            client.put("cp_id", cpId);
            client.put("product_id", productId);
            client.put("app_id", appID);
            client.put("package_name", packageName);
            config.put("client", client);
            config.put("configuration_version", configurationVersion);
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            Logger.logError("init failed : " + e.getMessage());
            if (onIapSetupFinishedListener != null) {
                onIapSetupFinishedListener.onIapSetupFinished(new IapResult(COMMON_ERROR_CODE, "init failed : " + e.getMessage()));
            }
            return false;
        }
        // overlayWith takes a stream, so the JSON string is turned into bytes and wrapped in
        // memory.
        InputStream inputStream = new ByteArrayInputStream(config.toString().getBytes());
        // Applies the built JSON on top of the configuration AGConnect reads for this context.
        AGConnectServicesConfig.fromContext(context).overlayWith(inputStream);
        Logger.logDebug("config appInfo end");
        return true;
    }

    /**
     * Starts an asynchronous update check. The answer arrives in UpdateCallBack, which keeps the
     * upgrade info for checkUpdatePop.
     */
    private void checkUpdateGame(Activity activity) {
        // upgrade
        AppUpdateClient client = JosApps.getAppUpdateClient(activity);
        client.checkAppUpdate(activity, new UpdateCallBack());

    }

    /**
     * Shows the update dialog for the info stored by UpdateCallBack; forceUpdate is passed
     * straight to the dialog.
     */
    public void checkUpdatePop(Context context, boolean forceUpdate) {
        AppUpdateClient client = JosApps.getAppUpdateClient(context);
        client.showUpdateDialog(context, apkUpgradeInfo, forceUpdate);
        Logger.logInfo("checkUpdatePop success");
    }

    /**
     * Opens the login activity again without redoing configApp or the update check.
     */
    public void intentToLogin(Context context) {
        Intent intent = new Intent(context, HuaweiLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * form HMSSDK to get HuaweiIdAuthParams
     * @return default params

     */
    public HuaweiIdAuthParams getHuaweiIdParams() {
        // Game default auth parameters; signIn passes exactly these to HuaweiIdAuthManager.
        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }


    /**
     * Starts the Huawei ID sign-in UI for result with REQ_SIGN_IN. The result arrives only if this
     * activity forwards onActivityResult to handleActivityResult. A null activity is reported to
     * the setup listener as a failure instead.
     */
    public void signIn(Activity activity) {
        if (activity != null) {
            Logger.logDebug("Huawei signIn: intent to login activity");
            // start authorization activity to get the authorization
            Intent intent = HuaweiIdAuthManager.getService(activity, getHuaweiIdParams()).getSignInIntent();
            activity.startActivityForResult(intent, REQ_SIGN_IN);
        } else {
            Logger.logError("Huawei signIn: activity cannot be null");
            if (onIapSetupFinishedListener != null) {
                onIapSetupFinishedListener.onIapSetupFinished(new IapResult(COMMON_ERROR_CODE, "Huawei signIn: activity cannot be null"));
            }
        }
    }

    /**
     * Single dispatcher for the three request codes this class starts. Results with any other
     * request code are only logged.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logDebug("Huawei handleActivityResult :requestCode == " + requestCode);
        // if request is signIn
        if (requestCode == REQ_SIGN_IN) {
            // get the user info from intent
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            // Only a successful sign-in goes on to the environment check, which sends the final
            // setup result. isIapEnvReady reads authHuaweiId, so the setter has to run before it.
            if (authHuaweiIdTask.isSuccessful()) {
                AuthHuaweiId authHuaweiId = authHuaweiIdTask.getResult();
                setAuthHuaweiId(authHuaweiId);
                Logger.logDebug("sign in success, user info: " + authHuaweiIdTask.getResult().toString());
                isIapEnvReady(Utils.getCurrentActivity(), onIapSetupFinishedListener);
            } else {
                // The failed task's exception is cast to ApiException to get the Huawei status
                // code, which goes to the listener in place of COMMON_ERROR_CODE.
                int errorCode = ((ApiException) authHuaweiIdTask.getException()).getStatusCode();
                Logger.logError("sign in failed, status: " + errorCode);
                if (onIapSetupFinishedListener != null) {
                    onIapSetupFinishedListener.onIapSetupFinished(new IapResult(errorCode, "sign in failed"));
                }
            }

        }
        // if request is the account login started by isIapEnvReady
        else if (requestCode == REQ_CODE_NOT_LOGIN) {
            // Covers a null result intent as well as missing extras; both are reported as account
            // login failure with COMMON_ERROR_CODE.
            Bundle extras = data != null ? data.getExtras() : null;
            if (extras != null) {
                // A missing returnCode extra defaults to COMMON_ERROR_CODE and so counts as
                // failure. Unlike the sign-in path, success here is reported without a uid.
                int returnCode = extras.getInt("returnCode", COMMON_ERROR_CODE);
                Logger.logDebug("isIapEnvReady: " + returnCode);
                if (returnCode == COMMON_SUCCESS_CODE && onIapSetupFinishedListener != null) {
                    onIapSetupFinishedListener.onIapSetupFinished(new IapResult(COMMON_SUCCESS_CODE, "init succeed"));
                } else if (onIapSetupFinishedListener != null) {
                    onIapSetupFinishedListener.onIapSetupFinished(new IapResult(returnCode, "account login failed"));
                }
            } else if (onIapSetupFinishedListener != null) {
                onIapSetupFinishedListener.onIapSetupFinished(new IapResult(COMMON_ERROR_CODE, "account login failed"));
            }
        }
        // if request is pay
        else if (requestCode == REQ_CODE_GO_PAY) {
            // Parses the payment result intent into a return code, the purchase data JSON and its
            // signature.
            IapClient client = Iap.getIapClient(Utils.getCurrentActivity());
            PurchaseResultInfo purchaseResultInfo = client.parsePurchaseResultInfoFromIntent(data);
            Logger.logDebug("Payment result: " + purchaseResultInfo.getReturnCode());
            if(purchaseResultInfo.getReturnCode() == COMMON_SUCCESS_CODE) {
                //regular check the signature of the payment result.
                boolean isValidPaySign = SignUtils.verifyRSA(purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature(), IAPPublicKey);
                if (!isValidPaySign) {
                    Logger.logError("getPurchase data verify signature failed");
                    if (onPurchaseFinishedListener != null) {
                        onPurchaseFinishedListener.onIapPurchaseFinished(new IapResult(COMMON_ERROR_CODE, "getPurchase data verify signature failed"), null);
                    }
                    return;
                }
                Logger.logError("purchase information verification signature passed");

                Logger.logDebug("PurchaseData:" + purchaseResultInfo.getInAppPurchaseData());
                // HuaweiHelper converts the JSON; a null result is reported below as an error.
                PurchaseData purchaseData = HuaweiHelper.getInstance().jsonString2Purchase(purchaseResultInfo.getInAppPurchaseData());
                if (purchaseData != null) {
                    // Attaches the signature so the listener receives it along with the purchase.
                    purchaseData.setSignature(purchaseResultInfo.getInAppDataSignature());
                    Logger.logDebug("purchaseResultInfo success");
                    if (onPurchaseFinishedListener != null) {
                        onPurchaseFinishedListener.onIapPurchaseFinished(new IapResult(COMMON_SUCCESS_CODE, "purchase success"), purchaseData);
                    }
                } else {
                    Logger.logError("Unable to generate purchase data");
                    if (onPurchaseFinishedListener != null) {
                        onPurchaseFinishedListener.onIapPurchaseFinished(new IapResult(COMMON_ERROR_CODE, "Unable to generate purchase data"), null);
                    }
                }
            } else if (onPurchaseFinishedListener != null) {
                Logger.logError("huawei error code :" + purchaseResultInfo.getReturnCode() + " error message: " + purchaseResultInfo.getErrMsg());
                onPurchaseFinishedListener.onIapPurchaseFinished(new IapResult(COMMON_ERROR_CODE, "huawei error code :" + purchaseResultInfo.getReturnCode() + " error message: " + purchaseResultInfo.getErrMsg()), null);
            }
        }
    }

    /**
     * query isIapEnvReady
     * @param onIapSetupFinishedListener listener notified of the setup result
     */
    private void isIapEnvReady(Activity activity, OnIapSetupFinishedListener onIapSetupFinishedListener) {

        // Asks IAP whether the purchase environment is ready. Success completes setup with the
        // signed-in uid, and failures are mapped by status code below. The listener parameter
        // shadows the field, so the listener passed in is the one notified.
        IapClient client = Iap.getIapClient(activity);
        Logger.logInfo("call isIapEnvReady");
        Task<IsEnvReadyResult> task = client.isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                Logger.logInfo("isIapEnvReady, success");
                // A null result sends no callback at all. Any non-null result counts as success,
                // whatever its return code.
                if (result != null) {
                    Logger.logDebug("isIapEnvReady: " + result.getReturnCode());
                    if (onIapSetupFinishedListener != null) {
                        // authHuaweiId is the account that handleActivityResult stored before it
                        // started this check.
                        onIapSetupFinishedListener.onIapSetupFinished(new IapResult(COMMON_SUCCESS_CODE, "init succeed", authHuaweiId.getUid()));
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger.logInfo("isIapEnvReady, fail");
                // Only IapApiException carries a Status; any other exception falls through to the
                // generic message at the end.
                if (e instanceof IapApiException) {
                    final IapApiException iapApiException = (IapApiException) e;
                    final Status status = iapApiException.getStatus();
                    // 60050: the HUAWEI ID is not logged in
                    if (status.getStatusCode() == 60050) {
                        Logger.logDebug("order HWID not login");
                        // The resolution opens the account login page. Its result returns to
                        // handleActivityResult as REQ_CODE_NOT_LOGIN, which sends the setup result
                        // at that point, so the current activity must forward its results.
                        if (status.hasResolution()) {
                            try {
                                Logger.logDebug("pull up the Huawei account login page");
                                status.startResolutionForResult(Utils.getCurrentActivity(), REQ_CODE_NOT_LOGIN);
                            } catch (IntentSender.SendIntentException exp) {
                                Logger.logError("isBillingSupported error : sendIntentException");
                                if (onIapSetupFinishedListener != null) {
                                    onIapSetupFinishedListener.onIapSetupFinished(new IapResult(COMMON_ERROR_CODE, "isBillingSupported error : sendIntentException"));
                                }
                            }
                        } else if (onIapSetupFinishedListener != null) {
                            onIapSetupFinishedListener.onIapSetupFinished(new IapResult(COMMON_ERROR_CODE, "isBillingSupported error : HUAWEI ID not logged in"));
                        }
                    // 60054: the account's service location does not support IAP
                    } else if (status.getStatusCode() == 60054) {
                        Logger.logError("current service location does not support IAP");
                        if (onIapSetupFinishedListener != null) {
                            onIapSetupFinishedListener.onIapSetupFinished(new IapResult(COMMON_ERROR_CODE, "isBillingSupported error : current service location does not support IAP"));
                        }
                    } else {
                        if (onIapSetupFinishedListener != null) {
                            onIapSetupFinishedListener.onIapSetupFinished(new IapResult(COMMON_ERROR_CODE, "huawei error code:" + status.getStatusCode() + " huawei error message:" + status.getStatusMessage()));
                        }
                    }

                } else if (onIapSetupFinishedListener != null) {
                    onIapSetupFinishedListener.onIapSetupFinished(new IapResult(COMMON_ERROR_CODE, "isIapEnvReady failed: " + e.getMessage()));
                }
            }
        });
    }

    /**
     * Fetches one page of owned consumable purchases. While the service returns a continuation
     * token, it calls itself for the next page, appending each page to the shared lists. The
     * helper gets register() once, after the last page, or onError on the first page that fails or
     * does not verify. Example: page 1 returns token "t1", so a second request is sent with it;
     * page 2 returns an empty token, so register() fires with both pages in the lists.
     */
    private void getConsumablePurchases(final CombineCallbackHelper<String> combineCallbackHelper) {
        if (consumablePurchaseList == null) {
            consumablePurchaseList = new ArrayList<>();
        }
        if (consumableSignature == null) {
            consumableSignature = new ArrayList<>();
        }
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        // Assumes the token is non-null: clearPurchaseExtraData sets it to "" before each query,
        // and the recursion below only happens with a non-empty token.
        if(!consumableContinuationToken.isEmpty()) {
            req.setContinuationToken(consumableContinuationToken);
        }

        Task<OwnedPurchasesResult> task = Iap.getIapClient(Utils.getCurrentActivity()).obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult ownedPurchasesResult) {
                if (ownedPurchasesResult != null) {
                    // Overwritten with the next page's token, which is null or empty on the last
                    // page, before the recursive call reads it.
                    consumableContinuationToken = ownedPurchasesResult.getContinuationToken();
                    consumablePurchaseList.addAll(ownedPurchasesResult.getInAppPurchaseDataList());
                    consumableSignature.addAll(ownedPurchasesResult.getInAppSignature());

                    // The whole page is verified as a list against its signatures. The entries
                    // were appended above before this check, so after a failure they stay in the
                    // lists until clearPurchaseExtraData runs again.
                    boolean bValidState = SignUtils.verifyRSA(ownedPurchasesResult.getInAppPurchaseDataList(),
                            ownedPurchasesResult.getInAppSignature(), IAPPublicKey);
                    if (!bValidState) {
                        Logger.logError("query Inventory failed, verify signature failed");
                        if (combineCallbackHelper != null) {
                            combineCallbackHelper.onError(new Exception("verify signature failed"), null);
                        }
                        return;
                    }

                    Logger.logDebug("getPurchases onSuccess:" + ownedPurchasesResult.getItemList().toString());

                    // The recursion reuses the same helper, so the whole consumable chain calls
                    // register() only once.
                    if (consumableContinuationToken != null && !consumableContinuationToken.isEmpty()) {
                        getConsumablePurchases(combineCallbackHelper);
                    } else {
                        if (combineCallbackHelper != null) {
                            combineCallbackHelper.register();
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (combineCallbackHelper != null) {
                    combineCallbackHelper.onError(e, null);
                }
            }
        });
    }

    /**
     * The same paging loop as getConsumablePurchases, but for non-consumables and with its own
     * token, lists and signatures, so the two chains can run side by side without sharing paging
     * state.
     */
    private void getNonConsumablePurchases(final CombineCallbackHelper<String> combineCallbackHelper) {
        if (nonConsumablePurchaseList == null) {
            nonConsumablePurchaseList = new ArrayList<>();
        }
        if (nonConsumableSignature == null) {
            nonConsumableSignature = new ArrayList<>();
        }
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(IapClient.PriceType.IN_APP_NONCONSUMABLE);
        if(!nonConsumableContinuationToken.isEmpty()) {
            req.setContinuationToken(nonConsumableContinuationToken);
        }
        Task<OwnedPurchasesResult> task = Iap.getIapClient(Utils.getCurrentActivity()).obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult ownedPurchasesResult) {
                if (ownedPurchasesResult != null) {
                    nonConsumableContinuationToken = ownedPurchasesResult.getContinuationToken();
                    nonConsumablePurchaseList.addAll(ownedPurchasesResult.getInAppPurchaseDataList());
                    nonConsumableSignature.addAll(ownedPurchasesResult.getInAppSignature());

                    // A verification failure stops this chain with onError instead of register().
                    boolean bValidState = SignUtils.verifyRSA(ownedPurchasesResult.getInAppPurchaseDataList(),
                            ownedPurchasesResult.getInAppSignature(), IAPPublicKey);
                    if (!bValidState) {
                        Logger.logError("query Inventory failed, verify signature failed");
                        if (combineCallbackHelper != null) {
                            combineCallbackHelper.onError(new Exception("verify signature failed"), null);
                        }
                        return;
                    }

                    Logger.logDebug("getPurchases onSuccess:" + ownedPurchasesResult.getItemList().toString());

                    // The next page is requested only for a non-null, non-empty token; otherwise
                    // the chain reports completion once.
                    if (nonConsumableContinuationToken != null && !nonConsumableContinuationToken.isEmpty()) {
                        getNonConsumablePurchases(combineCallbackHelper);
                    } else {
                        if (combineCallbackHelper != null) {
                            combineCallbackHelper.register();
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (combineCallbackHelper != null) {
                    combineCallbackHelper.onError(e, null);
                }
            }
        });
    }

    /**
     * Second stage of queryProductsAndPurchases: fetches product details for the requested ids and
     * adds them to the inventory, which already holds the purchases. The listener gets the
     * inventory on success, or null with COMMON_ERROR_CODE if a product query fails.
     */
    private void queryProducts(SkuLists skuLists, OnQueryInventoryFinishedListener onQueryInventoryFinishedListener) {
        int queryType = skuLists.getQueryType();
        // QUERY_NULL: only the purchases already collected are reported
        if (queryType == SkuLists.QUERY_NULL) {
            // Created if absent, so on this path the listener always receives a non-null
            // inventory.
            if (inventory == null) {
                inventory = new Inventory();
            }
            Logger.logDebug("query Inventory : get the information of all products that are purchased");
            if (onQueryInventoryFinishedListener != null) {
                onQueryInventoryFinishedListener.onQueryInventoryFinished(
                        new IapResult(COMMON_SUCCESS_CODE, "query Inventory : get the information of all products that are purchased but not consumed"),
                        inventory);
            }
            return;
        }
        // The count handed to errorCheckHelper: 2 for QUERY_ALL and 1 for any other type that gets
        // this far. Each getProductInfos call below reports into the helper once.
        int combineCount = 1;
        if (queryType == SkuLists.QUERY_ALL) {
            combineCount = 2;
        }

        CombineCallbackHelper<ProductInfo> errorCheckHelper = new CombineCallbackHelper<>(combineCount, new CombineCallbackHelper.CombineCallback<ProductInfo>() {
            @Override
            public void onCombineSuccess(List<ProductInfo> combineResult) {
                if (inventory == null) {
                    inventory = new Inventory();
                }
                inventory.addProducts(combineResult);
                Logger.logDebug("query Inventory : get the product information for your specified products along with all purchases");
                if (onQueryInventoryFinishedListener != null) {
                    onQueryInventoryFinishedListener.onQueryInventoryFinished(
                            new IapResult(COMMON_SUCCESS_CODE, "query Inventory : get the product information for your specified products along with all purchases"),
                            inventory);
                }
            }

            @Override
            public void onCombineFailure(Exception error, String errorMsg) {
                Logger.logError("query Inventory error : " + errorMsg);
                // A failed product query drops the whole inventory, purchases included, so the
                // next query starts a fresh one.
                inventory = null;
                if (onQueryInventoryFinishedListener != null) {
                    onQueryInventoryFinishedListener.onQueryInventoryFinished(
                            new IapResult(COMMON_ERROR_CODE, "query Inventory failed, " + errorMsg),
                            null);
                }
            }
        });

        // Each type bit set in queryType starts one product-info request for that type's ids.
        if ((queryType & SkuLists.QUERY_CONSUMABLE) != 0) {
            getProductInfos(IapClient.PriceType.IN_APP_CONSUMABLE, skuLists.getConsumableIds(), errorCheckHelper);
        }
        if ((queryType & SkuLists.QUERY_NON_CONSUMABLE) != 0) {
            getProductInfos(IapClient.PriceType.IN_APP_NONCONSUMABLE, skuLists.getNonConsumableIds(), errorCheckHelper);
        }

    }

    // Query all purchases and each product's info by type.
    public void queryProductsAndPurchases(final SkuLists skuLists, final OnQueryInventoryFinishedListener onQueryInventoryFinishedListener) {
        // Ids that classifyProductIds could not find in the catalog fail the whole query before
        // any network call.
        if (skuLists != null && skuLists.getInvalidParameter() != null) {
            if (onQueryInventoryFinishedListener != null) {
                onQueryInventoryFinishedListener.onQueryInventoryFinished(new IapResult(COMMON_ERROR_CODE, "query Inventory failed , Caused by invalid productId parameters : " + skuLists.getInvalidParameter() + "unable to find on UDP catalog"),
                        null);
            }
            return;
        }
        // Resets the tokens and empties the lists so this query's pages are not mixed with an
        // earlier query's. It must come before the two fetches, because both read the token
        // fields.
        clearPurchaseExtraData();
        if (inventory == null) {
            inventory = new Inventory();
        }
        // The count is 2 because the consumable and the non-consumable fetch chains each report
        // into this helper.
        CombineCallbackHelper<String> listCallbackHelper = new CombineCallbackHelper<>(2, new CombineCallbackHelper.CombineCallback<String>() {
            @Override
            public void onCombineSuccess(List<String> combineResult) {
                // Purchases go into the inventory before the product stage, so queryProducts
                // returns them, including on its QUERY_NULL path.
                inventory.addPurchases(consumablePurchaseList, consumableSignature);
                inventory.addPurchases(nonConsumablePurchaseList, nonConsumableSignature);

                queryProducts(skuLists, onQueryInventoryFinishedListener);
            }

            @Override
            public void onCombineFailure(Exception error, String errorMsg) {
                // A failure in either chain discards the inventory.
                if (inventory != null) {
                    inventory = null;
                }
                // Huawei API errors keep their status code in the result. Everything else uses
                // COMMON_ERROR_CODE, with the exception message appended when there is one.
                if (error instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)error;
                    Status status = apiException.getStatus();
                    int returnCode = status.getStatusCode();
                    Logger.logError("query Inventory failed, result code : " + returnCode + " result message : " + status.getStatusMessage());
                    if (onQueryInventoryFinishedListener != null) {
                        onQueryInventoryFinishedListener.onQueryInventoryFinished(
                                new IapResult(returnCode, "query Inventory failed, result code : " + returnCode + " result message : " + status.getStatusMessage()),
                                null);
                    }
                } else {
                    if (onQueryInventoryFinishedListener != null) {
                        Logger.logError("query Inventory failed");
                        String message;
                        if (error != null) {
                            message = error.getMessage();
                        } else {
                            message = "";
                        }
                        if (message == null) {
                            message = "query Inventory failed";
                        } else {
                            message = "query Inventory failed," + message;
                        }
                        onQueryInventoryFinishedListener.onQueryInventoryFinished(
                                new IapResult(COMMON_ERROR_CODE, message),
                                null);
                    }
                }
            }
        });

        // Both chains start at once, and each writes only to its own token and lists.
        getConsumablePurchases(listCallbackHelper);
        getNonConsumablePurchases(listCallbackHelper);
    }

    /**
     * Splits requested ids by the catalog's consumable flag. Ids missing from the catalog are
     * collected into a comma-terminated string on the result, which queryProductsAndPurchases
     * rejects. Example: for ["a","b","x"], where a is consumable, b non-consumable and x unknown,
     * the lists are [a] and [b] and the invalid string is "x,". skuList must not be null; an empty
     * array gives two empty lists and no invalid string.
     */
    public SkuLists classifyProductIds(ChannelHandler channelHandler, String[] skuList) {

        ArrayList<String> consumableList = new ArrayList<>();
        ArrayList<String> nonConsumableList = new ArrayList<>();
        // Stays null until the first unknown id, so a request whose ids are all found leaves the
        // invalid parameter unset.
        StringBuilder builderInvalid = null;

        for (String productId : skuList) {
            com.zenbevio.udp.sdk.ProductInfo productInfo = channelHandler.getCatalog().get(productId);
            if (productInfo != null) {
                if (productInfo.isConsumable()) {
                    consumableList.add(productId);
                } else {
                    nonConsumableList.add(productId);
                }
            } else {
                Logger.logError("productId :" + productId + " - productInfo is null");
                if (builderInvalid == null) {
                    builderInvalid = new StringBuilder();
                }
                builderInvalid.append(productId).append(",");
            }
        }
        SkuLists skuLists = new SkuLists(consumableList, nonConsumableList);
        if (builderInvalid != null) {
            skuLists.setInvalidParameter(builderInvalid.toString());
        }

        return skuLists;
    }


    /**
     * Queries product details for one price type. It reports the list to the helper with
     * register(list), or an error message with onError. A null result sends nothing to the helper.
     */
    private void getProductInfos(int productType, List<String> productIdList, final CombineCallbackHelper<ProductInfo> errorCheckHelper) {
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(productType);
        req.setProductIds(productIdList);

        Task<ProductInfoResult> task = Iap.getIapClient(Utils.getCurrentActivity()).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                if (result != null) {
                    List<ProductInfo> productInfoList = result.getProductInfoList();
                    Logger.logDebug("getProductInfos code " + result.getReturnCode() + " productInfo " + productInfoList.toString());
                    if (errorCheckHelper != null) {
                        errorCheckHelper.register(productInfoList);
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // IapApiException failures put the Huawei status into the message. Other
                // exceptions use their own message, or only the prefix when that message is null.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    Status status = apiException.getStatus();
                    Logger.logError("getProductInfos failed , result code :" + status.getStatusCode() + " result message :" + status.getStatusMessage());
                    if (errorCheckHelper != null) {
                        errorCheckHelper.onError(e, "getProductInfos failed , result code :" + status.getStatusCode() + " result message :" + status.getStatusMessage());
                    }
                } else {
                    String message;
                    if (e != null) {
                        message = e.getMessage();
                    } else {
                        message = "";
                    }
                    if (message == null) {
                        message = "getProductInfos failed";
                    } else {
                        message = "getProductInfos failed , " + message;
                    }
                    Logger.logError(message);
                    if (errorCheckHelper != null) {
                        errorCheckHelper.onError(e, message);
                    }
                }
            }
        });
    }

    /**
     * Stores the listener and hands the product to HuaweiPurchaseActivity through intent extras.
     * The checkout is opened by getPurchaseIntent, and its result returns through
     * handleActivityResult.
     */
    public void purchase(Activity activity, String productId, int priceType, String developerPayload, OnPurchaseFinishedListener onPurchaseFinishedListener) {
        Intent intent = new Intent(activity, HuaweiPurchaseActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("priceType", priceType);
        intent.putExtra("developerPayload", developerPayload);
        // Stored on the singleton, so a second purchase started before the first returns replaces
        // the listener that the first result will reach.
        this.onPurchaseFinishedListener = onPurchaseFinishedListener;
        activity.startActivity(intent);
    }

    /**
     * Validates the request, asks IAP for a purchase intent and starts its checkout as
     * REQ_CODE_GO_PAY. Each failure path finishes the activity when it is a HuaweiPurchaseActivity
     * and reports with null purchase data.
     */
    public void getPurchaseIntent(Activity activity, String productId, int priceType, String developerPayload) {
        if (productId == null || productId.isEmpty()) {
            // The activity is finished only when it is HuaweiPurchaseActivity; any other activity
            // passed here stays open.
            if (activity instanceof HuaweiPurchaseActivity) {
                activity.finish();
            }
            if (onPurchaseFinishedListener != null) {
                onPurchaseFinishedListener.onIapPurchaseFinished(new IapResult(COMMON_ERROR_CODE, "productId == null"), null);
            }
            return;
        }

        // A priceType of -1 is rejected as a product not found in the catalog, as the message
        // below says.
        if (priceType == -1 && onPurchaseFinishedListener != null) {
            if (activity instanceof HuaweiPurchaseActivity) {
                activity.finish();
            }
            onPurchaseFinishedListener.onIapPurchaseFinished(new IapResult(COMMON_ERROR_CODE, "Unable to find product info on udp catalog"), null);
            return;
        }

        // The developer payload travels with the order. consumePurchase later sends the
        // PurchaseInfo payload as the developer challenge.
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(priceType);
        req.setDeveloperPayload(developerPayload);

        IapClient client = Iap.getIapClient(activity);
        Task<PurchaseIntentResult> task = client.createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                if (result != null) {
                    Status status = result.getStatus();
                    Logger.logDebug("Purchase " + status.getStatusCode() + " " + status.getStatusMessage());
                    // A resolution opens the checkout page. Its result reaches
                    // handleActivityResult as REQ_CODE_GO_PAY, so the activity is not finished once
                    // the checkout starts and must pass onActivityResult on.
                    if (status.hasResolution()) {
                        try {
                            Logger.logDebug("pull up the payment checkout counter , getPurchaseIntent startResolutionForResult");
                            status.startResolutionForResult(activity, REQ_CODE_GO_PAY);
                        } catch (IntentSender.SendIntentException exp) {
                            exp.printStackTrace();
                            Logger.logError("Purchase failed," + exp.getMessage());
                            if (activity instanceof HuaweiPurchaseActivity) {
                                activity.finish();
                            }
                            if (onPurchaseFinishedListener != null) {
                                onPurchaseFinishedListener.onIapPurchaseFinished(new IapResult(COMMON_ERROR_CODE, exp.getMessage()), null);
                            }
                        }
                    } else {
                        // Without a resolution there is no checkout page to show, so the purchase
                        // ends here.
                        Logger.logError("Purchase failed,purchase intent is null");
                        if (activity instanceof HuaweiPurchaseActivity) {
                            activity.finish();
                        }
                        if (onPurchaseFinishedListener != null) {
                            onPurchaseFinishedListener.onIapPurchaseFinished(new IapResult(COMMON_ERROR_CODE, "purchase intent is null"), null);
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (activity instanceof HuaweiPurchaseActivity) {
                    activity.finish();
                }
                // Here the Huawei status code becomes the result code, unlike the checkout result
                // path, which always uses COMMON_ERROR_CODE.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    Status status = apiException.getStatus();
                    Logger.logError("Purchase failed error code：" + status.getStatusCode() + "error message " + status.getStatusMessage());
                    if (onPurchaseFinishedListener != null) {
                        onPurchaseFinishedListener.onIapPurchaseFinished(new IapResult(status.getStatusCode(), "huawei error message:" + status.getStatusMessage()), null);
                    }
                } else {
                    String message;
                    if (e != null) {
                        message = e.getMessage();
                    } else {
                        message = "";
                    }
                    if (message == null) {
                        message = "Purchase failed";
                    } else {
                        message = "Purchase failed, " + message;
                    }
                    Logger.logError(message);

                    if (onPurchaseFinishedListener != null) {
                        onPurchaseFinishedListener.onIapPurchaseFinished(new IapResult(COMMON_ERROR_CODE, message), null);
                    }
                }
            }
        });
    }

    /**
     * Consumes one purchase after checking, in order, that the info is non-null, that its product
     * is in the catalog and that it is consumable. A failed check sends COMMON_ERROR_CODE with
     * null item info and stops.
     */
    public void consumePurchase(PurchaseInfo purchaseInfo, ChannelHandler handler, OnConsumeFinishedListener onConsumeFinishedListener) {
        if (purchaseInfo == null) {
            if (onConsumeFinishedListener != null) {
                onConsumeFinishedListener.onConsumeFinished(new IapResult(COMMON_ERROR_CODE, "purchaseInfo == null"), null);
            }
            return;
        }
        String productId = purchaseInfo.getProductId();
        com.zenbevio.udp.sdk.ProductInfo productInfo = handler.getCatalog().get(productId);
        if (productInfo == null) {
            if (onConsumeFinishedListener != null) {
                onConsumeFinishedListener.onConsumeFinished(new IapResult(COMMON_ERROR_CODE, "productInfo == null, Product information for productId:" + productId +" could not be found in UDP"), null);
            }
            return;
        }
        if (!productInfo.isConsumable()) {
            if (onConsumeFinishedListener != null) {
                onConsumeFinishedListener.onConsumeFinished(new IapResult(COMMON_ERROR_CODE, "cannot consume non-consumable product, productId: " +productId), null);
            }
            return;
        }

        // The consume request needs the purchase token, which comes from converting the
        // PurchaseInfo; a null conversion is reported at the end.
        PurchaseData purchaseData = HuaweiHelper.getInstance().purchaseInfo2Purchase(purchaseInfo);
        if(purchaseData != null) {
            ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
            req.setPurchaseToken(purchaseData.getPurchaseToken());
            req.setDeveloperChallenge(purchaseInfo.getDeveloperPayload());

            IapClient client = Iap.getIapClient(Utils.getCurrentActivity());
            Task<ConsumeOwnedPurchaseResult> task = client.consumeOwnedPurchase(req);
            task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
                @Override
                public void onSuccess(ConsumeOwnedPurchaseResult result) {
                    if (result != null) {
                        Logger.logDebug("consumePurchase code " + result.getReturnCode());

                        // The returned consumption data is verified before its JSON is read. A
                        // mismatch is reported as an error even though the service call itself
                        // succeeded.
                        boolean bValidState = SignUtils.verifyRSA(result.getConsumePurchaseData(), result.getDataSignature(), IAPPublicKey);
                        if (!bValidState) {
                            Logger.logError("consumePurchase failed : verify signature failed");
                            if (onConsumeFinishedListener != null) {
                                onConsumeFinishedListener.onConsumeFinished(new IapResult(COMMON_ERROR_CODE, "verify signature failed"), null);
                            }
                            return;
                        }

                        JSONObject purchaseData = null;
                        try {
                            purchaseData = new JSONObject(result.getConsumePurchaseData());
                            // 0: not consumed  1: consumed
                            if (purchaseData.getInt("consumptionState") == 1) {
                                if (onConsumeFinishedListener != null) {
                                    Logger.logDebug("consumePurchase success");
                                    // On success the listener gets the consumption JSON, as a
                                    // string, with the signature added by HuaweiHelper.
                                    onConsumeFinishedListener.onConsumeFinished(
                                            new IapResult(COMMON_SUCCESS_CODE, ""),
                                            HuaweiHelper.getInstance().addDataSignature(purchaseData, result.getDataSignature()));
                                }
                            } else if (onConsumeFinishedListener != null) {
                                Logger.logError("consumePurchase error : consumptionState == 0 ");
                                onConsumeFinishedListener.onConsumeFinished(new IapResult(COMMON_ERROR_CODE, "consumptionState == 0"), null);
                            }
                        } catch (JSONException e) {
                            // Reached for malformed JSON, or when consumptionState is missing or
                            // not an int.
                            e.printStackTrace();
                            Logger.logError("consumePurchase error : throw  JSONException");
                            if (onConsumeFinishedListener != null) {
                                onConsumeFinishedListener.onConsumeFinished(new IapResult(COMMON_ERROR_CODE, "getConsumePurchaseData throw  JSONException"), null);
                            }
                        }


                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Huawei failures keep their status code and message. Other exceptions use
                    // COMMON_ERROR_CODE with the bare message, which is empty when there is none.
                    if (e instanceof IapApiException) {
                        IapApiException iapApiException = (IapApiException) e;
                        Status status = iapApiException.getStatus();
                        Logger.logError("consumePurchase error : " + status.getStatusCode());
                        if (onConsumeFinishedListener != null) {
                            // Callback the method to return product consumption failure information.
                            onConsumeFinishedListener.onConsumeFinished(new IapResult(status.getStatusCode(), status.getStatusMessage()), null);
                        }
                    } else if (onConsumeFinishedListener != null) {
                        String message;
                        if (e != null) {
                            message = e.getMessage();
                        } else {
                            message = "";
                        }
                        if (message == null) {
                            message = "";
                        }
                        Logger.logError(message);
                        onConsumeFinishedListener.onConsumeFinished(new IapResult(COMMON_ERROR_CODE, message), null);
                    }
                }
            });
        } else {
            Logger.logError("purchaseData == null");
            if (onConsumeFinishedListener != null) {
                onConsumeFinishedListener.onConsumeFinished(new IapResult(COMMON_ERROR_CODE, "Cannot convert purchaseInfo to purchaseData"), null);
            }
        }

    }

    /**
     * Consumes each purchase independently. The listener is called once per item, in whatever
     * order the requests finish, and an empty list produces no callback. The list must not be
     * null.
     */
    public void consumePurchases(List<PurchaseInfo> purchaseList, ChannelHandler handler, OnConsumeFinishedListener onConsumeFinishedListener) {
        for (PurchaseInfo purchaseInfo : purchaseList) {
            consumePurchase(purchaseInfo, handler, onConsumeFinishedListener);
        }
    }

    /**
     * The account from the latest successful sign-in; null before any.
     */
    public AuthHuaweiId getAuthHuaweiId() {
        return authHuaweiId;
    }

    public void setAuthHuaweiId(AuthHuaweiId huaweiIdInfo) {
        this.authHuaweiId = huaweiIdInfo;
    }

    /**
     * Resets paging state for a new owned-purchases query: both tokens go back to "" and the lists
     * are emptied in place. Lists that were never created stay null until a fetch creates them.
     */
    private void clearPurchaseExtraData() {
        consumableContinuationToken = "";
        nonConsumableContinuationToken = "";
        if (consumablePurchaseList != null) {
            consumablePurchaseList.clear();
        }
        if (nonConsumablePurchaseList != null) {
            nonConsumablePurchaseList.clear();
        }
        if (consumableSignature != null) {
            consumableSignature.clear();
        }
        if (nonConsumableSignature != null) {
            nonConsumableSignature.clear();
        }
    }

	/**
	 * Receives the setup result from whichever step ends setup: configApp, signIn, the sign-in
	 * result, the environment check or the account-login result.
	 */
	public interface OnIapSetupFinishedListener {
        void onIapSetupFinished(IapResult iapResult);
    }

    /**
     * inventory is non-null on success and null on every failure.
     */
    public interface OnQueryInventoryFinishedListener {
        void onQueryInventoryFinished(IapResult iapResult, Inventory inventory);
    }

    /**
     * purchaseData is null on every failure and carries its signature on success.
     */
    public interface OnPurchaseFinishedListener {
        void onIapPurchaseFinished(IapResult iapResult, PurchaseData purchaseData);
    }

    /**
     * itemInfo is the consumption JSON with its signature on success, and null on every failure.
     */
    public interface OnConsumeFinishedListener {
        void onConsumeFinished(IapResult iapResult, String itemInfo);
    }

    /**
     * Receives the result of the update check started by checkUpdateGame. onUpdateInfo logs the
     * status and stores any ApkUpgradeInfo on the singleton for checkUpdatePop; the other
     * callbacks are empty.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // Int extras that are absent read as 0.
                int status = intent.getIntExtra("status", 0);
                int rtnCode = intent.getIntExtra("failcause", 0);
                String rtnMessage = intent.getStringExtra("failreason");
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // The instanceof test also skips null, so an intent without upgrade info leaves
                // the previous value in place.
                if (info instanceof  ApkUpgradeInfo) {
                    IapHelper.getInstance().apkUpgradeInfo = (ApkUpgradeInfo) info;
                }
                Logger.logInfo("onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {

        }
    }

    /**
     * Builds and connects the game API client on the first call only; later calls, and a null
     * activity, do nothing. Its connection callbacks are empty.
     */
    private void initHuaweiApiClient(Activity activity){
        if (activity == null) {
            return;
        }
        if(huaweiApiClient == null){
            huaweiApiClient = new HuaweiApiClient.Builder(activity)
                    .addApi(HuaweiGame.GAME_API)
                    .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected() {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    })
                    .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {

                        }
                    }).build();
            huaweiApiClient.connect(activity);
        }
    }

    /**
     * If the client is connected, the float window is shown at once. Otherwise it starts a
     * connection and sets callbacks so that onConnected shows the window with the same activity.
     * The show result is only logged.
     */
    private void onResumeShowFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        Logger.logInfo("apiClient isConnected："+ huaweiApiClient.isConnected());
        if(huaweiApiClient != null && huaweiApiClient.isConnected()) {
            PendingResult<ShowFloatWindowResult> pendingRst = HuaweiGame.HuaweiGameApi.showFloatWindow(huaweiApiClient, activity);
            pendingRst.setResultCallback(new ResultCallback<ShowFloatWindowResult>() {
                public void onResult(ShowFloatWindowResult showFloatWindowResult) {
                    int code = showFloatWindowResult.getStatus().getStatusCode();
                    Logger.logInfo("if showFloatWindowResult code:" + code);
                }
            });
        } else {
            huaweiApiClient.connect(activity);
            // Set right after connect. onConnected then requests the float window and logs its
            // status code.
            huaweiApiClient.setConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected() {
                    Logger.logInfo("else apiClient isConnected:"+ huaweiApiClient.isConnected());
                    PendingResult<ShowFloatWindowResult> pendingRst = HuaweiGame.HuaweiGameApi.showFloatWindow(huaweiApiClient, activity);
                    pendingRst.setResultCallback(new ResultCallback<ShowFloatWindowResult>() {
                        public void onResult(ShowFloatWindowResult showFloatWindowResult) {
                            int code = showFloatWindowResult.getStatus().getStatusCode();
                            Logger.logInfo("else showFloatWindowResult code:" + code);
                        }
                    });
                }

                @Override
                public void onConnectionSuspended(int i) {

                }
            });
        }
    }

    /**
     * If the client is connected, the float window is hidden. Otherwise this call only starts a
     * connection, and nothing is hidden on it.
     */
    private void onPauseHideFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        Logger.logInfo( "into onPauseHideFloat");
        if(huaweiApiClient != null && huaweiApiClient.isConnected()) {
            Logger.logInfo( "if into onPauseHideFloat apiClient isConnected:"+ huaweiApiClient.isConnected());
            HuaweiGame.HuaweiGameApi.hideFloatWindow(huaweiApiClient, activity);
        } else {
            huaweiApiClient.connect(activity);
            Logger.logInfo( "else into onPauseHideFloat:"+ huaweiApiClient.isConnected());
        }
    }

}
