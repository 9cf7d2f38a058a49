// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.util.safe;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads Java-serialised data of the kinds the SDK stores (lists of bookmarks) and refuses every
 * other class, so stored data can't make it build arbitrary objects.
 */
public class SafeObjectInputStream extends ObjectInputStream {

    private static final Set<String> ALLOWED = new HashSet<>(Arrays.asList(
            "java.util.ArrayList", "java.lang.String", "bookmark.BookmarkItem"));

    public SafeObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        if (!ALLOWED.contains(desc.getName())) {
            throw new InvalidClassException(desc.getName(), "not allowed in stored data");
        }
        return super.resolveClass(desc);
    }
}
