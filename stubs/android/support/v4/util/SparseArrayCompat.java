// Stand-in for the support library's android.support.v4.util.SparseArrayCompat (support-compat,
// not in the offline repository), which material-calendarview 1.4.3 uses: the platform's SparseArray.
package android.support.v4.util;

public class SparseArrayCompat<E> extends android.util.SparseArray<E> {}
