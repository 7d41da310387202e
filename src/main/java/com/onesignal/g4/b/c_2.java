/*
 * Declares outcome-event operations: storing and reading a nullable set of notification ids,
 * accepting OSOutcomeEventParams entries through several methods, and resolving a list of
 * OSInfluence for a channel. It also declares d, which takes a name, an int weight, an entry and a
 * response callback.
 */
package com.onesignal.g4.b;

import com.onesignal.OneSignalApiResponseHandler;
import com.onesignal.influence.domain.OSInfluence;
import com.onesignal.outcomes.domain.OSOutcomeEventParams;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface c_2 {
    void c(@NotNull Set<String> notificationIds);

    @Nullable Set<String> g();

    void e(@NotNull OSOutcomeEventParams entry);
    void h(@NotNull OSOutcomeEventParams entry);

    void f(@NotNull String channel, @NotNull String influenceId);

    @NotNull
    List<OSOutcomeEventParams> b();

    @NotNull
    List<OSInfluence> a(@NotNull String channel, @NotNull List<OSInfluence> influenceInfoList);
    void i(@NotNull OSOutcomeEventParams entry);

    void d(@NotNull String name, int weight, @NotNull OSOutcomeEventParams entry, @NotNull OneSignalApiResponseHandler callback);
}
