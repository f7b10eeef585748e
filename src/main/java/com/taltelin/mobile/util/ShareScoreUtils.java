package com.taltelin.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreResponse;
import com.taltelin.mobile.healthyshopper.databinding.LayoutDashboardScreenShotBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shares the household score as an image: drawn from layout_dashboard_screen_shot, stored where
 * ScreenshotFileProvider serves it, and sent with a share Intent.
 */
public class ShareScoreUtils {
    private static final int WIDTH_PX = 720;

    public static Bitmap generateScreenshot(Context context, ScoreResponse score) {
        LayoutDashboardScreenShotBinding binding = LayoutDashboardScreenShotBinding.inflate(LayoutInflater.from(context));
        binding.screenshotScore.setText(String.valueOf(score.overallScore));
        binding.screenshotGoal.setText(context.getString(R.string.share_score_goal, score.goalScore));
        View view = binding.getRoot();
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH_PX, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the image as fileName.png in the shared screenshots folder and returns its content Uri.
     */
    public static Uri storeScreenshot(Context context, Bitmap bitmap, String fileName) throws IOException {
        File folder = new File(context.getCacheDir(), "screenshots");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File file = new File(folder, fileName + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".screenshots", file);
    }

    public static void shareScreenshot(Context context, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share_score_title)));
    }
}
