/*
 * Mutable holder for a direct and an indirect OSOutcomeSourceBody, either of which may be null. c
 * and d each replace one body and return the same instance, so calls can be chained, and e()
 * serializes the holder to JSON.
 */
package com.onesignal.g4.b;

import com.onesignal.outcomes.domain.OSOutcomeSourceBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class d_2 {
    // direct body
    @Nullable
    private OSOutcomeSourceBody a;
    // indirect body
    @Nullable
    private OSOutcomeSourceBody b;

    public d_2(@Nullable OSOutcomeSourceBody directSource, @Nullable OSOutcomeSourceBody indirectSource) {
        this.a = directSource;
        this.b = indirectSource;
    }

    @Nullable
    public final OSOutcomeSourceBody a() {
        return this.a;
    }

    @Nullable
    public final OSOutcomeSourceBody b() {
        return this.b;
    }

    @NotNull
    public final d_2 c(@Nullable OSOutcomeSourceBody directSource) {
        this.a = directSource;
        return this;
    }

    @NotNull
    public final d_2 d(@Nullable OSOutcomeSourceBody indirectSource) {
        this.b = indirectSource;
        return this;
    }

    /**
     * Only non-null bodies become keys. With just the direct body set, the result is {"direct":
     * {...}}, and with both null it is an empty object.
     */
    @NotNull
    public final JSONObject e() throws JSONException {
        JSONObject json = new JSONObject();

        if (this.a != null)
            json.put("direct", this.a.toJSONObject());

        if (this.b != null)
            json.put("indirect", this.b.toJSONObject());

        return json;
    }

    @Override
    @NotNull
    public String toString() {
        return "OSOutcomeSource{directBody=" + this.a + ", indirectBody=" + this.b + "}";
    }
}
