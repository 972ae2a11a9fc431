/*
 * Saves and loads one object per key with Java serialization in the app's private files.
 * writeObject replaces the file for the key, and readObject gives back what was last written
 * there.
 */
package pelnero.base.utils;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one Serializable object per key, in the app's private file of that name.
 */
public class InternalStorage {

    public static void writeObject(Context context, String key, Object object) {
        // MODE_PRIVATE truncates any earlier file for the key, and try-with-resources closes the
        // stream even when writing throws.
        try (ObjectOutputStream oos = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
            oos.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored under the key or it cannot be read.
     */
    public static Object readObject(Context context, String key) {
        try (ObjectInputStream ois = new ObjectInputStream(context.openFileInput(key))) {
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
