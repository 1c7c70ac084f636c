// Stand-in for an internal (obfuscated) class of Huawei's HMS network kit,
// com.huawei.hms.network.embedded.ad (not served by any registry). The app's shared runnable
// (welderex.hub.TaskRunnable) routes one of the kit's posted tasks to its static a(); the kit is not
// part of this build, so no task of it ever reaches here.
package com.huawei.hms.network.embedded;

public class ad {
    /** Runs the kit's posted task for [owner]; the kit's work is absent from this build. */
    public static void a(ad owner) {
    }
}
