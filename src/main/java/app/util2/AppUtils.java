/*
 * Static helpers for an Android conference app, grouped by concern; they share little beyond a few
 * public display fields and the class monitor. getQuestionItems builds Q&A rows: it walks the
 * conference Q&A component and passes each question to addQuestionItems, which relies on
 * hasLiveAnswering and the attendee permission checks. Preference values are read and written
 * either in local SharedPreferences or through a content provider whose Uris buildProviderUri
 * composes, and the static synchronized methods all lock the class. normalizeHost sends IPv6
 * literals through parseInetAddress before compressing them, and several Okio, Kotlin-style and
 * RxJava helpers pass checked failures through rethrowUnchecked. Event tracking, toasts, dialogs,
 * permission requests, file path lookups and ringer checks make up the rest.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.conf.events.AppContextProvider;
import app.conf.events.MeetingEventTrack;
import app.conf.model.ScheduledMeeting;
import app.conf.ui.qa.list.items.AnswerCountItem;
import app.conf.ui.qa.list.items.AnswerItem;
import app.conf.ui.qa.list.items.DismissItem;
import app.conf.ui.qa.list.items.LiveAnswerBadgeItem;
import app.conf.ui.qa.list.items.LiveAnsweringItem;
import app.conf.ui.qa.list.items.MoreAnswersItem;
import app.conf.ui.qa.list.items.QuestionHeaderItem;
import app.conf.ui.qa.list.items.QuestionItem;
import app.conf.ui.qa.list.items.QuestionTitleItem;
import app.listener.AppRequestManager;
import app.util.DateUtil;
import app.listener.common.NoticeDialogListener;

import com.bumptech.glide.Glide;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAAnswer;
import com.belrozo.videobox.confapp.qa.ZoomQABasicItem;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;
import com.belrozo.videobox.ptapp.FBAuthHelper;
import com.belrozo.videobox.ptapp.MeetingInfo;
import com.belrozo.videobox.ptapp.MonitorLogService;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.thirdparty.AuthResult;
import com.belrozo.videobox.util.ThirdPartUtil;
import com.belrozo.videobox.util.ZmPtUtils;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;


import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.IDN;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.TransformingSequence;
import kotlin.internal.PlatformImplementationsKt;
import kotlin.text.StringsKt;

import lib.core.app.base.PermissionRequestRunnable;
import lib.core.app.base.ZMBaseFragment;

import me.leolin.shortcutbadger.ShortcutBadgeException;

import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.RealBufferedSink;
import okio.RealBufferedSource;
import okio.Sink;
import okio.Source;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.preference.ZMBasePreferencesProvider;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.thirdparty.googledrive.GoogleDriveMgr;

/**
 * Holds only static members. The public display and storage fields are plain mutable statics, read
 * and written without any locking. The static synchronized methods and the synchronized blocks in
 * buildProviderUri and saveIntPreference all lock the AppUtils class object, so those preference
 * reads and writes never overlap.
 */
public class AppUtils {
    public static String deviceInfo;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Read by dpToPx as the pixels-per-dp scale; while it is still 0, every conversion yields 0.
     */
    public static float density;
    public static float scaledDensity;
    public static float ydpi;
    public static float xdpi;
    public static int dpiGroup;
    public static int densityDpi;
    public static String secondaryStoragePath;

    /**
     * Copies into a new ArrayList, so the result can grow or shrink and later changes do not write
     * back into the array, unlike the fixed-size view Arrays.asList returns. A null array throws
     * NullPointerException.
     */
    public static final <T> List<T> toList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }

    /**
     * Fast path for flat-mapping a source that can produce its value synchronously. When the
     * source is a Callable, the value is computed and mapped here rather than through a full
     * subscription, and true tells the caller this path has already signalled the observer. False
     * means nothing was signalled and the caller must subscribe normally.
     */
    public static <T, R> boolean subscribeCallableSource(ObservableSource<T> source, Observer<? super R> observer,
            Function<? super T, ? extends ObservableSource<? extends R>> function) {
        EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
        if (source instanceof Callable) {
            Object call;
            try {
                // Each terminal branch below calls onSubscribe before onError or onComplete,
                // because the Observer protocol requires onSubscribe to be the first signal.
                // EmptyDisposable is used since there is nothing to cancel.
                call = ((Callable) source).call();
            } catch (Throwable th) {
                // Fatal errors such as OutOfMemoryError escape from here instead of being sent to
                // onError.
                rethrowIfFatal(th);
                observer.onSubscribe(emptyDisposable);
                observer.onError(th);
                return true;
            }
            // A null value is treated as an empty source, so the observer just completes and the
            // mapper is never called.
            if (call == null) {
                observer.onSubscribe(emptyDisposable);
                observer.onComplete();
                return true;
            }

            ObservableSource mapped;
            try {
                Object result = function.apply((T) call);
                // A mapper that returns null is reported to the observer as a NullPointerException
                // carrying this message, instead of failing later at subscribe time.
                ObjectHelper.requireNonNull(result, "The mapper returned a null ObservableSource");
                mapped = (ObservableSource) result;
            } catch (Throwable th) {
                rethrowIfFatal(th);
                observer.onSubscribe(emptyDisposable);
                observer.onError(th);
                return true;
            }
            // If the mapped source is itself a Callable, its value is emitted directly through a
            // ScalarDisposable, which delivers one onNext and then onComplete when run, unless the
            // observer disposes first. Otherwise the mapped source is subscribed as usual.
            if (mapped instanceof Callable) {
                Object call2;
                try {
                    call2 = ((Callable) mapped).call();
                } catch (Throwable th) {
                    rethrowIfFatal(th);
                    observer.onSubscribe(emptyDisposable);
                    observer.onError(th);
                    return true;
                }
                if (call2 == null) {
                    observer.onSubscribe(emptyDisposable);
                    observer.onComplete();
                    return true;
                }
                ObservableScalarXMap.ScalarDisposable scalarDisposable =
                        new ObservableScalarXMap.ScalarDisposable(observer, call2);
                observer.onSubscribe(scalarDisposable);
                scalarDisposable.run();
            } else {
                mapped.subscribe(observer);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Splits the text into single characters and joins them with commas, giving one
     * comma-separated entry per character. A null view or empty text gives an empty string. The
     * result of the getContext call is discarded and plays no part in the output.
     */
    public static String getTextAsCsv(TextView textView) {
        if (textView == null) {
            return "";
        }
        textView.getContext();
        String charSequence = textView.getText().toString();

        String csv = "";

        if (!TextUtils.isEmpty(charSequence)) {
            csv = StringUtil.join(charSequence.split(""), ","); // 逗号
        }
        return csv;

    }

    /**
     * Resolves a content or document Uri to a file-system path. Document Uris are handled for
     * three providers: external storage (primary volume only), downloads and media. Any other
     * document authority, or a non-primary storage volume, returns null. Plain content Uris read
     * the _data column, file Uris return their path, and any other Uri returns null.
     */
    @TargetApi(19)
    public static String getFilePathFromUri(Context context, Uri uri) {

        Uri contentUri = null;
        boolean isDocumentUri = DocumentsContract.isDocumentUri(context, uri);

        if (isDocumentUri) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Document ids here have the form volume:relative/path; for example,
                // primary:DCIM/a.jpg becomes the external storage directory followed by
                // /DCIM/a.jpg.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    String externalStorageDirectory = Environment.getExternalStorageDirectory().toString();
                    String relativePath = split[1];
                    StringBuilder sb = new StringBuilder();
                    sb.append(externalStorageDirectory);
                    sb.append("/");
                    sb.append(relativePath);
                    return sb.toString();
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The downloads document id must be a plain number, since Long.parseLong throws
                // NumberFormatException otherwise. It is appended to the public downloads Uri and
                // looked up there.
                long parseLong = Long.parseLong(DocumentsContract.getDocumentId(uri));

                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), parseLong), null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media ids look like image:42: the first part picks the MediaStore table and the
                // second part is matched against _id. A type other than image, video or audio
                // leaves contentUri null.
                String[] mediaParts = DocumentsContract.getDocumentId(uri).split(":");
                String type = mediaParts[0];

                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                return getDataColumn(context, contentUri, "_id=?", new String[]{mediaParts[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;

    }

    /**
     * Turns a timer text such as 01:02:03 into a spoken form built from localized unit strings for
     * accessibility. A null view or empty text gives an empty string. Text without a colon, or
     * with a non-numeric part before the last, is returned as it stands after dash removal.
     */
    public static String formatAccessibleTime(TextView timeText) {
        String emptyText = "";
        if (timeText == null) {
            return emptyText;
        }
        String charSequence = timeText.getText().toString();
        Context context = timeText.getContext();
        if (TextUtils.isEmpty(charSequence)) {
            return emptyText;
        }
        // Dashes are removed first, so -1:05 is handled as 1:05.
        if (charSequence.contains("-")) {
            charSequence = charSequence.replaceAll("-", emptyText);
        }
        if (!charSequence.contains(":")) {
            return charSequence;
        }
        String[] split = charSequence.split(":");
        boolean allDigits = true;
        int i = 0;
        while (true) {
            // Only the parts before the last are checked for digits, so the seconds part passes
            // through unchecked.
            if (i >= split.length - 1) {
                break;
            } else if (!TextUtils.isDigitsOnly(split[i])) {
                allDigits = false;
                break;
            } else {
                i++;
            }
        }
        if (!allDigits) {
            return charSequence;
        }
        // Reversing puts seconds at index 0, minutes at 1, hours at 2 and days at 3, whatever the
        // part count.
        String[] reversedParts = new String[split.length];
        for (int partIndex = 0; partIndex < split.length; partIndex++) {
            reversedParts[partIndex] = split[(split.length - partIndex) - 1];
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Each case falls through to the next, so four parts emit days, hours, minutes and seconds
        // in that order. Example: 01:02:03 reverses to [03, 02, 01] and gives 01, the hour string,
        // 02, the minute string, 03, the second string. A minutes part of exactly 00 is left out.
        // One part, or more than four, matches no case and yields an empty string.
        switch (reversedParts.length) {
            case 4:
                stringBuilder.append(reversedParts[3]);
                stringBuilder.append(context.getString(com.alririx.shangfayun.R.string.zm_sip_accessbility_day_67408));
            case 3:
                stringBuilder.append(reversedParts[2]);
                stringBuilder.append(context.getString(com.alririx.shangfayun.R.string.zm_sip_accessbility_hour_67408));
            case 2:
                if (!"00".equals(reversedParts[1])) {
                    stringBuilder.append(reversedParts[1]);
                    stringBuilder.append(context.getString(com.alririx.shangfayun.R.string.zm_sip_accessbility_minute_67408));
                }
                stringBuilder.append(reversedParts[0]);
                stringBuilder.append(context.getString(com.alririx.shangfayun.R.string.zm_sip_accessbility_second_67408));
                break;
        }
        return stringBuilder.toString();

    }

    // Only the defaulted prefix, postfix and truncated values are used; the transform is never applied.
    public static String joinToString(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int defaults) {
        // The defaults mask follows the Kotlin default-argument convention. Bit 1 replaces the
        // separator with a comma and space, bit 8 sets the limit to -1 for no limit, and bits 2, 4
        // and 16 supply an empty prefix, an empty postfix and three dots. When bit 2, 4 or 16 is
        // clear, the matching value stays null and its check below throws.
        try {
            CharSequence separatorText = (defaults & 1) != 0 ? ", " : separator;
            CharSequence prefixText = (defaults & 2) != 0 ? "" : null;
            CharSequence postfixText = (defaults & 4) != 0 ? "" : null;
            int limitValue = (defaults & 8) != 0 ? -1 : limit;
            CharSequence truncatedText = (defaults & 16) != 0 ? "..." : null;
            // Each null check reports the missing argument by name through Intrinsics; the throw
            // null after it only ends the branch for the compiler.
            if (sequence == null) {
                Intrinsics.checkParameterIsNotNull(null, "$this$joinToString");
                throw null;
            }
            if (separatorText == null) {
                Intrinsics.checkParameterIsNotNull(null, "separator");
                throw null;
            }
            if (prefixText == null) {
                Intrinsics.checkParameterIsNotNull(null, "prefix");
                throw null;
            }
            if (postfixText == null) {
                Intrinsics.checkParameterIsNotNull(null, "postfix");
                throw null;
            }
            if (truncatedText == null) {
                Intrinsics.checkParameterIsNotNull(null, "truncated");
                throw null;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(prefixText);
            int count = 0;
            // The counter rises before the limit test, and the separator is written before that
            // test, so hitting the limit leaves a separator ahead of the truncation marker.
            // Example: elements a, b, c with limit 2 and default separator and truncated give a,
            // b, ... and the third element is never appended.
            for (Iterator iterator = sequence.iterator(); iterator.hasNext(); ) {
                Object next = iterator.next();
                count++;
                if (count > 1) {
                    sb.append(separatorText);
                }
                if (limitValue >= 0 && count > limitValue) {
                    break;
                }
                // A null transform is passed, so appendElement falls back to its own CharSequence,
                // Character and String.valueOf handling.
                appendElement(sb, next, null);
            }
            if (limitValue >= 0 && count > limitValue) {
                sb.append(truncatedText);
            }
            sb.append(postfixText);

            String result = sb.toString();
            Intrinsics.checkExpressionValueIsNotNull(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
            return result;
        } catch (Throwable th) {
            // Any throwable, including an IOException from appending, leaves unchanged and
            // undeclared through rethrowUnchecked.
            throw rethrowUnchecked(th);
        }
    }


    /**
     * Sends one monitor-log event built from five sparse arrays keyed by small integer field ids:
     * booleans, ints, longs, strings, and a fifth untyped array that every tracker here passes
     * empty. Four integers lead the MeetingEventTrack constructor; here the fourth is 1 when not
     * in a meeting and 0 otherwise, and boolean fields 12, 14 and 27 are set.
     */
    public static void trackAudioOption(final boolean isInmeeting, final boolean isTelephoneUser) {
        final SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        final SparseIntArray sparseIntArray = new SparseIntArray();
        final SparseArrayCompat<Long> sparseArrayCompat = new SparseArrayCompat<Long>();
        final SparseArray<String> sparseArray = new SparseArray<String>();
        final SparseArray sparseArray2 = new SparseArray<>();
        sparseBooleanArray.put(12, false);
        sparseBooleanArray.put(14, isInmeeting);
        sparseBooleanArray.put(27, isTelephoneUser);
        MonitorLogService.eventTrack(new MeetingEventTrack(0, 0, 0, !isInmeeting ? 1 : 0, sparseBooleanArray, sparseIntArray, sparseArrayCompat, sparseArray, sparseArray2, null));
    }

    /**
     * Same event shape as trackAudioOption with a different fixed leading triple. The flag picks
     * event code 6 when set and 7 otherwise, and boolean field 12 is true.
     */
    public static void trackVideoOption(final boolean b) {
        final SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        final SparseIntArray sparseIntArray = new SparseIntArray();
        final SparseArrayCompat<Long> sparseArrayCompat = new SparseArrayCompat<Long>();
        final SparseArray<String> sparseArray = new SparseArray<String>();
        final SparseArray sparseArray2 = new SparseArray<>();
        int code = b ? 6 : 7;
        sparseBooleanArray.put(12, true);
        MonitorLogService.eventTrack(new MeetingEventTrack(0, 1, 4, code, sparseBooleanArray, sparseIntArray, sparseArrayCompat, sparseArray, sparseArray2, null));
    }

    /**
     * Chooses code 15 or 16 from the first flag and records the second flag under boolean field
     * 35. All other arrays stay empty.
     */
    public static void trackMeetingFlags(final boolean b, final boolean b_2) {
        final SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        final SparseIntArray sparseIntArray = new SparseIntArray();
        final SparseArrayCompat<Long> sparseArrayCompat = new SparseArrayCompat<Long>();
        final SparseArray<String> sparseArray = new SparseArray<String>();
        final SparseArray sparseArray2 = new SparseArray<>();
        int code = b ? 15 : 16;
        sparseBooleanArray.put(35, b_2);
        MonitorLogService.eventTrack(new MeetingEventTrack(0, 1, 8, code, sparseBooleanArray, sparseIntArray, sparseArrayCompat, sparseArray, sparseArray2, null));

    }

    /**
     * Sends the caller's code as given with empty field arrays, so any value, negatives included,
     * goes straight into the event.
     */
    public static void trackEventCode(final int code) {
        final SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        final SparseIntArray sparseIntArray = new SparseIntArray();
        final SparseArrayCompat<Long> sparseArrayCompat = new SparseArrayCompat<Long>();
        final SparseArray<String> sparseArray = new SparseArray<String>();
        final SparseArray sparseArray2 = new SparseArray<>();
        MonitorLogService.eventTrack(new MeetingEventTrack(0, 1, 5, code, sparseBooleanArray, sparseIntArray, sparseArrayCompat, sparseArray, sparseArray2, null));
    }

    /**
     * Copies meeting settings into typed fields: flags under boolean ids, the default audio option
     * under int id 21, start time and duration under long ids 15 and 16, and the time zone under
     * string id 1. The extra string is stored under id 26 only when it is neither null nor empty.
     * The event code is -1.
     */
    public static void trackMeetingInfo(@NonNull final MeetingInfo meetingInfo, final String s) {
        final SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        final SparseIntArray sparseIntArray = new SparseIntArray();
        final SparseArrayCompat<Long> sparseArrayCompat = new SparseArrayCompat<Long>();
        final SparseArray<String> sparseArray = new SparseArray<String>();
        final SparseArray sparseArray2 = new SparseArray<>();

        sparseBooleanArray.put(12, false);
        // Video fields are stored inverted: the event records whether video is on, while the
        // meeting holds whether it is off.
        sparseBooleanArray.put(18, meetingInfo.getType() == MeetingInfo.MeetingType.REPEAT);
        sparseBooleanArray.put(19, !meetingInfo.getHostVideoOff());
        sparseBooleanArray.put(20, !meetingInfo.getAttendeeVideoOff());
        sparseBooleanArray.put(25, meetingInfo.getCanJoinBeforeHost());
        sparseBooleanArray.put(27, meetingInfo.getUsePmiAsMeetingID());
        // The password flag is derived through ZmPtUtils from the join-before-host and
        // usePmiAsMeetingID settings, not read from the meeting.
        sparseBooleanArray.put(22, ZmPtUtils.isRequiredPasswordForUpdateMeeting(meetingInfo.getCanJoinBeforeHost(), meetingInfo.getUsePmiAsMeetingID()));
        sparseIntArray.put(21, ZmPtUtils.getMeetingDefaultAudioOption(PTApp.getInstance().getCurrentUserProfile(), meetingInfo));
        sparseArrayCompat.put(15, meetingInfo.getStartTime());
        // Duration is widened to long because this array holds only Long values.
        sparseArrayCompat.put(16, (long) meetingInfo.getDuration());
        sparseArray.put(1, meetingInfo.getTimeZoneId());
        if (!StringUtil.isEmptyOrNull(s)) {
            sparseArray.put(26, s);
        }
        MonitorLogService.eventTrack(new MeetingEventTrack(0, 0, 1, -1, sparseBooleanArray, sparseIntArray, sparseArrayCompat, sparseArray, sparseArray2, null));

    }

    /**
     * Mirrors trackMeetingInfo field for field, using the public fields of ScheduledMeeting. It
     * adds no optional string and sends event code 3 with a different leading triple.
     */
    public static void trackMeetingSettings(@NonNull final ScheduledMeeting scheduledMeeting) {
        final SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        final SparseIntArray sparseIntArray = new SparseIntArray();
        final SparseArrayCompat<Long> sparseArrayCompat = new SparseArrayCompat<Long>();
        final SparseArray<String> sparseArray = new SparseArray<String>();
        final SparseArray sparseArray2 = new SparseArray<>();

        sparseBooleanArray.put(12, false);
        sparseBooleanArray.put(18, scheduledMeeting.isRepeating());
        sparseBooleanArray.put(19, !scheduledMeeting.hostVideoOff);
        sparseBooleanArray.put(20, !scheduledMeeting.attendeeVideoOff);
        sparseBooleanArray.put(25, scheduledMeeting.canJoinBeforeHost);
        sparseBooleanArray.put(27, scheduledMeeting.usePmiAsMeetingId);
        sparseBooleanArray.put(22, ZmPtUtils.isRequiredPasswordForUpdateMeeting(scheduledMeeting.canJoinBeforeHost, scheduledMeeting.usePmiAsMeetingId));
        sparseIntArray.put(21, ZmPtUtils.getMeetingDefaultAudioOption(PTApp.getInstance().getCurrentUserProfile(), scheduledMeeting));
        sparseArrayCompat.put(15, scheduledMeeting.startTime);
        sparseArrayCompat.put(16, (long) scheduledMeeting.duration);
        sparseArray.put(1, scheduledMeeting.timeZoneId);
        MonitorLogService.eventTrack(new MeetingEventTrack(0, 0, 0, 3, sparseBooleanArray, sparseIntArray, sparseArrayCompat, sparseArray, sparseArray2, null));
    }


    /**
     * Compares byteCount bytes starting at the two offsets; a count of 0 or less returns true
     * without reading either array. An index past either array throws
     * ArrayIndexOutOfBoundsException, and a null first array is rejected by name through
     * Intrinsics.
     */
    public static final boolean regionMatches(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {

        if (a == null) {
            Intrinsics.checkParameterIsNotNull(null, "a");
            throw null;
        }
        int i = 0;
        while (i < byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
            i++;
        }

        return true;
    }

    /**
     * Delegates to System.arraycopy, which copies correctly even when src and dest are the same
     * array with overlapping ranges, and throws for out-of-range positions.
     */
    public static final void copyBytes(byte[] src, int srcPos, byte[] dest, int destPos, int length) {

        if (src == null) {
            Intrinsics.checkParameterIsNotNull(null, "src");
            throw null;
        }
        if (dest == null) {
            Intrinsics.checkParameterIsNotNull(null, "dest");
            throw null;
        }

        System.arraycopy(src, srcPos, dest, destPos, length);

    }

    /**
     * Wraps the sink in Okio's buffered implementation. Writes collect in memory until flush, emit
     * or close, so callers must do one of those to push data through.
     */
    public static final BufferedSink bufferSink(Sink sink) {
        if (sink == null) {
            Intrinsics.checkParameterIsNotNull(null, "$receiver");
            throw null;
        }
        return new RealBufferedSink(sink);
    }

    /**
     * Okio.sink(Socket) declares IOException; passing it through rethrowUnchecked lets this method
     * throw it without declaring it.
     */
    public static final Sink openSink(Socket socket) {

        try {
            if (socket == null) {
                Intrinsics.checkParameterIsNotNull(null, "$receiver");
                throw null;
            }
            return okio.Okio.sink(socket);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }

    }

    /**
     * Same pattern as openSink, applied to the socket's input side.
     */
    public static final Source openSource(Socket socket) {
        try {
            if (socket == null) {
                Intrinsics.checkParameterIsNotNull(null, "$receiver");
                throw null;
            }
            return okio.Okio.source(socket);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Retries once after garbage collection, and returns null if the bitmap still cannot be allocated.
    public static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config) {
        // runFinalization after gc gives pending finalizers a chance to release what they hold
        // before the single retry. Other failures, such as the IllegalArgumentException thrown for
        // a zero width or height, are not caught.
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
            try {
                bitmap = Bitmap.createBitmap(width, height, config);
            } catch (OutOfMemoryError e2) {
                bitmap = null;
            }
        }

        return bitmap;

    }

    // Returns the canonical form of a host name or IP literal, or null if it is invalid.
    public static final String normalizeHost(String host) {
        // A colon marks the input as an IPv6 literal; anything else is treated as a domain name.
        String invalidResult = null;
        if (!StringsKt.contains(host, ":", false)) {

            try {
                // IDN.toASCII converts Unicode labels to their ASCII form and throws
                // IllegalArgumentException for labels it cannot convert, which the catch below
                // turns into null.
                String ascii = IDN.toASCII(host);
                Intrinsics.checkExpressionValueIsNotNull(ascii, "IDN.toASCII(host)");
                Locale locale = Locale.US;
                Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
                String lowerCase = ascii.toLowerCase(locale);
                Intrinsics.checkExpressionValueIsNotNull(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
                if (lowerCase.length() == 0) {
                    return null;
                }
                boolean invalid = false;
                int length = lowerCase.length();
                for (int i = 0; i < length; i++) {
                    char charAt = lowerCase.charAt(i);
                    // Control characters, non-ASCII output, and characters that would end or split
                    // a URL authority (space, #, %, /, :, ?, @, brackets and backslash) all make
                    // the host invalid.
                    if (charAt <= 31 || charAt >= 127 || StringsKt.indexOf(" #%/:?@[\\]", charAt, 0, false) != -1) {
                        invalid = true;
                        break;
                    }
                }
                return invalid ? invalidResult : lowerCase;
            } catch (IllegalArgumentException ignored) {

            }
            return invalidResult;
        } else {
            InetAddress inetAddress;
            // Brackets are stripped by parsing only the inner range; an unbracketed literal is
            // parsed whole.
            if (StringsKt.startsWith(host, "[", false) && StringsKt.endsWith(host, "]", false)) {
                inetAddress = parseInetAddress(host, 1, host.length() - 1);
            } else {
                inetAddress = parseInetAddress(host, 0, host.length());
            }
            if (inetAddress == null) {
                return null;
            }
            byte[] address = inetAddress.getAddress();
            if (address.length != 16) {
                if (address.length == 4) {
                    return inetAddress.getHostAddress();
                }
                throw new AssertionError("Invalid IPv6 address: '" + host + '\'');
            }
            Intrinsics.checkExpressionValueIsNotNull(address, "address");
            int index = 0;
            // Only a zero run of at least two groups (four bytes) is collapsed, and because the
            // comparison is strict, the first of several equally long runs wins.
            int longestRunOffset = -1;
            int longestRunLength = 0;
            int runStart = 0;
            // find the longest run of zero groups to collapse into "::"
            while (runStart < address.length) {
                int runEnd = runStart;
                // The inner loop steps through two-byte groups; runStart then jumps past the
                // nonzero group that ended the run.
                while (runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0) {
                    runEnd += 2;
                }
                int runLength = runEnd - runStart;
                if (runLength > longestRunLength && runLength >= 4) {
                    longestRunLength = runLength;
                    longestRunOffset = runStart;
                }
                runStart = runEnd + 2;
            }
            // Example: 2001:db8:0:0:0:0:0:1 has its longest zero run at byte 4 with length 10. The
            // output is 2001, then :db8, a colon at the run, a colon before the last group, and 1,
            // giving 2001:db8::1. Groups are written in lowercase hex without leading zeros.
            Buffer buffer = new Buffer();
            while (index < address.length) {
                if (index == longestRunOffset) {
                    buffer.writeByte(58);
                    index += longestRunLength;
                    // When the collapsed run reaches the end, a second colon is needed, so
                    // 1:0:0:0:0:0:0:0 prints as 1:: and an all-zero address prints as ::.
                    if (index == 16) {
                        buffer.writeByte(58);
                    }
                } else {
                    if (index > 0) {
                        buffer.writeByte(58);
                    }
                    buffer.writeHexadecimalUnsignedLong((Util.and(address[index], 255) << 8) | Util.and(address[index + 1], 255));
                    index += 2;
                }
            }
            return buffer.readUtf8();
        }
    }

    // Decodes an IPv6 literal in input[pos, limit), with an optional trailing IPv4 part; null if malformed.
    public static final InetAddress parseInetAddress(String input, int pos, int limit) {
        // b is the next byte index to fill in the 16-byte result. compress is the byte index just
        // after a :: marker, or -1. groupOffset is where the current hex group starts in the
        // input.
        try {
            byte[] address = new byte[16];

            int b = 0;
            int compress = -1;
            int groupOffset = -1;
            while (pos < limit) {
                // A ninth group would overflow the array, so it is rejected here.
                if (b == 16) {
                    return null;
                }
                int next = pos + 2;
                // A second :: is rejected. b still advances by two, so the compressed run takes at
                // least one zero group; the fill at the end widens it to whatever length is
                // missing.
                if (next <= limit && StringsKt.startsWith(input, "::", pos, false)) {
                    if (compress != -1) {
                        return null;
                    }
                    b += 2;
                    compress = b;
                    // A trailing :: ends parsing at once, as in 1::.
                    if (next == limit) {
                        break;
                    }
                    groupOffset = next;
                } else {
                    // After the first group, each further group must follow a single colon, or a
                    // dot begins an IPv4 tail; any other character fails the parse.
                    if (b != 0) {
                        if (StringsKt.startsWith(input, ":", pos, false)) {
                            pos++;
                        } else if (StringsKt.startsWith(input, ".", pos, false)) {
                            // the last two groups are written as a dotted IPv4 address
                            int ipv4Start = b - 2;
                            // The group just parsed as hex is re-read from groupOffset as the
                            // first IPv4 octet. Its two bytes at b-2 are overwritten, and the four
                            // octets fill b-2 through b+1.
                            int ipv4Index = ipv4Start;
                            int ipv4Pos = groupOffset;
                            boolean valid = false;
                            ipv4:
                            while (true) {
                                if (ipv4Pos >= limit) {
                                    // The input may end only after exactly four octets. Three or
                                    // five octets, or running out of room at byte 16, make the
                                    // result invalid.
                                    valid = ipv4Index == ipv4Start + 4;
                                    break;
                                }
                                if (ipv4Index == 16) {
                                    break;
                                }
                                if (ipv4Index != ipv4Start) {
                                    if (input.charAt(ipv4Pos) != '.') {
                                        break;
                                    }
                                    ipv4Pos++;
                                }
                                int end = ipv4Pos;
                                int value = 0;
                                while (end < limit) {
                                    char charAt = input.charAt(end);
                                    if (charAt < '0' || charAt > '9') {
                                        break;
                                    }
                                    // A leading zero is refused: once a 0 digit has been read, any
                                    // further digit in that octet fails, so 01 is rejected while 0
                                    // alone is accepted.
                                    if (value == 0 && ipv4Pos != end) {
                                        break ipv4;
                                    }
                                    // 48 is the code of '0', so this appends one decimal digit; a
                                    // value over 255 fails the whole address.
                                    value = ((value * 10) + charAt) - 48;
                                    if (value > 255) {
                                        break ipv4;
                                    }
                                    end++;
                                }
                                if (end - ipv4Pos == 0) {
                                    break;
                                }
                                address[ipv4Index] = (byte) value;
                                ipv4Index++;
                                ipv4Pos = end;
                            }
                            if (!valid) {
                                return null;
                            }
                            // The four octets cover the group already counted plus one more, so b
                            // advances by two. Parsing then stops, because the IPv4 part must come
                            // last.
                            b += 2;
                            break;
                        } else {
                            return null;
                        }
                    }
                    groupOffset = pos;
                }
                pos = groupOffset;
                int value = 0;
                // Reads up to the first non-hex character. One to four digits make a group, so
                // 12345, or an empty group between colons, fails.
                for (; pos < limit; pos++) {
                    int digit = Util.parseHexDigit(input.charAt(pos));
                    if (digit == -1) {
                        break;
                    }
                    value = (value << 4) + digit;
                }
                int groupLength = pos - groupOffset;
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                address[b++] = (byte) ((value >>> 8) & 255);
                address[b++] = (byte) (value & 255);
            }
            if (b != 16) {
                if (compress == -1) {
                    return null;
                }
                int tail = b - compress;
                System.arraycopy(address, compress, address, 16 - tail, tail);
                Arrays.fill(address, compress, (16 - b) + compress, (byte) 0);
            }
            // getByAddress declares UnknownHostException, which it throws only for an illegal
            // array length; the catch passes any throwable on unchecked.
            return InetAddress.getByAddress(address);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }


    /**
     * A null result from the package manager becomes an empty list, so callers can test the size
     * without a null check.
     */
    public static List<ResolveInfo> queryBroadcastReceivers2(Context context, final Intent intent) {

        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> queryBroadcastReceivers = pm.queryBroadcastReceivers(intent, 0);

        if (queryBroadcastReceivers == null) {
            queryBroadcastReceivers = Collections.emptyList();
        }

        return queryBroadcastReceivers;

    }

    /**
     * On API 26 and later, a copy of the intent carrying the ShortcutBadger update action is tried
     * first. The original intent goes out only if no receiver resolves for that copy, and a
     * failure of this fallback propagates to the caller. Older versions send the original intent
     * directly.
     */
    public static void updateBadgeCount(Context context, Intent intent) throws ShortcutBadgeException {
        boolean sent = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent badgeIntent = new Intent(intent);
            badgeIntent.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
            try {
                sendToReceivers(context, badgeIntent);
                sent = true;
            } catch (final ShortcutBadgeException ignored) {
            }
        }
        if (!sent) {
            sendToReceivers(context, intent);
        }
    }

    /**
     * Each matching receiver gets its own copy of the intent, with the package set from
     * resolvePackageName; null entries are skipped. When nothing matches, this throws, and
     * updateBadgeCount relies on that to choose its fallback.
     */
    public static void sendToReceivers(final Context context, final Intent intent) throws ShortcutBadgeException {
        final List<ResolveInfo> receivers = queryBroadcastReceivers2(context, intent);

        if (receivers.size() == 0) {

            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());

        }
        for (final ResolveInfo resolveInfo : receivers) {
            final Intent explicitIntent = new Intent(intent);
            if (resolveInfo != null) {
                explicitIntent.setPackage(resolveInfo.resolvePackageName);
                context.sendBroadcast(explicitIntent);
            }
        }
    }

    /**
     * Rounds by adding 0.5 before truncating; with density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
     */
    public static final int dpToPx(final float f) {
        return (int) (density * f + .5f);

    }

    /**
     * Builds a content Uri for the preferences provider whose path encodes the value type,
     * preference file, key and value.
     */
    public static Uri buildProviderUri(Context packageContext, int mode, String spName, String spKeyName, Object value) {


        String AUTHORITY = ZMBasePreferencesProvider.AUTHORITY;

        String AUTHORITIES_KEY = ZMBasePreferencesProvider.AUTHORITIES_KEY;

        // The initial authority from ZMBasePreferencesProvider is overwritten by the
        // authorities_key entry of the authorities_spname preferences. If that entry is missing,
        // StringBuilder appends the text null as the authority. The lock is the class monitor,
        // which getStringPreference also takes, and re-entering it is allowed.
        synchronized (AppUtils.class) {
            AUTHORITY = AppUtils.getStringPreference(packageContext, "authorities_spname", "authorities_key",
                    null);
        }

        switch (mode) {
            case 100:
                StringBuilder builder = new StringBuilder();
                builder.append("content://");
                builder.append(AUTHORITY);
                builder.append("/string/");
                builder.append(spName);
                builder.append("/");
                builder.append(spKeyName);
                builder.append("/");
                builder.append(value);
                Uri uri_string = Uri.parse(builder.toString());
                return uri_string;
            case 101:
                StringBuilder builder2 = new StringBuilder();
                builder2.append("content://");
                builder2.append(AUTHORITY);
                builder2.append("/integer/");
                builder2.append(spName);
                builder2.append("/");
                builder2.append(spKeyName);
                builder2.append("/");
                builder2.append(value);
                Uri uri_int = Uri.parse(builder2.toString());
                return uri_int;
            case 102:
                StringBuilder sb3 = new StringBuilder();
                sb3.append("content://");
                sb3.append(AUTHORITY);

                sb3.append("/long/");
                sb3.append(spName);
                sb3.append("/");
                sb3.append(spKeyName);
                sb3.append("/");
                sb3.append(value);
                Uri uri_long = Uri.parse(sb3.toString());
                return uri_long;
            case 104:
                StringBuilder sbfloat = new StringBuilder();
                sbfloat.append("content://");
                sbfloat.append(AUTHORITY);

                sbfloat.append("/float/");
                sbfloat.append(spName);
                sbfloat.append("/");
                sbfloat.append(spKeyName);
                sbfloat.append("/");
                sbfloat.append(value);
                Uri uri_float = Uri.parse(sbfloat.toString());
                return uri_float;

            case 105:
                StringBuilder sb5 = new StringBuilder();
                sb5.append("content://");
                sb5.append(AUTHORITY);
                sb5.append("/boolean/");
                sb5.append(spName);
                sb5.append("/");
                sb5.append(spKeyName);
                sb5.append("/");
                sb5.append(value);
                Uri uri_boolean = Uri.parse(sb5.toString());
                return uri_boolean;
            case 106:
                StringBuilder sb106 = new StringBuilder();
                sb106.append("content://");
                sb106.append(AUTHORITY);
                sb106.append("/delete/");
                sb106.append(spName);
                sb106.append("/");
                sb106.append(spKeyName);
                Uri uri106 = Uri.parse(sb106.toString());
                return uri106;
            case 107:
                StringBuilder sb107 = new StringBuilder();
                sb107.append("content://");
                sb107.append(AUTHORITY);
                sb107.append("/puts");
                Uri uri107 = Uri.parse(sb107.toString());
                return uri107;

            default:
                return null;
        }

    }

    /**
     * With onUri set, the default value travels in the URI and is kept when the cursor is null or
     * empty. Otherwise local preferences are read. The stored text counts as true only if it
     * equals "true", ignoring case.
     */
    public static boolean getBooleanFromProvider(Context context, String sPNameTemp, String sPValuesTemp,
                                                 boolean value, boolean onUri) {
        // The provider returns the stored value in the SP_COLUMN_NAME column of its first row. The
        // cursor is closed in finally even if reading throws.
        if (onUri) {
            Uri buildProviderUri = buildProviderUri(context, 105, sPNameTemp, sPValuesTemp, Boolean.valueOf(value));
            ContentResolver contentResolver = context.getContentResolver();
            Cursor query = contentResolver.query(buildProviderUri, null, null, null, null);
            try {
                if (query != null && query.moveToNext()) {
                    String columnName = ZMBasePreferencesProvider.SP_COLUMN_NAME;
                    value = Boolean.valueOf(query.getString(query.getColumnIndex(columnName)));
                }
            } finally {
                if (query != null) {
                    query.close();
                }
            }
            return value;
        }
        return getBooleanPreference(context, sPNameTemp, sPValuesTemp, value);
    }

    /**
     * Static synchronized, so it takes the class monitor shared with the other preference getters
     * and with the local write in saveIntPreference.
     */
    public static synchronized String getStringPreference(Context packageContext, String spName, String spKeyName, String defaultValue) {
        return packageContext.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(spKeyName, defaultValue);
    }

    // Stores the value through the preferences provider when onUri is set, otherwise in local shared preferences.
    public static boolean saveIntPreference(Context packageContext, String spName, String spKeyName, int value, boolean onUri) {
        // The value goes both into the Uri path and into ContentValues under the key. Any
        // exception from the provider is printed and yields false; otherwise the result is true
        // once insert returns, whatever Uri it gives back. The local branch returns the result of
        // commit, which writes synchronously.
        boolean result = false;
        if(onUri) {

            Uri uri = buildProviderUri(packageContext, 101,spName,spKeyName,value);
            ContentResolver resolver = packageContext.getContentResolver();
            ContentValues cv = new ContentValues();
            try {

                cv.put(spKeyName, value);
                resolver.insert(uri, cv);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            synchronized (AppUtils.class){
                SharedPreferences dpm_sp = packageContext.getSharedPreferences(spName,Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = dpm_sp.edit();
                editor.putInt(spKeyName,value);
                result = editor.commit();
            }
        }

        return result;
    }

    /**
     * As with the other getters, a value stored under this key with a different type makes
     * SharedPreferences throw ClassCastException.
     */
    public static synchronized float getFloatPreference(Context context, String NAME, String PREFERENCE_KEY, float defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return settings.getFloat(PREFERENCE_KEY, defaultValue);
    }

    /**
     * Returns the default when the file has no such key; like the rest, it holds the class monitor
     * while reading.
     */
    public static synchronized boolean getBooleanPreference(Context context, String NAME, String PREFERENCE_KEY, boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(PREFERENCE_KEY, defaultValue);
    }

    public static synchronized long getLongPreference(Context context, String NAME, String PREFERENCE_KEY, long defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return settings.getLong(PREFERENCE_KEY, defaultValue);
    }

    /**
     * Compares the current thread with the main Looper's thread. It throws IllegalStateException
     * on any other thread and does nothing on the main thread.
     */
    public static void ensureMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }

    /**
     * True only when the id is non-empty, a Q&A component exists, and the answer with that id has
     * state 1.
     */
    public static boolean isAnswerActive(String command) {
        if (StringUtil.isEmptyOrNull(command)) {
            return false;
        }
        ConfMgr confapp = ConfMgr.getInstance();
        ZoomQAComponent qaComponent = confapp.getQAComponent();
        if (qaComponent == null) {
            return false;
        }
        ZoomQABasicItem answer = qaComponent.getAnswerByID(command);
        boolean binActive = false;
        if (answer != null && answer.getState() == 1) {
            binActive = true;
        }
        return binActive;
    }

    /**
     * Same rule as isAnswerActive, applied to the question with that id.
     */
    public static boolean isQuestionActive(String command) {
        if (StringUtil.isEmptyOrNull(command)) {
            return false;
        }
        ConfMgr confapp = ConfMgr.getInstance();
        ZoomQAComponent qaComponent = confapp.getQAComponent();
        if (qaComponent == null) {
            return false;
        }
        ZoomQABasicItem question = qaComponent.getQuestionByID(command);
        boolean binActive = false;
        if (question != null && question.getState() == 1) {
            binActive = true;
        }
        return binActive;
    }

    /**
     * Both settings must hold: attendees may view all questions and may upvote. A null ConfMgr
     * gives false.
     */
    public static boolean canAttendeeUpvote() {
        ConfMgr confapp = ConfMgr.getInstance();
        if (confapp == null) {
            return false;
        }
        boolean canUpvote = false;

        if (confapp.isAllowAttendeeViewAllQuestion() && confapp.isAllowAttendeeUpvoteQuestion()) {
            canUpvote = true;
        }
        return canUpvote;
    }

    /**
     * Builds the rows for one question in this order: title, an optional live-answer badge, the
     * first two non-live answers (all of them when expanded is set), an optional more-answers row, and a
     * DismissItem when withDismissItem is set.
     */
    public static void addQuestionEntries(@NonNull List<QuestionItem> list, @NonNull ZoomQAQuestion question, boolean expanded, boolean withDismissItem) {
        // Dismissal is read once up front; it only decides whether a MoreAnswersItem is offered
        // for answering.
        list.add(new QuestionTitleItem(question.getItemID(), question));
        boolean bMarkAsDismissed = question.isMarkedAsDismissed();
        if (hasLiveAnswering(question)) {
            list.add(new LiveAnswerBadgeItem(question.getItemID(), question));
        }
        int answerCount = question.getAnswerCount();
        if (answerCount > 0) {
            boolean hasMore = false;
            int shownCount = 0;
            for (int answerIndex = 0; answerIndex < answerCount; answerIndex++) {
                ZoomQAAnswer answerAt = question.getAnswerAt(answerIndex);
                if (answerAt != null && !answerAt.isLiveAnswer()) {
                    shownCount++;
                    // Only the first two non-live answers are added unless expanded is set, but
                    // shownCount keeps counting all of them. Example: five non-live answers with expanded
                    // false add two AnswerItems and pass hasMore true with a count of 5.
                    if (shownCount > 2) {
                        hasMore = true;
                        if (!expanded) {
                            continue;
                        }
                    }
                    list.add(new AnswerItem(question.getItemID(), question, answerIndex));
                }
            }
            // && binds tighter than ||, so a MoreAnswersItem appears either when answers were
            // hidden, or when attendees may answer and the question is not dismissed. Its count is
            // the number of non-live answers.
            if (hasMore || canAttendeeAnswer() && !bMarkAsDismissed) {
                list.add(new MoreAnswersItem(question.getItemID(), question, hasMore, shownCount));
            }
        } else if (canAttendeeAnswer() && !bMarkAsDismissed) {
            // With no answers at all, the item is still added for answering, with hasMore false
            // and a fixed count of 1.
            list.add(new MoreAnswersItem(question.getItemID(), question, false, 1));
        }
        if (withDismissItem) {
            list.add(new DismissItem(question.getItemID(), question));
        }
    }

    /**
     * Uses the same answer rule as addQuestionEntries. An AnswerCountItem is added only when there
     * are more than two non-live answers. After that comes either a LiveAnsweringItem or a
     * QuestionHeaderItem, and neither when omitHeader is set.
     */
    public static void addQuestionItems(@NonNull List<QuestionItem> list, @NonNull ZoomQAQuestion question, boolean expanded, boolean withDismissItem, boolean omitHeader) {
        // hasMore is an int flag here; nonzero means more than two non-live answers exist.
        int hasMore;
        int shownCount;
        list.add(new QuestionTitleItem(question.getItemID(), question));
        if (hasLiveAnswering(question)) {
            list.add(new LiveAnswerBadgeItem(question.getItemID(), question));
        }
        int answerCount = question.getAnswerCount();
        if (answerCount > 0) {
            shownCount = 0;
            hasMore = 0;
            for (int answerIndex = 0; answerIndex < answerCount; answerIndex++) {
                ZoomQAAnswer answerAt = question.getAnswerAt(answerIndex);
                if (answerAt != null && !answerAt.isLiveAnswer()) {
                    shownCount++;
                    if (shownCount > 2) {
                        hasMore = 1;
                        if (!expanded) {
                            continue;
                        }
                    }
                    list.add(new AnswerItem(question.getItemID(), question, answerIndex));
                }
            }
        } else {
            hasMore = 0;
            shownCount = 0;
        }
        if (hasMore != 0) {
            // The count passed is the total of non-live answers, not how many rows were added;
            // five answers collapsed to two still pass 5.
            list.add(new AnswerCountItem(question.getItemID(), question, shownCount));
        }
        int question_hasLiveAnsweringNameInit= (question.hasLiveAnswers() || !question.amILiveAnswering()) ? 0 : 1;
        boolean liveAnsweringPending = question_hasLiveAnsweringNameInit != 0;
        if (liveAnsweringPending && !omitHeader) {
            list.add(new LiveAnsweringItem(question.getItemID(), question));
        } else if (!omitHeader) {
            list.add(new QuestionHeaderItem(question.getItemID(), question));
        }
        if (withDismissItem) {
            list.add(new DismissItem(question.getItemID(), question));
        }
    }

    /**
     * Type 0 and any unknown type return the total question count; types 1 to 4 pick the narrower
     * counts. Without a Q&A component the count is 0.
     */
    public static int getQuestionCountByType(int type) {
        ConfMgr confapp = ConfMgr.getInstance();
        ZoomQAComponent qaComponent = confapp.getQAComponent();
        if (qaComponent == null) {
            return 0;
        }

        switch (type) {
            case 0:
            default:
                return qaComponent.getQuestionCount();
            case 1:
                return qaComponent.getMyQuestionCount();
            case 2:
                return qaComponent.getOpenQuestionCount();
            case 3:
                return qaComponent.getAnsweredQuestionCount();
            case 4:
                return qaComponent.getDismissedQuestionCount();
        }
    }


    /**
     * TransformingSequence is lazy: the transform runs once per element each time the result is
     * iterated, not when this method is called.
     */
    public static final <T, R> Sequence<R> mapSequence(final Sequence<? extends T> sequence, final Function1<? super T, ? extends R> transform) {
        return new TransformingSequence<>(sequence, transform);
    }

    /**
     * An empty list becomes Kotlin's shared EmptyList and a one-element list an immutable
     * singleton. Larger lists come back as the same object, not a copy, so later changes to it
     * stay visible.
     */
    public static final <T> List<T> normalizeList(List<? extends T> list) {

        int size = list.size();
        if (size == 0) {
            return (List<T>) (List<?>) EmptyList.INSTANCE;
        }
        if (size == 1) {
            list = singletonListOf(list.get(0));
        }
        return (List<T>) list;
    }

    /**
     * Requires attendees to be allowed both to view all questions and to answer them; a null
     * ConfMgr gives false.
     */
    public static boolean canAttendeeAnswer() {
        ConfMgr confapp = ConfMgr.getInstance();
        boolean canAnswer = false;
        if (confapp == null) {
            return false;
        }
        if (confapp.isAllowAttendeeViewAllQuestion() && confapp.isAllowAttendeeAnswerQuestion()) {
            canAnswer = true;
        }
        return canAnswer;
    }

    public static String getLiveAnsweringNames(@NonNull Context context, @NonNull ZoomQAQuestion question) {
        String liveAnsweringJIDAt;
        String userNameByJID;
        ConfMgr confapp = ConfMgr.getInstance();
        ZoomQAComponent qaComponent = confapp.getQAComponent();
        if (qaComponent == null) {
            return null;
        }
        StringBuffer stringBuffer2 = new StringBuffer();
        if (question.amILiveAnswering()) {
            stringBuffer2.append(context.getString(com.alririx.shangfayun.R.string.zm_lbl_content_you));
        }
        int liveAnsweringCount2 = question.getLiveAnsweringCount();
        if (liveAnsweringCount2 > 0) {
            for (int i = 0; i < liveAnsweringCount2; i++) {
                liveAnsweringJIDAt = question.getLiveAnsweringJIDAt(i);
                if (!qaComponent.isJIDMyself(liveAnsweringJIDAt)) {
                    userNameByJID = qaComponent.getUserNameByJID(liveAnsweringJIDAt);
                    if (!StringUtil.isEmptyOrNull(userNameByJID)) {
                        if (stringBuffer2.length() > 0) {
                            stringBuffer2.append(",");
                        }
                        stringBuffer2.append(userNameByJID);
                    }
                }
            }
        }
        return stringBuffer2.toString();
    }

    public static boolean hasLiveAnswering(@NonNull ZoomQAQuestion question) {

        return question.hasLiveAnswers()
                || (!question.amILiveAnswering() && question.getLiveAnsweringCount() > 0)
                || (question.amILiveAnswering() && question.getLiveAnsweringCount() > 1);

    }

    /**
     * Only types 2, 3 and 4 fill the list; any other type gives an empty list, and a missing Q&A
     * component gives null. Questions in state 3 or 4 are skipped for every type. A question is
     * expanded when its id is a key in hashMap, so the map serves as a set of expanded ids and its
     * values are never read.
     */
    public static List<QuestionItem> getQuestionItems(int type, @NonNull HashMap<String, String> hashMap) {
        ConfMgr confapp = ConfMgr.getInstance();
        ZoomQAComponent qaComponent = confapp.getQAComponent();
        if (qaComponent == null) {
            return null;
        }
        ArrayList<QuestionItem> arrayList = new ArrayList<>();
        if (type == 2) {
            int openQuestionCount = qaComponent.getOpenQuestionCount();
            for (int i = 0; i < openQuestionCount; i++) {
                ZoomQAQuestion openQuestionAt = qaComponent.getOpenQuestionAt(i);
                if (openQuestionAt != null) {
                    int state = openQuestionAt.getState();
                    if (state != 3 && state != 4) {
                        String itemID = openQuestionAt.getItemID();
                        // Every question except the one at the last source index ends with a
                        // DismissItem. The test uses the source index, so when the final source
                        // question is skipped, the last question added still ends with a
                        // DismissItem.
                        addQuestionItems(arrayList, openQuestionAt, itemID != null && hashMap.containsKey(itemID), i != openQuestionCount - 1, false);
                    }
                }
            }
        } else if (type == 3) {

            int answeredQuestionCount = qaComponent.getAnsweredQuestionCount();
            for (int i = 0; i < answeredQuestionCount; i++) {
                ZoomQAQuestion answeredQuestionAt = qaComponent.getAnsweredQuestionAt(i);
                if (answeredQuestionAt != null) {
                    int state = answeredQuestionAt.getState();
                    if (state != 3 && state != 4) {
                        String itemID = answeredQuestionAt.getItemID();
                        addQuestionItems(arrayList, answeredQuestionAt, itemID != null && hashMap.containsKey(itemID), i != answeredQuestionCount - 1, false);
                    }
                }
            }
        } else if (type == 4) {

            int dismissedQuestionCount = qaComponent.getDismissedQuestionCount();
            for (int i = 0; i < dismissedQuestionCount; i++) {
                ZoomQAQuestion dismissedQuestionAt = qaComponent.getDismissedQuestionAt(i);
                if (dismissedQuestionAt != null) {
                    int state = dismissedQuestionAt.getState();
                    if (state != 3 && state != 4) {
                        String itemID = dismissedQuestionAt.getItemID();
                        // Dismissed questions are built with omitHeader set, so they get neither a
                        // LiveAnsweringItem nor a QuestionHeaderItem.
                        addQuestionItems(arrayList, dismissedQuestionAt, itemID != null && hashMap.containsKey(itemID), i != dismissedQuestionCount - 1, true);
                    }
                }
            }
        }
        return arrayList;

    }

    /**
     * True only when the error has a cause and its message contains getsockname failed; a matching
     * message without a cause gives false.
     */
    public static final boolean isGetsocknameFailure(AssertionError assertionError) {
        Throwable cause = assertionError.getCause();
        return cause != null && assertionError.getMessage() != null && StringsKt.contains(assertionError.getMessage(), "getsockname failed", false);
    }

    /**
     * False when there is no conference context; otherwise it reflects the context's silent-mode
     * flag.
     */
    public static boolean isInSilentMode() {
        ConfMgr confapp = ConfMgr.getInstance();
        CmmConfContext confContext = confapp.getConfContext();
        boolean silentMode = false;
        if (confContext == null) {
            return false;
        }
        if (confContext.inSilentMode()) {
            silentMode = true;
        }
        return silentMode;
    }

    public static boolean isDigit(final char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * isSpaceChar adds Unicode space separators that isWhitespace excludes, such as the no-break
     * space U+00A0.
     */
    public static boolean isWhitespaceChar(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    // Keeps at most 11 digits and inserts separator spaces at the positions implied by mode.
    public static void formatPhoneNumber(Editable editable, int mode) {
        // Works in three passes on the same Editable: strip non-digits, trim around the cursor,
        // then insert separator spaces. A null Editable is left alone.
        if (editable == null) {
            return;
        }
        // The index steps back after each delete, so the character that shifts into place is
        // checked too.
        for (int i = 0; i < editable.length(); ++i) {
            if (!isDigit(editable.charAt(i))) {
                editable.delete(i, i + 1);
                --i;
            }
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Each pass deletes from one character before the cursor to the selection end and moves
        // the remembered selection left by one. If the selection is missing or out of range the
        // loop stops, and the text may stay longer than 11.
        while (editable.length() > 11) {
            final int length = editable.length();
            final int deleteStart = selectionStart - 1;
            if (!(deleteStart >= 0 && selectionEnd >= 0 && selectionEnd >= deleteStart && deleteStart <= length && selectionEnd <= length)) {
                break;
            }
            editable.delete(deleteStart, selectionEnd);
            --selectionStart;
            --selectionEnd;
        }
        // Mode 2 puts the first space after four digits, other modes after three. The second goes
        // at index 8 for modes 1 and 2, or when the text already has 11 digits, and at 7
        // otherwise. Example: mode 0 with 13812345678 gives 138 1234 5678, while the ten digits
        // 1381234567 give 138 123 4567.
        final int firstSpace = (mode == 2) ? 4 : 3;
        final int secondSpace = (mode != 1 && mode != 2 && editable.length() < 11) ? 7 : 8;
        for (int i = 0; i < editable.length(); ++i) {
            final char ch = editable.charAt(i);
            // A non-digit in the last position is dropped and the pass stops.
            if (i == editable.length() - 1 && !isDigit(ch)) {
                editable.delete(i, i + 1);
                break;
            }
            // Positions are checked against the text as it grows, so once a space has been
            // inserted at the first position, the second position already counts that space.
            if (i != firstSpace && i != secondSpace) {
                if (!isDigit(ch)) {
                    editable.delete(i, i + 1);
                    --i;
                }
            } else if (isDigit(ch)) {
                editable.insert(i, " ");
            } else if (ch != ' ') {
                editable.replace(i, i + 1, " ");
            }
        }
    }

    /**
     * Static synchronized like the other getters; it returns the default when the key is absent.
     */
    public static synchronized int getIntPreference(Context context, String name, String key, int defaultValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * The cast to the type variable is erased at runtime, so any throwable, checked or not, is
     * rethrown unchanged without a throws clause. The RuntimeException return type is never
     * produced; it only lets callers write throw rethrowUnchecked(th) so the compiler sees the
     * path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw ((T) th);
    }

    /**
     * A transform takes precedence when given. Otherwise null and CharSequence values are appended
     * directly, a Character as a single char, and anything else through String.valueOf. For a
     * StringBuilder, null appends the text null.
     */
    public static final <T> void appendElement(Appendable appendable, T t, Function1<? super T, ? extends CharSequence> function1) throws IOException {
        if (function1 != null) {
            appendable.append(function1.invoke(t));
        } else if (t == null ? true : t instanceof CharSequence) {
            appendable.append((CharSequence) t);
        } else if (t instanceof Character) {
            appendable.append(((Character) t).charValue());
        } else {
            appendable.append(String.valueOf(t));
        }
    }

    /**
     * The list is immutable; add or set throws UnsupportedOperationException.
     */
    public static final <T> List<T> singletonListOf(final T t) {
        List<T> singletonList;
        singletonList = Collections.singletonList(t);
        Intrinsics.checkExpressionValueIsNotNull(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;

    }

    /**
     * A Collection argument goes through addAll in one call, and other iterables are added one
     * element at a time. The result is true only if the target changed, so adding only duplicates
     * to a Set gives false.
     */
    public static final <T> boolean addAllItems(Collection<? super T> collection, Iterable<? extends T> iterable) {
        if (iterable == null) {
            Intrinsics.checkParameterIsNotNull(null, "elements");
            throw null;
        }
        if (iterable instanceof Collection) {
            return collection.addAll((Collection) iterable);
        }
        boolean changed = false;
        for (T element : iterable) {
            if (collection.add(element)) {
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Gives the exact size for collections and the caller's fallback for any other iterable.
     */
    public static final <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        if (iterable == null) {
            Intrinsics.checkParameterIsNotNull(null, "$this$collectionSizeOrDefault");
            throw null;
        }
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    /**
     * Moves a negative remainder up by y, so the result lies in [0, y) for a positive y. Example:
     * -7 % 3 is -1, so the result is 2. A y of 0 throws ArithmeticException.
     */
    public static final int floorMod(int x, int y) {
        int mod;
        mod = x % y;
        return mod >= 0 ? mod : mod + y;
    }

    /**
     * OR-ing the two values gives a negative number if either is negative, catching both in one
     * test. Comparing size - offset with byteCount avoids the overflow that offset + byteCount
     * could hit. Example: size 10, offset 4, byteCount 7 fails because only 6 bytes remain.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            StringBuilder sb = new StringBuilder();
            sb.append("size=");
            sb.append(size);
            sb.append(" offset=");
            sb.append(offset);
            sb.append(" byteCount=");
            sb.append(byteCount);
            throw new ArrayIndexOutOfBoundsException(sb.toString());
        }
    }

    /**
     * An empty array throws NoSuchElementException, and an array of two or more throws
     * IllegalArgumentException.
     */
    public static final char singleChar(char[] chars) {
        int size = chars.length;
        if (size == 0) {
            throw new NoSuchElementException("Array is empty.");
        } else if (size != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        } else {
            return chars[0];
        }
    }

    /**
     * Reads are buffered, so more bytes than a caller asks for may be pulled from the source at
     * once.
     */
    public static final BufferedSource bufferSource(Source source) {
        return new RealBufferedSource(source);
    }

    // Fills the range with null; the element argument is not used.
    public static void fillArray(Object[] array, Object element, int fromIndex, int toIndex, int defaults) {

        // Bits 2 and 4 of defaults widen the range to the array's start and end, following the
        // Kotlin default-argument mask.
        if ((defaults & 2) != 0) {
            fromIndex = 0;
        }
        if ((defaults & 4) != 0) {
            toIndex = array.length;
        }
        if (array == null) {
            Intrinsics.checkParameterIsNotNull(null, "$this$fill");
            throw null;
        }
        Arrays.fill(array, fromIndex, toIndex, null);
    }

    /**
     * Errors no caller can recover from are rethrown: VirtualMachineError such as
     * OutOfMemoryError, ThreadDeath, and LinkageError. Any other throwable returns normally, so
     * the caller can deliver it as an ordinary error.
     */
    public static void rethrowIfFatal(Throwable th) {
        if ((th instanceof VirtualMachineError)) {
            throw ((VirtualMachineError) th);
        } else if ((th instanceof ThreadDeath)) {
            throw ((ThreadDeath) th);
        } else if ((th instanceof LinkageError)) {
            throw ((LinkageError) th);
        }
    }

    /**
     * Handles an error that no observer could receive. Exception types that usually signal a
     * programming error pass through as they are; every other throwable is wrapped in
     * UndeliverableException, which marks it as undelivered. It is then printed and handed to the
     * current thread's uncaught-exception handler, which is the thread group when the thread has
     * no handler of its own.
     */
    public static void reportUnhandledError(Throwable th) {

        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {

            boolean passOnAsIs = (th instanceof OnErrorNotImplementedException) || (th instanceof IllegalStateException) || (th instanceof NullPointerException) || (th instanceof IllegalArgumentException) || (th instanceof CompositeException);

            if (!passOnAsIs) {
                th = new UndeliverableException(th);
            }
        }

        th.printStackTrace();

        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }

    /**
     * Queries only the _data column and returns it from the first row, or null when the cursor is
     * null or empty. The finally block closes the cursor on every path, including the early
     * return. A provider without a _data column makes getColumnIndexOrThrow throw
     * IllegalArgumentException.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        String[] projection = {"_data"};
        Cursor query = null;
        try {
            query = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (query != null && query.moveToFirst()) {
                int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
                return query.getString(columnIndexOrThrow);
            }
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return null;

    }

    /**
     * Any failure, including a missing package, gives an empty string; a versionName that is null
     * in the package info comes back as null.
     */
    public static final String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception unused) {
            return "";
        }
    }

    public static boolean isVibrateMode(Context context) {
        boolean vibrate = false;
        // If reading the ringer mode throws, normal is kept and the checks below run as they would
        // for that mode.
        int ringerMode = AudioManager.RINGER_MODE_NORMAL;
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return false;
            }
            ringerMode = audioManager.getRingerMode();
        } catch (Exception unused) {
        }

        // i serves as the result flag: it stays 1 unless the check below clears it.
        int i = 1;
        if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            return true;
        }

        // Vibrate mode has already returned. Normal mode counts as vibrate when any of the three
        // settings equals 1, and every other mode gives false.
        if (ringerMode != AudioManager.RINGER_MODE_NORMAL || Settings.System.getInt(context.getContentResolver(), "vibrate_when_ringing", 0) != 1 && Settings.System.getInt(context.getContentResolver(), "vibrate_in_normal", 0) != 1 && Settings.Global.getInt(context.getContentResolver(), "telephony_vibration_enabled", 0) != 1) {
            i = 0;
        }
        if (i != 0) {
            vibrate = true;
        }
        return vibrate;
    }

    public static boolean isRingerNormal(Context context) {
        boolean ringerNormal = false;
        // If getRingerMode throws, the value stays normal and the result is true. A null
        // AudioManager gives false.
        int ringerMode = AudioManager.RINGER_MODE_NORMAL;
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return false;
            }
            ringerMode = audioManager.getRingerMode();
        } catch (Exception unused) {
        }

        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            ringerNormal = true;
        }

        return ringerNormal;
    }

    /**
     * The cast works only when Glide hands out AppRequestManager instances; any other
     * RequestManager throws ClassCastException.
     */
    @NonNull
    public static AppRequestManager glideWith(@NonNull View view) {
        return (AppRequestManager) Glide.with(view);
    }

    /**
     * Same cast as the View overload, with requests bound to the activity's lifecycle.
     */
    @NonNull
    public static AppRequestManager glideWith(@NonNull FragmentActivity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    /**
     * Accepts keys of 5 to 40 characters whose first character is a lowercase ASCII letter; the
     * rest of the string is not checked. Example: abcde passes, while Abcde and abcd fail.
     */
    public static boolean isValidKey(String str) {
        if (str != null && str.length() <= 40 && str.length() >= 5 && str.charAt(0) <= 'z') {
            char charAt = str.charAt(0);
            if (charAt >= 'a') {
                return true;
            }
        }
        return false;
    }

    /**
     * An implicit broadcast with the DEFAULT category and an int extra named status; no package is
     * set, so any receiver registered for the action can get it.
     */
    public static void sendMeetingStatus(Context context, int status) {
        Intent intent = new Intent();
        intent.setAction("us.zoom.videomeetings.intent.action.MEETING_STATUS");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.putExtra("status", status);
        context.sendBroadcast(intent);

    }

    /**
     * With no pending throwable, a close failure propagates. With one, a close failure is attached
     * to it as suppressed, through reflection on addSuppressed, and then dropped, so the original
     * stays primary. If the Kotlin platform implementations field is null, a NullPointerException
     * is thrown instead. A null closeable does nothing.
     */
    public static final void closeWithSuppressed(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable th2) {
                        if (PlatformImplementationsKt.IMPLEMENTATIONS == null) {
                            throw null;
                        }
                        Method method = Throwable.class.getMethod("addSuppressed", Throwable.class);
                        if (method != null) {
                            method.invoke(th, new Object[]{th2});
                        }
                    }
                }
            }
        } catch (Throwable th3) {
            throw rethrowUnchecked(th3);
        }
    }

    /**
     * Handles auth redirect Uris of types 8, 10 and 11 when third-party sign-in is not restricted
     * or is enabled; in any other case it returns false with no effect. Each type copies token,
     * errorno and errormsg from the query, and type 10 also copies expire. A Uri with neither
     * token nor errorno returns true at once, as does a missing FBAuthHelper; all other paths
     * return false.
     */
    public static boolean handleAuthCallback(JoinByURLActivity joinByURLActivity, int type, Uri uri) {
        if (!AppContextProvider.getInstance().restrictThirdParty || ThirdPartUtil.isThirdPartEnable) {
            AuthResult authResult = new AuthResult();
            authResult.type = type;
            authResult.url = uri.toString();
            if (type == 8) {
                authResult.token = uri.getQueryParameter("token");
                authResult.errorNo = uri.getQueryParameter("errorno");
                authResult.errorMsg = uri.getQueryParameter("errormsg");
                String queryParameter = uri.getQueryParameter("back");
                if (StringUtil.isEmptyOrNull(authResult.token) && StringUtil.isEmptyOrNull(authResult.errorNo)) {
                    return true;
                }
                // 1048576 is 0x100000, Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, so the result
                // is not handed to login again when the activity is relaunched from the
                // recent-tasks list.
                int flags = joinByURLActivity.getIntent().getFlags();
                // A back value of googleDrive routes the result to the drive manager: the token is
                // decrypted first and stored as the auth code, and any error message is stored as
                // well. onAuthCallbackHandled is not called on this path.
                if (queryParameter != null && queryParameter.equals("googleDrive")) {
                    if (!StringUtil.isEmptyOrNull(authResult.token)) {
                        FBAuthHelper fBAuthHelper = PTApp.getInstance().getFBAuthHelper();
                        if (fBAuthHelper == null) {
                            return true;
                        }
                        String encryptedCode = authResult.token;
                        String decryptGoogleAuthCode = fBAuthHelper.decryptGoogleAuthCode(encryptedCode);
                        GoogleDriveMgr.getInstance().getGoogleDrive(joinByURLActivity).setAuthCode(decryptGoogleAuthCode);
                    }
                    if (!StringUtil.isEmptyOrNull(authResult.errorMsg)) {
                        String errorMsg = authResult.errorMsg;
                        GoogleDriveMgr.getInstance().getGoogleDrive(joinByURLActivity).setAuthErrorMsg(errorMsg);
                    }
                    return false;
                } else if (StringUtil.isEmptyOrNull(queryParameter) && !PTApp.getInstance().isWebSignedOn() && !PTApp.getInstance().autoSignin() && (flags & 1048576) == 0) {
                    LoginActivity.handleAuthResult(joinByURLActivity, authResult);
                    return false;
                }
            } else if (type == 10) {
                authResult.token = uri.getQueryParameter("token");
                authResult.errorNo = uri.getQueryParameter("errorno");
                authResult.errorMsg = uri.getQueryParameter("errormsg");
                authResult.expire = uri.getQueryParameter("expire");
                if (StringUtil.isEmptyOrNull(authResult.token) && StringUtil.isEmptyOrNull(authResult.errorNo)) {
                    return true;
                }
                int flags2 = joinByURLActivity.getIntent().getFlags();
                // Same login condition as type 8, without the back parameter check.
                if (!PTApp.getInstance().isWebSignedOn() && !PTApp.getInstance().autoSignin() && (flags2 & 1048576) == 0) {
                    LoginActivity.handleAuthResult(joinByURLActivity, authResult);
                    return false;
                }
            } else if (type != 11) {
                return false;
            } else {
                authResult.token = uri.getQueryParameter("token");
                authResult.errorNo = uri.getQueryParameter("errorno");
                authResult.errorMsg = uri.getQueryParameter("errormsg");
                if (StringUtil.isEmptyOrNull(authResult.token) && StringUtil.isEmptyOrNull(authResult.errorNo)) {
                    return true;
                }
                int flags3 = joinByURLActivity.getIntent().getFlags();
                if (!PTApp.getInstance().isWebSignedOn() && !PTApp.getInstance().autoSignin() && (flags3 & 1048576) == 0) {
                    LoginActivity.handleAuthResult(joinByURLActivity, authResult);
                    return false;
                }
            }
            // Reached for types 8, 10 and 11 whenever the result was not passed to login or to the
            // drive manager.
            joinByURLActivity.onAuthCallbackHandled();
            return false;
        }
        return false;
    }

    /**
     * Shows at once with an empty title. The dialog is neither indeterminate nor cancelable, so
     * the caller must dismiss it.
     */
    public static ProgressDialog showProgressDialog(Context context, int messageResId) {
        return ProgressDialog.show(context, "", context.getResources().getString(messageResId), false, false);
    }

    /**
     * Line breaks are dropped because readLine strips them, so a file with a and b on two lines
     * reads as ab. An IOException is printed and the text read so far is returned. The reader uses
     * the default charset.
     */
    public static String readRawResource(final Resources resources, final int resId) {
        final StringBuffer sb = new StringBuffer();
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(resources.openRawResource(resId));
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                }
            }
        }

        return sb.toString();

    }

    /**
     * On API 23 and later the platform request is used directly. Older versions post a
     * PermissionRequestRunnable to the main looper, so that work runs later on the main thread and
     * never inline.
     */
    @SuppressLint("NewApi")
    public static void requestActivityPermissions(ZMActivity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        } else {
            new Handler(Looper.getMainLooper()).post(new PermissionRequestRunnable(permissions, activity, requestCode));
        }
    }

    // The fragment's index is packed into the upper 16 bits of the request code.
    public static void requestFragmentPermissions(Fragment fragment, String[] permissions, int requestCode) {
        // Null or empty permissions, or a fragment with no activity, do nothing. The activity must
        // be a ZMActivity, or the cast throws ClassCastException. A code using any bit above the
        // low 16 is rejected.
        if (permissions != null && permissions.length > 0) {
            ZMActivity activity = (ZMActivity) fragment.getActivity();
            if (activity == null) {
                return;
            }
            if ((~0xffff & requestCode) != 0) {
                throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
            }
            // + binds tighter than <<, so the packed code is ((fragmentIndex + 1) << 16) +
            // requestCode. Example: index 0 and code 5 give 65536 + 5 = 65541. The +1 keeps
            // fragment requests apart from plain activity codes, whose upper bits are 0.
            requestActivityPermissions(activity, permissions, (activity.getFragmentIndex(fragment) + 1 << 16) + (requestCode & 0xffff));
        }
    }

    /**
     * The positive button uses NoticeDialogListener; there is no negative button, and the dialog
     * is shown immediately.
     */
    public static final void showNoticeDialog(Context context, String message) {
        new AlertDialog.Builder(context).setTitle(com.alririx.shangfayun.R.string.notice).setMessage(message)
                .setPositiveButton(com.alririx.shangfayun.R.string.ok, new NoticeDialogListener()).show();
    }

    /**
     * The lowercase comparison after the uppercase one catches letters whose case mappings are not
     * symmetric, where two characters share a lowercase form but not an uppercase one.
     */
    public static final boolean charEquals(char c1, char c2, boolean ignoreCase) {
        if (c1 == c2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        if (Character.toUpperCase(c1) == Character.toUpperCase(c2)) {
            return true;
        }
        return Character.toLowerCase(c1) == Character.toLowerCase(c2);
    }

    /**
     * A short toast centered on screen; the overload below does the same with literal text.
     */
    public static final void showCenterToast(Context context, int resId) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static final void showCenterToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The format is S_, then the current time rendered by DateUtil with pattern yyyyMMddHHmmssSSS,
     * an underscore, and a random integer from 0 to 99999 without padding.
     */
    public static String createSerialNumber() {
        return String.format("S_%s_%d", DateUtil.format(new Date(), "yyyyMMddHHmmssSSS"),
                Integer.valueOf((int) (Math.random() * 100000.0)));
    }

    /**
     * Blank input is returned unchanged. A path without a dot gives an empty string, as does one
     * whose last dot lies in a directory name. Example: /x/y.tar.gz gives gz, /a.b/c gives an
     * empty string, and name. gives an empty string.
     */
    public static String getFileExtension(String path) {
        if (com.android.agnetty.utils.StringUtil.isBlank(path)) {
            return path;
        }
        int dotIndex = path.lastIndexOf(".");
        int separatorIndex = path.lastIndexOf(File.separator);
        String extension = "";
        if (dotIndex == -1) {
            return "";
        }
        if (separatorIndex < dotIndex) {
            dotIndex++;
            extension = path.substring(dotIndex);
        }
        return extension;
    }

    /**
     * Returns the part after the last separator. An empty or null path is returned as is, and a
     * path ending in a separator gives an empty string.
     */
    public static String getFileName(String path) {
        if (com.android.agnetty.utils.StringUtil.isEmpty(path)) {
            return path;
        }
        int separatorIndex = path.lastIndexOf(File.separator);
        if (separatorIndex != -1) {
            separatorIndex++;
            path = path.substring(separatorIndex);
        }
        return path;
    }

    /**
     * Always throws ArithmeticException and never returns.
     */
    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * When ZMBaseFragment extends the androidx Fragment directly, the root view is treated as a
     * wrapper and its first child is returned, which is null if it has no children. A fragment
     * without a view falls back to the dialog's decor view if it is a DialogFragment; otherwise
     * the result is null.
     */
    public static View getFragmentView(Fragment fragment) {
        View view = fragment.getView();
        if (view != null) {
            if ("androidx.fragment.app.Fragment".equals(ZMBaseFragment.class.getSuperclass().getName())
                    && view instanceof ViewGroup) {
                view = ((ViewGroup) view).getChildAt(0);
            }
        } else if (fragment instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) fragment).getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    view = window.getDecorView();
                }
            }
        }
        return view;
    }



    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    // The time as text, used to give each party's files a field name of their own.
    public static String nowTime() {
        // Millisecond epoch time as decimal text; two calls within the same millisecond give the
        // same string.
        return String.valueOf(System.currentTimeMillis());
    }

    // A personal link name holds other characters; a meeting number only digits, spaces and dashes.
    public static boolean isLinkName(String text) {
        // Null and empty text give false; a single other character anywhere gives true. Example:
        // 123 456-789 is false, and 123a is true.
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!isDigit(c) && c != ' ' && c != '-') {
                return true;
            }
        }
        return false;
    }
}
