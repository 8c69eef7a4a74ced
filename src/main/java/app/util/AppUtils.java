/*
 * Gathers the app's static helpers: reading and writing paid-plan state in the shared preferences,
 * building and caching cloud storage clients, locating diary media files on disk, copying,
 * compressing and unzipping files, formatting sizes, and starting Android intents for sharing,
 * viewing and store links. Most paid-plan checks read the same preference keys ("ip" for the paid
 * flag, "pT" for the plan type, "o" for the order), so applyPaymentState, clearPaymentData and
 * migratePaymentPrefs decide what every other getter reports. Paths to diary media are "|"-joined
 * strings on a Diary; several methods split them, edit the list and save the diary back through
 * the app database. It also holds process checks that end the app when a debugger, tracer or a
 * process named "fridaserver" is found, and a daily state upload driven by the "la" preference.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import app.diary.SimpleSubscriber;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.WebActivity;
import com.eldaza.day.data.UserService;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.remote.AU;
import com.eldaza.day.data.remote.CR;
import com.eldaza.day.data.remote.OU;
import com.eldaza.day.data.remote.PI;
import com.eldaza.day.data.remote.StateService;
import com.eldaza.day.extra.b.BContentProvider2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.joda.time.DateTime;
import org.joda.time.Days;
import com.bumptech.glide.Glide;
import com.meituan.android.walle.WalleChannelReader;
import io.noties.markwon.Markwon;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.ext.tasklist.TaskListPlugin;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.image.glide.GlideImagesPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;
import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import top.zibin.luban.Luban;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.eldaza.day.util.DeviceUtils;

public class AppUtils {

    /**
     * Fixed once, when the class loads, from the default locale's country; changing the locale
     * later does not change it.
     */
    private static boolean inChina = StringUtils.equalsIgnoreCase(Locale.getDefault().getCountry(), "CN");

    /**
     * Filled on the first call to getShanghaiService and reused after that, so options read during
     * that first build stay for the life of the process.
     */
    public static CosXmlSimpleService shanghaiService;
    /**
     * Filled on the first call to getHongKongService and reused after that.
     */
    public static CosXmlSimpleService hongKongService;

    /**
     * 5242880 bytes is 5 × 1024 × 1024, i.e. 5 MiB.
     */
    public static Long getMaxFileSize() {
        return 5242880L;
    }

    /**
     * Compares by uuid, not by object identity, so a freshly loaded copy of a diary still matches.
     * Returns 0 both when the first element matches and when no element matches.
     */
    public static int indexOfDiary(List<Diary> list, Diary diary) {
        for (int i = 0; i < list.size(); i++) {
            if (StringUtils.equals(list.get(i).getUuid(), diary.getUuid())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The "s_host" preference is only read while the client is built; if it changes after the
     * first call, the cached client keeps the old accelerate setting until the process restarts.
     */
    public static CosXmlSimpleService getShanghaiService(Context context) {
        if (shanghaiService != null) {
            return shanghaiService;
        }
        String appId = "YOUR_COS_APP_ID";
        String region = "ap-shanghai";
        boolean accelerate = App.getInstance().getPrefs().getInt("s_host", 0) == 1;
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appId, region)
                .isHttps(true)
                .setAccelerate(accelerate)
                .builder();
        shanghaiService = new CosXmlSimpleService(context, serviceConfig);
        return shanghaiService;
    }

    /**
     * Same lazy build as the Shanghai client, but with no accelerate option.
     */
    public static CosXmlSimpleService getHongKongService(Context context) {
        if (hongKongService != null) {
            return hongKongService;
        }
        String appId = "YOUR_COS_APP_ID";
        String region = "ap-hongkong";
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appId, region)
                .isHttps(true)
                .builder();
        hongKongService = new CosXmlSimpleService(context, serviceConfig);
        return hongKongService;
    }

    /**
     * true maps to the Hong Kong region and false to Shanghai, the same two regions the cached
     * clients above use.
     */
    public static String getRegion(boolean highTime) {
        return highTime ? "ap-hongkong" : "ap-shanghai";
    }

    public static String getBackgroundPrefix() {
        return "diary-bg-p";
    }

    public static String getDrawPrefix() {
        return "diary-draw-p";
    }

    public static String getAudioPrefix() {
        return "diary-audio-p";
    }

    public static String getVideoPrefix() {
        return "diary-video-p";
    }

    public static String getImagePrefix() {
        return "diary-image-p";
    }

    /**
     * Falls back to the literal "o" when no order is stored; clearPaymentData removes the key, so
     * the fallback also appears after a reset.
     */
    public static String getOrderNumber() {
        return App.getInstance().getPrefs().getString("o", "o");
    }

    /**
     * Plan type written by applyPaymentState or migratePaymentPrefs; 0 means no plan is stored.
     */
    public static int getPayType() {
        SharedPreferences prefs = App.getInstance().getPrefs();
        return prefs.getInt("pT", 0);
    }

    /**
     * Only reflects what applyPaymentState last wrote; nothing here checks the stored end time.
     */
    public static boolean isPaidFlag() {
        SharedPreferences prefs = App.getInstance().getPrefs();
        return prefs.getBoolean("ip", false);
    }

    public static boolean isPaidType100() {
        SharedPreferences prefs = App.getInstance().getPrefs();
        return prefs.getInt("pT", 0) == 100;
    }

    /**
     * These four types are the time-limited ones: applyPaymentState sets the paid flag for them
     * only while the current time lies inside the paid window.
     */
    public static boolean isPaidPlanType() {
        int payType = getPayType();
        return payType == 3 || payType == 1004 || payType == 1005 || payType == 1006;
    }

    /**
     * Reports true when there is no connectivity service, no active network on API 23 and later,
     * or no capabilities for it, so callers that gate uploads on Wi-Fi proceed in those cases.
     * Before API 23, a missing network gives false instead.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return true;
        }
        boolean connected;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return true;
            }
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
            if (nc != null) {
                connected = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            } else {
                connected = true;
            }
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            connected = activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return connected;

    }

    /**
     * Uses the older NetworkInfo API on every version; a missing connectivity service or no active
     * network both give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String getFeedbackTag() {
        return "feedback";
    }

    /**
     * Requires at least one character and ASCII digits only, so "" and "12a" both give false.
     */
    public static boolean isDigits(String text) {
        return Pattern.compile("^[0-9]+$").matcher(text).matches();
    }

    /**
     * Matches exactly 11 digits starting with 1, e.g. "13800000000" matches, "2380000000" and
     * "138000000001" do not.
     */
    public static boolean isPhoneNumber(String text) {
        Pattern regex = Pattern.compile("^(1)[0-9]{10}$");
        Matcher matcher = regex.matcher(text);
        return matcher.matches();
    }

    /**
     * Any text with an "@" anywhere counts, including "@" alone.
     */
    public static boolean isEmailAddress(String text) {
        if (StringUtils.contains(text, "@")) {
            return true;
        }
        return false;
    }

    /**
     * Rejects anything that isEmailAddress or an 11-digit all-numeric string would accept, so a
     * username cannot be mistaken for an email or phone login. Shorter or longer digit strings
     * still pass.
     */
    public static boolean isValidUsername(String text) {
        if (StringUtils.contains(text, "@")) {
            return false;
        }
        if (StringUtils.isNumeric(text) && StringUtils.length(text) == 11) {
            return false;
        }
        return true;
    }

    /**
     * Keeps only the part before the first "_" and adds ".jpeg": "abc_123.png" gives "abc.jpeg",
     * while "abc.png" with no "_" comes back unchanged.
     */
    public static String toJpegName(String fileName) {
        String[] split = StringUtils.split(fileName, "_");
        if (split.length >= 2) {
            return split[0] + ".jpeg";
        }
        return fileName;
    }

    /**
     * Maps the plan type to a byte quota, e.g. type 18 gives 2147483648 (2 GiB) and type 3 gives
     * 21474836480 (20 GiB); any other non-zero type gives 10 GiB. A positive "s" preference,
     * stored by applyPaymentState from the server, overrides the table.
     */
    public static long getStorageLimit() {
        long result = 5248000L;
        int payType = getPayType();
        // Type 0 returns here, before the "s" override is read, so an unpaid user always gets
        // 5248000.
        if (payType == 0) {
            return result;
        } else if (payType == 18) {
            result = 2147483648L;
        } else if (payType == 19) {
            result = 1073741824L;
        } else if (payType == 105) {
            result = 1073741824L;
        } else if (payType == 2) {
            result = 5368709120L;
        } else if (payType == 20) {
            result = 524288000L;
        } else if (payType == 9) {
            result = 104857600L;
        } else if (payType == 3) {
            result = 21474836480L;
        } else if (payType == 1004) {
            result = 53687091200L;
        } else if (payType == 1005) {
            result = 107374182400L;
        } else if (payType == 1006) {
            result = 214748364800L;
        } else {
            result = 10737418240L;
        }

        SharedPreferences prefs = App.getInstance().getPrefs();
        long s = prefs.getLong("s", 0);
        // Only a positive stored value replaces the table result; 0 or a missing key keeps it.
        if (s > 0) {
            return s;
        }
        return result;
    }

    public static boolean shouldShowPayDialog() {
        SharedPreferences prefs = App.getInstance().getPrefs();
        return prefs.getBoolean("show_p_dialog", false);
    }

    public static boolean isHiddenFeature(Context context) {
        return false;
    }

    public static boolean isDisabledFeature(Context context) {
        return false;
    }

    private static String cachedDeviceId = "";
    /**
     * Returns the Walle channel string read from the installed package. A non-empty result is
     * cached in cachedDeviceId; when the channel is empty, "#" is returned but not cached, so the
     * next call reads the package again.
     */
    public static String getDeviceIdCached() {
        if (!StringUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        String id = WalleChannelReader.getChannel(App.getInstance());
        if (StringUtils.isEmpty(id)) {
            id = "#";
        } else {
            cachedDeviceId = id;
        }
        return id;
    }

    /**
     * Uncached variant of getDeviceIdCached: reads the channel on every call and falls back to
     * "#".
     */
    public static String getDeviceId() {
        String id = WalleChannelReader.getChannel(App.getInstance());
        if (StringUtils.isEmpty(id)) {
            id = "#";
        }
        return id;
    }

    /**
     * Reads the account JSON from the "au" preference through parseAuInfo; a missing or unparsable
     * value gives "".
     */
    public static String getUserId() {
        AU userAccount = parseAuInfo();
        if (userAccount != null) {
            return userAccount.getUserId();
        } else {
            return "";
        }
    }

    /**
     * Reads the "user" column of the first config row from the content provider, parses it as JSON
     * into OU and returns its objectId. A null cursor, an empty row or any parsing exception gives
     * "", and exceptions are logged rather than thrown.
     */
    public static String getUserObjectId() {
        Cursor cursor = BContentProvider2.queryConfig();
        if (cursor == null) {
            return "";
        }
        try {
            String user = "";
            if (cursor.moveToFirst()) {
                user = cursor.getString(cursor.getColumnIndex("user"));
            }
            cursor.close();
            if (!StringUtils.isEmpty(user)) {
                Gson gson = new Gson();
                OU cloudObject = gson.fromJson(user, OU.class);
                return cloudObject.objectId;
            }
        } catch (Exception e) {
            AppLog.warn("b e", "g b e: ", e);
        }
        return "";
    }

    /**
     * True only when the locale country is CN and the channel is not exactly "play".
     */
    public static boolean isChinaNotPlay() {
        return inChina && !StringUtils.equals(WalleChannelReader.getChannel(App.getInstance()), "play");
    }

    public static boolean isPlayChannel() {
        return StringUtils.equals(WalleChannelReader.getChannel(App.getInstance()), "play");
    }

    public static boolean isChina() {
        return inChina;
    }

    /**
     * Prefers the synced draw name and uses the local draw path only when the synced one is null,
     * empty or whitespace.
     */
    public static String getDrawPath(Diary diary) {
        String image;
        image = StringUtils.defaultIfBlank(diary.getDraw(), diary.getLocalDraw());
        return image;
    }

    /**
     * Despite the local variable names, the order is the draw path first, then the entries from
     * getImages, then those from getLocalImages. Null strings become empty arrays, so a diary with
     * no media gives an empty list.
     */
    public static ArrayList<String> getAllImagePaths(Diary diary) {
        ArrayList<String> imagePaths = new ArrayList<>();
        String imageString = diary.getLocalImages();
        String otherImagesString = diary.getImages();
        String[] otherImages = StringUtils.split(StringUtils.defaultString(imageString), "|");
        String[] localOtherImages = StringUtils.split(StringUtils.defaultString(otherImagesString), "|");
        String firstImagePath = getDrawPath(diary);
        if (!TextUtils.isEmpty(firstImagePath)) {
            imagePaths.add(firstImagePath);
        }
        Collections.addAll(imagePaths, localOtherImages);
        Collections.addAll(imagePaths, otherImages);
        return imagePaths;
    }

    /**
     * Same order as getAllImagePaths but without local entries: the synced draw first, then the
     * synced images.
     */
    public static ArrayList<String> getCloudImagePaths(Diary diary) {
        ArrayList<String> imagePaths = new ArrayList<>();
        String[] images = StringUtils.split(StringUtils.defaultString(diary.getImages()), "|");
        String draw = diary.getDraw();
        if (!TextUtils.isEmpty(draw)) {
            imagePaths.add(draw);
        }
        Collections.addAll(imagePaths, images);
        return imagePaths;
    }

    /**
     * Opening the FileOutputStream truncates file "c" to zero bytes before the loop reads it, so
     * the loop copies nothing and the file ends up empty. If "c" does not exist, the
     * FileInputStream fails, the exception is ignored, and the preference keys are still removed.
     */
    public static void clearPaymentData(SharedPreferences prefs) {
        File c = new File(App.getInstance().getFilesDir() + File.separator + "c");

        // 以写方式重新打开文件会清空其内容
        try (InputStream in = new FileInputStream(c)) {
            try (OutputStream out = new FileOutputStream(c)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                IOUtils.closeQuietly(out);
            } catch (Exception e) {
                e.printStackTrace();
            }
            IOUtils.closeQuietly(in);
        } catch (Exception err) {
            // ignored
        }

        // Removes every key applyPaymentState writes except "se", so afterwards isPaidFlag is
        // false, getPayType is 0 and getOrderNumber falls back to "o".
        prefs.edit()
                .remove("pT")
                .remove("pTime")
                .remove("pEndTime")
                .remove("ua")
                .remove("ip")
                .remove("o")
                .remove("s")
                .apply();
    }

    /**
     * Sorts the server's plan type into three groups: time-limited types, where the paid flag
     * depends on the current time; permanent types, which are marked paid outright; and everything
     * else, which wipes the stored payment state. Only the first two groups go on to store the
     * type, times and quota.
     */
    public static void applyPaymentState(SharedPreferences prefs, PI orderInfo) {
        int payType = orderInfo.t;
        long payTime = orderInfo.pT;
        long payEndTime = orderInfo.pET;

        if (payType == 3 || payType == 11 || payType == 13
                || payType == 14
                || payType == 17 || payType == 1004 || payType == 1005
                || payType == 1006) {
            // The window is exclusive at both ends: with pT = 1000 and pET = 2000, a time of 1500
            // marks the user paid, while 2000 or later clears the flag and the order. The type and
            // times are still stored below either way.
            long now = System.currentTimeMillis();
            if (now > payTime && now < payEndTime) {
                prefs.edit()
                        .putBoolean("ip", true)
                        .putString("o", orderInfo.o)
                        .remove("orderId")
                        .apply();
            } else {
                prefs.edit()
                        .putBoolean("ip", false)
                        .remove("o")
                        .apply();
            }
        } else if (payType == 1 || payType == 2 || payType == 12 || payType == 9 || payType == 15
                || payType == 16
                || payType == 18 || payType == 37 || payType == 19
                || payType == 20
                || payType == 39 || payType == 100 || payType == 1019
                || payType == 1020
                || payType == 1037 || payType == 1001 || payType == 101
                || payType == 102
                || payType == 105) {
            prefs.edit().putBoolean("ip", true).putString("o", orderInfo.o).remove("orderId").apply();
        } else if (payType == -1) {
            // -1 also raises App.isFirstRunPending before the reset; other unknown types only
            // reset.
            App.isFirstRunPending = true;
            clearPaymentData(prefs);
            return;
        } else {
            clearPaymentData(prefs);
            return;
        }

        // "ua" records when this state was applied, not a time taken from the order.
        prefs.edit()
                .putInt("pT", payType)
                .putLong("pTime", payTime)
                .putLong("pEndTime", payEndTime)
                .putLong("ua", System.currentTimeMillis())
                .putBoolean("se", true)
                .apply();

        // A positive quota from the order becomes the override that getStorageLimit returns; zero
        // or a negative value removes any earlier override.
        long status = orderInfo.s;
        if (status > 0) {
            prefs.edit().putLong("s", status).apply();
        } else {
            prefs.edit().remove("s").apply();
        }
    }

    /**
     * Paid, but not one of the types 16, 101 or 102, which isPaidSpecialType covers instead.
     */
    public static boolean isPaidNormal() {
        int payType = getPayType();
        return isPaidFlag() &&
                payType != 16 && payType != 101 && payType != 102;
    }

    /**
     * The base name decides the result: a 36-character name is returned as is, and "<36
     * chars>_<name>" returns its first part. Anything else gets a new random UUID, so repeated
     * calls for the same odd name give different values.
     */
    public static String parseUuid(String filename) {
        filename = FilenameUtils.getBaseName(filename);
        if (filename.length() == 36) {
            return filename;
        } else if (StringUtils.split(filename, "_").length == 2 && StringUtils.split(filename, "_")[0].length() == 36) {
            // uuid_name
            return StringUtils.split(filename, "_")[0];
        } else {
            return UUID.randomUUID().toString();
        }
    }

    /**
     * True when the "au" preference exists, even if empty, or when the content provider holds a
     * non-empty user.
     */
    public static boolean hasAccount() {
        return App.getInstance().getPrefs().contains("au") || hasUserInProvider();
    }

    /**
     * Returns null for a missing or empty value and for JSON that Gson cannot parse, so callers
     * only need a null check.
     */
    public static AU parseAuInfo() {
        String acc = App.getInstance().getPrefs().getString("au", "");
        if (StringUtils.isEmpty(acc)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            return gson.fromJson(acc, AU.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes only the header, so no pixel memory is allocated; BitmapFactory leaves outWidth and
     * outHeight at -1 when the file cannot be decoded.
     */
    public static boolean isValidImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return !(options.outWidth == -1 || options.outHeight == -1);

    }

    /**
     * Moves one image from the local list to the synced list: origin is removed from
     * getLocalImages, newFileName is appended to getImages, and the diary is flagged unsynced and
     * saved, so the next sync treats it as changed.
     */
    public static void replaceImage(Diary diary, String origin, String newFileName) {
        // ArrayUtils.removeElement drops only the first equal entry; any duplicates of origin stay
        // in the local list.
        String[] localImageList = (String[]) ArrayUtils.removeElement(StringUtils.split(StringUtils.defaultString(diary.getLocalImages()), "|"), origin);
        diary.setLocalImages(StringUtils.join(localImageList, "|"));
        String otherImages = StringUtils.defaultString(diary.getImages());
        String[] otherImageList = StringUtils.split(otherImages, "|");
        List<String> newList = new ArrayList<>();
        // Guards against a null array from split, so the new name can always be appended.
        CollectionUtils.addAll(newList, ObjectUtils.defaultIfNull(otherImageList, new String[0]));
        newList.add(newFileName);
        diary.setImages(StringUtils.join(newList, "|"));
        diary.setIsSynced(false);
        App.getInstance().getDatabase().saveDiary(diary);
    }

    /**
     * Same move as replaceImage, applied to the local and synced audio lists.
     */
    public static void replaceAudio(Diary diary, String origin, String newFileName) {
        String[] localImageList = (String[]) ArrayUtils.removeElement(StringUtils.split(StringUtils.defaultString(diary.getLocalAudio()), "|"), origin);
        diary.setLocalAudio(StringUtils.join(localImageList, "|"));
        String otherImages = StringUtils.defaultString(diary.getAudio());
        String[] otherImageList = StringUtils.split(otherImages, "|");
        List<String> newList = new ArrayList<>();
        CollectionUtils.addAll(newList, ObjectUtils.defaultIfNull(otherImageList, new String[0]));
        newList.add(newFileName);
        diary.setAudio(StringUtils.join(newList, "|"));
        diary.setIsSynced(false);
        App.getInstance().getDatabase().saveDiary(diary);
    }

    /**
     * The draw is a single value, so the synced name replaces it and the local path is cleared;
     * origin is not read.
     */
    public static void replaceDraw(Diary diary, String origin, String newFileName) {
        diary.setDraw(newFileName);
        diary.setLocalDraw(null);
        diary.setIsSynced(false);
        App.getInstance().getDatabase().saveDiary(diary);
    }


    /**
     * Hides UCrop's bottom controls and paints the status bar, toolbar and root view with the dark
     * background colour, with white toolbar widgets.
     */
    public static UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();

        options.setHideBottomControls(true);

        int bgColor = ContextCompat.getColor(App.getInstance(), R.color.colorDarkBg);
        options.setStatusBarColor(bgColor);
        options.setToolbarColor(bgColor);
        options.setRootViewBackgroundColor(bgColor);
        options.setToolbarWidgetColor(Color.WHITE);
        return options;
    }

    /**
     * Always the same file name in the external cache, so each call points to the same temp.jpeg
     * and a new capture overwrites the last one.
     */
    public static Uri getTempImageUri(Context context) {
        return Uri.fromFile(context.getExternalCacheDir()).buildUpon().appendPath("temp.jpeg").build();
    }

    /**
     * Uses the view's window token, so the view needs to be attached to a window.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Only asks for the keyboard when the view actually takes focus; SHOW_IMPLICIT lets the system
     * decline.
     */
    public static void showKeyboard(View v) {
        if (v.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public static void copyToClipboard(Context context, CharSequence label, CharSequence text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    /**
     * Returns degrees, not an EXIF code: only the three pure rotations map to 90, 180 and 270.
     * Flips, transposes, a missing tag and read errors all give 0.
     */
    public static int getExifRotation(String imagePath) {
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转角度
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        return 0;
    }

    /**
     * Expects an ExifInterface ORIENTATION_* code, not the degrees from getExifRotation: passing
     * 90 falls to the default branch and returns the bitmap unchanged. Flip codes use a negative
     * scale, e.g. FLIP_HORIZONTAL mirrors across the vertical axis.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix m = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                return bitmap;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                m.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                m.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                m.setRotate(180);
                m.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                m.setRotate(90);
                m.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                m.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                m.setRotate(-90);
                m.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                m.setRotate(-90);
                break;
            default:
                return bitmap;
        }
        try {
            // Builds a new bitmap through the matrix; the filter flag smooths pixels for the
            // rotated and scaled cases.
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            // The input is recycled once the copy exists, so callers must stop using the bitmap
            // they passed in and use the returned one.
            bitmap.recycle();
            return bmp;
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        // Reached only after an OutOfMemoryError; the input is not recycled on that path and the
        // caller receives null.
        return null;
    }

    /**
     * Ends the process at once for a debuggable build, then starts a background thread named "XT"
     * that never stops and checks every two seconds for an attached Java debugger or a non-zero
     * TracerPid. Each call starts another such thread.
     */
    public static void guardAgainstDebugging(Context context) {
        if (isDebuggable(context)) {
            System.exit(0);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // 每隔两秒检测一次
                        Thread.sleep(2000L);

                        // Covers a Java-level debugger; isTracerAttached covers a native tracer
                        // through /proc.
                        if (Debug.isDebuggerConnected()) {
                            System.exit(0);
                        }

                        if (isTracerAttached()) {
                            // 退出app
                            System.exit(0);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "XT").start();
    }

    /**
     * colorId is a colour resource id resolved against the context; tintMenuIconColor takes an
     * already resolved ARGB value instead.
     */
    public static void tintMenuIcon(Context context, MenuItem menuItem, int colorId) {
        Drawable drawable = DrawableCompat.wrap(menuItem.getIcon());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
        menuItem.setIcon(drawable);
    }

    public static void tintMenuIconColor(Context context, MenuItem menuItem, int color) {
        Drawable drawable = DrawableCompat.wrap(menuItem.getIcon());
        DrawableCompat.setTint(drawable, color);
        menuItem.setIcon(drawable);
    }


    /**
     * Returns null when the drawable resource cannot be loaded. The tint is applied to the
     * drawable from ContextCompat without wrapping it first.
     */
    public static Drawable tintDrawable(Context context, int drawableId, int colorId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
        }
        return drawable;
    }

    /**
     * Same as tintDrawable, but with an ARGB colour value instead of a resource id.
     */
    public static Drawable tintDrawableColor(Context context, int drawableId, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            DrawableCompat.setTint(drawable, color);
        }
        return drawable;
    }

    /**
     * Upper-case digits, so md5Hex returns upper-case hex.
     */
    private static final char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Each digest byte becomes two hex characters, e.g. 0xA3 gives "A3", so a 16-byte MD5 gives 32
     * characters. Any exception gives "".
     */
    private static String md5Hex(byte[] data) {
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(data);

            byte[] md = mdTemp.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte is widened to int with sign extension, but masking after the shift
                // keeps only the high nibble, so negative bytes still index 0 to 15.
                str[k++] = hexChars[byte0 >>> 4 & 0xf];
                str[k++] = hexChars[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 是否是Debug版本
     *
     * @return
     */
    private static boolean isDebuggable(Context context) {
        // False when the application info cannot be read.
        boolean debuggable = false;

        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception ex) {
            ;
        }

        return debuggable;
    }

    /**
     * 是否被调试
     *
     * @return
     */
    private static boolean isTracerAttached() {
        // 读取当前进程状态
        File file = new File(String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid()));
        // Reads /proc/<own pid>/status line by line; a line such as "TracerPid:\t1234" splits on
        // ":" into two parts, and the trimmed number decides the result.
        try {
            // 寻找当前的TracerPid
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                // 若TracerPid的值不为0，则说明正在被调试
                if (line.contains("TracerPid")) {
                    String[] ary = line.split(":");
                    // NumberUtils.toInt gives 0 for text it cannot parse, so a malformed value
                    // counts as no tracer.
                    if (ary.length == 2 && NumberUtils.toInt(ary[1].trim()) != 0) {
                        return true;
                    }
                }
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Falls back to 1.0 when the system has no font scale setting.
     */
    public static float getFontScale(Context context) {
        float fontScale = 1.0f;
        try {
            fontScale = Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return fontScale;
    }

    /**
     * Checks that some app can open the store URI before starting it, so devices without a store
     * show a short toast instead of throwing. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
     * start it.
     */
    public static void openAppMarket(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "no store", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Not cancelable by tapping outside; the positive button sends the user to the store through
     * openAppMarket, and the negative button only closes the dialog.
     */
    public static void showUpgradeDialog(Activity activity) {
        new MaterialAlertDialogBuilder(activity)
                .setTitle("提示").setMessage("当前版本过低，为保证您的正常使用，请升级最新版本")
                .setPositiveButton("应用市场升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppMarket(activity);
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false).show();
    }

    /**
     * Resolves the intent first, like openUrl, and shows a toast when no app can handle it.
     */
    public static void openHomePage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://notes.example/day"));
        if (activity.getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "error: no web activity", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the page in the app's own WebActivity rather than an external browser.
     */
    public static void openPrivacyPolicy(Activity activity) {
        String url;
        url = "https://notes.example/day/privacy";
        WebActivity.start(activity, url);
    }

    /**
     * Any URI is accepted; if nothing on the device handles it, a toast is shown instead of
     * throwing.
     */
    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (activity.getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "error: no web activity", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tests only whether the "n" key exists, not its value.
     */
    public static boolean hasNoticeFlag() {
        return App.getInstance().getPrefs().contains("n");
    }

    /**
     * Same as shareFile, but the subject gets a fixed prefix in front of the given text; title is
     * not used.
     */
    public static void shareFileWithSubject(Activity activity, String subject, String title, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("application/*");
        String subjectCore = "【一本日记】数据导出: " + subject;
        intent.putExtra(Intent.EXTRA_SUBJECT, subjectCore);
        // The authority is the package name plus ".fileprovider" and has to match the provider
        // declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(intent, "发送..."));
    }

    /**
     * Sends the file through a chooser with a generic application MIME type.
     */
    public static void shareFile(Activity activity, String subject, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("application/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", file);

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(intent, "发送..."));
    }

    /**
     * Opens the file in an external audio player; the read-permission grant lets the receiving app
     * open the content URI from FileProvider.
     */
    public static void openAudioFile(Activity activity, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "audio/*");
        activity.startActivity(intent);
    }

    /**
     * Writes every entry of the archive under directory, creating folders as needed. Entries whose
     * canonical path would land outside the target stop the whole extraction with an IOException,
     * leaving files written up to that point in place.
     */
    public static void unzip(File source, File directory) throws IOException {
        try (ZipInputStream zi = new ZipInputStream(new BufferedInputStream(new FileInputStream(source)))) {
            ZipEntry ze;
            final int bufferPoolSize = 1024 * 8;
            byte[] b = new byte[bufferPoolSize];
            // Canonical paths resolve ".." and symbolic links, so the check below compares real
            // locations.
            String dirPath = directory.getCanonicalPath();
            // The trailing separator keeps sibling folders out: with a target of /data/out, an
            // entry resolving to /data/outside does not start with "/data/out/" and is rejected.
            String dirPrefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            while ((ze = zi.getNextEntry()) != null) {
                File dest = new File(directory, ze.getName());
                String destPath = dest.getCanonicalPath();
                if (!destPath.equals(dirPath) && !destPath.startsWith(dirPrefix)) {
                    throw new IOException("Entry is outside of the target directory: " + ze.getName());
                }
                File parent;
                // A directory entry is itself the folder to create; a file entry needs its parent
                // folder.
                if (ze.isDirectory()) {
                    parent = dest;
                } else {
                    parent = dest.getParentFile();
                }
                if (!parent.isDirectory()) {
                    if (!parent.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " + parent.getAbsolutePath());
                    }
                }
                // Directory entries stop here, after their folder exists.
                if (ze.isDirectory()) {
                    continue;
                }
                // zi.read returns -1 at the end of the current entry, not of the archive, so each
                // file gets only its own bytes; the buffer is shared across entries.
                try (FileOutputStream fo = new FileOutputStream(dest)) {
                    int read;
                    while ((read = zi.read(b)) != -1) {
                        fo.write(b, 0, read);
                    }
                }
            }
        }
    }

    /**
     * Replaces sourceFile in place with a Luban-compressed copy. GIFs and files outside the size
     * range are left alone, and every exception is logged and swallowed, so callers never see the
     * declared Exception.
     */
    public static void compressImage(Context context, File sourceFile) throws Exception {
        try {
            String ext = FilenameUtils.getExtension(sourceFile.getName());
            if (StringUtils.equalsIgnoreCase(ext, "gif")) {
                return;
            }
            AppLog.info("c", "src: " + sourceFile.getName() + ", " + sourceFile.length());
            // Only files larger than 300 KiB (307200 bytes) and smaller than 40 MiB (41943040
            // bytes) are compressed.
            if (sourceFile.length() <= 307200L
                    || sourceFile.length() >= 41943040L) {
                return;
            }

            // The compress folder must exist before Luban writes into it.
            FileUtils.forceMkdir(new File(FileDirs.getCompressDir()));

            // Alpha is kept only for PNG sources; ignoreBy(50) lets Luban skip inputs below its
            // own threshold.
            List<?> fs = Luban.with(context)
                    .setTargetDir(FileDirs.getCompressDir())
                    .setFocusAlpha(StringUtils.equalsIgnoreCase(ext, "png"))
                    .ignoreBy(50)
                    .load(sourceFile)
                    .get();

            File targetFile = (File) fs.get(0);

            AppLog.info("c", "lu: " + targetFile.length());

            // When Luban returns the original file, nothing is moved. Otherwise the source is
            // deleted, the compressed file is copied to the source path, and the temporary copy is
            // deleted, so callers keep the same path.
            if (!StringUtils.equals(targetFile.getPath(), sourceFile.getPath())) {
                FileUtils.forceDelete(sourceFile);
                copyFile(targetFile, sourceFile);
                FileUtils.forceDelete(targetFile);
            }
        } catch (Exception e) {
            AppLog.error("cp", "c er: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A .nomedia file keeps the system media scanner from indexing the root folder. Creation
     * failures are rethrown unchecked.
     */
    public static void createNoMediaFile() {
        String path = FileDirs.getRootDir();
        File noMediaFile = new File(path, ".nomedia");
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Overwrites destFile if it exists; failures opening or reading either file propagate as
     * IOException.
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        try (InputStream src = new FileInputStream(srcFile)) {
            try (OutputStream dest = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = src.read(buffer)) > 0) {
                    dest.write(buffer, 0, read);
                }
                dest.flush();
                IOUtils.closeQuietly(dest);
            }
            IOUtils.closeQuietly(src);
        }
    }

    /**
     * Copies the file to the external cache under a random UUID name, turning a "jpg" extension
     * into "jpeg". A failed copy is only logged, and the target File is returned anyway, even if
     * it does not exist or is incomplete.
     */
    public static File copyToCache(String path) {
        String name = UUID.randomUUID().toString();
        File source = new File(path);
        String ext = FilenameUtils.getExtension(source.getName());
        if (StringUtils.equalsIgnoreCase(ext, "jpg")) {
            ext = "jpeg";
        }
        File cacheFile = new File(App.getInstance().getExternalCacheDir(), name + "." + ext);
        try {
            AppUtils.copyFile(source, cacheFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cacheFile;
    }

    /**
     * Same provider read as getUserObjectId but only checks for a non-empty "user" value; a
     * missing column (index -1) counts as no user.
     */
    public static boolean hasUserInProvider() {
        Cursor cursor = BContentProvider2.queryConfig();
        if (cursor == null) {
            return false;
        }
        String user = "";
        int columnIndex = cursor.getColumnIndex("user");
        // moveToFirst fails on an empty cursor, which keeps user empty.
        if (cursor.moveToFirst() && columnIndex >= 0) {
            user = cursor.getString(columnIndex);
        }
        cursor.close();
        return !StringUtils.isEmpty(user);
    }

    /**
     * Deletes the row with _id 1 from the provider's "b" table, and only when the config query
     * returned at least one row.
     */
    public static void clearProviderUser() {
        ContentResolver contentResolver = App.getInstance().getContentResolver();
        Cursor cursor = BContentProvider2.queryConfig();
        if (cursor != null && cursor.getCount() > 0) {
            String authority = App.getInstance().getPackageName() + ".b";
            contentResolver.delete(Uri.parse("content://" + authority + "/b"), "_id = ?", new String[]{"1"});
            cursor.close();
        }
    }

    /**
     * Closes both streams after copying, so they cannot be reused; returns true unless an
     * IOException is thrown.
     */
    public static boolean copyAll(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
        return true;
    }

    /**
     * Copies src to dest on an IO thread, deletes src after a successful copy, and hands dest to
     * callback on the main thread. It is effectively a move.
     */
    public static void copyFileAsync(String src, String dest, Action1<String> callback) {
        Observable.create(new Action1<Emitter<String>>() {
                    @Override
                    public void call(Emitter<String> emitter) {
                        try {
                            File srcFile = new File(src);
                            AppUtils.copyFile(srcFile, new File(dest));
                            // The delete result is not checked, so src can stay behind while dest
                            // already holds the copy.
                            srcFile.delete();
                            emitter.onNext(dest);
                        } catch (IOException e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                }, Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Copies until read returns 0 or -1, then closes both streams quietly, so close errors are not
     * reported.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        IOUtils.closeQuietly(out);
        IOUtils.closeQuietly(in);
    }

    /**
     * True when the diary at position still has any local image, draw or audio path; positions at
     * or beyond the list end give false.
     */
    public static boolean hasPendingMedia(List<Diary> data, int position) {
        if (position < data.size()) {
            Diary diary = data.get(position);
            if (!StringUtils.isEmpty(diary.getLocalImages()) ||
                    !StringUtils.isEmpty(diary.getLocalDraw()) ||
                    !StringUtils.isEmpty(diary.getLocalAudio())) {
                return true;
            }
        }
        return false;
    }

    public static String getEmptyString() {
        return "";
    }

    /**
     * Builds the bucket host for the Shanghai region; replaceHostAccelerate can turn its region
     * part into the accelerate endpoint.
     */
    public static String buildCosHost(String bucket) {
        return "http://" + bucket + "-YOUR_COS_APP_ID.cos.ap-shanghai.myqcloud.com";
    }

    /**
     * Reads the same "s_host" flag as getShanghaiService; only hosts containing "ap-shanghai"
     * change, e.g. "x.cos.ap-shanghai.myqcloud.com" becomes "x.cos.accelerate.myqcloud.com".
     */
    public static String replaceHostAccelerate(String host) {
        boolean accelerate = App.getInstance().getPrefs().getInt("s_host", 0) == 1;
        if (accelerate) {
            return host.replace("ap-shanghai", "accelerate");
        } else {
            return host;
        }
    }

    /**
     * Matches "/rotate/" anywhere in the path.
     */
    public static boolean isRotatePath(String path) {
        if (path.contains("/rotate/")) {
            return true;
        }
        return false;
    }

    /**
     * A null path counts as not http; "https" also starts with "http" and so gives false.
     */
    public static boolean isNotHttp(String cloudPath) {
        return !StringUtils.startsWith(cloudPath, "http");
    }

    /**
     * Checks the current primary folder first, then the legacy one.
     */
    public static boolean existsInPrimaryDirs(String filename) {
        boolean exists = new File(FileDirs.getPrimaryDir(), filename).exists();
        if (!exists) {
            exists = new File(FileDirs.getLegacyPrimaryDir(), filename).exists();
        }
        return exists;
    }

    public static boolean existsInSecondaryDirs(String filename) {
        boolean exists = new File(FileDirs.getSecondaryDir(), filename).exists();
        if (!exists) {
            exists = new File(FileDirs.getLegacySecondaryDir(), filename).exists();
        }
        return exists;
    }

    /**
     * Strips any folder or URL part to the last path segment before checking, and checks only the
     * secondary folders.
     */
    public static boolean existsByName(String filename) {
        filename = FilenameUtils.getName(filename);
        return existsInSecondaryDirs(filename);
    }

    /**
     * Searches in order: primary, legacy primary, secondary, legacy secondary. When nothing
     * exists, the legacy secondary location is returned, so callers must still call exists().
     */
    public static File findFile(String urlOrFileName) {
        String fileName = FilenameUtils.getName(urlOrFileName);
        File file = new File(FileDirs.getPrimaryDir(), fileName);
        if (!file.exists()) {
            file = new File(FileDirs.getLegacyPrimaryDir(), fileName);
            if (!file.exists()) {
                file = findSecondaryFile(urlOrFileName);
            }
        }
        return file;
    }

    /**
     * Like findFile but limited to the primary folders; the legacy primary location comes back
     * when neither exists.
     */
    public static File findStoredFile(String urlOrFileName) {
        String fileName = FilenameUtils.getName(urlOrFileName);
        File file = new File(FileDirs.getPrimaryDir(), fileName);
        if (!file.exists()) {
            file = new File(FileDirs.getLegacyPrimaryDir(), fileName);
        }
        return file;
    }

    public static File findSecondaryFile(String urlOrFileName) {
        String fileName = FilenameUtils.getName(urlOrFileName);
        File file = new File(FileDirs.getSecondaryDir(), fileName);
        if (!file.exists()) {
            file = new File(FileDirs.getLegacySecondaryDir(), fileName);
        }
        return file;
    }

    /**
     * Unlike findSecondaryFile, fileName is used as given, without stripping a path, so it must
     * already be a bare name.
     */
    public static File getSecondaryFile(String fileName) {
        File file = new File(FileDirs.getSecondaryDir(), fileName);
        if (file.exists()) {
            return file;
        }
        return new File(FileDirs.getLegacySecondaryDir(), fileName);
    }

    /**
     * Below 1 MiB shows KB with one decimal, below 1 GiB shows M, below 1 TiB shows G; larger
     * values print the raw byte count. Example: 1572864 bytes gives "1.5M".
     */
    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("###0.0");
        DecimalFormat dfShort = new DecimalFormat("###0.#");
        String fileSizeString;
        if (fileS < 1048576L) {
            // Any size below about 102 bytes, including 0, is shown as "0.1KB".
            float fileSFloat = Math.max(0.1f, (float) fileS / 1024);
            fileSizeString = df.format(fileSFloat) + "KB";
        } else if (fileS < 1073741824L) {
            float fileSFloat = Math.max(0.1f, (float) fileS / 1024 / 1024);
            fileSizeString = dfShort.format(fileSFloat) + "M";
        } else if (fileS < 1099511627776L) {
            float fileSFloat = (float) fileS / 1024 / 1024 / 1024;
            fileSizeString = dfShort.format(fileSFloat) + "G";
        } else {
            fileSizeString = String.valueOf(fileS);
        }
        return fileSizeString;
    }

    /**
     * Like formatFileSize but never uses KB: 512 KiB gives "0.5M", and anything under about 100
     * KiB shows as "0.1M".
     */
    public static String formatSizeMG(long fileS) {
        DecimalFormat df = new DecimalFormat("###0.#");
        String fileSizeString;
        if (fileS < 1073741824L) {
            float fileSFloat = Math.max(0.1f, (float) fileS / 1024 / 1024);
            fileSizeString = df.format(fileSFloat) + "M";
        } else if (fileS < 1099511627776L) {
            float fileSFloat = (float) fileS / 1024 / 1024 / 1024;
            fileSizeString = df.format(fileSFloat) + "G";
        } else {
            fileSizeString = String.valueOf(fileS);
        }
        return fileSizeString;
    }

    /**
     * Substring matches, so any host containing one of the fragments counts, wherever it appears.
     */
    public static boolean isKnownHost(String host) {
        return StringUtils.contains(host, "-YOUR_COS_APP_ID") ||
                StringUtils.contains(host, "bf.notes.example") ||
                StringUtils.contains(host, "nos-eastchina1.126.net");
    }

    /**
     * Decides by extension only, ignoring case; the content of the file is not read.
     */
    public static boolean isVideoFile(String filename) {
        return StringUtils.endsWithIgnoreCase(filename, ".mp4") ||
                StringUtils.endsWithIgnoreCase(filename, ".avi") ||
                StringUtils.endsWithIgnoreCase(filename, ".m4v") ||
                StringUtils.endsWithIgnoreCase(filename, ".mov") ||
                StringUtils.endsWithIgnoreCase(filename, ".3gp");
    }

    /**
     * Takes the MD5 of the first signing certificate as upper-case hex and looks for the fixed
     * fragment in it, ignoring case. Any exception, such as missing signature data, makes the
     * check pass.
     */
    public static boolean verifySignature(Context context) {
        try {
            String appFingerprint = md5Hex(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
            return StringUtils.containsIgnoreCase(appFingerprint, "4a077c1c3f813694f253f");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 意外出错让用户通过
        return true;
    }

    /**
     * Uploads the plan type and order number once the "la" timestamp is at least one whole day
     * old, or when it was never set, then stores the current time so the next call on the same day
     * does nothing.
     */
    public static void syncState() {
        SharedPreferences prefs = App.getInstance().getPrefs();
        long la = prefs.getLong("la", 0);
        App.lastOpenedMillis = la;
        DateTime d1 = new DateTime(la);
        DateTime d2 = new DateTime();
        // Joda counts whole days between the two instants: last set 30 hours ago gives 1 and
        // triggers the upload, 23 hours gives 0 and does not.
        Days days = Days.daysBetween(d1, d2);
        int result = days.getDays();
        // "la" is written before the request starts, so a failed upload still waits another day.
        if (App.lastOpenedMillis == 0 || result > 0) {
            prefs.edit().putLong("la", System.currentTimeMillis()).apply();
            StateService.StateParams stateParams = new StateService.StateParams();
            stateParams.pp = AppUtils.getPayType();
            stateParams.po = AppUtils.getOrderNumber();
            // doOnNext comes before observeOn, so stateCallback runs on the thread the upload
            // emits on, not on the main thread.
            App.getInstance()
                    .getRemoteService()
                    .uploadState(stateParams)
                    .doOnNext(stateCallback)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<>());
        }
    }

    /**
     * Shared callback for the state upload; it passes the server's integer on to onStateChanged.
     */
    static Action1<Integer> stateCallback = new Action1<Integer>() {
        @Override
        public void call(Integer state) {
            onStateChanged(state);
        }
    };

    /**
     * State 1 clears the DAO session's cached entities, so later reads go back to the database;
     * every other value does nothing.
     */
    public static void onStateChanged(int state) {
        if (state == 1) {
            App.getInstance().getDatabase().getDaoSession().clear();
        }
    }

    /////////////////////////////
    /// Account State

    public static boolean isPaidSpecialType() {
        // Complement of isPaidNormal among paid users: true only for types 16, 101 and 102.
        SharedPreferences prefs = App.getInstance().getPrefs();
        boolean payEd = prefs.getBoolean("ip", false);
        int payType = prefs.getInt("pT", 0);
        return payEd && (payType == 16 || payType == 101 || payType == 102);
    }

    /**
     * A TreeMap keeps the keys sorted, so iteration always runs a, b, c, d, i, n, o, t, v whatever
     * order they are put in. Null values become "" except the timestamp.
     */
    public static SortedMap<String, Object> buildRequestParams(String action) {
        SortedMap<String, Object> parameters = new TreeMap<>();
        parameters.put("i", StringUtils.defaultString(App.userId));
        parameters.put("v", StringUtils.defaultString("1.96.57"));
        parameters.put("d", StringUtils.defaultString(DeviceUtils.getDeviceModel()));
        parameters.put("t", System.currentTimeMillis());
        parameters.put("o", "a");
        parameters.put("c", StringUtils.defaultString(AppUtils.getDeviceId()));
        parameters.put("a", "day");
        parameters.put("n", StringUtils.defaultString(action));
        // Performs the content provider read of getUserObjectId on every call.
        parameters.put("b", StringUtils.defaultString(getUserObjectId()));
        return parameters;
    }

    /**
     * Expiry is in seconds since the epoch, not milliseconds, ten minutes after the call.
     */
    public static SessionQCloudCredentials createCredentials(CR record) {
        long currentTime = System.currentTimeMillis() / 1000;
        long expiredTime = currentTime + 600; //有效时间设置为600s

        SessionQCloudCredentials credentials = new SessionQCloudCredentials(
                record.i,
                record.k,
                record.t,
                expiredTime
        );
        return credentials;
    }

    /**
     * Moves the older preference keys to the short ones that applyPaymentState uses, only when the
     * old "isPayed" flag is true; "userActive" is copied but not removed.
     */
    public static void migratePaymentPrefs() {
        SharedPreferences prefs = App.getInstance().getPrefs();
        if (prefs.getBoolean("isPayed", false)) {
            prefs
                    .edit()
                    .putBoolean("ip", true)
                    .putLong("pTime", prefs.getLong("payTime", 0))
                    .putLong("pEndTime", prefs.getLong("payEndTime", 0))
                    .putInt("pT", prefs.getInt("payType", 0))
                    .putLong("ua", prefs.getLong("userActive", 0))
                    .remove("payTime")
                    .remove("payEndTime")
                    .remove("payType")
                    .remove("isPayed")
                    .apply();
        }
    }

    /**
     * The order number and plan type come from the shared preferences through the getters above;
     * pt is always 10.
     */
    public static UserService.SP buildSyncParams(SharedPreferences prefs) {
        UserService.SP syncParams = new UserService.SP();
        syncParams.po = AppUtils.getOrderNumber();
        syncParams.pt = 10;
        syncParams.ps = prefs.getLong("s_t", 0);
        syncParams.ptp = AppUtils.getPayType();
        syncParams.ot = prefs.getLong("sync_time", 0);
        return syncParams;
    }

    /**
     * The feature is hidden while App.cloudConfig is null. When the configured value is empty it
     * is shown to everyone; otherwise it is a "|"-separated list of channel strings, and only a
     * matching getDeviceId value shows it. The methods below all follow this rule with their own
     * config field.
     */
    public static boolean isCloudUpgrade1Visible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getCloudUpgrade1Visible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getCloudUpgrade1Visible(), "|"), getDeviceId()));
    }

    /**
     * Same rule as isCloudUpgrade1Visible, using the cloudUpgrade2 list.
     */
    public static boolean isCloudUpgrade2Visible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getCloudUpgrade2Visible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getCloudUpgrade2Visible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the cloudUpgrade10 list.
     */
    public static boolean isCloudUpgrade10Visible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getCloudUpgrade10Visible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getCloudUpgrade10Visible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the jgUpgrade list.
     */
    public static boolean isJgUpgradeVisible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getJgUpgradeVisible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getJgUpgradeVisible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the year list.
     */
    public static boolean isYearVisible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getYearVisible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getYearVisible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the month list.
     */
    public static boolean isMonthVisible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getMonthVisible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getMonthVisible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the aliAdCode list.
     */
    public static boolean isAliAdCodeVisible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getAliAdCodeVisible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getAliAdCodeVisible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the forever4 list.
     */
    public static boolean isForever4Visible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getForever4Visible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getForever4Visible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the forever5 list.
     */
    public static boolean isForever5Visible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getForever5Visible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getForever5Visible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the forever3 list.
     */
    public static boolean isForever3Visible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getForever3Visible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getForever3Visible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the threeYear list.
     */
    public static boolean isThreeYearVisible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getThreeYearVisible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getThreeYearVisible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the super list.
     */
    public static boolean isSuperVisible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getSuperVisible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getSuperVisible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the forever2 list.
     */
    public static boolean isForever2Visible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getForever2Visible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getForever2Visible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the off list.
     */
    public static boolean isOffVisible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getOffVisible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getOffVisible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the upgrade1 list.
     */
    public static boolean isUpgrade1Visible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getUpgrade1Visible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getUpgrade1Visible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the feedbackScore list.
     */
    public static boolean isFeedbackScoreVisible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getFeedbackScoreVisible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getFeedbackScoreVisible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the super2 list.
     */
    public static boolean isSuper2Visible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getSuper2Visible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getSuper2Visible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the super4 list.
     */
    public static boolean isSuper4Visible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getSuper4Visible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getSuper4Visible(), "|"), getDeviceId()));
    }

    /**
     * Same rule, using the jg list.
     */
    public static boolean isJgVisible(Context context) {
        return App.cloudConfig != null &&
                (StringUtils.isEmpty(App.cloudConfig.getJgVisible())
                        || ArrayUtils.contains(StringUtils.split(App.cloudConfig.getJgVisible(), "|"), getDeviceId()));
    }

    /**
     * Ignores the config and always shows the feature.
     */
    public static boolean isAlwaysVisible(Context context) {
        return true;
    }

    /**
     * Paid, and the plan type is anything other than 100; it reads the preferences directly
     * instead of going through isPaidFlag.
     */
    public static boolean isPaidNotMonthly() {
        SharedPreferences prefs = App.getInstance().getPrefs();
        boolean payed = prefs.getBoolean("ip", false);
        int payType = prefs.getInt("pT", 0);
        return payed && payType != 100;
    }

    /**
     * Matches either cloud path fragment anywhere in the string; a null path gives false.
     */
    public static boolean isVideoV2Path(String cloudPath) {
        return StringUtils.contains(cloudPath, ("diary" + "-video2-p-")) || StringUtils.contains(cloudPath, "d-vid2-p-hk-");
    }

    /**
     * Builds a Markwon renderer with Glide-backed images, task lists, tables, strikethrough, HTML
     * with a font-colour span handler, and auto-linked URLs. Each call creates a new instance.
     */
    public static Markwon buildImageLoader(Context context) {
        Markwon imageLoader = Markwon.builder(context)
                .usePlugin(GlideImagesPlugin.create(Glide.with(context)))
                .usePlugin(TaskListPlugin.create(context))
                .usePlugin(TablePlugin.create(context))
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(HtmlPlugin.create(new HtmlPlugin.HtmlConfigure() {
                    @Override
                    public void configureHtml(HtmlPlugin builder) {
                        builder.addHandler(new FontColorSpanFactory());
                    }
                }))
                .usePlugin(LinkifyPlugin.create())
                .build();
        return imageLoader;
    }

    /**
     * Same renderer as buildImageLoader but without image loading and without linkify.
     */
    public static Markwon buildBasicImageLoader(Context context) {
        Markwon imageLoader = Markwon.builder(context)
                .usePlugin(TaskListPlugin.create(context))
                .usePlugin(TablePlugin.create(context))
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(HtmlPlugin.create(new HtmlPlugin.HtmlConfigure() {
                    @Override
                    public void configureHtml(HtmlPlugin builder) {
                        builder.addHandler(new FontColorSpanFactory());
                    }
                }))
                .build();
        return imageLoader;
    }

    /**
     * Wraps every case-insensitive match of keyword in the highlight from ColorUtils2 and returns
     * the builder; an empty or null keyword returns the content unchanged. Example: "Hello hello"
     * with "hello" highlights positions 0 and 6.
     */
    public static SpannableStringBuilder highlightKeyword(CharSequence content, String keyword) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        if (StringUtils.isEmpty(keyword)) {
            return spannableStringBuilder;
        }
        int strLength = content.length();
        int index = 0;
        while (index < strLength) {
            // Searches the builder, which already holds earlier replacements, starting from the
            // end of the previous match.
            index = StringUtils.indexOfIgnoreCase(spannableStringBuilder, keyword, index);
            if (index >= 0) {
                int endIndex = index + keyword.length();
                CharSequence newStr = content.subSequence(index, endIndex);
                CharSequence spanned = ColorUtils2.highlight(newStr);
                // The matched text is taken from the original content at the same positions and
                // replaced by its highlighted form.
                spannableStringBuilder.replace(index, endIndex, spanned);
                index = endIndex;
            } else {
                break;
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Cuts text into pieces of at most maxLength characters, ending a piece just after the last
     * full-width sentence mark inside it when one exists. Example with maxLength 5: "ab。cdefgh"
     * gives "ab。", "cdefg", "h". maxLength must be at least 1 for start to move forward.
     */
    public static List<String> splitText(String text, int maxLength) {
        List<String> parts = new ArrayList<>();
        int end;
        for (int start = 0; start < text.length(); start = end) {
            end = start + maxLength;
            if (end >= text.length()) {
                parts.add(text.substring(start));
                break;
            }
            String chunk = text.substring(start, end);
            // 尽量在句末标点之后断开
            char[] marks = {'\u3002', '\uff01', '\uff1f', '\uff1b', '\u2026'};
            // The marks are the ideographic full stop, full-width exclamation, question and
            // semicolon, and the ellipsis; the one found furthest to the right in the chunk wins.
            int lastMark = -1;
            for (int i = 0; i < marks.length; i++) {
                int lastIndexOf = chunk.lastIndexOf(marks[i]);
                if (lastIndexOf > lastMark) {
                    lastMark = lastIndexOf;
                }
            }
            // The chunk-relative index is made absolute and moved one past the mark, so the mark
            // stays at the end of this piece.
            if (lastMark != -1) {
                end = lastMark + start + 1;
            }
            parts.add(text.substring(start, end));
        }
        return parts;
    }

    /**
     * Scans up to 100 running services and kills the app's own process when any has a process name
     * containing "fridaserver".
     */
    public static void killFridaProcess() {
        ActivityManager am = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // On newer Android versions getRunningServices only lists the caller's own services, so
        // the scan sees only those.
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(100);
        boolean isFridaServer = false;
        if (serviceList != null) {
            for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
                if (serviceInfo.process.contains("fridaserver")) {
                    isFridaServer = true;
                    break;
                }
            }
        }
        if (isFridaServer) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Same scan as killFridaProcess over up to 300 services, but ends through System.exit on the
     * first match instead of killing the process by pid.
     */
    public static void exitIfFrida(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList =  am.getRunningServices(300);
        if(serviceList != null){
            for(ActivityManager.RunningServiceInfo service : serviceList){
                if(service.process.contains("fridaserver")){
                    System.exit(0);
                }
            }
        }
    }

}
