/*
 * Static helpers shared across the app; several read resources through the
 * BaseApplication.instance singleton, so they need the application object to exist first. The
 * secure-value helpers derive their key from getAppSignature and pass it with the text to
 * CryptoUtils, returning an empty string or null when that throws. The session helpers null the
 * shared request queue or the Retrofit client held in static fields, and resolveService builds
 * services from the client ApiClient.getRetrofit returns. The other methods parse numbers,
 * versions and dates, join strings and build small views; several of them return a default value
 * when parsing fails.
 */
package app.common.format;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;

import app.actioncenter.model.item.ActionCenterItem;
import app.actioncenter.model.template.FieldMapping;
import app.auth.model.TokenResponse;
import app.network.retrofit.ApiClient;
import app.network.RequestQueueHolder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

	public static final String TAG = "f";

	/**
	 * Decrypts an encrypted string resource with the application signature
	 * 
	 * @param resId
	 *            resource id of the encrypted string
	 */
	public static String getSecureString(int resId) {
		// Stays empty when decryption throws CryptoException, so callers get an empty string
		// instead of an exception.
		String strValue = "";
		Context context = BaseApplication.instance;
		try {
			// The key is recomputed from the package signature on every call, and the encrypted
			// text is the string resource itself.
			strValue = CryptoUtils.decrypt(AppUtils.getAppSignature(),
					context.getString(resId));
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return strValue;
	}

	public static String getDefaultLanguage() {
		Context context = BaseApplication.instance;
		return context.getResources().getString(R.string.supported_default_language);
	}



	/**
	 * Used as key to encrypt/decrypt the secure values
	 * 
	 * @return Application Signature
	 */
	@SuppressLint("PackageManagerGetSignatures")
	public static String getAppSignature() {
		Context context = BaseApplication.instance;
		String apkSignature = "";
		try {
			// Reads the package's own signing certificates and hashes only the first one with
			// SHA-1 ("SHA"); the 20-byte digest is Base64-encoded with DEFAULT flags, which gives
			// 28 characters plus a trailing line break.
			PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			MessageDigest digest = MessageDigest.getInstance("SHA");
			digest.update(pkgInfo.signatures[0].toByteArray());
			byte[] sha1Bytes = digest.digest();
			apkSignature = Base64.encodeToString(sha1Bytes,
					Base64.DEFAULT);
		} catch (PackageManager.NameNotFoundException e) {
			e.toString();
		} catch (NoSuchAlgorithmException e) {
			e.toString();
		} catch (Exception e) {
			e.toString();
		}
		// Any failure is swallowed, and the initial value is returned.
		return apkSignature;
	}
	
	/**
	 * Returns the image file name built from the given name and the screen type
	 * @param 
	 * 			imageName: base name of the image
	 * @return
	 * 			image file name
	 */
	public static String buildImageFileName(String imageName) {
		// Example: imageName "logo" with screen_type resolving to "large" gives "logo_large.png".
		StringBuilder sb = new StringBuilder();
		sb.append(imageName);
		sb.append("_");
		sb.append(BaseApplication.instance.getString(R.string.screen_type));
		sb.append(".png");
		String imageFileName = sb.toString();
		return imageFileName;
	}

	/**
	 * Validate email against the pattern<br/>
	 * <b>format:</b><br/>
	 * [Alphanumeric]@[Alphanumeric].[pattern] <br/>
	 * 
	 * @param target
	 *            - email to be validated
	 * @return true if the email matches the pattern
	 */
	public static boolean isEmailValid(String target) {
		String pattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Matcher matcher = Pattern.compile(pattern).matcher(target);
		return matcher.matches();
	}

	public static int parseIntOrDefault(String intValue) {
		// -1 is returned for null, empty or unparseable input, for example "12a", or
		// "99999999999", which overflows int.
		int number = -1;
		if (!isNullOrEmpty(intValue)) {
			try {
				number = Integer.parseInt(intValue);
			} catch (NumberFormatException e) {
				e.toString();
			}
		}
		return number;
	}

	public static long parseLongOrDefault(String intValue) {
		long number = -1;
		// There is no emptiness check here; Long.parseLong throws NumberFormatException for null
		// or empty text too, so those inputs also yield -1.
		try {
			number = Long.parseLong(intValue);
		} catch (NumberFormatException e) {
			e.toString();
		}
		return number;
	}

	/**
	 * Converts values in Density pixel (dp) to Pixel (px)
	 * 
	 * @param dp
	 *            size in dp
	 * @return size in pixel
	 */
	public static int dpToPx(int dp) {
		// applyDimension multiplies by the display density, and the cast truncates: 10 dp at
		// density 2.625 gives 26.25, returned as 26.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, BaseApplication.instance.getResources().getDisplayMetrics());
	}

	public static void clearSession() {
		// The shared request queue is dropped together with the stored session data.
		RequestQueueHolder.requestQueue = null;
		SessionPrefs.getInstance().clearSession();
	}

	public static void saveToken(TokenResponse tokenResponse) {
		// Drops the cached queue and stores the given tokens.
		RequestQueueHolder.requestQueue = null;
		SessionPrefs.getInstance().saveTokens(tokenResponse);
	}

	public static boolean isNetworkConnected(Context context) {
		// getSystemService may return null, hence the check; a missing active network, or one that
		// is not yet connected, also counts as offline.
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr != null) {// check network availability
			NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNetworkAvailable(Context context) {
		return isNetworkConnected(context);
	}

	public static boolean isCollectionEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isNullOrEmpty(CharSequence value) {
		return (value == null || value.length() == 0);
	}

	/**
	 * Resets the client cached in {@link ApiClient}
	 */
	public static void clearCachedUser() {
		// Nulls the static Retrofit instance held by ApiClient, the class that resolveService asks
		// for its client.
		ApiClient.retrofit = null;
	}

	/**
	 * Compares two dotted version numbers
	 * 
	 * @return -1 if version1 < version 2 <br/>
	 *         0 if version1 == version 2 <br/>
	 *         1 if version1 > version 2 <br/>
	 */
	public static int compareVersions(String version1, String version2) {
		// split takes a regex, so the dot is escaped.
		String[] v1 = version1.split("\\.");
		String[] v2 = version2.split("\\.");
		// Missing parts count as 0, so "1.2" equals "1.2.0"; parts are compared as numbers, so
		// "1.10" is greater than "1.9"; a part that does not parse becomes -1 through
		// parseIntOrDefault and sorts below 0.
		int length = Math.max(v1.length, v2.length);
		for (int i = 0; i < length; i++) {
			// compare major, minor or revision number
			int v1i = (i < v1.length) ? parseIntOrDefault(v1[i]) : 0;
			int v2i = (i < v2.length) ? parseIntOrDefault(v2[i]) : 0;
			if (v1i != v2i) {
				if (v1i < v2i) {
					return -1;
				} else {
					return 1;
				}
			}
		}
		return 0;
	}

	public static int getDialogWidth(Context context) {
		// -1 marks the width as not yet measured; the first call measures the display and caches
		// its pixel width in BaseApplication for all later calls, so on that call the context has
		// to be an Activity.
		if (BaseApplication.displayWidth == -1) {
			//CALCULATE THE DISPLAY SIZE
			DisplayMetrics displayMetrics = new DisplayMetrics();
			((Activity) context).getWindowManager()
					.getDefaultDisplay()
					.getMetrics(displayMetrics);

			BaseApplication.displayWidth = displayMetrics.widthPixels;
		}
		// Dialogs take 80% of the display width: 1080 px gives 864.
		return (int) (BaseApplication.displayWidth * 0.8f);
	}

	public static Calendar parseCalendar(String dateTime, String format) {
		// Starts at the current time; empty input or a ParseException leaves it there, so the
		// caller always gets a Calendar back.
		Calendar calendar = Calendar.getInstance();
		if (!TextUtils.isEmpty(dateTime)) {
			// The pattern uses the device's default locale, which affects month and day names.
			SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
			try {
				calendar.setTime(formatter.parse(dateTime));
			} catch (ParseException ex) {
				String message = "formatDate() : " + ex.getMessage();
			}
		}
		return calendar;
	}

	public static String encryptWithSignature(String toEncrypt) {
		String encrypted = "";
		try {
			// Encrypts with the signature-derived key; on CryptoException the empty string is
			// returned.
			encrypted = CryptoUtils.encrypt(AppUtils.getAppSignature(),
					toEncrypt);
			String check = encrypted + "  --  "
					+ CryptoUtils.decrypt(AppUtils.getAppSignature(),
							encrypted);
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return encrypted;
	}

	public static void openAppUrl(Context context) {
		Intent viewIntent =
				new Intent("android.intent.action.VIEW",
						Uri.parse(context.getResources().getString(R.string.app_url)));
		// Starting an activity from a context that is not an Activity requires a new task, so this
		// flag lets any context call the method.
		viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(viewIntent);
	}

	public static String base64Encode(String toEncode) {
		String encodedStr = "";
		try {
			// The UTF-8 bytes are encoded with NO_WRAP, so the result has no line breaks, unlike
			// the DEFAULT output of getAppSignature: "hi" becomes "aGk=".
			encodedStr = Base64.encodeToString(toEncode.getBytes("UTF-8"),
					Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encodedStr;
	}

	/**
	 * Decrypt encrypted string based from Application signature
	 * @return the decrypted string, or null if it is null or cannot be decrypted
	 */
	public static String decryptOrNull(String toDecrypt) {
		// Returns null both for null input and when decryption throws, so callers cannot tell the
		// two cases apart.
		if ( toDecrypt != null) {
			try {
				return CryptoUtils.decrypt(AppUtils.getAppSignature(), toDecrypt);
			} catch (CryptoException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static <S> S resolveService(Class<S> serviceClass) {
		// Each call creates a new proxy for the interface from the client that
		// ApiClient.getRetrofit returns.
		return ApiClient.getRetrofit().create(serviceClass);
	}

	public static String reformatDate(String inputDate, String inputFormat, String outputFormat) {
		// Null input comes back as null, and an unparseable date comes back unchanged, so the
		// result may still be in inputFormat.
		String output = inputDate;
		if (output != null) {
			SimpleDateFormat formatter = new SimpleDateFormat(inputFormat, Locale.getDefault());
			try {
				Date date = formatter.parse(inputDate);
				// The same formatter, and so the same locale, is reused by switching its pattern
				// after parsing.
				formatter.applyPattern(outputFormat);
				output = formatter.format(date);
			} catch (ParseException ex) {
				String message = "formatDate() : " + ex.getMessage();
			}
		}
		return output;
	}

	public static String concatToString(Object ...objects) {
		StringBuilder sb = new StringBuilder();
		for (Object object : objects) {
			// StringBuilder.append(Object) writes null elements as "null".
			sb.append(object);
		}
		return sb.toString();
	}

	public static String concat(Object... objects) {
		return concatToString(objects);
	}

	public static String formatTabTitle(String title, String tabText) {
		// Title and tab text are joined with no separator.
		return concatToString(title, tabText);
	}

	public static String getAdditionalInfoValue(ActionCenterItem item, FieldMapping fieldMapping) {
		// A null flag counts as false, so the value is then looked up in the other additional
		// information map.
		if (fieldMapping.getIsInAdditionalInformation() != null
				&& fieldMapping.getIsInAdditionalInformation()) {
			if (item.getAdditionalInformation() != null) {
				// Returns null when the chosen map is null or has no entry for the mapped field; a
				// stored value is cast to String.
				return (String) item.getAdditionalInformation()
						.get(fieldMapping.getMappedField());
			}
		} else {
			if (item.getOtherAdditionalInformation() != null) {
				return (String) item.getOtherAdditionalInformation().get(
						fieldMapping.getMappedField());
			}
		}
		return null;
	}

	public static TextView createDialogTitle(Context context, int valueId) {
		// Inflated with no parent, so the root's layout params from XML are not applied; the
		// layout's root must be a TextView.
		TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.view_dialog_title, null);
		// In this overload the int is read as a string resource id.
		title.setText(valueId);
		return title;
	}

	public static TextView createDialogTitle(Context context, String value) {
		TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.view_dialog_title, null);
		title.setText(value);
		return title;
	}
}
