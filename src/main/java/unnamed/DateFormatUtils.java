/*
 * Formats millisecond timestamps and Date values as text, and compares times with one fixed date
 * parsed with DEFAULT_PATTERN. Every formatting and parsing path goes through getFormat, which
 * keeps one ThreadLocal per pattern-plus-locale key in a shared static map, so each thread builds
 * and reuses its own SimpleDateFormat for a key. The Date overloads all funnel into
 * formatDateWithPatternAndLocale, which substitutes DEFAULT_PATTERN for a null or empty pattern.
 * Each method times itself and prints a message only when the elapsed milliseconds exceed a fixed
 * threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils {
  public static final String LABEL_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * Keys are the pattern concatenated with the locale's string form, e.g. "yyyy" with Locale.US
   * gives "yyyyen_US", and a null locale gives "yyyynull". The map is a plain HashMap, so it
   * depends on getFormat being synchronized for thread safety.
   */
  private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

  /**
   * Static synchronized, so lookups and inserts into formatCache run one thread at a time; the
   * returned formatter comes from the caller's own ThreadLocal slot and is not shared with other
   * threads.
   */
  private static synchronized SimpleDateFormat getFormat(String pattern, Locale locale) {
    long start = System.currentTimeMillis();
    ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(pattern + locale);
    
    if (threadLocal == null) {
      threadLocal = new ThreadLocal<SimpleDateFormat>() {
        @Override protected SimpleDateFormat initialValue() {
          long start = System.currentTimeMillis();
          SimpleDateFormat format= createFormat();
          long elapsed = System.currentTimeMillis() - start;
          if (elapsed > 1663733998309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return format;
        }
        
        protected SimpleDateFormat createFormat() {
          long start = System.currentTimeMillis();
          SimpleDateFormat df = null;
          try {
            // A null locale falls back to the device default when the formatter is built, although
            // the cache key still ends in "null".
            if (locale == null) {
              df = new SimpleDateFormat(pattern, Locale.getDefault());
            } else {
              df = new SimpleDateFormat(pattern, locale);
            }
          } catch (Exception e) {}
          long elapsed = System.currentTimeMillis() - start;
          if (elapsed > 1663733998309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return df;
        }
      };
      
      // This get() also builds the current thread's formatter. The ThreadLocal is cached only when
      // that build succeeded, so a bad pattern is never stored and is retried on every call.
      if (threadLocal.get() != null) {
        formatCache.put(pattern + locale, threadLocal);
      }
    }

    // Null when the pattern could not be compiled.
    SimpleDateFormat value = threadLocal.get();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1663733998309L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return value;
  }

  public static String formatMillis(long millis, String pattern) {
    long start = System.currentTimeMillis();
    if (TextUtils.isEmpty(pattern)) {
      pattern = DEFAULT_PATTERN;
    }

    SimpleDateFormat format = getFormat(pattern, Locale.getDefault());
    String val = "";
    // No usable formatter means the empty string, not an exception.
    if (format == null) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1663733998309L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }

    try {
      // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is autoboxed
      // and formatted directly; an IllegalArgumentException leaves val as "".
      val = format.format(millis);
    } catch (IllegalArgumentException ignored) { }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1663733998309L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return val;
  }

  public static String formatDate(Date date) {
    long start = System.currentTimeMillis();
    String val = formatDateWithPattern(date, DEFAULT_PATTERN);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1663733998309L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return val;
  }

  public static String formatDateWithPattern(Date date, String pattern) {
    long start = System.currentTimeMillis();
    String val = formatDateWithPatternAndLocale(date, pattern, Locale.getDefault());
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1663733998309L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return val;
  }

  public static String formatDateWithLocale(Date date, Locale locale) {
    long start = System.currentTimeMillis();
    String val = formatDateWithPatternAndLocale(date, DEFAULT_PATTERN, locale);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1663733998309L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return val;
  }

  /**
   * A null locale is passed through to getFormat, which falls back to Locale.getDefault() when it
   * builds the formatter.
   */
  public static String formatDateWithPatternAndLocale(Date date, String pattern, Locale locale) {
    long start = System.currentTimeMillis();
    if (TextUtils.isEmpty(pattern)) {
      pattern = DEFAULT_PATTERN;
    }

    String parsed = "";
    SimpleDateFormat format = getFormat(pattern, locale);

    if (format == null) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1663733998309L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }

    try {
      // An IllegalArgumentException from formatting leaves parsed as the empty string.
      parsed = format.format(date);
    } catch (IllegalArgumentException ignored) { }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1663733998309L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return parsed;
  }

  public static boolean isAfterDefaultDate(Date date) {
    long start = System.currentTimeMillis();
    boolean after = false;
    try {
      // True only when date is strictly after the fixed date; a ParseException returns false.
      after = date.after(getFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
    } catch (ParseException e) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1663733998309L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1663733998309L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return after;
  }

  public static boolean isParsedBefore(long time) {
    long start = System.currentTimeMillis();
    try {
      // Returns true only when the fixed date is strictly earlier than time, e.g. parsed 1000 ms
      // and time 1500 gives true, time 1000 gives false.
      Date parsedDate = getFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));

      if (parsedDate == null) {
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663733998309L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }

      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1663733998309L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return parsedDate.getTime() < time;
    } catch (ParseException ignored) {
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1663733998309L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return false;
  }
}
