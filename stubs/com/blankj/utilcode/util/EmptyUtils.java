// Stand-in for AndroidUtilCode (com.blankj:utilcode 1.x), not served here: only the members this app calls.
package com.blankj.utilcode.util;

import java.util.Collection;

public final class EmptyUtils {
    private EmptyUtils() {
    }

    public static boolean isNotEmpty(Object obj) {
        if (obj == null) return false;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() > 0;
        if (obj instanceof Collection) return !((Collection<?>) obj).isEmpty();
        // Empty arrays and maps pass here, unlike the library.
        return true;
    }
}
