/*
 * Combines results from max separate completions. Each register call adds one to count, and the
 * list form also appends its items to one shared list. When count equals max, onCombineSuccess
 * fires, and onError forwards only the first non-null exception.
 */
package com.zenbevio.udp.huawei;

import java.util.ArrayList;
import java.util.List;

public class CombineCallbackHelper<T> {
    private CombineCallback<T> callback;
    private int count;
    private boolean isError;
    private List<T> list;
    private int max;

    public interface CombineCallback<T> {
        void onCombineFailure(Exception error, String errorMsg);

        void onCombineSuccess(List<T> list);
    }

    public CombineCallbackHelper(int max, CombineCallback<T> callback) {
        this.max = max;
        this.callback = callback;
    }

    public synchronized void register() {
        this.count++;
        // The test is ==, so calls past max never fire again and a max of 0 or less never fires;
        // this form passes null rather than list.
        if (this.count == this.max && this.callback != null) {
            this.callback.onCombineSuccess(null);
        }
    }

    public synchronized void register(List<T> items) {
        this.count++;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // items must be non-null, because addAll is called on it directly.
        this.list.addAll(items);
        if (this.count == this.max && this.callback != null) {
            this.callback.onCombineSuccess(this.list);
        }
    }

    public synchronized void onError(Exception e, String msg) {
        // Setting isError does not stop later register calls from reaching onCombineSuccess.
        if (!(this.isError || e == null || this.callback == null)) {
            this.isError = true;
            this.callback.onCombineFailure(e, msg);
        }
    }
}
