/*
 * Creates a 100x100-pixel TextureView on the host Activity, captures the first SurfaceTexture it
 * produces and hands that texture to a FaceTimeView via attachTo. The listener is the only writer
 * of surfaceTexture, so getSurfaceTexture and attachTo see null until the availability callback
 * has run. release detaches the view from its parent.
 */
package com.zalviria.sdk;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class PreviewTextureHolder {
    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Only the first texture is kept; later textures never replace it.
            if (PreviewTextureHolder.this.surfaceTexture == null) {
                PreviewTextureHolder.this.surfaceTexture = surface;
            }
        }

        @Override
        public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The captured texture is kept alive; any other one may be released.
            if (surface != PreviewTextureHolder.this.surfaceTexture) {
                return true;
            }
            return false;
        }

        @Override
        public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };
    private SurfaceTexture surfaceTexture;
    private TextureView textureView;

    public PreviewTextureHolder(Activity processActivity) {
        if (processActivity == null) {
            throw new IllegalArgumentException("Host Activity cannot be null");
        }
        this.textureView = new TextureView(processActivity.getApplicationContext());
        this.textureView.setSurfaceTextureListener(this.surfaceTextureListener);
        // Layout params are in pixels, not dp, and the view is added alongside the Activity's
        // existing content.
        processActivity.addContentView(this.textureView, new FrameLayout.LayoutParams(100, 100));
    }

    public final void release() {
        // Guards against a second release or a view that is already detached. Afterwards the
        // captured texture stays in its field and getSurfaceTexture still returns it.
        if (!(this.textureView == null || this.textureView.getParent() == null)) {
            ((ViewGroup) this.textureView.getParent()).removeView(this.textureView);
        }
        this.textureView = null;
    }

    public final void attachTo(FaceTimeView preview) {
        // A null preview is ignored. The texture passed on may still be null.
        if (preview != null) {
            preview.bindSurface(this.surfaceTexture);
        }
    }

    public final SurfaceTexture getSurfaceTexture() {
        return this.surfaceTexture;
    }
}
