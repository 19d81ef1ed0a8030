/*
 * Static helpers with no shared state: a connectivity check, a null-or-empty collection test, the
 * string concatenation used to build multipart lines, a relative-time label for a UTC timestamp,
 * and reading a whole file into bytes.
 */
package app.network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.resources.AppStrings;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AppUtils {

  public static final String TAG = "c";

  /**
   * Check if the internet connection is available.
   */
  public static boolean isNetworkAvailable(Context context) {
    final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return false;
    }
    // False when no network is active, or when the active one is not connected.
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  /**
   * Check if the {@code collection} is null or empty.
   */
  public static boolean isCollectionEmpty(Collection<?> collection) {
    return null == collection || collection.isEmpty();
  }

  /**
   * Convert Objects to Valid String {@code params}.
   */
  public static String concatToString(Object... params) {
    // Appends each argument with no separator and writes null as the text null, so
    // concatToString("--", "x", "--") gives --x--.
    StringBuilder value = new StringBuilder();
    for (Object param : params) {
      value.append(param);
    }
    return value.toString();
  }

  /**
   * Parses yyyy-MM-dd'T'HH:mm:ss.SSS as UTC and labels how long ago that was, with the number
   * followed directly by the unit string. Returns an empty string for empty input, a parse
   * failure, or a time not in the past.
   */
  public static String formatTimeAgo(Context context, String dateTime) {
    String timeAgo = "";
    if (!TextUtils.isEmpty(dateTime)) {
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

      try {
        Date dateTimeGMT = dateFormat.parse(dateTime);
        if (Calendar.getInstance().getTimeInMillis() > dateTimeGMT.getTime()) {
          long difference = Math.abs(Calendar.getInstance().getTimeInMillis() - dateTimeGMT.getTime());
          // Each division takes whole units and keeps the remainder. For example, 90,061,000 ms is
          // 1 day with 3,661,000 ms left over, and 1 day falls through to the days label.
          long differenceDays = difference / (24 * 60 * 60 * 1000);
          difference = difference % (24 * 60 * 60 * 1000);
          // Under a day, the largest non-zero unit among hours, minutes and seconds is shown, or
          // now under a second. Otherwise 1-6 days show days, 7-30 show weeks (20 days gives 2),
          // 31-364 show days/30 (45 gives 1), and 365 or more show years.
          if (differenceDays == 0) {
            long differenceHour = difference / (60 * 60 * 1000);
            difference = difference % (60 * 60 * 1000);
            if (differenceHour == 0) {
              long differenceMin = difference / (60 * 1000);
              difference = difference % (60 * 1000);
              if (differenceMin == 0) {
                long differenceSec = difference / 1000;
                if (differenceSec == 0) {
                  timeAgo = context.getString(AppStrings.now);
                } else {
                  timeAgo = concatToString(differenceSec, context.getString(AppStrings.second));
                }
              } else {
                timeAgo = concatToString(differenceMin, context.getString(AppStrings.minute));
              }
            } else {
              timeAgo = concatToString(differenceHour, context.getString(AppStrings.hour));
            }
          } else if (differenceDays >= 7 && differenceDays < 31) {
            timeAgo = concatToString(differenceDays / 7, context.getString(AppStrings.weeks));
          } else if (differenceDays >= 31 && differenceDays < 365) {
            timeAgo = concatToString(differenceDays / 30, context.getString(AppStrings.month));
          } else if (differenceDays >= 365) {
            timeAgo = concatToString(differenceDays / 365, context.getString(AppStrings.year));
          } else {
            timeAgo = concatToString(differenceDays, context.getString(AppStrings.days));
          }
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    return timeAgo;
  }

  /**
   * Returns an empty array for an empty name and never returns null. The whole file is held in
   * memory.
   */
  public static byte[] readFileBytes(final String imageFileName) {
    if (TextUtils.isEmpty(imageFileName)) {
      return new byte[]{};
    }

    // this dynamically extends to take the bytes you read
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    FileInputStream fis = null;
    try {
      // this is storage overwritten on each iteration with bytes
      byte[] buffer = new byte[1024];
      // we need to know how may bytes were read to write them to the byteBuffer
      int len;
      fis = new FileInputStream(imageFileName);

      // read all available bytes from InputStream fis to byte array buffer
      baos = new ByteArrayOutputStream();
      while ((len = fis.read(buffer)) != -1) {
        baos.write(buffer, 0, len);
      }
    } catch (FileNotFoundException e) {
      // a missing file yields the bytes collected so far
    } catch (IOException e) {
      // a read failure yields the bytes collected so far
    } finally {
      // The stream is closed on both the success and the failure paths.
      if (null != fis) {
        try {
          fis.close();
        } catch (IOException e) {
          // closing failures are ignored
        }
      }
    }

    return baos.toByteArray();
  }
}
