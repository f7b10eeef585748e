/*
 * Stacks four concentric CircleView rings and a centred icon in a FrameLayout to build a progress
 * indicator. The rings share one colour and a 3dp stroke, and their radius scales shrink from 1.0
 * down to about 0.46. setProgress fades them in from the innermost ring outward by giving each one
 * an offset alpha. setColor tints only the icon, so the rings keep the colour they were given in
 * the constructor. The constructor ends by setting full progress.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class SpinnerView extends FrameLayout {
    private DensityConverter converter;
    private CircleView ringFour;
    private CircleView ringOne;
    private CircleView ringThree;
    private CircleView ringTwo;
    private ImageView icon;
    private String imageData;

    public SpinnerView(Context context, int ringColor, String ringImageData,
            DensityConverter converter) {
        super(context);
        // The converter must be set before any createRing call, because createRing converts the
        // 3dp stroke width through it.
        this.converter = converter;
        this.imageData = ringImageData;
        // The scales step down by about 0.18 each time, from ringOne (outermost, 1.0) to ringFour
        // (innermost, about 0.46).
        this.ringOne = createRing(1.0f, ringColor);
        this.ringTwo = createRing(0.82f, ringColor);
        this.ringThree = createRing(0.64f, ringColor);
        this.ringFour = createRing(0.45999998f, ringColor);
        this.icon = new ImageView(getContext());
        this.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Scaling about the default centre pivot shrinks the icon to 30% of the frame, so it sits
        // inside the innermost ring.
        this.icon.setScaleX(0.3f);
        this.icon.setScaleY(0.3f);
        // The bitmap set on the next line replaces this system drawable.
        this.icon.setImageResource(android.R.drawable.ic_btn_speak_now);
        // The configured image data and a fixed PNG data string are both passed to
        // BitmapUtils.decodeBase64Image, and whatever it returns becomes the icon.
        this.icon.setImageBitmap(
                BitmapUtils.decodeBase64Image(this.imageData, "image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAHUAAACrCAYAAABYMNPjAAAAAXNSR0IArs4c6QAAEvpJREFUeAHtnQmQFcUZx9mLG1lyYYIXy3pEI/FGgkpUFt2FJQhCRIIaYjCxTCqlUWNMDNEUIpbBsoJBimiJsVAxQjh2kUUjZhFF0IiWCuUiKigqFouswLIc+X3PN+vb3Tf7pvv1XI+eqqmZ1/Nd/f939/T09PTr0MFuOYdAXs7lKCVDw4YN69XY2Hh4YWFhb5IbCwoKPs7Pz9+6aNGiXSliOXeaE6SWl5cfsW/fvuGwU3bw4MEj8/LyDue8N+cdXRhrQGYr17dyfQP7kl69ei2bN29eg4t8rJJjSSpk5EHkGfv376/kXMg8NVvUIbkRG89hb3HHjh0XVVVVvZetzbD0Y0WqkFlWVjYOsO5gL/ETNEh+Fvs319TUrPHTjx+2Y0PqRRddNISaOQ0Qsq6VCkAehNzHqbm3LlmyZKOCXqiikSeVmnkKCN1FLR0aIlJN+J5ZVFR0R3V19achxuHJdaRJhdCbyMWdEJrvKTf+C22j5l5Kk7zCf1f6HiJJ6pgxYzrW19fPgswr9bPmm2YTxF4LsbN985Cl4ciROnTo0G9B5lPsg7LMm9/q03kMupHHoP1+O1K1HylShwwZcjIZWMR+tGpGwpCnxlYzsHEZ99nPw/Dv5jMypF588cX9GUCoJdAebsFGMR1i13bu3Pm8KI1SRaIDIk0uhC6MG6FSyLhNnL579+45HCNTQUInVTpFcg8Fn1g0uUJkmm00BfPPadJDSSoIxWuK0z59+vwDUitTkuJ6Ori0tHR9XV3dG2FnINSaKs+hEBrFxxYtXg4cOPAQfYMztZQNKoV2H0iOFK2F1FALlkEsE6boOL1bXFx8Ao86e03b9movTEBl6C9M/14xUpIjT323b99+rZKSYeFQampycL7GcF6iZO4zgum3fPnyHWEEFXhNoSTnJd+2hJHfoHx+nWb45qCctfYTeE1l1Ohygni0dSA5+Hs3gxLHLl68eEvQeQu0pkotJYPygvtQ2Lrs2bPn1jAyGiipMgWFTJaEkdEwfNIEXzp58uRAMZZ8BupQ5hSFAW5YPmmZvllbW3tW0P4DJZVMyiSxQ2qjtgZekAMjVaZxwmaQ84siUXgoyLlLanJebiSADjiIkysqKgJ9WRFYTQXIsoDBjIw7CvSQIIMJjFSaoSODzFiUfJH3o4KMJzBS6TDIpxCH6ibf8gS2BUYqOQo0Y4Eh6MERNTXQAh0IqfL1GRlz+1jJAyzxFgm6lQqEVPmcMN60ZB19oK1UIKQmvw/NGpm4GsjJ5pdpHl3iSoihuDsbsuPJTCA11VMkVsgYApZUY1BGx5AlNTpcGIvEkmoMyugYsqRGhwtjkVhSjUEZHUOW1OhwYSwSS6oxKKNjyJIaHS6MRWJJNQZldAxZUqPDhbFILKnGoIyOIUtqdLgwFokl1RiU0TFkSY0OF8YisaQagzI6hiyp0eHCWCSWVGNQRseQJTU6XBiLxJJqDMroGLKkRocLY5FYUo1BGR1DltTocGEsEkuqMSijY8iSGh0ujEViSjUGZXQMWVKjw4WxSCypxqCMjiFLanS4MBaJJdUYlNExZEmNDhfGIilMtcTi/qfzgex17KeRXsL+Fp+2r+UP7O6O0x/YpeYpV85ZffUiuLhSuOH4bY7rOL7ESqVT+fuUban5TCwNyz9OFLCa9B+4IHsLopPCDfxD8A3Lli3blars9ZzCUs6Hx1Ve5XNRjgWdtZbhBbtuEHgP+zUuuMi/N18NN4ud64nmN0noZBLTESqy3SHlgeRavfLbbgEhILi3Q6hEIf/ovIA/ZBjohJQvTS4/pIZ62WYMHz68jxdBK5M9AixLPxor4zNZgtQCVmidU1lZ2VVk80m4jqNbDW1tr5iVVnLmL0daZy5qvyHqN15jgsdS/skqsUqrkCqdIs+bqrxnw1awBQLJxZ/lD4E9b3ScElzKPfVEz1oIoqgkr2Lbyn6FwOrVq2Utx+5fpXg6S3AjpHpteh2rRc6JPfqHAE2vDs4JLhO9X/9Cs5bDQMCSGgbqPvu0pPoMcBjmLalhoO6zT0uqzwCHYd6SGgbqPvu0pPoMcBjm8xmgP6DouEBRvgNvdkL703XVWP2QB2Pl/KOjg/N+iV9evX2hmJFuivLyZudjVZ0ck/9ENT/wooPzLvEjza8qqaqvgzp06tRpq2qmckxeOf+Qqoyzw6WQmmDXK4g468KuNIlq4cKFn2F/n1cfuSYHXsqkgoFyTUUnUUF1amre2LFjlRzS/B5kV26CcoVcnduPZk1tbn4bVMHbuXOn8uQzzdKqGlok5SFVuaaic4RGZhJcSu93i6oy/wdaqqqD/IcaOrmiopx3poYqY+xwKc3vRlXkUNZx+B9VP7kiD0HKedfBmEndCS6F1Hc1wFMmtaioqHkGuYa/OKvUMTv/LdUMcLtSxpgWtJlU5ZqKw++pBllVVbUBHdkPqY0ap1yY+QymO3pHKwLVdM4552wWHWrsl1VW0cAAHCv/H6pOBhXjiqL4ItWg6uvrf0DFURpRAtv3mCt8QHzlH3bYYdL8qvaAu+D4TNVgCwoKlDOo6iNK8gD9ed++fZ/XiGmwhs46Ryd/3rx5+3G+2klQOCo7Pvvss2vx9amCj1iLUtsWz5o1q0k1E+idp6qD/AuOjnSUZMC9OcG54OF4oQeZFiI0D/sg9S8tEnP0B/ncz63tDtXsjRgxoge6Z6nq0Qo2c5ggFefNCQrGBldUVCj/LXXPnj1n4kO5c6YQVyREIeZBvhl9WzUYPkC7hErWUUUPX43srzg6CVK7du26ioSDTqKXI44L9u7de5kX2VQZmvu9FKJbU9Ny7RyAd4HPZJ188Uw7XkNvbXV1daOjlyB1wYIF9SSscRK9HgleJ4AOTz/99OPorvXqJ25y5G16TU3Nh6px0/TKH9Ir39bQWZ7qK0GqJBDIk6kXvJxTGs8oLy9PfGnlRd6RwZcM8N/k/M6x4zbub9N08sT3pT+RFlBVF50W3DWTymIdLS54NcwohhY53G+ehdgZXv3EQY78HODWMpGm8HPVeJPP/Z4/Mk6xv54Rq9dTfidekid+J1dfab7Zpgq1d04puZwO09HtybhdGzRokGSiRdPhJhuT9FsorFrP4jt27JgAlspvZihEbSpjc00V0NIJeACzqKmp6UYPcm1E5BGne/fuY7gQ++FDaunD3Ee1ml35ahxCb24DkIeE1k2vqLQglXvBI6Tt82CrhQiGf8aCIPLls/ImnTSa/kpA2a6sHBEFYl9ZWFjotiROxihXrlw5HgyPzSjYVuBVCtL/Wie3IJV7wWYCbFOdWyul+d2ZoO5Nk+4pSQb7aSXGIqxcoDw58FfoPTAblfpIoeKOZYx6gp1WDacSpsW8BakSDOBOVwnKkSWwUbIIlvNb9chjznJ8jwAg5U6Gqi+D8utoZQZzH/1E1yb5lRE25UEcdLYybv9YOr9tSAXc1QjKYITyxoPz36666qrOyopJBcCppnCczc86XRtB6UHGwl69eg2ilXlP1yfrJMlqKtfq6OP/fhnISafbhlQRosb8NZ2wh7SSLVu2TPUg5yoiL5R79OgxgKBXuAqFfIHY7qLnfgmgqr7dao5cCj+V4EEKcVoOmgXTn+zmHj4z/SXGHNJdwFFeWVnZGq5JSVLeyPQobuDzlRVTFCZNmlS0adOmGWT85ynJoZ6Sr0YK/CRasznZBsKtapZu3ohjCvi6DrWmLSUoHaQk3KAbOIXioWHDhpXo6ouevLKiOZ7E6Wj20B95wKSa/QxDhI7PgtBPunTp0m5rmJZUAXXp0qXPkYmFcq6x9WSw/4ls7q+OT5rjp5imcRK/5d4T+OcbYLCGXuYF1IwKCtkbTly6RxlWpdA/oKuP3m1Mjt/Znn7a5tdRYGXK4xkGlIwUOmkqRykUxcXFo+RFvIqem6zM3WHFU2lBfsve3U3OUHodTe2t1MwnyIfSGyw3/xB6BHi+AKlaz/TYfZPOWf9MeLZLqgRH2383TYWAqLUByEOU8olayi5KI0eOLG5oaKjA9nAAkseoYhdR1eSN2FwEmYsHDhz4nIx4qRpwk6en+zVwrCXe77rJZEiXlyBlYPlMBrn0HaVUJWlCN2/eLK/JTkxNVzknmGkEozUMlskPwBcyIjMIuUoAK+N4FHtGkonpAPKfclyP/BL6EIsZQHiTc+MbFUMWYl7OLo9rWhtxzgDD67woZ6ypYkSep1gr70VOi7wYTSdDUHcS1O/TXTOdRjPXifHo3hDVm9pxOGD2pvbt5Xwrx4/lKzz2bZmaMRNxyYgReV9IDDrzjpwQNtA5OpVl1Xc5Ce0dPZEqBnjE+SOB3d6esUzXyNxs7rG/CALMTLEEcV2m+1C4loLb93X9gZlMDBxEJ+0lrzZce7+tDUDGFIxLbdXeyNzVdHSeNNEr1g4iIEVai348AazMhtBkqFNUCBUdz6RK7aLJuhRiP8oSl5Hco5/lPqPbA8zSvf/qtGoXSi8XTyXZeAPrKkauJqvaUJo6sWHDhp3HHXfc89ybJuBI6zEnGeCRlOArSktLX6+rq3tHNeioyst7Ue7jt0HGbPKX7SPXm3x/VD579uw9qvn1fE9NNZz814tHU9M0z6WbPpXSeJvJxwfNWLJSk0lju3bt+idGhmRl6EvlzyB0AL3xOh1bSjXVcbBx48bX+/XrJ3NTz3XSNI9SqM794IMPRpWUlLyO3fc17YSmJrUTAq6huZWxbhn5ynZrYgRrBCN6ylOLHMdaNVWUaV5k0F/eFMj4rIlNau3DNF83UUJj8WmGPOpxK/o7WJxlAgDyvx8743j0m5eNPW1SxWmS2NmcTswmiFa69WTuPuYu3Td//nxZACRyG2SexHP7LcQ5Dgw8dzbby0iS0AkQOrc9OS/XsiJVHEjzU1tb+xCnV3hx6FWGTH6B7EwGC+5h/DXbHrdXt+3KMRZ+Js2sDKD8iD1r7Bxn5PUA51dBqMwRy3ozEliS2DlEozVjP0Mumrj+NOQ+yiPVQq+jKhlser7MLeY7CF9GjZS8ab1fbs+ZEIrtq3kbJRXDyGaEVIkk2RTfxanWdFGPuWkAhAUQXMPxeToTmzzqeRaTArpq1apTaF7Pw8dwFM831cS2DgL70hpdTg3VfcXZ2mTitzFSHes87shMhfvZs3mOdcxlOr4v5AL6axAtz7vv8FVdHQMluzMpynV5c8KhFAJLOR6LrbOwJS8HerL7uuHrQ2Ku5Nai3ct1C9A4qeIIsIYA1JOc+g5OmoxJL3ob5MiLZKkJDcljAenytkQGBbqxy5ucMOKT75Zeo5c/nF7+ZmIwvvlCqkTJMOAJADiX/RTjUcfYIIQ+wjj6tbQmUth82XwjVaKVj35YG2IKxF7PT199+YKOWaP1NLe/ZHD+MbNm21oLBGgZ4IbYh3Hfp20IuZ9C7VxB/q+ghxvIiJmRB+dMtNC7e4ahr/5k7gF2GTU5JDbyup3a+WvGti8IilABNpCamsogD/D9eYC/l7TzU9Nz6TxZcGcyKvanMEbFAifVIY9Hn1GcT2Pv56TlwhFC5Rn6ehPTSXXxCI1UCZiOVAEzIUYDwo3cc87QzUTYesma+RS3mLsZEHk59HjCDsDxT7P8Q5plmYpawR5qYXNiynSETJkI9iBfvk1PfomfSSWQ65EDj2b5KDoXP+aV1jgQODUQFNScNEFmDSpzmeH370yz5dVMm5GOHKmp2Up+IXAZacMA8jSaaK2X+qk2Nc9loKCWwja/W7du/wqj86MSd6RJTc2ILO/GamCDGH4cTPrgJMmdUmVMnWN7OwXoBUhcwfkKZuu/wkC/sdn6puJ0sxMbUltnQN6mvPzyy8cwDfMEgD+e5lqOQyHjmNayGX6vQk/29eiup0l9myb14ww6kb4cW1LTocr9+D7Sf5XumlsatVG+Zqt2ux7H9EBGlOIITJxjtqTGmT2X2C2pLsDEOdmSGmf2XGK3pLoAE+dkS2qc2XOJ3ZLqAkycky2pcWbPJXZLqgswcU62pMaZPZfYLakuwMQ52ZIaZ/ZcYrekugATUSM4SUAAAAASUVORK5CYII="));
        // A single shared params object makes all five children fill the frame, so every ring is
        // centred on the same point.
        FrameLayout.LayoutParams fillParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.ringOne.setLayoutParams(fillParams);
        this.ringTwo.setLayoutParams(fillParams);
        this.ringThree.setLayoutParams(fillParams);
        this.ringFour.setLayoutParams(fillParams);
        this.icon.setLayoutParams(fillParams);
        // Children added later draw on top, so the icon covers the rings.
        addView(this.ringOne);
        addView(this.ringTwo);
        addView(this.ringThree);
        addView(this.ringFour);
        addView(this.icon);
        // Full progress gives the rings alphas of 0.25, 0.5, 0.75 and 1 from outer to inner.
        setProgress(1.0f);
    }

    /**
     * Limits alpha to the range 0 to 1.
     */
    private static float clampAlpha(float alpha) {
        return Math.max(Math.min(alpha, 1.0f), 0.0f);
    }

    /**
     * SRC_IN keeps the icon's shape from its own alpha and replaces its colours with this one.
     */
    public final void setColor(int color) {
        this.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    // Outer rings become visible only at higher progress values.
    public final void setProgress(float progress) {
        // Each ring's alpha is the clamped progress minus an offset: 0.75 for the outer ring, then
        // 0.5, 0.25 and 0. At 0.6 this gives 0, 0.1, 0.35 and 0.6. Inputs above 1 clamp to 1, so
        // the outer ring never goes above 0.25.
        float clamp = clampAlpha(progress);
        this.ringOne.setAlpha(clampAlpha(clamp - 0.75f));
        this.ringTwo.setAlpha(clampAlpha(clamp - 0.5f));
        this.ringThree.setAlpha(clampAlpha(clamp - 0.25f));
        this.ringFour.setAlpha(clampAlpha(clamp));
    }

    private CircleView createRing(float radiusScale, int color) {
        CircleView ring = new CircleView(getContext());
        ring.setColor(color);
        // dpToPx returns an int, so the 3dp stroke is rounded to whole pixels before the cast to
        // float.
        ring.setStrokeWidth((float) this.converter.dpToPx(3.0f));
        ring.setRadiusScale(radiusScale);
        return ring;
    }
}
