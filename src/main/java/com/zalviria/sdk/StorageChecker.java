/*
 * Decides whether a given number of megabytes fits. Free space, measured with StatFs, must be
 * strictly greater than requiredMb on both the app's external files directory and the internal
 * data directory.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class StorageChecker {

    /**
     * A float, so byte counts divide into fractional megabytes, e.g. 1572864 bytes gives 1.5.
     */
    private static float BYTES_PER_MB = 1024*1024;

    Context context;

    public StorageChecker(Context context) {

        this.context = context;
    }

    private float getExternalFreeMb() {
        long freeSize = 0L;
        // A null directory, or a StatFs failure, leaves freeSize at 0, so any requiredMb of 0 or
        // more fails.
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir != null) {
            try {
                StatFs stat = new StatFs(externalDir.getPath());
                // Both factors are cast to long before multiplying. E.g. 4096 bytes × 1,000,000
                // blocks is 4.096e9, beyond the int range.
                long bytesAvailable = (long) stat.getBlockSize()
                        * (long) stat.getAvailableBlocks();
                freeSize = bytesAvailable;
            } catch (IllegalArgumentException e) {
                // this can occur if the external storage doesn't exist.
            }
        }
        return freeSize / BYTES_PER_MB;
    }

    private static float getInternalFreeMb() {
        long freeSize = 0L;
        File externalDir = Environment.getDataDirectory();
        if (externalDir != null) {
            try {
                StatFs stat = new StatFs(externalDir.getPath());
                long bytesAvailable = (long) stat.getBlockSize()
                        * (long) stat.getAvailableBlocks();
                freeSize = bytesAvailable;
            } catch (IllegalArgumentException e) {
                // an unreadable data directory counts as no free space
            }
        }

        return freeSize / BYTES_PER_MB;
    }

    public final boolean hasEnoughSpace (float requiredMb) {

        boolean hasExternalEnoughSpace = requiredMb < getExternalFreeMb();
        boolean hasInternalEnoughSpace = requiredMb < getInternalFreeMb();

        // The comparison is strict on both volumes, e.g. 100 MB required with exactly 100 MB free
        // returns false.
        return hasExternalEnoughSpace == true && hasInternalEnoughSpace == true;
    }
}
