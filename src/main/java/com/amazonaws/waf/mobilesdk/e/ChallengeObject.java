/*
 * Supplies device and session values for a challenge, each wrapped in a ChallengeInputEnvelope,
 * and exposes them through a map from lookup keys to handler objects built from this instance.
 * Values come from shared preferences (a random UUID stored once and reused, plus whether it has
 * been stored yet), from a fresh UUID with a suffix chosen by the configuration, from the package
 * name, or are empty strings. Every preference file name, key, suffix and error message is
 * produced at run time by the private decoder a, which depends on static state set up by
 * getChecksum in the static initializer. Most methods also advance a pair of shared static
 * counters, each kept in 0..127 by modulo 128.
 */
package com.amazonaws.waf.mobilesdk.e;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.token.WAFConfiguration;
import com.decoder.cursor.DecodeCursor;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import r3.g_2;
import r3.h_2;
import r3.i_2;
import r3.j_2;
import r3.k_2;
import r3.l_2;
import r3.m_2;
import r3.n_2;
import r3.o_2;
import r3.p_2;

public class ChallengeObject implements hashCode {
   /**
    * $10 and $11 are only touched inside a; each update sets one to the other plus a constant,
    * modulo 128.
    */
   private static int $10;
   private static int $11 = 1;
   /**
    * Passed to a reflected method in a to get the key subtracted from every decoded character.
    */
   private static int ChallengeInputEnvelope;
   /**
    * With toString, selects which input a decodes: toString picks the byte input, then getInput_2
    * picks the char input, and only when both are false are the indices used.
    */
   private static boolean getInput_2;
   /**
    * hashCode and getChallengeInputEnvelope form the second counter pair, updated across the
    * instance methods, so their values depend on the order in which methods have been called.
    */
   private static int hashCode = 1;
   private static boolean toString;
   /**
    * Character table indexed by a; getChecksum sets it to an empty array.
    */
   private static char[] valueOf;
   private static int getChallengeInputEnvelope;
   /**
    * Context used for shared preferences and for the package name.
    */
   private Context getHmac;
   /**
    * Configuration read by getDifficulty; it must be non-null when that method runs.
    */
   private WAFConfiguration values_3;

   static {
      // Must run before any call to a, because it sets the flags, table and key input that a
      // reads.
      getChecksum();
      ViewConfiguration.getKeyRepeatTimeout();
      // Seeds the counter: with hashCode at 1, getChallengeInputEnvelope becomes (1 + 31) % 128 =
      // 32.
      int counter = hashCode + 31;
      getChallengeInputEnvelope = counter % 128;
      int parity = counter % 2;
   }

   public ChallengeObject(Context context, WAFConfiguration config) {
      this.getHmac = context;
      this.values_3 = config;
   }

   // Decodes obfuscated text taken from the byte, char or index source into result[0].
   private static void a(int[] indices, int offset, String charsStr, String bytesStr, Object[] result) {
      // result is an out-parameter: the decoded string is stored in result[0], and callers read it
      // back and intern it.
      try {
         byte[] bytes = null;
         if (bytesStr != null) {
            int counter = $11 + 85;
            $10 = counter % 128;
            if (counter % 2 != 0) {
               bytesStr.getBytes("");
               throw null;
            }
            bytes = bytesStr.getBytes("");
         }

         char[] chars = null;
         // chars is only filled when a char string is given; callers here pass null, so it stays
         // null.
         if (charsStr != null) {
            int counter = $10 + 103;
            $11 = counter % 128;
            int parity = counter % 2;
            chars = charsStr.toCharArray();
         }

         // The cursor holds the length and position for whichever decode loop runs; the reflected
         // advance call in the first two loops takes it as both arguments.
         DecodeCursor state = new DecodeCursor();
         char[] table = valueOf;
         // Each table character is remapped through a reflected int-to-char method into a new
         // array, and only that copy is used for this call; the static table is left unchanged.
         // With the empty table from getChecksum the loop body never runs.
         if (table != null) {
            int length = table.length;
            char[] replaced = new char[length];

            for (int idx = 0; idx < length; idx++) {
               char c = table[idx];
               char decodedChar;

               try {
                  Object[] params = new Object[]{(int) c};
                  Map<Integer, Object> cache = com.amazonaws.waf.mobilesdk.a.values.Metric;
                  // The Method is resolved once and cached in a shared map under a fixed integer
                  // key, so later calls skip the class lookup and getMethod.
                  Method method = (Method) cache.get(332349963);
                  if (method == null) {
                     int first = 60 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                     long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                     Class clazz = (Class) com.amazonaws.waf.mobilesdk.a.values.getHmac(
                             first,
                             (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                             ImageFormat.getBitsPerPixel(0) + 188
                     );
                     method = clazz.getMethod("", int.class);
                     cache.put(332349963, method);
                  }

                  decodedChar = (Character) method.invoke(null, params);
               }
               catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw e;
               }
               replaced[idx] = decodedChar;
            }

            table = replaced;
         }

         // The key is computed once per call and subtracted from every character produced in any
         // of the three paths.
         int key;
         try {
            Object[] params = new Object[]{ChallengeInputEnvelope};
            Map<Integer, Object> cache = com.amazonaws.waf.mobilesdk.a.values.Metric;
            Method method = (Method) cache.get(-674224197);
            if (method == null) {
               int first = TextUtils.indexOf("", '0') + 58;
               float scrollFriction = ViewConfiguration.getScrollFriction();
               Class clazz = (Class) com.amazonaws.waf.mobilesdk.a.values.getHmac(
                       first,
                       (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 37976),
                       TextUtils.indexOf("", "", 0)
               );
               method = clazz.getMethod("", int.class);
               cache.put(-674224197, method);
            }

            key = (Integer) method.invoke(null, params);
         }
         catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }

            throw e;
         }

         // Byte path: output position p takes the byte at length-1-p, so the input is read in
         // reverse. For example, with three bytes, p = 0 reads bytes[2], adds offset to it to
         // index the table, and subtracts key.
         if (toString) {
            char[] decoded = new char[state.length = bytes.length];
            state.position = 0;

            // The reflected call advances the cursor position.
            while (state.position < state.length) {
               decoded[state.position] = (char) (table[bytes[state.length - 1 - state.position] + offset] - key);

               try {
                  Object[] params = new Object[]{state, state};
                  Map<Integer, Object> cache = com.amazonaws.waf.mobilesdk.a.values.Metric;
                  Method method = (Method) cache.get(1512526856);
                  if (method == null) {
                     float minVolume = AudioTrack.getMinVolume();
                     long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                     Class clazz = (Class) com.amazonaws.waf.mobilesdk.a.values.getHmac(
                             57 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                             (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 37976),
                             TextUtils.lastIndexOf("", '0', 0) + 1
                     );
                     method = clazz.getMethod("", Object.class, Object.class);
                     cache.put(1512526856, method);
                  }

                  method.invoke(null, params);
               }
               catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw e;
               }
            }

            String text = new String(decoded);
            int counter = $10 + 79;
            $11 = counter % 128;
            if (counter % 2 == 0) {
               throw null;
            }
            result[0] = text;
            return;
         }

         // Char path: the same reverse walk over chars, except that offset is subtracted from each
         // character before the table lookup instead of added.
         if (getInput_2) {
            char[] decoded = new char[state.length = chars.length];
            state.position = 0;

            // The reflected call advances the cursor position.
            while (state.position < state.length) {
               decoded[state.position] = (char) (table[chars[state.length - 1 - state.position] - offset] - key);

               try {
                  Object[] params = new Object[]{state, state};
                  Map<Integer, Object> cache = com.amazonaws.waf.mobilesdk.a.values.Metric;
                  Method method = (Method) cache.get(1512526856);
                  if (method == null) {
                     long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                     Class clazz = (Class) com.amazonaws.waf.mobilesdk.a.values.getHmac(
                             (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 56,
                             (char) (37977 - TextUtils.getCapsMode("", 0, 0)),
                             -1 - ImageFormat.getBitsPerPixel(0)
                     );
                     method = clazz.getMethod("", Object.class, Object.class);
                     cache.put(1512526856, method);
                  }

                  method.invoke(null, params);
               }
               catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw e;
               }
            }

            result[0] = new String(decoded);
            return;
         }

         // Index path: the output length equals the number of indices. Unlike the other paths, the
         // position is tracked in a local variable here and written back into the cursor at the
         // end of each step.
         char[] decoded = new char[state.length = indices.length];
         state.position = 0;

         while (state.position < state.length) {
            int idx = state.position;
            int length = state.length;
            int counter = $10 + 85;
            $11 = counter % 128;
            if (counter % 2 == 0) {
               decoded[idx] = (char) (table[indices[length * 0 / idx] + offset] >> key);
               idx /= 1;
            } else {
               // This branch reads indices in reverse, subtracts offset and key, and steps forward
               // one position, matching the other two paths.
               length--;
               decoded[idx] = (char) (table[indices[length - idx] - offset] - key);
               idx++;
            }
            state.position = idx;
         }

         result[0] = new String(decoded);
      }
      catch (Throwable thrown) {
         // Any failure, including checked throwables raised by the reflected calls, leaves a
         // unchecked through rethrow.
         throw rethrow(thrown);
      }
   }

   /**
    * Resets the decode state: both flags true, so a takes the byte path, an empty table, and a
    * fixed input for the key lookup. Calling it again restores exactly these values.
    */
   public static void getChecksum() {
      toString = true;
      getInput_2 = true;
      valueOf = new char[]{};
      ChallengeInputEnvelope = 366534047;
   }

   /**
    * Returns an envelope holding an empty string; the only other effect is the counter update.
    */
   public com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope ChallengeInputEnvelope() {
      com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope("");
      int counter = getChallengeInputEnvelope + 85;
      hashCode = counter % 128;
      int parity = counter % 2;
      return envelope;
   }

   /**
    * Returns an empty-string envelope and advances getChallengeInputEnvelope from hashCode.
    */
   public com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope ChallengeObject() {
      com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope("");
      int counter = hashCode + 23;
      getChallengeInputEnvelope = counter % 128;
      int parity = counter % 2;
      return envelope;
   }

   /**
    * Returns an empty-string envelope and advances hashCode from getChallengeInputEnvelope.
    */
   public com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope equals() {
      com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope("");
      int counter = getChallengeInputEnvelope + 79;
      hashCode = counter % 128;
      int parity = counter % 2;
      return envelope;
   }

   /**
    * Builds a new HashMap on every call, with ten entries, one per lookup key. Each handler is
    * constructed with this instance and 0, so whatever it produces is tied to this object's
    * context and configuration.
    */
   @Override
   public final Map<com.amazonaws.waf.mobilesdk.d.values.getInput, getHmac<com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope>> getChallengeInputEnvelope() {
      HashMap map = new HashMap();
      map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.ChallengeInputEnvelope, new g_2(this, 0));
      map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.getHmac, new h_2(this, 0));
      map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.valueOf, new i_2(this, 0));
      map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.getInput, new j_2(this, 0));
      map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.values_3, new k_2(this, 0));
      map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.toString, new l_2(this, 0));
      map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.equals, new m_2(this, 0));
      map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.hashCode, new n_2(this, 0));
      map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.ChallengeObject, new o_2(this, 0));
      map.put(com.amazonaws.waf.mobilesdk.d.values.getInput.getChallengeInputEnvelope, new p_2(this, 0));
      int counter = hashCode + 95;
      getChallengeInputEnvelope = counter % 128;
      int parity = counter % 2;
      return map;
   }

   // Returns a random UUID kept in shared preferences, storing a new one on first use.
   public com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope getChallengeType() {
      int counter = hashCode + 97;
      getChallengeInputEnvelope = counter % 128;
      int parity = counter % 2;
      Context context = this.getHmac;
      Object[] prefsName = new Object[1];
      // The preference file name is decoded on every call; mode 0 is Context.MODE_PRIVATE.
      a(null, (ViewConfiguration.getJumpTapTimeout() >> 16) + 127, null, "", prefsName);
      SharedPreferences prefs = context.getSharedPreferences(((String) prefsName[0]).intern(), 0);
      Object[] checkKey = new Object[1];
      a(null, 127 - View.resolveSizeAndState(0, 0, 0), null, "", checkKey);
      // A UUID is written only when the checked key is missing, so after the first successful
      // write the same value is returned on every later call.
      if (!prefs.contains(((String) checkKey[0]).intern())) {
         int branch = hashCode + 93;
         getChallengeInputEnvelope = branch % 128;
         SharedPreferences.Editor editor;
         Object storeKey;
         // Both branches create an editor and decode the storage key; they differ only in the
         // offset passed to a. The stored value is found later only if the key written here
         // matches the key read below.
         if (branch % 2 == 0) {
            editor = prefs.edit();
            float length = PointF.length(0.0F, 0.0F);
            Object[] keyResult = new Object[1];
            a(null, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 127, null, "", keyResult);
            storeKey = keyResult[0];
         } else {
            editor = prefs.edit();
            float length = PointF.length(0.0F, 0.0F);
            Object[] keyResult = new Object[1];
            a(null, 124 % (length > 2.0F ? 1 : length == 2.0F ? 0 : -1), null, "", keyResult);
            storeKey = keyResult[0];
         }
         // apply() updates the in-memory preferences at once and writes to disk in the background,
         // so the getString below sees the new value in the same call.
         editor.putString(((String) storeKey).intern(), UUID.randomUUID().toString()).apply();
      }

      Object[] readKey = new Object[1];
      a(null, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127, null, "", readKey);
      String stored = prefs.getString(((String) readKey[0]).intern(), null);
      // A null result means nothing is stored under the read key; in that case a decoded message
      // is thrown inside a b.getInput exception rather than being returned.
      if (stored != null) {
         com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope(stored);
         int branch = hashCode + 61;
         getChallengeInputEnvelope = branch % 128;
         if (branch % 2 != 0) {
            throw null;
         }
         return envelope;
      }

      Object[] message = new Object[1];
      a(null, View.resolveSize(0, 0) + 127, null, "", message);
      throw new com.amazonaws.waf.mobilesdk.b.getInput(((String) message[0]).intern());
   }

   /**
    * Unlike getChallengeType, this creates a new random UUID on each call and never stores it. The
    * result is the UUID followed by one of two decoded suffixes, chosen by whether background
    * refresh is enabled.
    */
   public com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope getDifficulty() {
      StringBuilder builder = new StringBuilder().append(UUID.randomUUID().toString());
      String suffix;
      int counter;
      if (this.values_3.isBackgroundRefreshEnabled()) {
         Object[] decoded = new Object[1];
         a(null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null, "", decoded);
         suffix = ((String) decoded[0]).intern();
         counter = getChallengeInputEnvelope + 71;
      } else {
         Object[] decoded = new Object[1];
         a(null, 127 - KeyEvent.getDeadChar(0, 0), null, "", decoded);
         suffix = ((String) decoded[0]).intern();
         counter = getChallengeInputEnvelope + 25;
      }
      hashCode = counter % 128;
      int parity = counter % 2;

      String value = builder.append(suffix).toString();
      return new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope(value);
   }

   /**
    * Returns an envelope holding an empty string.
    */
   public com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope getHmac() {
      com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope("");
      int counter = hashCode + 9;
      getChallengeInputEnvelope = counter % 128;
      if (counter % 2 != 0) {
         int unused = 60 / 0;
      }
      return envelope;
   }

   /**
    * Returns an envelope holding an empty string.
    */
   public com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope getInput() {
      com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope("");
      int counter = getChallengeInputEnvelope + 31;
      hashCode = counter % 128;
      if (counter % 2 != 0) {
         return envelope;
      }
      int unused = 3 / 0;
      return envelope;
   }

   /**
    * Produces "true" while the preferences lack the decoded key and "false" once it exists.
    * getChallengeType writes its UUID only in the absent case, so this reports whether that first
    * write has happened, as long as both methods decode the same file name and key.
    */
   public com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope setChecksum() {
      Context context = this.getHmac;
      Object[] prefsName = new Object[1];
      a(null, 127 - View.getDefaultSize(0, 0), null, "", prefsName);
      SharedPreferences prefs = context.getSharedPreferences(((String) prefsName[0]).intern(), 0);
      Object[] checkKey = new Object[1];
      a(null, Drawable.resolveOpacity(0, 0) + 127, null, "", checkKey);
      String value = Boolean.toString(!prefs.contains(((String) checkKey[0]).intern()));
      return new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope(value);
   }

   /**
    * Wraps the package name of the stored Context.
    */
   public com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope valueOf() {
      com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope(this.getHmac.getPackageName());
      int counter = hashCode + 67;
      getChallengeInputEnvelope = counter % 128;
      if (counter % 2 != 0) {
         throw null;
      }
      return envelope;
   }

   /**
    * Returns an empty-string envelope after advancing getChallengeInputEnvelope from hashCode.
    */
   public com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope values() {
      com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope envelope = new com.amazonaws.waf.mobilesdk.d.ChallengeInputEnvelope("");
      int counter = hashCode + 43;
      getChallengeInputEnvelope = counter % 128;
      if (counter % 2 != 0) {
         throw null;
      }
      return envelope;
   }

   // Throws any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
