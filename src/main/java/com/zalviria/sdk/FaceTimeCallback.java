/*
 * Hooks that a recorder's owner calls to map times, get a preview texture, and report state, focus
 * and progress.
 */
package com.zalviria.sdk;

import android.graphics.Point;
import android.graphics.SurfaceTexture;

public interface FaceTimeCallback
{
	long mapTime(long time);

	SurfaceTexture getSurfaceTexture();

    void setActive(boolean active);

    void onFocusPoint(Point focusPoint);

    void onProgress(Double progress);

}
