/*
 * Signal pairs a name with a value built from a Builder: a status constant for the access-denied
 * and not-available codes, or otherwise a one-entry map whose key text comes from decodeFormat.
 * decodeFormat rebuilds text from the static tables and keys that initTables fills from the static
 * initializer, so those tables are ready before any constructor or toString runs. Helper methods
 * named by single letters are found once through ClassResolver and kept in its methodCache under
 * integer ids. Most methods also advance the counter fields modulo 128 alongside their real work.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.internal.SignalStatus;
import com.amazonaws.waf.mobilesdk.loader.ClassResolver;
import com.amazonaws.waf.mobilesdk.util.StatusFormatter;
import com.strings.decoder.DecodeState;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class Signal {

    /**
     * counter and counterMod, like stateCounter and stateCounterMod below, are step counters
     * updated modulo 128 as decodeFormat and the public methods run.
     */
    private static int counter;
    private static int counterMod = 1;
    /**
     * keyB, keyA and keyC are set by initTables and mixed into table indexes, lengths and the
     * helper call inside decodeFormat.
     */
    private static int keyB;
    private static int keyC;
    /**
     * Character table read by decodeFormat; while it is non-null the byte path is taken and
     * dataShorts is not read.
     */
    private static byte[] dataBytes;
    private static int stateCounter = 1;
    private static int keyA;
    private static short[] dataShorts;
    private static final String TAG = "Signal";
    private static int stateCounterMod;

    /**
     * Set once by the constructor; value is either a status constant or the one-entry map built
     * there.
     */
    private String name;
    private Object value;

    /**
     * accessMarker is not read; construction goes entirely through the private constructor.
     */
    public Signal(Builder builder, byte accessMarker) {
        this(builder);
    }

    private Signal(Builder builder) {
        this.name = builder.name;

        // Enum equals compares identity, so a null status code fails all three checks and ends in
        // the formatting branch at the bottom.
        if (SignalStatus.Code.ACCESS_DENIED.equals(builder.internalSignalStatusCode)) {
            this.value = Constants.StatusValue.ACCESS_DENIED;
        } else if (SignalStatus.Code.NOT_AVAILABLE_IN_OS_VERSION.equals(builder.internalSignalStatusCode)) {
            this.value = Constants.StatusValue.NOT_AVAILABLE_IN_OS_VERSION;
        } else {
            // Holds exactly one entry; only the key text and the stored value differ between the
            // two branches.
            Map<String, Object> cookie = new HashMap<>();
            if (SignalStatus.Code.OK.equals(builder.internalSignalStatusCode)) {
                // These five arguments choose where decodeFormat reads in the tables and how each
                // entry is unmasked; the other branch passes its own set, so each branch gets its
                // key from different arguments.
                int limit = 1833807459 - (KeyEvent.getMaxKeyCode() >> 16);
                byte mask = (byte) (Color.green(0) + 59);
                int count = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 336424264;
                int len = TextUtils.lastIndexOf("", '0', 0, 0) - 32;
                short extra = (short) (-1 - ExpandableListView.getPackedPositionChild(0L));
                Object[] result = new Object[1];
                decodeFormat(limit, mask, count, len, extra, result);
                // rawValue is never null here, because Builder.rawValue replaces null with an
                // empty string.
                cookie.put(((String) result[0]).intern(), builder.rawValue);
            } else {
                int limit = View.getDefaultSize(0, 0) + 1833807448;
                byte mask = (byte) (-62 - (ViewConfiguration.getTapTimeout() >> 16));
                int count = 336424269 - android.os.Process.getGidForName("");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int len = -34 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                short extra = (short) (ViewConfiguration.getScrollBarSize() >> 8);
                Object[] result = new Object[1];
                decodeFormat(limit, mask, count, len, extra, result);
                // For every code other than OK and the two handled above, the stored value comes
                // from the status code and the message together.
                cookie.put(((String) result[0]).intern(), StatusFormatter.format(builder.internalSignalStatusCode, builder.message));
            }
            this.value = cookie;
        }
    }

    /**
     * Returns a fresh Builder; the counter update has no effect on the result.
     */
    public static Builder builder() {
        Builder builder = new Builder();
        int step = stateCounter + 29;
        stateCounterMod = step % 128;
        return builder;
    }

    /**
     * The returned name is the field set at construction; while stateCounter holds its initial 1,
     * step is 78 and the second branch runs.
     */
    public String getName() {
        int step = stateCounter + 77;
        stateCounterMod = step % 128;
        String name;
        if (step % 2 != 0) {
            name = this.name;
            int unused = 88 / 0;
        } else {
            name = this.name;
        }
        return name;
    }

    /**
     * Returns the stored value; with stateCounter at its initial 1, nextStep is 42, which is even,
     * so the first return is taken.
     */
    public Object getValue() {
        int counterValue = stateCounter;
        int step = counterValue + 9;
        stateCounterMod = step % 128;
        Object value = this.value;
        int nextStep = counterValue + 41;
        stateCounterMod = nextStep % 128;
        if (nextStep % 2 == 0) {
            return value;
        }
        int unused = 88 / 0;
        return value;
    }

    /**
     * Builds a format string through decodeFormat and fills it with the name and value.toString();
     * with stateCounter at 1, nextStep is 118, so the text is returned.
     */
    @Override
    public final String toString() {
        int step = stateCounter + 31;
        stateCounterMod = step % 128;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int limit = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1833807501;
        byte mask = (byte) (95 - Gravity.getAbsoluteGravity(0, 0));
        long uptimeMillis = SystemClock.uptimeMillis();
        int count = 336424273 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        int len = ExpandableListView.getPackedPositionChild(0L) - 14;
        short extra = (short) Drawable.resolveOpacity(0, 0);
        Object[] result = new Object[1];
        decodeFormat(limit, mask, count, len, extra, result);
        String text = String.format(((String) result[0]).intern(), name, value.toString());
        int nextStep = stateCounter + 117;
        stateCounterMod = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return text;
    }

    /**
     * Collects fields for a Signal, with defaults of an empty raw value and message and status OK,
     * so build() works even if only the name is set.
     */
    public static final class Builder {

        private String name;
        private String rawValue = "";
        private SignalStatus.Code internalSignalStatusCode = SignalStatus.Code.OK;
        private String message = "";

        public Builder() {
        }

        /**
         * These static accessors read a given builder's fields without changing them.
         */
        public static SignalStatus.Code getStatusCode(Builder builder) {
            return builder.internalSignalStatusCode;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static String getMessage(Builder builder) {
            return builder.message;
        }

        public static String getRawValue(Builder builder) {
            return builder.rawValue;
        }

        /**
         * Each call makes a new Signal from the builder's current fields, so one builder can
         * produce several signals.
         */
        public final Signal build() {
            return new Signal(this);
        }

        /**
         * Each setter returns this so calls can be chained before build().
         */
        public final Builder message(String message) {
            this.message = message;
            return this;
        }

        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        public final Builder rawValue(String rawValue) {
            // Null is stored as an empty string so the OK branch of the constructor never puts a
            // null value into the map.
            this.rawValue = rawValue != null ? rawValue : "";
            return this;
        }

        /**
         * A null code is accepted and handled by the constructor's formatting branch.
         */
        public final Builder statusCode(SignalStatus.Code statusCode) {
            this.internalSignalStatusCode = statusCode;
            return this;
        }
    }

    static {
        // initTables must run first so dataBytes and the keys are set before any Signal method
        // calls decodeFormat; with stateCounter at 1, step is 34, so the block finishes normally.
        initTables();
        int step = stateCounter + 33;
        stateCounterMod = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string from the static tables and stores it in objArray[0].
    private static void decodeFormat(int limit, byte mask, int count, int len, short extra, Object[] objArray) {
        // The result goes into objArray[0] rather than being returned; callers cast it to String.
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int seed = Signal.keyA;
            int length;
            try {
                Object[] args = new Object[2];
                args[1] = seed;
                args[0] = len;
                // Each reflective lookup is cached under an integer id, so ClassResolver.resolve
                // and getMethod run only the first time an id is missing.
                Map<Integer, Object> cache = ClassResolver.methodCache;
                Object method = cache.get(1222284372);
                if (method == null) {
                    Class resolved = (Class) ClassResolver.resolve(Drawable.resolveOpacity(0, 0) + 44,
                            (char) (29545 - View.combineMeasuredStates(0, 0)), Drawable.resolveOpacity(0, 0) + 365);
                    Class[] types = new Class[2];
                    types[1] = types[0] = int.class;
                    method = resolved.getMethod("g", types);
                    cache.put(1222284372, method);
                }
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps the helper's own exception, so its cause is rethrown when
                // present to surface the helper's original error rather than the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A length of -1 means the real length is stored in the tables.
            int readLength;
            if (length == -1) {
                readLength = 1;
            } else {
                readLength = 0;
            }
            // When the length must come from the tables, dataBytes is first converted entry by
            // entry through helper method i into a new array, leaving the static table unchanged.
            if (readLength != 0) {
                byte[] bytes = Signal.dataBytes;
                if (bytes != null) {
                    int size = bytes.length;
                    byte[] decoded = new byte[size];
                    int pos = 0;
                    while (pos < size) {
                        int step = counter + 125;
                        counterMod = step % 128;
                        if (step % 2 == 0) {
                            byte raw = bytes[pos];
                            byte converted;
                            try {
                                Object[] args = {(int) raw};
                                Map<Integer, Object> cache = ClassResolver.methodCache;
                                Object method = cache.get(332528709);
                                if (method == null) {
                                    int first = 60 - View.resolveSize(0, 0);
                                    char second = (char) (-16777216 - Color.rgb(0, 0, 0));
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    method = ((Class) ClassResolver.resolve(first, second,
                                            188 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                            .getMethod("i", int.class);
                                    cache.put(332528709, method);
                                }
                                converted = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decoded[pos] = converted;
                            pos--;
                            continue;
                        }
                        byte raw = bytes[pos];
                        byte converted;
                        try {
                            Object[] args = {(int) raw};
                            Map<Integer, Object> cache = ClassResolver.methodCache;
                            Object method = cache.get(332528709);
                            if (method == null) {
                                method = ((Class) ClassResolver.resolve(View.resolveSize(0, 0) + 60,
                                        (char) View.getDefaultSize(0, 0),
                                        187 - ExpandableListView.getPackedPositionType(0L))).getMethod("i", int.class);
                                cache.put(332528709, method);
                            }
                            converted = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[pos] = converted;
                        pos++;
                    }
                    bytes = decoded;
                }
                // If dataBytes is null the length comes from dataShorts; otherwise helper g maps
                // count and keyB to an index into dataBytes, and the masked entry there plus the
                // masked keyA becomes the length.
                if ((bytes != null ? 1 : 0) != 1) {
                    length = (short) ((short) (int) (dataShorts[count
                            + (int) (keyB ^ 0x9d55a1e37dd69f01L)] ^ 0x9d55a1e37dd69f01L)
                            + (int) (Signal.keyA ^ 0x9d55a1e37dd69f01L));
                } else {
                    byte[] table = Signal.dataBytes;
                    int keyValue = keyB;
                    int tableIndex;
                    try {
                        Object[] args = new Object[2];
                        args[1] = keyValue;
                        args[0] = count;
                        Map<Integer, Object> cache = ClassResolver.methodCache;
                        Object method = cache.get(1222284372);
                        if (method == null) {
                            Class resolved = (Class) ClassResolver.resolve(44 - TextUtils.getCapsMode("", 0, 0),
                                    (char) (29545 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                                    View.MeasureSpec.getMode(0) + 365);
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = resolved.getMethod("g", types);
                            cache.put(1222284372, method);
                        }
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    length = (byte) ((byte) (int) (table[tableIndex] ^ 0x9d55a1e37dd69f01L)
                            + (int) (Signal.keyA ^ 0x9d55a1e37dd69f01L));
                }
            }
            // Zero or negative length skips all reading and yields an empty string.
            if (length > 0) {
                int base = counter;
                int step = base + 3;
                int stepMod = step % 128;
                counterMod = stepMod;
                // The read starts at count + length - 2 plus the masked keyB, one further along
                // when the length was read from the tables, and moves downward from there.
                int start = count + length - 2 + (int) (keyB ^ 0x9d55a1e37dd69f01L);
                int offset;
                if ((readLength != 0 ? 3 : 62) != 62) {
                    base += 91;
                    counterMod = base % 128;
                    offset = 1;
                } else {
                    stepMod += 13;
                    counter = stepMod % 128;
                    offset = 0;
                }
                state.index = start + offset;
                int keyValue = Signal.keyC;
                Object appended;
                // Helper h receives the shared state, limit, keyC and the builder and returns the
                // builder, to which the first character held in state.current is appended.
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = keyValue;
                    args[1] = limit;
                    args[0] = state;
                    Map<Integer, Object> cache = ClassResolver.methodCache;
                    Object method = cache.get(676971381);
                    if (method == null) {
                        int first = 44 - TextUtils.indexOf("", "", 0, 0);
                        char second = (char) (KeyEvent.normalizeMetaState(0) + 29545);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class resolved = (Class) ClassResolver.resolve(first, second,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 365);
                        Class[] types = new Class[4];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        types[3] = Object.class;
                        method = resolved.getMethod("h", types);
                        cache.put(676971381, method);
                    }
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) appended).append(state.current);
                // Each following character is stored as a difference from the previous one, so
                // previous must be updated after every append.
                state.previous = state.current;
                byte[] bytes = Signal.dataBytes;
                // A masked copy of dataBytes is made only to decide which table the loop reads;
                // the loop itself reads the static arrays directly.
                if (bytes != null) {
                    int nextStep = counter + 15;
                    counterMod = nextStep % 128;
                    int size = bytes.length;
                    byte[] decoded = new byte[size];
                    for (int j = 0; j < size; j++) {
                        decoded[j] = (byte) (int) (bytes[j] ^ 0x9d55a1e37dd69f01L);
                    }
                    bytes = decoded;
                }
                int position;
                int fromBytes;
                if (bytes != null) {
                    position = 1;
                    fromBytes = 1;
                } else {
                    position = 1;
                    fromBytes = 0;
                }
                // Positions run from 1 to length - 1, adding length - 1 characters after the
                // first; with length 3, two entries are read, at state.index and then one below
                // it.
                while (true) {
                    state.position = position;
                    if ((state.position < length ? 21 : 94) != 21) {
                        break;
                    }
                    if (fromBytes != 0) {
                        int loopStep = counter + 71;
                        counterMod = loopStep % 128;
                        char previous;
                        int mixed;
                        if (loopStep % 2 == 0) {
                            byte[] table = Signal.dataBytes;
                            int index = state.index;
                            state.index = index >> 1;
                            byte raw = (byte) (int) (table[index] ^ 0x9d55a1e37dd69f01L);
                            previous = state.previous;
                            mixed = raw % extra;
                        } else {
                            // Reads the entry, steps the index down, and adds the offset extra to
                            // the masked byte before it is combined with mask and added to the
                            // previous character.
                            byte raw = (byte) (int) (Signal.dataBytes[state.index--] ^ 0x9d55a1e37dd69f01L);
                            previous = state.previous;
                            mixed = raw + extra;
                        }
                        state.current = (char) (previous + ((byte) mixed ^ mask));
                    } else {
                        // The dataShorts path uses the same delta rule with 16-bit entries.
                        short raw = (short) (int) (dataShorts[state.index--] ^ 0x9d55a1e37dd69f01L);
                        state.current = (char) (state.previous + ((short) (raw + extra) ^ mask));
                    }
                    builder.append(state.current);
                    state.previous = state.current;
                    position = state.position + 1;
                }
            }
            // The string includes the first character from helper h plus every character the loop
            // appended.
            objArray[0] = builder.toString();
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves unchanged; writing throw lets the compiler
            // see that the method ends here.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Public, so a second call resets the tables and keys to the same values; dataShorts is not
     * assigned here.
     */
    public static void initTables() {
    dataBytes = new byte[] {
    60, 51, -56, 52, -55, 24, -64, 62, -61, -18, 3, -13, 16, 91, -72, 68, -27, -82, 87, 85, -75, 8, -86, -25, 16, 91, -72, 68, -27, -90, 82, -83, 16, -5, 1, 1, 1
    };
    keyA = 2111217449;
    keyB = -1776022087;
    keyC = -278606100;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so a checked throwable passes out
        // without a throws clause; the RuntimeException return type only lets callers write throw
        // before the call.
        throw (T) thrown;
    }

}
