/*
 * Derives a per-device activation code and a bit-scrambled key string from static seed and
 * alphabet strings; alphabet must be assigned before scramble runs. buildDeviceCode hashes the
 * seeds together with the Android ID and the stored "pif" preference. It passes up to 100
 * uppercase characters of that hash through scramble and appends a short suffix built from the
 * product's short name and version. scramble turns each key character into bits, repeats and mixes
 * them, flips bits with a seeded random source, and maps fixed-width bit chunks back onto the
 * alphabet.
 */
package unnamed;

import android.provider.Settings;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;

import java.util.HashMap;
import java.util.Random;

public abstract class ActivationConstants {
   public static String alphabet;
   public static String prefix;
   public static String salt;
   public static String seedA;
   public static String seedB;
   public static String seedC;
   public static String seedD;
   public static final char zeroChar = "0".charAt(0);
   public static final byte repeatCount = 3;
   public static final byte maxLength = 100;

   public static String buildDeviceCode() {
      String pif = PreferenceStore.getInstance().getString("pif");
      String deviceId = Settings.Secure.getString(AppController.getInstance().getContentResolver(), "android_id") + pif;
      String hashed = AndroidUtils.scrambleKey(seedA + seedB + seedC + deviceId);
      // Keeps at most maxLength (100) characters; a shorter hash is kept whole.
      String truncated = hashed.substring(0, Math.min(hashed.length(), maxLength)).toUpperCase();
      // Drops the first two characters of the scrambled text, so scramble's keySize-long result
      // needs the ak_size resource to be at least 2.
      StringBuilder code = new StringBuilder(scramble(truncated).substring(2));
      // The suffix starts with the first three characters of the product short name.
      StringBuilder suffixBuilder = new StringBuilder(AppConfig.productShortName.substring(0, 3));
      HashMap digitMap = new HashMap();
      String fallback = "2";
      digitMap.put("0", "2");
      digitMap.put("1", "3");
      digitMap.put("2", "4");
      digitMap.put("3", "5");
      digitMap.put("4", "6");
      digitMap.put("5", "7");
      digitMap.put("6", "8");
      digitMap.put("7", "9");
      digitMap.put("8", "A");
      digitMap.put("9", "B");
      String version = AppConfig.productVersion;
      char lastChar = version.charAt(version.length() - 1);
      String suffix = "";
      String lastDigit = "" + lastChar;
      // Example: short name "ABCD" and a version ending in '7' give "ABC" + "9" + "A" = "ABC9A". A
      // last character that is not a digit falls back to "2".
      String plain = suffixBuilder.append(digitMap.containsKey(lastDigit) ? (String)digitMap.get(lastDigit) : fallback).append("A").toString().toUpperCase();
      String allowed = AppController.getInstance().getApplicationContext().getString(R.string.pchar);
      int allowedLength = allowed.length();
      int plainLength = plain.length();

      // characters outside the allowed set are mapped onto it by their offset from '0'
      for(int i = 0; i < plainLength; ++i) {
         int ch = plain.charAt(i);
         if (allowed.contains(String.valueOf((char)ch))) {
            suffix = new StringBuilder(suffix).append((char)ch).toString();
         } else {
            // The character is offset from '0' and wrapped into the allowed set. For example, 'Z'
            // (90) minus 48 is 42, which picks index 12 of a 30-character allowed set.
            ch -= 48;
            int index = ch % allowedLength;
            suffix = new StringBuilder(suffix).append(allowed.charAt(index)).toString();
         }
      }

      return code.append(suffix).toString();
   }

   /**
    * Returns keySize characters, with keySize taken from the ak_size integer resource, or "" for
    * an empty key. With an alphabet shorter than 29 characters it returns a random number below
    * 10,000,000 padded with '0' instead.
    */
   public static String scramble(String key) {
      int keySize = AppController.getInstance().getApplicationContext().getResources().getInteger(R.integer.ak_size);
      int keyLength = key.length();
      String result = "";
      if (keyLength == 0) {
         return "";
      }

      int alphabetLength = alphabet.length();
      char zero = zeroChar;
      if (alphabetLength < 29) {
         return ListShuffler.pad(keySize, String.valueOf((new Random()).nextInt(10000000)), String.valueOf(zero), false);
      }

      // bitWidth is the count of binary digits in the alphabet length: a 36-character alphabet
      // (binary 100100) gives 6.
      int bitWidth = Integer.toString(alphabetLength, 2).length();
      int length = key.length();
      String mask = AppConfig.appTag;
      String bits = "";

      int next;
      for(int i = 0; i < length; i = next) {
         char ch = key.charAt(i);
         // The mask character is chosen from appTag by the key character's code modulo the tag
         // length.
         String maskBits = Integer.toBinaryString(mask.charAt(ch % mask.length()));
         next = i + 1;
         int index = alphabet.indexOf(key.substring(i, next));
         // A character missing from the alphabet uses the alphabet's last index.
         if (index < 0) {
            index = alphabetLength - 1;
         }

         String indexBits = ListShuffler.pad(bitWidth, Integer.toBinaryString(index), "" + zero, true);
         // Each key character adds its mask bits, its own code in binary, and its zero-padded
         // alphabet index after encodeString.
         bits = StringFormatter.concatToBuilder(bits, maskBits).append(Integer.toBinaryString(ch)).append(ComparatorUtils.encodeString(indexBits)).toString();
      }

      String repeated = "";
      for(int i = 0; i < repeatCount; ++i) {
         repeated = repeated.concat(bits);
      }

      String encoded = ComparatorUtils.encodeString(repeated);
      int half = repeated.length() / 2;
      // The first half of mixed comes from the encoded text and the rest from the raw repeated
      // bits.
      String mixed = encoded.substring(0, half).concat(repeated.substring(half));
      char[] chars = mixed.toCharArray();
      ComparatorUtils.shuffleChars(chars);
      String shuffled = new String(chars);
      // seeds the random source used by the bit flipping below
      new RandomSource(ComparatorUtils.toSeed(mixed), ComparatorUtils.toSeed(shuffled));
      int mixedLength = mixed.length();
      String flipped = "";

      int end;
      for(int i = 0; i < mixedLength; i = end) {
         // A coin of 0 keeps the bit. Any other value turns a "0" into "1" and anything else into
         // "0".
         int coin = RandomSource.nextRandomInRange(0, 2);
         end = i + 1;
         String bit = mixed.substring(i, end);
         if (coin == 0) {
            flipped = flipped.concat(bit);
         } else if (bit.equals("0")) {
            flipped = flipped.concat("1");
         } else {
            flipped = flipped.concat("0");
         }
      }

      int flippedLength = flipped.length();

      int chunkEnd;
      for(int start = 0; start < flippedLength; start = chunkEnd) {
         chunkEnd = start + bitWidth;
         // Trailing bits fewer than bitWidth are dropped.
         if (chunkEnd > flippedLength) {
            break;
         }

         // Example: with bitWidth 6 and 36 letters, the chunk "101000" is 40, and 40 % 36 = 4
         // picks the alphabet's fifth character.
         int index = Integer.valueOf(flipped.substring(start, chunkEnd), 2).intValue() % alphabetLength;
         result = result.concat(alphabet.substring(index, index + 1));
      }

      return ComparatorUtils.encodeString(result).substring(0, keySize);
   }
}
