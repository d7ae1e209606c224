// Stand-in for the Mintegral SDK (com.mintegral.msdk.base.entity): a frequency-cap record.
package com.mintegral.msdk.base.entity;

public class g {
    public String id;
    public int fca;
    public int fcb;
    public int impressions;
    public int count;
    public long time;

    public void a(String id) {
        this.id = id;
    }

    public void a(int fca) {
        this.fca = fca;
    }

    public void b(int fcb) {
        this.fcb = fcb;
    }

    public void d(int impressions) {
        this.impressions = impressions;
    }

    public void c(int count) {
        this.count = count;
    }

    public void a(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return id + " fca=" + fca + " fcb=" + fcb + " impressions=" + impressions + " count=" + count;
    }
}
