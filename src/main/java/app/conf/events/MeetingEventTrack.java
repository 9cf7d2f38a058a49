/*
 * Holds one meeting event in final fields set once by the constructor: category, source, action
 * and code, five attribute tables split by value type and each keyed by attribute number, and an
 * extra object. The tables keep the references passed in, so later changes made by the caller show
 * through.
 */
package app.conf.events;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.collection.SparseArrayCompat;

/**
 * One tracked meeting event: its category, action and code with the attribute tables keyed by
 * attribute number.
 */
public class MeetingEventTrack {
    public final int category;
    public final int source;
    public final int action;
    public final int code;
    /**
     * Boolean and int attributes are stored as primitives, while long attributes use
     * SparseArrayCompat with boxed Long values.
     */
    public final SparseBooleanArray boolAttrs;
    public final SparseIntArray intAttrs;
    public final SparseArrayCompat<Long> longAttrs;
    public final SparseArray<String> stringAttrs;
    public final SparseArray<Object> objectAttrs;
    public final Object extra;

    public MeetingEventTrack(int category, int source, int action, int code, SparseBooleanArray boolAttrs,
                             SparseIntArray intAttrs, SparseArrayCompat<Long> longAttrs, SparseArray<String> stringAttrs,
                             SparseArray<Object> objectAttrs, Object extra) {
        this.category = category;
        this.source = source;
        this.action = action;
        this.code = code;
        this.boolAttrs = boolAttrs;
        this.intAttrs = intAttrs;
        this.longAttrs = longAttrs;
        this.stringAttrs = stringAttrs;
        this.objectAttrs = objectAttrs;
        this.extra = extra;
    }
}
