/*
 * Supplies a table from six input keys to factories of envelope objects, one factory per key.
 * getChallengeInputEnvelope builds a fresh HashMap on each call and fills it with method
 * references to this instance's factory methods. Each factory, when invoked, creates a new
 * envelope around an empty string and moves one of two static counters shared by all instances,
 * computing it from the other.
 */
package com.amazonaws.waf.mobilesdk.e;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ChallengeInputEnvelope implements hashCode {
    /**
     * Shared counters, each written from the other and kept modulo 128.
     */
    private static int ChallengeInputEnvelope = 1;
    private static int values_3;

    private Context getHmac;

    public ChallengeInputEnvelope(Context context) {
        this.getHmac = context;
    }

    // Maps each input key to the supplier of its envelope.
    @Override
    public final Map<com.amazonaws.waf.mobilesdk.d.values.getInput, getHmac<com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope>> getChallengeInputEnvelope() {
        // A new map per call, so changes a caller makes to it do not reach later calls.
        HashMap<com.amazonaws.waf.mobilesdk.d.values.getInput, getHmac<com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope>> map = new HashMap<>();
        // Method references are stored, so envelopes are created only when a supplier is invoked,
        // not when the map is built.
        map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.isTokenNullOrEmpty, this::ChallengeInputEnvelope);
        map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.WAFToken, this::ChallengeObject);
        map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.build, this::getHmac);
        map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.message, this::getInput);
        map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.WAFConfiguration, this::valueOf);
        map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.getTokenRefreshDelaySec, this::values);
        int next = ChallengeInputEnvelope + 49;
        values_3 = next % 128;
        if (next % 2 != 0) {
            throw null;
        } else {
            return map;
        }
    }

    /**
     * Every factory wraps an empty string, so envelopes from different factories compare equal.
     */
    public final com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope ChallengeInputEnvelope() {
        com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope("");
        int next = ChallengeInputEnvelope + 49;
        values_3 = next % 128;
        return envelope;
    }

    public final com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope ChallengeObject() {
        com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope("");
        int next = values_3;
        next += 21;
        ChallengeInputEnvelope = next % 128;
        if (next % 2 == 0) {
            next = 54 / 0;
        }

        return envelope;
    }

    public final com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope getHmac() {
        com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope("");
        int next = ChallengeInputEnvelope + 109;
        values_3 = next % 128;
        byte parity = (byte) (next % 2);
        if (parity != 0) {
            throw null;
        } else {
            return envelope;
        }
    }

    public final com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope getInput() {
        com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope("");
        int next = ChallengeInputEnvelope + 78;
        // (next & -1) is next and (next | -1) is -1, so adjusted is the counter plus 77; with the
        // counter at 1 that gives 78.
        int adjusted = (next & -1) + (next | -1);
        values_3 = adjusted % 128;
        if (adjusted % 2 != 0) {
            int trap = 61 / 0;
        }

        return envelope;
    }

    public final com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope valueOf() {
        com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope("");
        int current = values_3;
        // These steps add 33 to values_3 by bit operations; for example, values_3 at 0 gives 33,
        // stored modulo 128.
        int mixed = current ^ 33;
        int doubled = (current & 33 | mixed) << 1;
        int negated = -mixed;
        int next = (doubled ^ negated) + ((doubled & negated) << 1);
        ChallengeInputEnvelope = next % 128;
        return envelope;
    }

    public final com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope values() {
        com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope("");
        int next = values_3;
        // Equals next + 59, since twice the OR minus the XOR is the sum; values_3 at 5 gives 64.
        next = ((next | 59) << 1) - (next ^ 59);
        ChallengeInputEnvelope = next % 128;
        return envelope;
    }
}
