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
    protected boolean slideEnabled;
    protected boolean attachPreview;
    protected DensityConverter displayUtils;
    protected TextureView textureView;
    protected LinearLayout container;
    protected FrameLayout frame;
    protected ImageView placeholder;
    private Bitmap bitmap = null;

    public FaceTimeView(Context context, boolean slideEnabled, boolean attachView)
    {
        super(context);

        // Starts hidden, and nothing in this class makes it visible again.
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

                // Returning false means TextureView does not release the SurfaceTexture when it is
                // destroyed, so whoever supplied the texture must release it.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface)
            {
            }
        });

        this.displayUtils = new DensityConverter(context);
    }

    /**
     * Moves frame down so that the given fraction of container's height stays in view. With height
     * 400 and 0.25, the offset is 400 - 100 = 300 px. With 1.0 the offset is 0 and the frame is
     * fully shown. Values above 1 give a negative offset and move it up. Negative values, values
     * above 32768, or sliding being off leave the frame where it is.
     */
    public final void slideTo(double percentage)
    {
        if(percentage < 0.0 || percentage > 32768.0)
        {
            return;
        }

        if(!this.slideEnabled || percentage < 0.0)
        {
            return;
        }

        int contentHeight = container.getHeight();
        int scroll = contentHeight - (int) Math.round(contentHeight * percentage);

        // The animation starts by itself. A later call retargets the translation, so rapid calls
        // chain smoothly over 50 ms each.
        frame.animate().translationY(scroll).setDuration(50);
    }

    /**
     * Stretches the preview along the longer screen axis by the aspect ratio and leaves the
     * shorter axis at 1. For 1920x1080 the scale is x 1.777..., y 1; for 1080x1920 it is x 1, y
     * 1.777...; a square screen gives 1, 1. Both sizes must be positive.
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
            ratioHeight = (float) screenHeight / screenWidth;
        }

        // No pivot is given, so scaling is about the top-left corner and the extra size extends
        // right and down.
        matrix.postScale(ratioWidth, ratioHeight);

        this.textureView.setTransform(matrix);
    }

    /**
     * The texture is reassigned only when a different one is passed. The view is added at index 0,
     * below later children, and only when previews are attached. The parent check keeps a second
     * call from adding it again, which addView would reject with an exception.
     */
    public final void bindSurface(SurfaceTexture surfaceTexture)
    {
        if(this.textureView.getSurfaceTexture() != surfaceTexture)
        {
            this.textureView.setSurfaceTexture(surfaceTexture);
        }

        if(this.textureView.getParent() == null && this.attachPreview)
        {
            addView(this.textureView, 0);
        }
    }

    /**
     * Builds a placeholder that keeps its aspect ratio through adjustViewBounds, on an opaque
     * light-grey background. It is not added to the layout here. On any failure the error is
     * logged and placeholder keeps its previous value, which may be null.
     */
    protected final void showPlaceholder()
    {
        // Placeholder image decoded from an embedded PNG
        try
        {
            byte[] imageAsBytes = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAQAAAAEACAYAAABccqhmAAAABGdBTUEAALGPC/xhBQAAACBjSFJNAAB6JgAAgIQAAPoAAACA6AAAdTAAAOpgAAA6mAAAF3CculE8AAAABmJLR0QAAAAAAAD5Q7t/AAAACXBIWXMAAAsSAAALEgHS3X78AAANAElEQVR42u3d0XHbxhbG8S938m52IHUg3hfi0XQFYiowU4GZCkxXELqCUBWEriD04+IlVAWX7IDs4D5gGdOKKIvcBQ6A8//NeKKZDKADiPtxsdgFJAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAkM9P1gWgHmUIA0lDSWNJt/GfJL09s8lO0jb+vI4/b0ZFsbE+FtSHAOiRMoSJpImqRn+TcddfJa0krUZFsbU+TuRDAHRcGcJY0lRVw3/TwK98lLSUtBwVxd76+JGGAOioMoSppLnyftNf4qCqVzCnV9BdBEDHtKDhP+dB0oweQfcQAB1RhjCUtND5QTxrB1W9gYV1IXg9AqADyhDmkj5a1/FKj5Km3D3oBgKgxcoQblVdZ99Z13Khg6pLgqV1IXgZAdBScXR/pWZG9uvyMCqKqXUROI8AaKE40PeHdR2ZPEoaM0DYTgRAy/Ss8R8RAi1FALRITxv/ESHQQgRAS/S88R8RAi1DALSAk8Z/RAi0yH+sC/AujvZ7afxSdUtzaV0EKgSAoZP7/N7cx8lNMEYA2Fqp2/f5U3yMvR8YIgCMxG/Ars3wy20ZH1wCIwSAgbiwpytz++t0o2plI4wQADYW1gW0yAcuBewQAA2Lt/zauqTXyty6AK8IgObNrQtoobcxGNEwAqBB8UPepif5tMncugCPCIBmzawLaLEbxgKaRwA0JH64vd/2+5GZdQHeEADNmVoX0AH3zAtoFgHQnIl1AR0xtS7AEwKgAfGNPV6n/F5qYl2AJwRAM8bWBXTIWy4DmkMANGNsXUDHjK0L8IIAqFn8NmP0/zJD6wK8IADqN7QuoIPG1gV4QQDUb2hdQAfdWhfgBQFQv4F1AR3EdOmGEAD1G1sX0EXxmQmoGQGAthpYF+ABAQA4RgDUb2hdAHAOAVA/pgCjtQgAwDECAHCMAAAcIwAAxwgAwDECAHCMAAAcIwAAxwgAwDECAHCMAAAcIwAAxwgAwDECAHCMAAAcIwAAxwgAwDECAHCMAAAc+9m6AAtlCDNJU0l3T/7XF0mLUVGsrWtEPmUIA0kzVX/zm5P/dZC0kjQfFcXWuk4LrnoAZQjDMoSNpN/178YvSfeS/ipDWFjXijzKEIaStpI+6vvGL0lvJL2X9L8yhLl1rRbcBED8IKz1fMN/6kMZwtK6ZqQpQxhL+ltVQ/+Rjx7/5i4CIHYBV3rdB+HovddvhT44+Ztf4n0ZwsS69ia5CAD9+9rvtWbxg4TuWeiywD/dzg1PAXCNNwnbwtbkyu1uPPUCvATAa677zxlbF4/LxPGea779j4bWx9CU3gdAGcJt4i4G1seAiw2sC+iK3geA1/u7wGv0PgAAnEcAAI4RAIBjBADgGAEAOEYAAI4RAIBjBADgGAEAOEYAAI4RAIBjBADgGAEAOEYAAI4RAIBjBADgGAFQv0frAoBzCID67a0LcGhgXUBXEAA/dmtdAC42tC6gKwiAH7vmfQKnttYH0EW8n7EZXgLgYPi7t9YH79AgcfuN9QE0xUsAbFI2js+ZN/ndTn1N3H6YuP3e+gQ0xUsApBokbLuxLr6DtonbD6wPoCu8BMAmcfvxtRvG9xJYXoJ00Tpx+5Q3Qbkaf/ASAPvE7W8Tt19bn4COWV+7YeLlmjteAmCTuP0wcfuV9QnokF3i25yGib8/dfyhU7wEwDZx+6QupegBXGKVuP0wcfut9QlokosAGBXFJnUfZQjjhN+/FVOCX2uZuP04cfut9QlokosAiFIb4Dhx+4X1CeiAXUpYlyEMRG/tIp4CYJO4/SRx+5W4G/Aji8Ttxxlq2FifhCZ5CoB14vZ38RvmKqOi2Cu9e9tnB6Wfn0ni9rv4d3LDUwBsMuxjkrj9wvoktNgiQ+ObJG6/tj4JTXMTAPHaMrULPkmsYSvps/W5aKGDEsOxDGEi6U1iHWvrE9E0NwEQrRK3vy9DuE3cx1yMBTzVhm9/iQDovXWGfUxTNo4f9Ln1iWiR3ago5ik7iGMz7xPreEycgNRJ3gJglWEf09QdjIpiIWczzl4wbck+1qZnwYirAIjfvl8Sd3NThjDNUM5UXAp8zrTwZpZhH0vTM2HEVQBEqwz7mKXuIHY3k/fTYY+jokg+/hjGqU9tSpqA1GUEwHXuUqYGH42KYinpwfh8WDgoz6CdlGc8ZWl1Iqy5C4BMlwFSpnv6o6KYyt94wDjHgFumb3+JAHBnmWEfd5nGAqTq29DLYqFfM3a35xn28dXj6P+RywAYFcVK0i7DruYp04NP6tmrmsfe9xD4NV72JCtDmItv/2QuAyBaZNjHjTLd03cQAjkb/63yDKDuctXUVZ4DYKk8t+E+5HoMVY9DIFvjj5ZKn/Z73I9rbgMgNrZFpt0tc1wKnNQ1Vj/uDhwk/Tdn4y9DmEl6m6m2hclZaRG3ARAtlKcXcKeM03tHRbGPdwd+MzkreTxKGua8vx57WvNMu8ux/qDzXAdA5l7Ah7giLWd9C0nvlGfAskmfR0UxzDm6HntYS+Xp+vPtH7kOgGihfFNyl7kfSx2nyg7VjWXEO0nvcszwe8ZC6Y/7+mdffPtXfrIuoA3ideXvmXb3qGqiy76GOsequsA5roFzOqhqVPM6dp7577MbFcVtM6el/egB6J+udq6R9zvV9B6AUVGsR0UxlvRLxnpTHCR9knRbY+OfKF/jl3yvv/gXegBR/Hb9K+MuH+JAXt01zyTd1/l7nrFT1SVf1tmVjpdTa+W57peqWX/jek9NtxAAJ8oQlkp/sMSp2kMg1j1Qtbx4ovouD3aqejbLJlbO1dD4D6ruSmzrrr1LCIATsSFtle9DJzUUAk+OYaxq4PD432uO52s8F2tJmyaXy9bQ+CXpt3iphxMEwBPxmvPPzLttNATOHNdQ316bffqz9P3TcDaWI+Q1NX66/mcQAM8oQ1hI+pB5t+Yh0HY1NX66/i/gLsDz5so/yv6+DCHblOG+iT2vtfI2fkma0vjPIwCeEbvAU+V/Zt97SWtC4HvxPv+fyt/4P8el3ziDS4AXxAd+/FHDrg+qJgttrI/RUgzChfLeeTl6HBXF0PoY244ewAviKrZPNez6jaS/4zefSyfX+3U0/oPyvCi09+gBvEIN8wNOfZWz69QYfHPl7/JL9K4uQgC8QuyqrpVvMcpTB0nzvt+njk/yWaretQy/cN3/egTAKzUQAlLVG5j17dsrnruZpI81/6rcTx7qPQLgAjXNFHzOg6oewdb6mFPFgdS58jzA8yU0/isQABeqabLKOZ0NggYbviR9qms1Yt8RAFdoOASkKgiWmd6jV5uTrv5UzTR8qbrXP7M+9q4iAK4UQ2Cl5j7o0rdluKs29QriLL6J6rtTcg7d/kQEQIKGBgbPeVQ1or5uetAwHvdE1b32iZrrCZ2i8WdAACQyDoGjQ6xho2/Ld/cZj3GoagXhUFWjtz7WGY0/DwIgk5onC13joCoQ9vG/evLzUwNVDfz054FsG/tzx8Qkn4wIgIwyP7wS36vtYaueEQCZxef0rWRzXdxXPEuhJgRADeK4wErte3x31xxUrZNYWRfSVwRAjWpe9NJ37hZJWSAAatbQApg+cbEwqi0IgIbEqbEL0Rt4yRdVt/i21oV4QQA0KI4NzJX/gaNdt1PV3V9bF+INAWAgXhbM1a55AxZ2qrr7S+tCvCIADDkOAhp+SxAALXASBBP1e4zgUdVbhJfWhaBCALTIyTv+pmrXFNwUB1VzIhZM4W0fAqCl4gKcqapeQZNLjnP5oqrhr5i+214EQAechMFY7e0ZHL/p16LRdwYB0DEnb/89/rMKhJ2+LT9u/JkEyIMA6IG4AOk2/hsr7zLe47Lirb5/Xfje+riRjgDosTKEtdKmIL9jck6/8WowwDECAHCMAAAcIwAAxwgAwDECAHCMAAAcIwAAxwgAwDECAHCMAAAcIwAAxwgAwDECAHCMAAAc43kAmcWHc8wk3VvX0hOP+vZQ0b11MX1DAGRUhrAQb/2py07ShEeP5UUAZFKGsJS/F3w07SBpTAjkwxhABmUIc9H4m/BG0io+GBUZEACJ4odxZl2HIzfifGdDAKSbqt+v82qjqXUBfUEApBtaF+DQDZcBeRAA6W6tC3BqaF1AHxAA6Kq9dQF9QACkW1sX4BG3AvMgANJtrAtw6It1AX1BACQaFcVK1XRVNGdhXUBfEAB5TFXNUkP9HnhfYT4EQAbxenQmQqBuD6OimFoX0ScEQCajoliqejU3lwP5HSR9ovHnx2KgGsQlwcd/uN5W1V2WFUuBAQAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAALTY/wHS74Nt6MPlWwAAAABJRU5ErkJggg==", 0);

            // decodeByteArray returns null instead of throwing for unreadable data, so the
            // ImageView can end up empty without the catch running.
            bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

            placeholder = new ImageView(context);

            placeholder.setImageBitmap(bitmap);

            placeholder.setAdjustViewBounds(true);
            placeholder.setBackgroundColor(Color.argb(255, 241, 241, 241));

        } catch (Exception e)
        {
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
     * Does nothing when the view is not attached.
     */
    public final void detach()
    {
        if(this.getParent() != null)
        {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
