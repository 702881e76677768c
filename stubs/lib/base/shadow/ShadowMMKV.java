// Robolectric shadow standing in for MMKV's native part (its library is built for Android only):
// the real MMKV Java code runs, and the native calls that SpUtils and StoreUtils reach keep their
// values in a map.
package lib.base.shadow;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    private static final long DEFAULT_HANDLE = 1L;
    /**
     * Values live only in this static in-memory map, shared by every handle and emptied by reset
     * between tests, while real MMKV keeps them in memory-mapped files that outlast the process.
     */
    private static final Map<String, Object> store = new HashMap<>();

    @RealObject
    private MMKV realMMKV;

    @Resetter
    public static void reset() {
        store.clear();
    }

    private static String k(long handle, String key) {
        return handle + "/" + key;
    }

    private static boolean put(long handle, String key, Object value) {
        if (value == null) store.remove(k(handle, key));
        else store.put(k(handle, key), value);
        return true;
    }

    private static Object get(long handle, String key) {
        return store.get(k(handle, key));
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The handle is always the fixed value 1, and mode and cryptKey are ignored, so nothing
        // here is encrypted; real MMKV opens its default store with the given mode and encrypts it
        // when a key is passed.
        return DEFAULT_HANDLE;
    }

    /** One process here, so every instance passes MMKV's process-mode check. */
    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        Object v = get(handle, key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        Object v = get(handle, key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        Object v = get(handle, key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        Object v = get(handle, key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        Object v = get(handle, key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        Object v = get(handle, key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        Object v = get(handle, key);
        return v instanceof String[] ? ((String[]) v).clone() : null;
    }

    /** Parcelables arrive here as their marshalled bytes. */
    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        Object v = get(handle, key);
        return v instanceof byte[] ? ((byte[]) v).clone() : null;
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return store.containsKey(k(handle, key));
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        store.remove(k(handle, key));
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        long handle = handle();
        for (String key : keys) store.remove(k(handle, key));
    }

    /** This instance's native handle, for the natives that take none. */
    private long handle() {
        try {
            Field f = MMKV.class.getDeclaredField("nativeHandle");
            f.setAccessible(true);
            return f.getLong(realMMKV);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
