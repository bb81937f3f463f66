package com.demo.baselibrary.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Key/value cache kept in files under the app's cache directory ("ACache"), one file per key.
 * Each file holds the expiry time (0: never) and then the value: a string as UTF-8, a
 * Serializable in Java serialisation, a list as JSON (its items need not be Serializable).
 * An expired value reads as null and its file is deleted.
 */
public class ACache {
    private static final String TAG = "ACache";
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        write(key, value.getBytes(StandardCharsets.UTF_8), 0);
    }

    /** Keeps the value for {@code saveTime} seconds. */
    public void put(String key, String value, int saveTime) {
        write(key, value.getBytes(StandardCharsets.UTF_8), System.currentTimeMillis() + saveTime * 1000L);
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            Log.e(TAG, "put " + key, e);
            return;
        }
        write(key, bytes.toByteArray(), 0);
    }

    /** Stores the list as JSON; read it back with {@link #getAsList}. */
    public void put(String key, List<?> value) {
        put(key, GsonUtil.GsonString(value));
    }

    /** An ArrayList is both a List and Serializable: it is stored as a list. */
    public void put(String key, ArrayList<?> value) {
        put(key, (List<?>) value);
    }

    /** The string stored under key, or null. */
    public String getAsString(String key) {
        byte[] value = read(key);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /** The Serializable stored under key, or null. */
    public Object getAsObject(String key) {
        byte[] value = read(key);
        if (value == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(value))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, "getAsObject " + key, e);
            return null;
        }
    }

    /** A new mutable list of the items stored under key by {@link #put(String, List)}, or null. */
    public <T> List<T> getAsList(String key, Class<T> cls) {
        String json = getAsString(key);
        if (json == null) {
            return null;
        }
        return GsonUtil.gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }

    private File file(String key) {
        try {
            return new File(mCacheDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void write(String key, byte[] value, long expiresAt) {
        mCacheDir.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expiresAt);
            out.write(value);
        } catch (IOException e) {
            Log.e(TAG, "put " + key, e);
        }
    }

    private byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long expiresAt = in.readLong();
            if (expiresAt != 0 && System.currentTimeMillis() > expiresAt) {
                in.close();
                file.delete();
                return null;
            }
            byte[] value = new byte[(int) file.length() - 8];
            in.readFully(value);
            return value;
        } catch (IOException e) {
            Log.e(TAG, "get " + key, e);
            return null;
        }
    }
}
