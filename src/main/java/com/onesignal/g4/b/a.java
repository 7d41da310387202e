/*
 * Immutable pair of an influence id and its OSInfluenceChannel, both set once in the constructor.
 */
package com.onesignal.g4.b;

import com.onesignal.influence.domain.OSInfluenceChannel;

import org.jetbrains.annotations.NotNull;

public class a {

    // influence id
    @NotNull
    private final String a;
    // channel of the influence
    @NotNull
    private final OSInfluenceChannel b;

    public a(@NotNull String influenceId, @NotNull OSInfluenceChannel channel) {
        this.a = influenceId;
        this.b = channel;
    }

    /**
     * The accessor letters cross the fields: a() returns the channel held in b, while b() returns
     * the id held in a.
     */
    @NotNull
    public OSInfluenceChannel a() {
        return this.b;
    }

    @NotNull
    public String b() {
        return this.a;
    }

}
