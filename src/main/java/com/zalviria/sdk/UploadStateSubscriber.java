package com.zalviria.sdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import android.graphics.Bitmap;

/**
 * Saves one captured frame as &lt;directory&gt;/&lt;name&gt;.jpeg at the state's quality and then
 * emits it. A frame without a bitmap, or one that could not be saved, is emitted with a null name,
 * so it is filed without an image.
 */
public final class UploadStateSubscriber implements Observable2.OnSubscribe {
    private final ResourceIds.UploadState state;
    private final CaptureResult frame;

    public UploadStateSubscriber(ResourceIds.UploadState state, CaptureResult frame) {
        this.state = state;
        this.frame = frame;
    }

    @Override
    public void call(Object subscriber) {
        @SuppressWarnings("unchecked") Subscriber<CaptureResult> child = (Subscriber<CaptureResult>) subscriber;
        String name = null;
        Bitmap bitmap = frame.getBitmap();
        if (bitmap != null && state.directory != null) {
            File file = new File(state.directory, frame.getName() + ".jpeg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, state.quality, out)) {
                    name = frame.getName();
                }
            } catch (Exception e) {
                file.delete();
            }
            bitmap.recycle();
        }
        child.onNext(new CaptureResult(null, name));
        child.onCompleted();
    }
}
