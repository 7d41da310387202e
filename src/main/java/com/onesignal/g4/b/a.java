package com.onesignal.g4.b;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs an influence id with its channel; both are fixed at construction and never change.
 */
public class a {

    // influence id
    @NotNull
    private final String a;
    // channel of the influence
    @NotNull
    private final com.onesignal.e4.c.b b;

    public a(@NotNull String influenceId, @NotNull com.onesignal.e4.c.b channel) {
        this.a = influenceId;
        this.b = channel;
    }

    @NotNull
    public com.onesignal.e4.c.b a() {
        return this.b;
    }

    @NotNull
    public String b() {
        return this.a;
    }

}
