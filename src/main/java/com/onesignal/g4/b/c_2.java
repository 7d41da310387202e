package com.onesignal.g4.b;

import com.onesignal.u2;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface c_2 {
    void c(@NotNull Set<String> notificationIds);

    /**
     * May return null rather than an empty set, so callers must check before iterating.
     */
    @Nullable Set<String> g();

    void e(@NotNull b entry);
    void h(@NotNull b entry);

    void f(@NotNull String channel, @NotNull String influenceId);

    @NotNull
    List<b> b();

    /**
     * Takes the influence list for one channel and returns a list that is never null.
     */
    @NotNull
    List<com.onesignal.e4.c.a> a(@NotNull String channel, @NotNull List<com.onesignal.e4.c.a> influenceInfoList);
    void i(@NotNull b entry);

    void d(@NotNull String name, int weight, @NotNull b entry, @NotNull u2 callback);
}
