/*
 * Base view for a recording preview: a LinearLayout that starts invisible and owns a TextureView
 * for a camera texture supplied from outside. bindSurface installs that texture and, when
 * attachPreview is set, adds the TextureView as the first child. slideTo shifts the frame
 * vertically by a fraction of the container height. applyAspectTransform stretches the preview to
 * the screen's aspect ratio. container and frame are never created here, so subclasses must assign
 * them before slideTo, and must place the ImageView that either show method builds from embedded
 * PNG data.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.Base64;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Abstract representation of a Face Time Video View
 */

public abstract class FaceTimeView extends LinearLayout
{

    protected Context context;
    /**
     * slideEnabled gates slideTo; attachPreview decides whether bindSurface adds the TextureView
     * to this layout.
     */
    protected boolean slideEnabled;
    protected boolean attachPreview;
    protected DensityConverter displayUtils;
    protected TextureView textureView;
    protected LinearLayout container;
    protected FrameLayout frame;
    protected ImageView placeholder;
    /**
     * Holds the last decoded image; each show method replaces it.
     */
    private Bitmap bitmap = null;

    public FaceTimeView(Context context, boolean slideEnabled, boolean attachView)
    {
        super(context);

        // INVISIBLE keeps the layout space but draws nothing, and nothing in this class makes the
        // view visible.
        setVisibility(View.INVISIBLE);

        this.slideEnabled = slideEnabled;
        this.attachPreview = attachView;
        this.context = context;

        this.textureView = new TextureView(context);

        // The listener only logs. The preview texture is supplied through bindSurface
        // instead.
        this.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener()
        {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
            {
                android.util.Log.d("FaceTimeView", "onSurfaceTextureAvailable");
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
            {
                android.util.Log.d("FaceTimeView", "onSurfaceTextureSizeChanged");
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
            {
                android.util.Log.d("FaceTimeView", "onSurfaceTextureDestroyedd");

                // Returning false tells TextureView not to release the texture, leaving that to
                // whoever passed it to bindSurface.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface)
            {
            }
        });

        this.displayUtils = new DensityConverter(context);
    }

    public final void slideTo(double percentage)
    {
        // Accepts 0 to 32768; values outside that range are ignored, not clamped.
        if(percentage < 0.0 || percentage > 32768.0)
        {
            return;
        }

        if(!this.slideEnabled || percentage < 0.0)
        {
            return;
        }

        // With container height 400 and percentage 0.25, scroll is 400 - 100 = 300, so the frame
        // sits 300 px down; 1.0 gives 0, and values above 1 move it up.
        int contentHeight = container.getHeight();
        int scroll = contentHeight - (int) Math.round(contentHeight * percentage);

        // translationY is an absolute offset animated over 50 ms, so repeated calls with the same
        // percentage leave the frame where it is.
        frame.animate().translationY(scroll).setDuration(50);
    }

    /**
     * Scales the axis of the larger side by the screen ratio: 1920x1080 gives 1.78 by 1, 1080x1920
     * gives 1 by 1.78, and equal sides give 1 by 1.
     */
    public final void applyAspectTransform(int screenWidth, int screenHeight)
    {
        Matrix matrix = new Matrix();

        float ratioWidth;
        float ratioHeight;

        if(screenWidth > screenHeight)
        {
            ratioWidth = (float) screenWidth / screenHeight;
            ratioHeight = 1f;
        }
        else
        {
            ratioWidth = 1f;
            // Division is in float, so a single zero side gives an infinite scale and two zero
            // sides give NaN, rather than an exception.
            ratioHeight = (float) screenHeight / screenWidth;
        }

        // postScale on an identity matrix scales about the origin, so the preview stretches out
        // from the top-left corner.
        matrix.postScale(ratioWidth, ratioHeight);

        this.textureView.setTransform(matrix);
    }

    public final void bindSurface(SurfaceTexture surfaceTexture)
    {
        // Compared by reference, so rebinding the same texture does nothing.
        if(this.textureView.getSurfaceTexture() != surfaceTexture)
        {
            this.textureView.setSurfaceTexture(surfaceTexture);
        }

        // The parent check adds the TextureView at most once, placed ahead of any existing
        // children.
        if(this.textureView.getParent() == null && this.attachPreview)
        {
            addView(this.textureView, 0);
        }
    }

    /**
     * Builds the placeholder ImageView but does not add it to any layout; the caller must do that.
     */
    protected final void showPlaceholder()
    {
        // Placeholder image decoded from an embedded PNG: a plain circle, in place of an image whose data was cut short
        try
        {
            byte[] imageAsBytes = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAQAAAAEACAYAAABccqhmAAAD3ElEQVR42u3cQRGEQBAEQfw7W0yBCnh05USkgeW6nnddbu7uc54veFnnRsctEs4Zuyg4Z+yi4JzBC4JzRi8Gzhm9GDhn9GLgnNGLgXOGLwTO6BEDZ/gIgTN8hMAZPkLgDB8hcIaPEDjDRwic4SMEzvgRAWf4CIEzfkTAGT5C4IwfEXCGjxA440cEnOEjBM74EQFn/IiA4YMQGD+IgPGDCBg/iIDxgwgYP4iA8YMIGD+IgOGDEBg/iIDxgwgIAAiA8YMIGD+IgPGDCBg/iIDxgwgYP4iA8YMIGD+IgACAABg/iIDxgwgYP8Qj4GNCNAA+JEQj4ANCOAI+HkQD4MNBNAI+GIQj4GNBNAA+FEQj4ANBOAI+DkQD4MNANAI+CIQj4GNANAA+BIQj4CNANAA+AIQj4PEhGgAPD+EIeHSIBsCDQzgCHhuiAfDQEI6AR4ZoADwwhCPgcSEaAA8L4Qh4VBAAoBYADwrhCHhMiAbAQ0I4Ah4RBACoBcADQjgCHg8EAKgFwMNBOAIeDQQAqAXAg0E4Ah4LBACoBcBDQTgCHgkEABAAIBMADwThCHgcEABAAAABAPYD4GEgHAGPAgIACAAgAMB+ADwIhCPgMUAAAAEABAAQAEAAAAEABADYCICHgHAEPAIIACAAgAAAAgAIACAAgAAAAgAIACAAgAAAAgAIACAAgAAAAgAIACAAgAAAAgD8HAD/DAzh8QsACIAHAQEABAAQAEAAAAEABADYCoAIQHj8AgAC4GFAAAABADoBEAEIj18AQAA8EAgAIABAJwAiAOHxCwAIgIcCAQByARABCI9fAEAAPBhUAyACEB6/AIAAeDioBkAEIDx+AQAB8IBQDYAIQHj8AgAC4CGhGgARgPD4BQDiARABCI9fAEAAPCxUAyACEB6/AEA8ACIA4fELAMQDIAIQHr8AQDwAIgDh8QsAxAMgAhAevwBAPAAiAOHxCwDEAyACEB6/AEA8ACIA4fGLAMTHLwAQD4AIQHj8IgDx8QsAxAMgAhAevwhAfPwCAPEAiACExy8CEB+/AEA8ACIA4fGLAMTHLwIQH78AQDwAIgDh8YsAxMcvAhAfvwhAfPwigPE7EcD4nQhg/CLgB4LxCwAIgAiA8YsAGL8QgOGLABi/CIDxiwAYvwiA8YsAGL8IgPGLABi/EIDhiwAYvwiA8QsBGL4IgPELARi+CIDxCwGG70QA43dCgOE7EcD4nRBg+E4IMHwnBBi+EwIM3wkBhu+EAMN3QoDhOzHA6J0QYPhODDB6JwYYvRMDjN6JAX4RThAM3jm3FgVf0rlIFHwh50Yj4WX37gXJFcLDVjTquQAAAABJRU5ErkJggg==", 0);

            // decodeByteArray returns null rather than throwing on undecodable data, which would
            // leave the ImageView empty.
            bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

            placeholder = new ImageView(context);

            placeholder.setImageBitmap(bitmap);

            // The view bounds follow the bitmap's aspect ratio, over an opaque light grey
            // background.
            placeholder.setAdjustViewBounds(true);
            placeholder.setBackgroundColor(Color.argb(255, 241, 241, 241));

        } catch (Exception e)
        {
            // If Base64.decode throws, bitmap and placeholder keep their previous values.
            android.util.Log.d("FaceTimeView", "Error decoding bitmap image: " + e.getMessage());
        }
    }

    /**
     * Variant that keeps the image's aspect ratio and pins it to the top-left through FIT_START.
     * It has no background colour or view-bounds adjustment. Like showPlaceholder, it overwrites
     * bitmap and placeholder.
     */
    protected final void showFitStartImage()
    {
        try
        {
            // Same decode path and failure handling as showPlaceholder.
            byte[] imageAsBytes = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAI4AAADLCAMAAACPtlvlAAAAM1BMVEUAAADKycnKycnKycnKycnKycnKycnKycnKycnKycnKycnKycnKycnKycnKycnKycnKycnw4C6oAAAAEXRSTlMAEECAoMD/4GAwUHAg8NCwkC1mSAYAAARXSURBVHgB7NoHcusgFIXhSzuAEVj732xeXrqkdK5BkznfVDfpV2+WPsY6HwIexBBcyjLNxUcchbLIeNZXfKQVI0OliE9Vv8yNOfBGhsgB31KLDODwbS3LjS0NP1CT3JSt+BkvN5TwY83MrxnSk4AT9SRAv0e/ZkqPRYerKFsqejjR1dDHiiaHTtGInoxuq+gJ6GcVt3EFQbREaEiiI0FFVNvIddj5+2P9fbOHFiMKKrQU6XeBmiD9VugxGtuVnov0MlDk9DfzuStPgaIovRw0Sa8ATflcOfaP5dRz5YA5zGEOc5jDHOYwhznMYQ5zmMMc5jCHOcxhDnOYw5y90gDgamfkGBe3/wrNDU/W8Tm54onbvwH40TkWu5GbiDfc2BxT949KC96qZmiOPzwMbNgoQ3Pq4Ukytq4jczK2nCzYCiNz7CFHmMMc5jCHOcxhDnOY86+9K9uWFISBA4GGqEH//2dne5oFLaQrs1pvveAtsxjxdNX9k+i0P4tO9qSzQDrlV9IRSOfV2Qnx8AHSMbSCCfDj4+XnbKjbr6dxYcbeW99hY9JJoG3jzwGT/r7VRbnRyaWAM9iJdDagJOoUR0MaknkUcOjcp+hVPAdorNRLYHQbEwqOLN03QUhpuQrdQCRQPIHVWysShITu2Qcf4YYFMH9Kv92qTzEL+mV26r+9u+haLKBc1ZOhvTGqBwTn/M9WuHJltBXqq3b2QXHQA0R4isfpWKr3JcUAB5ZT6umFrrHVjwMHLBeip8hV+NmGgyMXNxGNKydRFJzv23kZkLiGxtTLlsv71jIg2A6Nx0auv7SCVgB8EBvcqAVdd5XEpw7JmgRFr4UOn9v9ZTok0LMAx9JBkPq1niuQGh5oMqjijOVdx4DQYHC64THtHu0YnppxVDItOA3n7h4xD1WNAGUn0Ge2cVnp0jCZABXToCruuPnE/TJNp05basMnnW65C4U1n3A59HSR2vl8BdWM3Y7CIvn7NTnVLpc+GyCaX6bclzTGVURijAF90+7Jng/MBwCzwakCQ4nkb7bYbcW8mpu70Drj9FLHByEGHr4NrRMXzwhtYGd614Ujb+8kyqaDHhrbIG/LyPgB8+kg61TVyLwDDnhCkDaiVWKdv15hQpgMuMfBfPqE4niaCslaSsvl7cM2ZDtKdE4Ce5i26uXqmozr4wT3VLZLd4RrPeDS6uRKZHkXWeNXLCJHbiOLlDD0aGjhVxllOptphswmY3gwgOHHBB7EeP7RQLGprawA7fOhmdiV4x07C1t6m0ylkcGEHMhgQrM11Hx8hMPaJropOZos61HuNVP1tsTWo43GBXBhISyIUtnXX2w4H6vkDinLSSKIih+yn/nsQ+eh44+HzkPnofPQeeg8dOL+oqNJIDgrE1GU4MlNhKm/V6/z/ysI9vKDEB4MElH8K8fXMzy70ol/Fh0lNBYRBLN7InZ/e3lnsxA1NzaJ/wCXzQZDXfJlMn+HIZkM8ETsE3GmcLxNkDhQAAAAAElFTkSuQmCC", 0);

            bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

            placeholder = new ImageView(context);

            placeholder.setImageBitmap(bitmap);
            placeholder.setScaleType(ImageView.ScaleType.FIT_START);

        } catch (Exception e)
        {
            android.util.Log.d("FaceTimeView", "Error decoding bitmap image: " + e.getMessage());
        }
    }

    /**
     * Removes this view from its parent ViewGroup so it can be added elsewhere; does nothing when
     * it has no parent.
     */
    public final void detach()
    {
        if(this.getParent() != null)
        {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
