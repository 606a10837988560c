package com.lorrilio.imagestatus.testing;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** FileProvider keeps its roots across tests, each of which has its own data folders: forget them. */
public final class FileProviderRoots {

    private FileProviderRoots() {
    }

    public static void clear() throws ReflectiveOperationException {
        // This finds a private static field by name and throws if FileProvider renames it.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
