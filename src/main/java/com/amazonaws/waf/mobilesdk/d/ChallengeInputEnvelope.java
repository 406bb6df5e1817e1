/*
 * Holds one string value in an immutable holder whose equality follows that value, and builds its
 * text form by decoding two fixed pieces around it. The private routine a turns an encoded string
 * into plain text: it transforms the input characters with a key, then walks from index 4,
 * replacing each character through a method found by reflection and moving a shared decoder state
 * through a second reflected method. Both reflected methods are looked up once and kept in a map
 * held by another class, keyed by fixed integer ids. The accessor, hash, equality and text methods
 * each also update static counters shared by all instances.
 */
package com.amazonaws.waf.mobilesdk.d;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.strings.decoder.DecoderState;

import java.lang.reflect.Method;
import java.util.Map;

public final class ChallengeInputEnvelope {
    private static int $10;
    private static int $11 = 1;
    /**
     * getHmac and getInput are stepped by the public methods; each new value is kept modulo 128
     * and its parity picks a branch.
     */
    private static int getHmac = 1;
    private static int getInput;
    /**
     * Key passed, XORed with a fixed mask, to the character transform and, unmasked, as the third
     * argument of each per-character decode.
     */
    private static long valueOf = 7409827350790483237L;

    /**
     * The wrapped value, set once by the constructor and returned by getHmac; it may be null.
     */
    private final String ChallengeInputEnvelope;

    public ChallengeInputEnvelope(String value) {
        this.ChallengeInputEnvelope = value;
    }

    // Decodes s into os[0], using helper methods resolved by reflection and cached by id.
    private static void a(String s, int i, Object[] os) {
        try {
            char[] cs;
            // A null input gives a null array to the transform.
            if (s != null) {
                int next = $10 + 91;
                $11 = next % 128;
                if (next % 2 == 0) {
                    s.toCharArray();
                    throw null;
                }
                cs = s.toCharArray();
                int after = $10 + 123;
                $11 = after % 128;
            } else {
                cs = null;
            }
            DecoderState state = new DecoderState();
            // The first four characters of the working array act as a repeating key; only the
            // characters after them form the result.
            char[] chars = DecoderState.transform(valueOf ^ 0x41e141685ab51980L, cs, i);
            // The loop never advances state.position itself; the second reflected call must move
            // it, and the loop ends once it passes the array end.
            state.position = 4;
            while (true) {
                int position = state.position;
                if (position >= chars.length) {
                    // Example: a working array of 10 characters yields the 6 characters from index
                    // 4 on.
                    os[0] = new String(chars, 4, chars.length - 4);
                    return;
                }
                // offset is the index within the output, so position 4 gives offset 0; it is both
                // stored in the state and passed to the decoder.
                int offset = state.offset = position - 4;
                // Each character is XORed with one of the first four, cycling: position 5 uses
                // chars[1], position 8 uses chars[0].
                long mixed = chars[position] ^ chars[position % 4];
                long offsetValue = offset;
                long key = valueOf;
                Map<Integer, Object> cache;
                char decoded;
                try {
                    // Mixed character, output offset and key, all longs, matching the three long
                    // parameters looked up below.
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = offsetValue;
                    args[0] = mixed;
                    cache = com.amazonaws.waf.mobilesdk.a.values.Metric;
                    // Resolved at most once per id; later calls reuse the cached method.
                    Object method = cache.get(-1453945090);
                    if (method == null) {
                        int length = ExpandableListView.getPackedPositionType(0L) + 44;
                        char seed = (char) (29545 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        // Only the sign of elapsedRealtime is used, so it shifts the third
                        // argument by -1, 0 or 1.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class helper = (Class) com.amazonaws.waf.mobilesdk.a.values.getHmac(length, seed,
                                366 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                        Class[] types = new Class[3];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        method = helper.getMethod("", types);
                        cache.put(-1453945090, method);
                    }
                    // The reflected method returns a boxed Character, which replaces the character
                    // at the current position.
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps failures of the called method, so the underlying cause is
                    // rethrown when present and callers see the real error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                chars[position] = decoded;
                try {
                    // The state is passed as both arguments; this call is what advances
                    // state.position.
                    Object[] args = {state, state};
                    Object method = cache.get(258672228);
                    if (method == null) {
                        int length = 44 - (KeyEvent.getMaxKeyCode() >> 16);
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) com.amazonaws.waf.mobilesdk.a.values.getHmac(length,
                                (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                + 29546), (ViewConfiguration.getTapTimeout() >> 16) + 365))
                                .getMethod("", Object.class, Object.class);
                        cache.put(258672228, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable undeclared$) {
            // Checked throwables leave through rethrow$ unchanged, since a declares none.
            throw rethrow$(undeclared$);
        }
    }

    public final String getHmac() {
        String value = this.ChallengeInputEnvelope;
        int counter = getInput;
        counter += 99;
        getHmac = counter % 128;
        if (counter % 2 != 0) {
            return value;
        } else {
            int trap = 43 / 0;
            return value;
        }
    }

    /**
     * Adds the value's own hash to a base of 33 or 59, chosen by the parity of a shared counter; a
     * null value adds 29 or 43 instead, picked by a second counter step. Example: with getHmac at
     * 0, next is 67, odd, so the base is 33.
     */
    @Override
    public final int hashCode() {
        int next = getHmac + 67;
        getInput = next % 128;
        byte parity = (byte) (next % 2);
        int base;
        String value;
        int valueHash;
        if (parity != 0) {
            value = this.getHmac();
            base = 33;
            if (value != null) {
                valueHash = value.hashCode();
            } else {
                valueHash = getInput;
                valueHash += 81;
                getHmac = valueHash % 128;
                // Example for a null value: a getInput of 0 gives 81, odd, so valueHash becomes 0
                // and then 43.
                if (valueHash % 2 == 0) {
                    valueHash = 36;
                } else {
                    valueHash = 0;
                }

                if (valueHash != 0) {
                    valueHash = 29;
                } else {
                    valueHash = 43;
                }
            }

            return base + valueHash;
        } else {
            value = this.getHmac();
            base = 59;
            if (value != null) {
                valueHash = value.hashCode();
            } else {
                valueHash = getInput;
                valueHash += 81;
                getHmac = valueHash % 128;
                if (valueHash % 2 == 0) {
                    valueHash = 27;
                } else {
                    valueHash = 0;
                }

                if (valueHash != 0) {
                    valueHash = 29;
                } else {
                    valueHash = 43;
                }
            }

            return base + valueHash;
        }
    }

    /**
     * Equal when other is this object or another envelope whose wrapped value is equal, with two
     * null values counting as equal; any other object, null included, is unequal.
     */
    @Override
    public final boolean equals(Object other) {
        int counter = getInput;
        int next = counter + 25;
        getHmac = next % 128;
        if (other == this) {
            return true;
        }
        if (other instanceof ChallengeInputEnvelope) {
            ChallengeInputEnvelope envelope = (ChallengeInputEnvelope) other;
            String value = this.getHmac();
            String otherValue = envelope.getHmac();
            if (value == null) {
                int step = getInput + 71;
                getHmac = step % 128;
                if (otherValue != null) {
                    return false;
                }
            } else if (!value.equals(otherValue)) {
                return false;
            }
            return true;
        }
        counter += 63;
        getHmac = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * Text is a decoded prefix, the wrapped value, then a decoded suffix; both pieces come from a
     * and are interned.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] prefix = new Object[1];
        // elapsedRealtime counts up from boot, so its sign is 1; the suffix call passes
        // Color.red(0) + 1, also 1.
        a("", elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1, prefix);
        StringBuilder withValue = builder.append(((String) prefix[0]).intern()).append(this.getHmac());
        Object[] suffix = new Object[1];
        a("", Color.red(0) + 1, suffix);
        String result = withValue.append(((String) suffix[0]).intern()).toString();
        int next = getInput + 119;
        getHmac = next % 128;
        if (next % 2 == 0) {
            throw null;
        } else {
            return result;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as it is without
        // being wrapped.
        throw (T) thrown;
    }
}
