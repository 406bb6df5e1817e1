/*
 * Holds a challenge input string and its HMAC as an immutable pair, with equality, hashing and a
 * text form built from both fields. Most methods also advance one of two pairs of static counters,
 * which are shared by all instances and kept between 0 and 127. toString gets its literal text
 * pieces from decodeString. decodeString runs a 16-round routine over two chars at a time, calling
 * methods it loads reflectively and caches in ReflectionSupport.methodCache.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.amazonaws.waf.mobilesdk.internal.ReflectionSupport;
import com.cipher.state.CipherState;

import java.lang.reflect.Method;
import java.util.Map;

public final class ChallengeInputEnvelope {

    /**
     * Challenge input as given to the constructor; null is allowed, and equals, hashCode and
     * toString each handle it.
     */
    private final String input;
    /**
     * HMAC string paired with input; equals and hashCode treat it with the same null handling as
     * input.
     */
    private final String hmac;
    /**
     * decodeString derives each member of this pair from the other plus a constant, modulo 128, so
     * both stay between 0 and 127.
     */
    private static int decodeCounterShadow;
    private static int decodeCounter = 1;
    /**
     * stateCounter and stateCounterShadow are the pair moved by the getters, equals, hashCode and
     * toString; every write reduces modulo 128.
     */
    private static int stateCounter = 1;
    private static int stateCounterShadow;
    /**
     * Key values for decodeString's rounds. cipherKey0 and cipherKey2 are XORed with a long
     * constant, and the char cast keeps only the low 16 bits of the result. cipherKey1 and
     * cipherKey3 go to the round method unchanged.
     */
    private static char cipherKey0 = '\u50b3';
    private static char cipherKey1 = '\ua5bb';
    private static char cipherKey2 = '\u510d';
    private static char cipherKey3 = '\u4c7a';

    /**
     * Create a new instance of the ChallengeInputEnvelope
     *
     * @param input input value
     * @param hmac  hmac
     */
    public ChallengeInputEnvelope(String input, String hmac) {
        // Both values are stored as given, without checks, so either may be null.
        this.input = input;
        this.hmac = hmac;
    }

    /**
     * Decodes an encrypted string constant (two chars per 16-round block) into {@code result[0]}.
     */
    private static void decodeString(String encoded, int length, Object[] result) {
        // Any failure, including one thrown by a reflectively invoked method, reaches the catch at
        // the end and is rethrown as the original Throwable, not wrapped.
        try {
            int counter = decodeCounter + 45;
            decodeCounterShadow = counter % 128;
            if ((counter % 2 != 0 ? 32 : 38) != 38) {
                throw null;
            }
            // Each block consumes two chars, so decoded is as long as source; length then picks
            // how many of those chars form the result.
            char[] source = encoded != null ? encoded.toCharArray() : null;
            CipherState state = new CipherState();
            char[] decoded = new char[source.length];
            // state.index is the read and write position of the current block; the state object
            // also passes it to the reflectively invoked method below.
            state.index = 0;
            char[] block = new char[2];
            blocks: while (true) {
                // The outer loop ends only once position reaches source.length, after which the
                // first length chars of decoded become result[0].
                int position = state.index;
                if (position < source.length) {
                    int blockCounter = decodeCounter + 41;
                    decodeCounterShadow = blockCounter % 128;
                    int blockParity = blockCounter % 2;
                    block[0] = source[position];
                    position++;
                    block[1] = source[position];
                    // sum starts at 58224 and drops by 40503 after each round, so rounds 0, 1 and
                    // 2 use 58224, 17721 and -22782; as an int it goes negative instead of
                    // wrapping to 16 bits.
                    int sum = 58224;
                    int round = 0;
                    while (true) {
                        // This test is true once round reaches 16, so after all 16 rounds the
                        // block is written back at state.index.
                        if ((round < 16 ? 16 : 38) != 16) {
                            int start = state.index;
                            decoded[start] = block[0];
                            decoded[start + 1] = block[1];
                            // Nothing else in this method changes state.index, so the outer loop
                            // reaches a new block only if this call moves it.
                            try {
                                Object[] args = {state, state};
                                Map<Integer, Object> cache = ReflectionSupport.methodCache;
                                Object method = cache.get(-1194841261);
                                // The Method is looked up once, from the class
                                // ReflectionSupport.loadClass returns for arguments computed
                                // through platform calls, and is then served from the cache under
                                // a fixed key.
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionSupport.loadClass(
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 44,
                                            (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 29545),
                                            (KeyEvent.getMaxKeyCode() >> 16) + 365))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-1194841261, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                // Method.invoke wraps what the target throws, so the cause is
                                // rethrown to surface the target's own exception; a Throwable with
                                // no cause, such as a failed lookup, is rethrown itself.
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                            int nextCounter = decodeCounterShadow + 85;
                            decodeCounter = nextCounter % 128;
                            int nextParity = nextCounter % 2;
                            continue blocks;
                        }
                        char right = block[1];
                        char left = block[0];
                        // Each round first derives a new right char from the left char. mixed is
                        // left plus sum, XORed with left shifted up by 4 plus the low 16 bits of
                        // cipherKey0 XORed with the constant. The round method then gets right,
                        // mixed, left shifted down by 5 and cipherKey1.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (cipherKey0 ^ 0x9f6bf37c9a50cc2cL);
                        int shifted = left >>> 5;
                        char key1 = cipherKey1;
                        Map<Integer, Object> cache;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key1;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            cache = ReflectionSupport.methodCache;
                            Object method = cache.get(-1220526927);
                            if (method == null) {
                                int nameLength = 41 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                char nameKey = (char) (-1 - MotionEvent.axisFromString(""));
                                float zeroLength = PointF.length(0.0F, 0.0F);
                                Class roundClass = (Class) ReflectionSupport.loadClass(nameLength, nameKey,
                                        409 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1));
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = roundClass.getMethod("", parameterTypes);
                                cache.put(-1220526927, method);
                            }
                            // The result is cast to Character, so the round method must return a
                            // boxed char.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        block[1] = newRight;
                        // The second half mirrors the first, using cipherKey2 and cipherKey3 and
                        // feeding the new right char into the left char's update, so the order of
                        // the two updates matters.
                        char currentLeft = block[0];
                        int mixedLeft = newRight + sum
                                ^ (newRight << 4) + (char) (int) (cipherKey2 ^ 0x9f6bf37c9a50cc2cL);
                        int shiftedLeft = newRight >>> 5;
                        char key3 = cipherKey3;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key3;
                            args[2] = shiftedLeft;
                            args[1] = mixedLeft;
                            args[0] = (int) currentLeft;
                            // The first half has already cached this entry under the same key, so
                            // the lookup below runs only if that entry is missing.
                            Object method = cache.get(-1220526927);
                            if (method == null) {
                                int nameLength = (KeyEvent.getMaxKeyCode() >> 16) + 41;
                                float zeroLength = PointF.length(0.0F, 0.0F);
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                Class roundClass = (Class) ReflectionSupport.loadClass(nameLength,
                                        (char) (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1),
                                        410 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = roundClass.getMethod("", parameterTypes);
                                cache.put(-1220526927, method);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        block[0] = newLeft;
                        // After this step and the round increment, the inner loop runs the next
                        // round on the updated block.
                        sum -= 40503;
                        round++;
                    }
                }
                // length must be at most decoded.length, because new String rejects a range past
                // the array's end.
                result[0] = new String(decoded, 0, length);
                return;
            }
        } catch (Throwable th) {
            // rethrowUnchecked lets a checked Throwable leave this method without a throws clause.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Two envelopes are equal when their inputs are both null or equal and their hmacs are
        // both null or equal; along the way the method updates the shared static counters.
        int shadow = stateCounterShadow;
        int counter = shadow + 95;
        int counterMod = counter % 128;
        stateCounter = counterMod;
        int parity = counter % 2;
        if (obj == this) {
            int selfCounter = shadow + 89;
            stateCounter = selfCounter % 128;
            if ((selfCounter % 2 == 0 ? 1 : 0) != 1) {
                return true;
            }
            int unused = 89 / 0;
            return true;
        }
        // This test passes for any other ChallengeInputEnvelope; anything else, null included,
        // takes the non-match path at the end.
        if ((!(obj instanceof ChallengeInputEnvelope) ? 1 : 0) != 1) {
            ChallengeInputEnvelope challengeInputEnvelope = (ChallengeInputEnvelope) obj;
            String input2 = getInput();
            String input3 = challengeInputEnvelope.getInput();
            // Inputs are compared through the getters, so each comparison also moves the static
            // counters.
            if ((input2 == null ? 20 : 8) != 20) {
                if (!input2.equals(input3)) {
                    return false;
                }
            } else {
                int nullCounter = stateCounterShadow + 47;
                stateCounter = nullCounter % 128;
                int nullParity = nullCounter % 2;
                if (input3 != null) {
                    return false;
                }
            }
            String hmac2 = getHmac();
            String hmac3 = challengeInputEnvelope.getHmac();
            // Same null rule as for input: two null hmacs match, but one null and one non-null do
            // not.
            if (hmac2 == null ? hmac3 != null : !hmac2.equals(hmac3)) {
                return false;
            }
            return true;
        }
        int otherCounter = counterMod + 103;
        stateCounterShadow = otherCounter % 128;
        int otherParity = otherCounter % 2;
        counterMod += 25;
        stateCounterShadow = counterMod % 128;
        if (counterMod % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Returns hmac
     *
     * @return the hmac
     */
    public final String getHmac() {
        int shadow = stateCounterShadow;
        int counter = shadow + 97;
        stateCounter = counter % 128;
        int parity = counter % 2;
        // The hmac field is read before the counter update, and the update does not touch it.
        String value = this.hmac;
        int nextCounter = shadow + 125;
        stateCounter = nextCounter % 128;
        if ((nextCounter % 2 == 0 ? 67 : 89) == 67) {
            throw null;
        }
        return value;
    }

    /**
     * Returns input
     *
     * @return the Input
     */
    public final String getInput() {
        // Reads stateCounter and writes stateCounterShadow, the opposite direction from getHmac,
        // and returns the stored input.
        int current = stateCounter;
        int counter = current + 97;
        stateCounterShadow = counter % 128;
        String value;
        if ((counter % 2 != 0 ? 0 : 1) != 0) {
            value = this.input;
        } else {
            value = this.input;
            int unused = 26 / 0;
        }
        current += 39;
        stateCounterShadow = current % 128;
        int parity = current % 2;
        return value;
    }

    @Override
    public final int hashCode() {
        // Combines the two string hashes as (inputHash + 59) * 59 + hmacHash, using 43 for a null
        // string. For two null fields that is (43 + 59) * 59 + 43 = 6061. Envelopes that equals
        // treats as equal get the same value.
        int counter = stateCounter + 15;
        stateCounterShadow = counter % 128;
        int parity = counter % 2;
        String input = getInput();
        int hmacHash = 43;
        int inputHash;
        if ((input == null ? 37 : 20) != 20) {
            inputHash = 43;
        } else {
            inputHash = input.hashCode();
            int inputCounter = stateCounter + 77;
            stateCounterShadow = inputCounter % 128;
            int inputParity = inputCounter % 2;
        }
        int partial = inputHash + 59;
        String hmac = getHmac();
        int scaled = partial * 59;
        if ((hmac == null ? 0 : 1) != 0) {
            hmacHash = hmac.hashCode();
        } else {
            int hmacCounter = stateCounter + 33;
            stateCounterShadow = hmacCounter % 128;
            int hmacParity = hmacCounter % 2;
        }
        return scaled + hmacHash;
    }

    @Override
    public final String toString() {
        // Builds a literal prefix, the input, a literal separator, the hmac and a literal suffix.
        // Each literal piece comes from decodeString with a length computed from platform calls
        // and is interned. A null field is appended as the text null.
        StringBuilder builder = new StringBuilder();
        int prefixLength = KeyEvent.normalizeMetaState(0) + 29;
        Object[] objArr = new Object[1];
        decodeString("", prefixLength, objArr);
        StringBuilder append = builder.append(((String) objArr[0]).intern()).append(getInput());
        int separatorLength = 6 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] objArr2 = new Object[1];
        decodeString("", separatorLength, objArr2);
        StringBuilder append2 = append.append(((String) objArr2[0]).intern()).append(getHmac());
        int suffixLength = 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] objArr3 = new Object[1];
        decodeString("", suffixLength, objArr3);
        String sb = append2.append(((String) objArr3[0]).intern()).toString();
        // This counter update runs after the string is built and does not change it.
        int counter = stateCounterShadow + 115;
        stateCounter = counter % 128;
        int parity = counter % 2;
        return sb;
    }

    /**
     * The cast to T is erased at run time, so thrown leaves unchanged while the compiler sees no
     * checked exception; the RuntimeException return type lets callers write throw
     * rethrowUnchecked(th).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
