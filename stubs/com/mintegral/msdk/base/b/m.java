// Stand-in for the Mintegral SDK (com.mintegral.msdk.base.b): the frequency-cap table.
package com.mintegral.msdk.base.b;

import com.mintegral.msdk.base.entity.g;

public final class m {
    private final i database;

    private m(i database) {
        this.database = database;
    }

    public static m a(i database) {
        return database == null ? null : new m(database);
    }

    public boolean a(String id) {
        return database.frequencyCaps.containsKey(id);
    }

    public void a(g record) {
        database.frequencyCaps.put(record.id, record);
    }

    /** Counts one more view of a known campaign. */
    public void b(String id) {
        g record = database.frequencyCaps.get(id);
        record.count++;
        record.time = System.currentTimeMillis();
    }

    public g get(String id) {
        return database.frequencyCaps.get(id);
    }
}
