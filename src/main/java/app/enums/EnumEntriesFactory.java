/*
 * Wraps an enum constant array in an EnumEntriesList over that same array.
 */
package app.enums;

import h4.g_2;

public final class EnumEntriesFactory {

    public static final <E extends Enum<E>> EnumEntries<E> enumEntriesOf(E[] entries) {
        g_2.e(entries, "entries");
        return new EnumEntriesList<>(entries);
    }
}
