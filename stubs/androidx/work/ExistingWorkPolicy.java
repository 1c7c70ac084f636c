// Stand-in for androidx.work (work-runtime 2.9, not served by any registry): what to do when
// unique work of the same name is already pending.
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE,
    KEEP,
    APPEND,
    APPEND_OR_REPLACE
}
