/*
 * Static helpers shared across the app for resources, formatting, files, bitmaps, intents, views
 * and network calls, all resting on state that init fills once from the Application: the
 * application context, default preferences, package version, device id, date formats, display
 * metrics, a Handler and the per-topic files path. Resource lookups fall back to placeholders such
 * as "???", empty arrays, 0, false or black when no context is set yet, while methods that use the
 * context, display metrics or files path directly need init to have run first. Intent helpers find
 * the current activity through the activity tracker of AppGlobals and do nothing without one; with
 * forceMain they first ask the user in a leave-app dialog. Version and environment strings combine
 * the package info with the "environment" preference.
 */
package de.elmenex.messeapp.core.tools;

import com.google.zxing.BarcodeFormat;

import com.google.zxing.qrcode.QRCodeWriter;

import com.google.zxing.common.BitMatrix;

import okio.Buffer;

import io.reactivex.Observable;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.MenuRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.activities.BaseActivity2;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.OkHttpClient;

import com.google.zxing.EncodeHintType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONTokener;

public class AppUtils {

    public final static String LINE_SEPARATOR = System.getProperty("line.separator");
    public final static String FILE_SEPARATOR = System.getProperty("file.separator");
    // Default package, over written in init()
    public static String appPackage = "APP";
    private static SharedPreferences prefs;
    public static DateFormat mediumDateFormat = null;
    /**
     * Holds "???" until init, then "AN_" plus the secure Android id, or "AN_Emulator" when that id
     * is null or the model is exactly google_sdk.
     */
    public static String deviceId = "???";
    private static NumberFormat numberFormat = null;
    private static boolean isEmulator = false;
    private static Context appContext = null;
    private static int appMode;
    private static Handler handler;
    private static boolean initialized = false;
    /**
     * version name of the installed package
     */
    private static String versionName = "0.0.0.0";
    /**
     * version code of the installed package
     */
    private static int versionCode = 0;
    private static String filesPath = "/data/data/com.company.appname/files/";
    private static String filesUrl = "file://" + filesPath;
    /**
     * Source of nextId; starts at 1 and, through nextId, stays within 1 to 0xFFFFFF.
     */
    private static AtomicInteger idCounter = new AtomicInteger(1);
    /**
     * The shared formats below are null until init creates them; all use the US locale, lenient
     * parsing and the default time zone as it is when init runs.
     */
    private static SimpleDateFormat dateFormat;
    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }
    private static SimpleDateFormat dateTimeFormat;
    public static SimpleDateFormat getDateTimeFormat() {
        return dateTimeFormat;
    }
    private static SimpleDateFormat dateTimeSecondsFormat;
    private static SimpleDateFormat dateTimeMillisFormat;
    private static SimpleDateFormat timeFormat;
    public static SimpleDateFormat getTimeFormat() {
        return timeFormat;
    }
    public static void setAppMode(int appMode) {
        AppUtils.appMode = appMode;
    }
    private static DisplayMetrics displayMetrics;
    private static final Pattern stringRefPattern = Pattern.compile("\\{@string/\\w*\\}");
    private static final Pattern stringNamePattern = Pattern.compile("(?!\\{@string)\\w*(?=\\})");

    /**
     * Runs once: a second call returns at once because initialized is set only at the very end.
     * appContext is assigned first because loadPackageInfo, updateFilesPath and the format setup
     * rely on it.
     */
    public static void init(Application app) {
        if (initialized) {
            return;
        }

        appContext = app.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        loadPackageInfo(appContext);

        deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null secure id falls back to the fixed text, so deviceId is never null after init.
        if (deviceId == null || Build.MODEL.equals("google_sdk")) {
            // Android SDK emulator fallback
            deviceId = "Emulator";
        }
        deviceId = "AN_" + deviceId; // add platform identifier

        // isEmulator uses contains, so any model name holding "google_sdk" or "Emulator" counts,
        // while the id fallback above needs the exact model google_sdk.
        if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")) {
            isEmulator = true;
        }

        // Device medium date style in the user's locale, unlike the fixed US patterns below.
        mediumDateFormat = android.text.format.DateFormat.getMediumDateFormat(appContext);
        appPackage = app.getPackageName();

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateFormat.setLenient(true);
        dateFormat.setTimeZone(TimeZone.getDefault());

        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        dateTimeFormat.setLenient(true);
        dateTimeFormat.setTimeZone(TimeZone.getDefault());

        dateTimeSecondsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeSecondsFormat.setLenient(true);
        dateTimeSecondsFormat.setTimeZone(TimeZone.getDefault());

        dateTimeMillisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        dateTimeMillisFormat.setLenient(true);
        dateTimeMillisFormat.setTimeZone(TimeZone.getDefault());

        timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        timeFormat.setLenient(true);
        timeFormat.setTimeZone(TimeZone.getDefault());

        // Needs the topic manager of AppGlobals to be ready already, since the files directory
        // follows the selected topic.
        updateFilesPath();

        displayMetrics = app.getResources().getDisplayMetrics();

        // Bound to the looper of the thread calling init, so init has to run on a thread with a
        // looper, such as the main thread.
        handler = new Handler();

        initialized = true;
    }

    private static void loadPackageInfo(Context appContext) {
        PackageManager pm = appContext.getPackageManager();
        String packageName = appContext.getPackageName();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException ignore) {
            // ignore
        }
    }

    /**
     * Points filesPath and filesUrl at a subdirectory of the internal files directory named after
     * the selected topic's id, or "app" with no topic, creating it if missing. Call it again after
     * the topic changes. mkdir creates only the last level, which suffices because getFilesDir
     * already provides its parent.
     */
    public static void updateFilesPath() {
        Topic topic = AppGlobals.getInstance().getTopicManager().getSelectedTopic();

        File internalDir = new File(appContext.getFilesDir(), topic != null ? topic.getTopicId() : "app");
        if (!internalDir.exists()) {
            internalDir.mkdir();
        }

        filesPath = internalDir.getAbsolutePath() + "/";
        filesUrl = "file://" + filesPath;
    }

    public static String getFilesPath() {
        return filesPath;
    }

    public static String getFilesUrl() {
        return filesUrl;
    }

    /**
     * Formats a byte count as Bytes, KB, MB or GB.
     */
    public static String formatFileSize(long bytes) {
        // Thresholds are decimal: 999 gives "999 Bytes", 1500 gives "2 KB", 2,500,000 gives "2.50
        // MB" in an English locale, and anything from 1e9 up is shown in GB. Negative counts land
        // in the Bytes branch.
        if (bytes < 1e3) {
            return formatBytes(bytes) + " Bytes";
        } else if (bytes < 1e6) {
            return formatKilobytes(bytes) + " KB";
        } else if (bytes < 1e9) {
            return formatMegabytes(bytes) + " MB";
        }
        return formatGigabytes(bytes) + " GB";
    }

    /**
     * Lazily builds one shared formatter with exactly two fraction digits in the default locale at
     * first use; a later locale change does not affect it.
     */
    private static void ensureNumberFormat() {
        if (numberFormat != null) {
            return;
        }
        numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
    }

    public static String formatBytes(long value) {
        return Long.toString(value);
    }

    public static String formatKilobytes(long value) {
        // Adds 500 before dividing to round half up: 1499 becomes 1, 1500 becomes 2. Counts from
        // 999,500 to 999,999 therefore show as "1000 KB" through formatFileSize.
        return Long.toString((long) ((value + 5.0e2) / 1.0e3));
    }

    public static String formatMegabytes(long value) {
        ensureNumberFormat();
        return AppUtils.numberFormat.format(value / 1.0e6);
    }

    public static String formatGigabytes(long value) {
        ensureNumberFormat();
        return AppUtils.numberFormat.format(value / 1.0e9);
    }

    /**
     * Maps the environment to a name suffix; "live" and any unknown value give an empty suffix.
     */
    public static String getEnvironmentSuffix() {
        String env = getEnvironment();
        if (env.equals("dev")) {
            return "-dev";
        } else if (env.equals("integration")) {
            return "-int";
        } else if (env.equals("staging")) {
            return "-stage";
        }
        return "";
    }

    public static String getScreenSizeName() {
        // The masked layout bits pick the name; SCREENLAYOUT_SIZE_UNDEFINED and unknown values
        // fall back to "AndroidNormal".
        int screenSize = getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "AndroidNormal";
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "AndroidSmall";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "AndroidLarge";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "AndroidXlarge";
            default:
                return "AndroidNormal";
        }
    }

    /**
     * Appends hex chunks of random ints until long enough, then cuts to length. toHexString drops
     * leading zeros, so chunks are 1 to 8 characters long. A length of 0 gives an empty string and
     * a negative length throws in substring.
     */
    public static String randomHexString(int length) {
        Random rnd = new Random();
        StringBuffer hexStringBuffer = new StringBuffer();
        while (hexStringBuffer.length() < length) {
            hexStringBuffer.append(Integer.toHexString(rnd.nextInt()));
        }

        return hexStringBuffer.toString().substring(0, length);
    }

    /**
     * The float result is truncated: 1.5 dp at density 2.0 gives 3 px, 0.7 dp at density 1.0 gives
     * 0.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.getResources().getDisplayMetrics());
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale, and truncates: 30 px at
     * scaledDensity 2.0 gives 15.
     */
    public static int pxToSp(float px) {
        float density = appContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / density);
    }

    /**
     * Scales the alpha channel of the color by the given factor.
     */
    public static int applyAlpha(int color, float factor) {
        // Only alpha changes and is rounded: alpha 255 with factor 0.5 gives 128, while red, green
        // and blue stay as they are.
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Formats the time range between two dates.
     */
    public static String formatDateRange(Date begin, Date end) {
        // Both times are formatted by DateUtils in the default zone and then go through
        // formatPair, so a missing side gets the from or until prefix and equal times collapse to
        // one.
        return formatPair(DateUtils.formatTimeInDefaultZone(begin), DateUtils.formatTimeInDefaultZone(end), resString2(StringIds.timeRangeFormat));
    }

    /**
     * Like formatPair, with the format taken from a string resource.
     */
    public static String formatPairRes(String first, String second, int formatStringId) {
        return formatPair(first, second, AppUtils.resString2(formatStringId));
    }

    /**
     * Blank means null, whitespace-only or the text "null". Both blank gives ""; only first set
     * gives the fromPrefix text, a space and first, e.g. "<from> 10:00"; only second set does the
     * same with untilPrefix; equal values come back once; otherwise format receives first and
     * second as its two %s arguments in that order.
     */
    public static String formatPair(String first, String second, String format) {
        if (isBlank(first) && isBlank(second)) {
            return "";
        }
        if (isBlank(second)) {
            return String.format("%s %s", resString2(StringIds.fromPrefix), first);
        } else if (isBlank(first)) {
            return String.format("%s %s", resString2(StringIds.untilPrefix), second);
        }

        if (first != null && first.equals(second)) {
            // both fields identical, return single
            return first;
        }
        return String.format(format, first, second);
    }

    /**
     * Joins the non-blank address parts line by line, zip and city on one line.
     */
    public static String formatAddress(String name, String street, String zip, String city, String country) {
        // Zip and city are skipped only when null and then joined with a space, so "12345" and
        // "Köln" give "12345 Köln"; an empty zip still contributes the separating space. Blank
        // lines, including the text "null", are dropped and the rest joined with line breaks.
        List<String> cityParts = new ArrayList<>();
        if (zip != null) {
            cityParts.add(zip);
        }
        if (city != null) {
            cityParts.add(city);
        }
        String cityLine = joinStrings(" ", cityParts);

        List<String> lines = new ArrayList<>();
        if (!isBlank(name)) {
            lines.add(name);
        }
        if (!isBlank(street)) {
            lines.add(street);
        }
        if (!isBlank(cityLine)) {
            lines.add(cityLine);
        }
        if (!isBlank(country)) {
            lines.add(country);
        }
        return joinStrings("\n", lines);
    }

    public static String unescapeText(String text) {
        // Turns the two characters backslash and n into a real line break and "&amp;" into "&",
        // then trims. A null text throws.
        return text.replace("\\n", "\n").replace("&amp;", "&").trim();
    }

    /**
     * Every other res* string helper goes through here or mirrors it: without an application
     * context it logs and returns "???" instead of throwing. With a context, an unknown id still
     * throws from getString.
     */
    public static String resString2(int resId) {
        if (appContext != null) {
            return appContext.getString(resId);
        } else {
            Log.e(appPackage, "resString(" + resId + ") failed.");
        }
        return "???";
    }

    /** Same as resString2. */
    public static String getString(int resId) {
        return resString2(resId);
    }

    /** The name most callers use for resString2. */
    public static String resString(int resId) {
        return resString2(resId);
    }

    /** Same as resString2, under the name the detail pages call. */
    public static String getResString(int resId) {
        return resString2(resId);
    }

    /**
     * The quantity is passed both to choose the plural form and as the single format argument, so
     * a plural such as "%d items" gets the number filled in.
     */
    public static String resQuantityString(int resId, int quantity) {
        if (appContext != null) {
            return appContext.getResources().getQuantityString(resId, quantity, quantity);
        } else {
            Log.e(appPackage, "resQuantityString(" + resId + ") failed.");
        }
        return "???";
    }

    /**
     * Looks the id up by name in the app package; getIdentifier returns 0 for an unknown name, and
     * getString(0) then throws Resources.NotFoundException. Unlike resString2, this needs init to
     * have run.
     */
    public static String resStringByName(String name) {
        return resString2(appContext.getResources().getIdentifier(name, "string", appContext.getPackageName()));
    }

    /**
     * Replaces {@string/name} references in the string with the referenced string resources.
     */
    public static String resStringWithReferences(int resId) {
        // Each match like "{@string/title}" is cut down to "title" by stringNamePattern, then
        // every occurrence of that reference is replaced with the looked-up text. The matcher
        // keeps scanning the original text, so a repeated reference is handled by the first
        // replace, and references inside inserted text are not expanded.
        String string = resString2(resId);
        Matcher matcher = stringRefPattern.matcher(string);
        boolean found = false;

        while (matcher.find()) {
            String substitute = matcher.group();
            Matcher nameMatcher = stringNamePattern.matcher(substitute);
            if (nameMatcher.find()) {
                String name = nameMatcher.group();
                // load the target text via identifier
                string = string.replace(substitute, resStringByName(name));
                found = true;
            }
        }
        // Only logged; text without any reference is returned as it is.
        if (!found) {
            Log.w(appPackage, "resReplacementString(" + resId + ") didn't find any string reference: " + string);
        }
        return string;
    }

    public static String[] resStringArray(int resId) {
        if (appContext != null) {
            return appContext.getResources().getStringArray(resId);
        } else {
            Log.e(appPackage, "resString(" + resId + ") failed.");
        }
        return new String[]{};
    }

    /**
     * Without a context the format is "???", which ignores args.
     */
    public static String resFormat(int resId, Object... args) {
        return String.format(resString2(resId), args);
    }

    /**
     * Returns 0 px when the context or its Resources is missing; getDimensionPixelSize rounds to
     * whole pixels and keeps a non-zero size at least 1 px.
     */
    public static int resDimensionPx(int resId) {
        int result = 0;
        if (appContext != null) {
            Resources resources = appContext.getResources();
            if (resources != null) {
                result = resources.getDimensionPixelSize(resId);
            } else {
                Log.wtf(appPackage, "resources is null");
                Log.e(appPackage, "resDimensPx(" + resId + ") failed.");
            }
        } else {
            Log.e(appPackage, "resDimensPx(" + resId + ") failed.");
        }
        return result;
    }

    /**
     * Falls back to Color.BLACK when init has not run.
     */
    public static int resColor(int resId) {
        if (appContext != null) {
            return appContext.getResources().getColor(resId);
        }
        return Color.BLACK;
    }

    /**
     * Accepts what Color.parseColor accepts, such as "#RRGGBB", "#AARRGGBB" or some color names;
     * null or any parse failure gives or.
     */
    @ColorInt
    public static int parseColorOr(String color, @ColorInt int or) {
        if (color == null) return or;

        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return or;
        }
    }

    /**
     * 0x80FF8800 prints as "#FF8800"; %06X pads with zeros, so pure blue 0xFF0000FF gives
     * "#0000FF".
     */
    public static String colorToHex(@ColorInt int color) {
        // slice alpha channel
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * Null without a context; ContextCompat picks the drawable call that fits the SDK level.
     */
    public static Drawable resDrawable(int resId) {
        if (appContext != null) {
            return ContextCompat.getDrawable(appContext, resId);
        }
        return null;
    }

    public static boolean resBoolean(int resId) {
        if (appContext != null) {
            return appContext.getResources().getBoolean(resId);
        } else {
            Log.e(appPackage, "resString(" + resId + ") failed.");
        }
        return false;
    }

    public static void setKeepScreenOn(boolean enabled) {
        // keeps the screen of the current activity on or lets it turn off
        int wakeLockSetting = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        // Window flags belong to one activity, so the current activity is taken from the tracker;
        // with none the call does nothing, and activities started later do not inherit the
        // setting.
        Activity activity = AppGlobals.getInstance().getActivityTracker().getCurrentActivity();
        if (activity == null) {
            return;
        }
        if (enabled) {
            activity.getWindow().addFlags(wakeLockSetting);
        } else {
            activity.getWindow().clearFlags(wakeLockSetting);
        }
    }

    public static void collapseView(final View view) {
        collapseViewAndRun(view, null);
    }

    /**
     * Shrinks the view from its measured height to 0 over an animation lasting that height in dp
     * as milliseconds, e.g. 300 px at density 2.0 lasts 150 ms. The view must already be measured;
     * a height of 0 gives a zero-length animation. On the last frame the view is hidden with GONE
     * and action runs.
     */
    public static void collapseViewAndRun(final View v, final Runnable action) {
        final int value = v.getMeasuredHeight();

        Animation resizeAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame hides the view instead of setting height 0; its layout height
                // keeps the last animated value, which is why expandView measures afresh before
                // showing it.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                    if (action != null) {
                        action.run();
                    }
                } else {
                    v.getLayoutParams().height = value - (int) (value * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        resizeAnimation.setDuration((int) (value / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(resizeAnimation);
    }

    public static void expandView(final View view) {
        // Measures at the parent's width, or the view's own width without a View parent, with
        // unlimited height to learn the full content height to animate toward.
        int parentWidth = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : view.getWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int value = view.getMeasuredHeight();

        // The view must be VISIBLE for the animation to show growth; ending on WRAP_CONTENT
        // instead of the measured number lets later content changes still resize it.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation resizeAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (value * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        resizeAnimation.setDuration((int) (value / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(resizeAnimation);
    }

    /**
     * Null and whitespace-only texts count as empty: "  " gives true.
     */
    public static boolean isEmpty(final String value) {
        if (value == null) {
            return true;
        }

        return value.trim().equals("");
    }

    /**
     * matches null, "" and "null"
     */
    public static boolean isBlank(final String value) {
        // Also true for "NULL" or "Null", since case is ignored; " null " with spaces is not
        // matched, because that comparison uses the untrimmed value.
        return isEmpty(value) || value.equalsIgnoreCase("null");
    }

    /**
     * Returns the code of the prior response if there is one, else the code of the response itself.
     */
    public static int getStatusCodeOf(Response response) {
        // After a redirect or auth retry the prior response is the one that triggered it, so a 301
        // leading to a 200 reports 301. Only one step back is taken.
        Response priorResponse = response.priorResponse();
        if (priorResponse != null) {
            return priorResponse.code();
        }
        return response.code();
    }

    /**
     * Counts a connecting network as connected; no active network gives false. Needs the context
     * from init.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Null and "" give false before the pattern runs.
     */
    public static boolean isValidEmail(final String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidUrl(String url) {
        try {
            URL ignored = new URL(url); // throwing call
            return true;
        } catch (MalformedURLException ignored) {
        }

        return false;
    }

    /**
     * @param date the date to format
     * @return ISO 8601 date with a colon in the zone offset, e.g. '2014-12-27T12:30:00+01:00'
     */
    public static String formatIso8601(Date date) {
        // The Z pattern writes the default-zone offset as +hhmm; the regex splits it into hours
        // and minutes and rewrites it with a colon, e.g. "+0100" becomes "+01:00". The
        // empty-string result is reached only if no such offset ends the text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        // '+0000' => '+00:00'
        String strDate = sdf.format(date);
        Pattern pattern = Pattern.compile("([+-]\\d{2})(\\d{2})$");
        Matcher matcher = pattern.matcher(strDate);
        if (matcher.find()) {
            strDate = strDate.replaceFirst("[+-]\\d{4}$", matcher.group(1) + ":" + matcher.group(2));
            return strDate;
        }

        return "";
    }

    /**
     * Copies one asset to a file path through the caller's buffer, which can be reused across
     * copies; an existing target is overwritten. The loop ends on -1, and at once for an empty
     * buffer, since read then returns 0. Streams are closed and nulled on success, so the finally
     * block only closes them after an exception.
     */
    public static void copyAsset(String name, String target, AssetManager am, byte[] buffer) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = am.open(name);
            out = new FileOutputStream(target);

            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;
            out.close();
            out = null;

            Log.d(appPackage, "copyAssetFile " + name + " copied to " + target);

        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Deletes an existing target, then copies the whole source with FileChannel.transferTo. The
     * input stream is opened before the try, so its failure throws before any stream needs
     * closing; the nested finally still closes the output if closing the input throws.
     */
    public static void copyFile(File source, File target) throws IOException {
        if (target.exists()) {
            target.delete();
        }
        FileInputStream inStream = new FileInputStream(source);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(target);
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            inChannel.transferTo(0L, inChannel.size(), outChannel);
        } finally {
            try {
                inStream.close();
            } finally {
                if (outStream != null) {
                    outStream.close();
                }
            }
        }
    }

    @Deprecated
    public static void copyFileWithBuffer(final String source, final String target, byte[] buffer) throws IOException {
        String dataDir = appContext.getFilesDir().getAbsolutePath() + File.separator;
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);

            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;
            out.close();
            out = null;

            Log.d(appPackage, "copyAssetFile " + source + " copied to " + target);

        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Takes the last path segment and replaces leading characters that are not allowed in file names.
     */
    public static String sanitizeFileName(String path) {
        // A path ending in "/" gives "x"; otherwise only the text after the last slash is kept,
        // e.g. "a/b/report.pdf" is cut to "report.pdf" before the pattern runs. A null path
        // throws.
        int length = path.length();
        int lastSlash = path.lastIndexOf('/');
        if (lastSlash >= length - 1) {
            return "x";
        }
        if (lastSlash >= 0) {
            path = path.substring(lastSlash + 1, length);
        }
        return path.replaceAll("^[.\\\\/:*?\"<>|]?[\\\\/:*?\"<>|]*", "x");
    }

    /**
     * A scale of -1 mirrors that axis; createBitmap with a matrix shifts the result back into
     * positive coordinates, so no translation is needed. Filtering is on.
     */
    private static Bitmap flipBitmap(Bitmap source, boolean flipHorizontal, boolean flipVertical) {
        Matrix m = new Matrix();
        float scaleX = flipHorizontal ? -1f : 1f;
        float scaleY = flipVertical ? -1f : 1f;
        m.preScale(scaleX, scaleY);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }

    /**
     * The string is parsed as a Uri and opened through the ContentResolver, so it needs a scheme
     * such as content: or file:; a bare path fails to open and the IOException makes the result
     * null.
     */
    public static Bitmap decodeBitmapFromString(String path, final int pixels, boolean autoRotate) {
        return decodeSampledBitmap(Uri.parse(path), pixels, autoRotate);
    }

    /**
     * Decodes twice: first only the bounds, then the pixels with a sample size chosen so the
     * decoded area fits pixels. The sample grows by one until width times height divided by sample
     * squared is at most pixels: 4000 x 3000 with pixels 1,000,000 tests 12M, 3M, 1.33M and 750k
     * and picks 4. The decoder uses the next lower power of two, so a sample of 3 decodes like 2.
     * Any IOException returns null.
     */
    public static Bitmap decodeSampledBitmap(Uri uri, final int pixels, boolean autoRotate) {
        final Uri uriFinal = uri;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream inputStream = AppUtils.getContext().getContentResolver().openInputStream(uriFinal);
            BitmapFactory.decodeStream(inputStream, null, bounds);
            inputStream.close();

            int sample = 1;
            while (true) {
                double options = bounds.outWidth * bounds.outHeight * (1.0 / Math.pow(sample, 2));
                if (options <= pixels) {
                    break;
                } else {
                    ++sample;
                }
            }
            bounds.inJustDecodeBounds = false;
            bounds.inSampleSize = sample;
            inputStream = AppUtils.getContext().getContentResolver().openInputStream(uriFinal);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, bounds);
            // Rotation comes from the MediaStore orientation column of the same Uri, not from EXIF
            // tags in the file.
            if (autoRotate) {
                bitmap = rotateBitmapByExif(bitmap, uri);
            }
            inputStream.close();

            return bitmap;
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Values of 0 and below, including -1 for no data, keep the source bitmap; any other value is
     * a clockwise rotation in degrees.
     */
    private static Bitmap rotateBitmapByExif(Bitmap source, Uri uri) {
        final int orientation = readExifRotation(uri);
        if (orientation <= 0) {
            return source;
        }
        Matrix m = new Matrix();
        m.postRotate(orientation);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }

    /**
     * Gives -1 for a null Uri, no cursor or no row; the cursor is closed in both outcomes.
     */
    private static int readExifRotation(Uri uri) {
        if (uri == null) {
            return -1;
        }

        String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
        int orientation = -1;
        Cursor c = appContext.getContentResolver().query(uri, orientationColumn, null, null, null);
        if (c != null && c.moveToFirst()) {
            orientation = c.getInt(0);
        }
        if (c != null) {
            c.close();
        }
        return orientation;
    }

    /**
     * Reads the orientation from the exif information of the file and returns an upright bitmap.
     */
    private static Bitmap applyExifOrientation(Bitmap bitmap, String path) throws IOException {
        // Reads the EXIF tag from the file at path, treating a missing tag as normal. Only the
        // three rotations and the two plain flips are handled; transposed, transverse and normal
        // orientations return the bitmap unchanged.
        ExifInterface ei = new ExifInterface(path);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: {
                return rotateBitmap(bitmap, 90);
            }
            case ExifInterface.ORIENTATION_ROTATE_180: {
                return rotateBitmap(bitmap, 180);
            }
            case ExifInterface.ORIENTATION_ROTATE_270: {
                return rotateBitmap(bitmap, 270);
            }
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: {
                return flipBitmap(bitmap, true, false);
            }
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
                return flipBitmap(bitmap, false, true);
            }
        }
        return bitmap;
    }

    private static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        // Rotation is clockwise about the origin and createBitmap re-bases the result, so 90 or
        // 270 degrees swaps width and height.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Draws the vector at its intrinsic size into a new ARGB_8888 bitmap; the bounds cover the
     * whole canvas so it fills the bitmap.
     */
    public static Bitmap vectorToBitmap(VectorDrawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * @return pixel width of the screen.
     */
    public static int getScreenWidth() {
        // displayMetrics is captured in init; before that it is null and both size getters throw.
        return displayMetrics.widthPixels;
    }

    /**
     * @return pixel height of the screen.
     */
    public static int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    /**
     * Matches exact dpi values only, listing intermediate densities with the bucket above them,
     * e.g. 420 gives "xxhdpi" and 280 gives "xhdpi". A value not listed, such as 213, logs a
     * warning and gives "mdpi".
     */
    public static String getDensityBucket() {
        int screenDensity = displayMetrics.densityDpi;

        if (screenDensity == 120) {
            return "ldpi";
        } else if (screenDensity == 160) {
            return "mdpi";
        } else if (screenDensity == 240) {
            return "hdpi";
        } else if (screenDensity == 320 || screenDensity == 260 || screenDensity == 280 || screenDensity == 300) {
            return "xhdpi";
        } else if (screenDensity == 480 || screenDensity == 340 || screenDensity == 360 || screenDensity == 400 || screenDensity == 420 || screenDensity == 440 || screenDensity == 450) {
            return "xxhdpi";
        } else if (screenDensity == 640 || screenDensity == 560) {
            return "xxxhdpi";
        }

        Log.w("utils", "unrecognized display density " + screenDensity + ", defaulting to mdpi");
        return "mdpi"; // fallback to mdpi
    }

    /**
     * True only when the manifest meta-data bundle exists and
     * firebase_analytics_collection_deactivated is absent or false; no bundle or any lookup error
     * gives false.
     */
    public static boolean isAnalyticsEnabled() {
        try {
            ApplicationInfo ai = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            if (aBundle != null) {
                return !aBundle.getBoolean("firebase_analytics_collection_deactivated");
            }
        } catch (final Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Inflating again needs a cleared menu, so items present before, including ones added in code,
     * are collected first and added back after the new resource. Only group, id, order, title and
     * visibility carry over; icons, check state and action views do not.
     */
    public static void reinflateMenu(Menu menu, MenuInflater inflater, @MenuRes int menuResId) {
        List<MenuItem> itemsToRestore = new ArrayList<>();

        for (int i = 0; i < menu.size(); i++) {
            itemsToRestore.add(menu.getItem(i));
        }

        menu.clear();

        inflater.inflate(menuResId, menu);

        for (MenuItem item : itemsToRestore) {
            menu.add(item.getGroupId(), item.getItemId(), item.getOrder(), item.getTitle());
            menu.findItem(item.getItemId()).setVisible(item.isVisible());
        }
    }

    /**
     * Default margin of 4 modules around the code.
     */
    public static Bitmap createQrCodeDefault(String content, int width, int height) {
        return createQrCode(content, width, height, 4);
    }

    /**
     * Renders the content as QR code bitmap, or returns null if that fails.
     */
    public static Bitmap createQrCode(String content, int width, int height, int margin) {
        // Encodes UTF-8 text with error correction level M and the given margin in modules, then
        // paints each matrix cell black or white into an RGB_565 bitmap the size of the matrix,
        // which the writer may make larger than asked when the code needs more room. Any
        // exception, for example for empty content, gives null.
        Bitmap result = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            Map<EncodeHintType, Object> map = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            map.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            map.put(EncodeHintType.MARGIN, margin);
            map.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);

            BitMatrix bitMatrix;
            bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, map);

            int mwidth = bitMatrix.getWidth();
            int mheight = bitMatrix.getHeight();

            result = Bitmap.createBitmap(mwidth, mheight, Bitmap.Config.RGB_565);
            for (int y = 0; y < mwidth; y++) {
                for (int x = 0; x < mheight; x++) {
                    result.setPixel(y, x, bitMatrix.get(y, x) ? Color.BLACK : Color.WHITE);
                }
            }

        } catch (Exception e) {
            return null;
        }
        return result;
    }

    /**
     * Goes through dialOrSms with call and forceMain set, so the leave-app dialog comes first.
     */
    public static void callPhoneNumber(String phoneNumber) {
        dialOrSms(phoneNumber, null, true, true);
    }

    public static void dialPhone(String phone) {
        dialPhoneNumber(phone, true);
    }

    public static void dialPhoneNumber(String phone, boolean forceMain) {
        dialOrSms(phone, null, false, forceMain);
    }

    /**
     * A null phone does nothing. The number is trimmed, a 10-character "telprompt:" prefix is cut
     * and "tel:" is added if missing, so "telprompt:0123" becomes "tel:0123". With call set, an
     * sms: VIEW intent is built from the phone as given, with smsBody as "sms_body"; otherwise a
     * DIAL intent opens the dialer on the tel: Uri.
     */
    private static void dialOrSms(String phone, String smsBody, boolean call, boolean forceMain) {
        if (phone == null) return;

        Intent intent;
        String phoneUri = phone.trim();
        if (phoneUri.startsWith("telprompt:"))
            phoneUri = phoneUri.substring(10);
        if (!phoneUri.startsWith("tel:"))
            phoneUri = "tel:" + phoneUri;

        if (call) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phone, null));
            intent.putExtra("sms_body", smsBody);
        } else {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneUri));
        }
        startIntent(intent, forceMain);
    }

    public static void sendSms(String phoneNumber, String messageBody) {
        dialOrSms(phoneNumber, messageBody, true, false);
    }

    /**
     * clazz is needed because a generic T[] cannot be created directly; Array.newInstance makes
     * one of the exact length. Null input gives null; otherwise the result is a new array.
     */
    public static <T> T[] removeNullsArray(Class<T> clazz, T[] originalArray) {
        if (originalArray == null) {
            return null;
        }
        List<T> nonNulls = new ArrayList<>();
        for (T element : originalArray) {
            if (element != null) {
                nonNulls.add(element);
            }
        }
        return nonNulls.toArray((T[]) Array.newInstance(clazz, nonNulls.size()));
    }

    /**
     * Builds a new list of the non-null elements, typed as the supertype R; the input list stays
     * untouched and null gives null.
     */
    public static <T extends R, R> List<R> removeNulls(List<T> list) {
        if (list == null) return null;

        List<R> toRemove = new ArrayList<>();
        for (T t : list) {
            if (t != null) {
                toRemove.add(t);
            }
        }
        return toRemove;
    }

    public static void sendEmail(String subject, String text, String emailAddress) {
        sendEmailIntent(subject, text, emailAddress, true);
    }

    /**
     * ACTION_SENDTO with a bare mailto: Uri limits the targets to email apps; the address, when
     * given, goes into EXTRA_EMAIL as a one-element array, the type that extra expects.
     */
    public static void sendEmailIntent(String subject, String text, String emailAddress, boolean forceMain) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        if (emailAddress != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        }
        startIntent(intent, forceMain);
    }

    /**
     * Does nothing when the service is missing; otherwise sets a plain-text clip and confirms with
     * a short toast.
     */
    public static void copyToClipboard(String label, String content) {
        ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;

        ClipData clip = ClipData.newPlainText(label, content);
        clipboard.setPrimaryClip(clip);
        toastRes(StringIds.copiedToClipboard);
    }

    /**
     * Uses isBlank, so the text "null" also hides the view.
     */
    public static void setTextOrHide(String text, TextView view) {
        if (AppUtils.isBlank(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Decodes the whole file, turns it upright from its EXIF tag, fits it within width by height
     * and writes it to a new temp file in the cache directory. The caller owns the returned file;
     * nothing here deletes it.
     */
    public static File createScaledTempFile(String path, int width, int height) throws IOException {
        Bitmap bitmap = applyExifOrientation(BitmapFactory.decodeFile(path), path);
        bitmap = scaleBitmap(bitmap, width, height);

        File outputFile = File.createTempFile("scaledMatchImage_", ".jpg", AppGlobals.instance.getApplicationContext().getCacheDir());
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 75, fileOutputStream);
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }

        return outputFile;
    }

    /**
     * Fits the bitmap inside the box keeping its aspect ratio and never enlarges it: 4000 x 3000
     * into 800 x 800 has ratio 1.33, the box ratio 1.0 is not larger, so height becomes 800 / 1.33
     * = 600 and the result is 800 x 600. A zero or negative box size returns the input. The sizes
     * are used directly as pixels.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int dpWidth, int dpHeight) {
        int orgWidth = bitmap.getWidth();
        int orgHeight = bitmap.getHeight();
        if (dpHeight <= 0 || dpWidth <= 0 || (orgWidth <= dpWidth && orgHeight <= dpHeight)) {
            // image is already small enough, ignore scaling
            return bitmap;
        }

        final float ratio = (float) orgWidth / orgHeight;
        if (dpWidth / (float) dpHeight > ratio) {
            dpWidth = (int) (dpHeight * ratio);
        } else {
            dpHeight = (int) (dpWidth / ratio);
        }

        return Bitmap.createScaledBitmap(bitmap, dpWidth, dpHeight, true);
    }

    /**
     * A null view does nothing; encode, when given, sets the default text encoding.
     */
    public static void configureWebView(WebView webView, String encode) {
        if (webView == null) {
            return;
        }

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        if (encode != null) {
            settings.setDefaultTextEncodingName(encode);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webView.setBackgroundColor(Color.WHITE);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    public static void toastRes(int resId) {
        toast(resString2(resId));
    }

    public static void toastResWithDuration(int resId, int duration) {
        toastWithDuration(resString2(resId), duration);
    }

    public static void toast(String msg) {
        toastWithDuration(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Uses the application context, so the toast needs no activity; it must be called from a
     * thread with a looper.
     */
    public static void toastWithDuration(String text, int duration) {
        Toast.makeText(appContext, text, duration).show();
    }

    /**
     * Shows a confirmation dialog on the UI thread of the current activity; the intent starts only
     * after the user confirms. With no tracked activity nothing happens.
     */
    public static void startActivityOnUiThread(final Intent intent) {
        final BaseActivity2 activity = AppGlobals.getInstance().getActivityTracker().getCurrentActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> showActivityDialog(activity, intent));
    }

    /**
     * The positive button starts the intent and turns a missing target app into a toast, with a
     * PDF-specific message when the intent type mentions pdf; the negative button only closes the
     * dialog.
     */
    private static void showActivityDialog(final BaseActivity2 activity, final Intent intent) {
        new AlertDialog.Builder(activity)
                .setMessage(resString2(StringIds.leaveAppMessage))
                .setPositiveButton(resString2(StringIds.dialogOk), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // (for pdf)
                            if ((intent.getType() != null && intent.getType().toLowerCase().contains("pdf"))) {
                                Toast.makeText(activity, StringIds.noPdfAppFound, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, StringIds.noAppFound, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .setNegativeButton(resString2(StringIds.dialogCancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    /**
     * The constant is looked up in the default's enum type; an unknown name, a null value or a
     * null default makes it return defaultValue.
     */
    public static <E extends Enum<E>> E enumValueOf(E defaultValue, String value) {
        try {
            return Enum.valueOf(defaultValue.getDeclaringClass(), value);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /** Opens the url in a browser, from the current activity. */
    public static void openUrl(String url) {
        openUrl(url, false);
    }

    public static void openUrl(String url, boolean forceMain) {
        url = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startIntent(browser, forceMain);
    }

    /**
     * Sets forceMain, so the user confirms in a dialog before the browser opens.
     */
    public static void openUrlOnUiThread(final String url) {
        openUrl(url, true);
    }

    /**
     * Top of the window's visible frame in pixels, which lies below a shown status bar; 0 without
     * a current activity.
     */
    public static int getVisibleTop() {
        final Activity activity = AppGlobals.getInstance().getActivityTracker().getCurrentActivity();
        if (activity == null) {
            return 0;
        }
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return r.top;
    }

    /**
     * With forceMainThread the start waits for a confirmation dialog on the UI thread; otherwise
     * the current activity starts the intent right away on the calling thread, and a missing
     * target app becomes a toast. Without a tracked activity nothing happens.
     */
    public static void startIntent(final Intent intent, boolean forceMainThread) {
        if (forceMainThread) {
            startActivityOnUiThread(intent);
            return;
        }

        final Context context = AppGlobals.getInstance().getActivityTracker().getCurrentActivity();
        if (context == null) {
            return;
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // (for pdf)
            if ((intent.getType() != null && intent.getType().toLowerCase().contains("pdf"))) {
                Toast.makeText(context, StringIds.noPdfAppFound, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, StringIds.noAppFound, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void setTranslucentStatusBar(BaseActivity2 activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Reads the platform dimen status_bar_height; 0 when no activity is tracked or the resource is
     * missing.
     */
    public static int getStatusBarHeight() {
        AppCompatActivity activity = AppGlobals.getInstance().getActivityTracker().getCurrentActivity();
        if (activity == null) {
            return 0;
        }
        int statusBarHeight = 0;
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Resolves actionBarSize from the context's theme and converts it to pixels; 0 when the theme
     * lacks it.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * newBuilder().build() gives a Request sharing the same body, which is written into an Okio
     * buffer and read back as UTF-8. A request without a body or any write failure returns the
     * fixed message instead of throwing.
     */
    public static String readRequestBody(Request request) {
        try {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (Exception e) {
            return "could not read body";
        }
    }

    public static InputStream wrapStream(InputStream inputStream) throws IOException {
        final BufferedStream bufferedStream = new BufferedStream(inputStream);
        if (bufferedStream.getMode() != BufferedStream.StreamMode.NONE) {
            bufferedStream.skipMarker();
        }
        return bufferedStream;
    }

    /**
     * Decodes as UTF-8 and collects the whole stream before building the tokener; parsing happens
     * only once the tokener is read. The stream is not closed here.
     */
    public static JSONTokener readJson(InputStream inputStream) throws UnsupportedEncodingException, IOException {
        final BufferedReader input = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

        return readAsJson(input);
    }

    private static JSONTokener readAsJson(final BufferedReader input) throws UnsupportedEncodingException, IOException {
        final StringBuilder buffer = new StringBuilder();
        String currentLine;

        // readLine strips \r\n, \r and \n alike, so every line, the last included, ends in a
        // single \n in the buffer.
        while ((currentLine = input.readLine()) != null) {
            buffer.append(currentLine).append("\n");
        }

        return new JSONTokener(buffer.toString());
    }

    /**
     * Returns the current value and moves the counter on in a compare-and-set loop, so concurrent
     * callers each get a different id. After 0xFFFFFF is handed out the next call returns 1 again,
     * so ids repeat after 16,777,215 calls.
     */
    public static int nextId() {
        int value;
        int next;

        do {
            value = idCounter.get();
            next = value + 1;
            if (next > 0xFFFFFF) {
                // keep ids within 24 bits, start again at 1
                next = 1;
            }
        } while (!idCounter.compareAndSet(value, next));

        return value;
    }

    /**
     * For environment "dev", version name "2.3" and code 1234 this gives "dev - v2.3.b34 /
     * 51.1.0"; in live it is "v2.3.b34".
     */
    public static String getFullVersion() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(getVersionLabel());

        buffer.append(".b");
        String versionCodeString = String.valueOf(getVersionCode());
        // Only the last two digits of the version code are shown, so 1234 gives ".b34". A code
        // with fewer than two digits, including the default 0, is shown whole.
        buffer.append(versionCodeString.substring(Math.max(0, versionCodeString.length() - 2)));

        if (!getEnvironment().equals("live")) {
            buffer.append(" / ");
            buffer.append("51.1.0");
        }
        return buffer.toString();
    }

    public static String getVersionLabel() {
        StringBuilder buffer = new StringBuilder();
        if (!getEnvironment().equals("live")) {
            buffer.append(getEnvironment());
            buffer.append(" - ");
        }
        buffer.append("v").append(getVersionName());
        return buffer.toString();
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The "environment" preference wins; without it, integration builds report "integration" and
     * others "live". Needs init, since prefs is set there.
     */
    public static String getEnvironment() {
        return AppUtils.getPreferences().getString("environment", AppGlobals.instance.isIntegrationBuild() ? "integration" : "live");
    }

    /**
     * Hands the device language code, e.g. "de", to resolveLanguage of the app settings.
     */
    public static String getLocalizedString() {
        return AppGlobals.getInstance().getSettings().resolveLanguage(AppUtils.getCurrentLanguage());
    }

    public static String joinStringsVarargs(String delimiter, String... strings) {
        return AppUtils.joinStrings(delimiter, Arrays.asList(strings));
    }

    /**
     * Null parts are skipped without leaving an empty slot, so ["a", null, "b"] with ", " gives
     * "a, b"; empty strings are kept. Each part is appended through its toString.
     */
    public static String joinStrings(String delimiter, Collection<?> strings) {
        final StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object part : strings) {
            if (part == null) {
                continue;
            }
            if (!first) {
                sb.append(delimiter);
            }
            sb.append(part);
            first = false;
        }
        return sb.toString();
    }

    /**
     * Application context from init and null before it; the res* helpers check for that, most
     * other methods here do not.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * Cancels queued and running calls whose request tag equals requestUrl; calls with another or
     * no tag are left alone. A null requestUrl does nothing.
     */
    public static void cancelMatchingCalls(OkHttpClient client, String requestUrl) {
        if (requestUrl == null) {
            return;
        }

        Observable.fromIterable(client.dispatcher().queuedCalls())
                .filter(call -> matchesRequestUrl(requestUrl, call))
                .forEach(Call::cancel);

        Observable.fromIterable(client.dispatcher().runningCalls())
                .filter(call -> matchesRequestUrlSecondary(requestUrl, call))
                .forEach(Call::cancel);
    }

    /**
     * Declared with throws Exception to fit the RxJava predicate used in the filter above.
     */
    private static boolean matchesRequestUrl(String requestUrl, Call call) throws Exception {
        return requestUrl.equals(call.request().tag());
    }

    private static boolean matchesRequestUrlSecondary(String requestUrl, Call call) throws Exception {
        return requestUrl.equals(call.request().tag());
    }

    /**
     * Created in init on that thread's looper; null before.
     */
    public static Handler getHandler() {
        return handler;
    }

    /**
     * Null until init.
     */
    public static SharedPreferences getPreferences() {
        return prefs;
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
