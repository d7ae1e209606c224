package com.zenbevio.udp.huawei;

/**
 * The result of an IAP request: IapHelper's success code is 0, any other code is a failure.
 */
public class IapResult {
    private int resultCode;
    private String resultMsg;
    private String third;

    public IapResult(int code, String msg) {
        this.resultCode = code;
        this.resultMsg = msg;
    }

    public IapResult(int code, String msg, String third) {
        this(code, msg);
        this.third = third;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public String getResultMsg() {
        return this.resultMsg;
    }

    public boolean isFailed() {
        return this.resultCode != 0;
    }
}
