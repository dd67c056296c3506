/*
 * Presents an enum constant array as a list and answers membership and index queries from each
 * constant's ordinal rather than by scanning the array.
 */
package app.enums;

import h4.g_2;

import java.io.Serializable;

final class EnumEntriesList<T extends Enum<T>> extends w3.b_2 implements EnumEntries<T>, Serializable {
    private final T[] entries;

    public EnumEntriesList(T[] entries) {
        g_2.e(entries, "entries");
        this.entries = entries;
    }

    @Override
    public int a() {
        return entries.length;
    }

    public boolean containsElement(T element) {
        g_2.e(element, "element");
        // True only when the value w3.c_2.g gives for the element's ordinal is that same instance,
        // so the array must hold constants in ordinal order, as values() does.
        return w3.c_2.g(entries, element.ordinal()) == element;
    }

    @Override
    public T get(int index) {
        w3.b_2.d.a(index, entries.length);
        return entries[index];
    }

    @Override
    public final boolean contains(Object element) {
        // Non-enum objects, including null, give false before any cast is tried.
        if (!(element instanceof Enum<?>)) return false;
        return this.containsElement((T) element);
    }

    public int ordinalIndexOf(T element) {
        g_2.e(element, "element");
        int ordinal = element.ordinal();
        // E.g. with three constants, the second has ordinal 1 and, if that same instance is found
        // at slot 1, its index is 1; otherwise the result is -1.
        return w3.c_2.g(entries, ordinal) != element ? -1 : ordinal;
    }

    public int indexOfChecked(T element) {
        g_2.e(element, "element");
        return this.indexOf(element);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum<?>)) return -1;
        return this.ordinalIndexOf((T) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum<?>)) return -1;
        // This goes through indexOf, so it always returns the same index that indexOf does.
        return this.indexOfChecked((T) element);
    }
}
