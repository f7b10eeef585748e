/*
 * Uploads one recorded video file as a multipart request carrying device fields, then reports the
 * result to an OperationQueue. configure must run before execute, and the injected logger,
 * versionInfo and uploadCallbacks must be set too. execute calls complete on success, or fail with
 * the exception text, and counts attempts for describe. The task always reports itself as
 * retryable, and getDelayMs and setDelayMs only hold a value for the caller.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.os.Build;

import com.zalviria.sdk.log.Logger;

import java.io.File;
import java.util.Iterator;

import org.json.JSONObject;

public final class FaceTimeUploadTask implements PacketTask, MultipartUploader.ProgressListener
{
    Lazy2<Logger> logger;
    AppInfo versionInfo;
    Lazy2<OperationQueue> uploadCallbacks;
    /**
     * Starts at 1 and goes up after each failed execute, so describe shows "attempt #2" after the
     * first failure.
     */
    private int attemptCount;
    private String taskName;
    /**
     * Value returned by getDelayMs; starts at 0 and changes only through setDelayMs.
     */
    private long uploadProgress;
    private boolean ftAppFlag;
    private boolean ftVideoFlag;
    private File videoFile;
    private JSONObject uploadParams;
    
    public FaceTimeUploadTask(final Context context) {
        this.attemptCount = 1;
        this.uploadProgress = 0L;
    }
    
    @Override
    public final long getDelayMs() {
        return this.uploadProgress;
    }
    
    @Override
    public final void onProgress(final float n) {
        this.logger.get().verbose("PacketFaceTime", "L06E004", "Facetime upload progress: " + n);
    }
    
    @Override
    public final void setDelayMs(final long uploadProgress) {
        this.uploadProgress = uploadProgress;
    }
    
    public final void configure(final File videoFile, final JSONObject uploadParams, final boolean ftAppFlag, final boolean ftVideoFlag) {
        this.videoFile = videoFile;
        this.ftVideoFlag = ftVideoFlag;
        this.ftAppFlag = ftAppFlag;
        this.uploadParams = uploadParams;
    }
    
    public final void setTaskName(final String taskName) {
        this.taskName = taskName;
    }
    
    @Override
    public final void execute() {
        final JSONObject uploadParams = this.uploadParams;
        // The server may supply ftmp4url; when it is absent, the fixed default endpoint is used.
        final String uploadUrl = uploadParams.optString("ftmp4url", "https://video.vendor.example/ft/upload.php");
        this.logger.get().debug("PacketFaceTime", "uploading facetime file size: " + this.videoFile.length());
        try {
            final MultipartUploader multipartUploader = new MultipartUploader(uploadUrl, "UTF-8");
            multipartUploader.setProgressListener(this);
            multipartUploader.addFile("video[]", this.videoFile);
            // These puts change the JSON object passed to configure in place, adding or
            // overwriting v, model, dv and os.
            uploadParams.put("v", this.versionInfo.getAppVersion());
            uploadParams.put("model", Build.MANUFACTURER + " - " + Build.MODEL);
            uploadParams.put("dv", "android");
            uploadParams.put("os", Build.VERSION.RELEASE);
            // Every key, including the four just added, is sent as a text field through getString.
            final Iterator<String> keys = uploadParams.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                multipartUploader.addField(key, uploadParams.getString(key));
            }
            final boolean ftAppFlag = this.ftAppFlag;
            boolean sendsAppFlag;
            // Resulting ftaapp/ftvapp values: app only gives 1/0, video only gives 0/1, both give
            // 1/1, and neither also gives 1/1.
            if (ftAppFlag || !this.ftVideoFlag) {
                sendsAppFlag = true;
            }
            else {
                sendsAppFlag = false;
            }
            final boolean ftVideoFlag2 = this.ftVideoFlag;
            boolean sendsVideoFlag;
            if (ftVideoFlag2 || (!ftAppFlag && !ftVideoFlag2)) {
                sendsVideoFlag = true;
            }
            else {
                sendsVideoFlag = false;
            }
            String ftaappValue;
            if (sendsAppFlag) {
                ftaappValue = "1";
            }
            else {
                ftaappValue = "0";
            }
            multipartUploader.addField("ftaapp", ftaappValue);
            String ftvappValue;
            if (sendsVideoFlag) {
                ftvappValue = "1";
            }
            else {
                ftvappValue = "0";
            }
            multipartUploader.addField("ftvapp", ftvappValue);
            // Reaching the complete call after readResponse counts as success; any exception while
            // building or sending the request goes to the catch instead.
            multipartUploader.readResponse();
            this.uploadCallbacks.get().complete(this);
        }
        catch (Exception ex) {
            // The attempt count rises after fail is reported, so a describe call made from inside
            // fail still shows the old number.
            this.uploadCallbacks.get().fail(this, ex.toString());
            ++this.attemptCount;
        }
    }
    
    @Override
    public final String describe() {
        String s;
        if (this.taskName != null) {
            s = "PacketFaceTime task=" + this.taskName;
        }
        else {
            s = this.toString();
        }
        return s + " (attempt #" + this.attemptCount + ")";
    }
    
    @Override
    public final boolean isRetryable() {
        return true;
    }
}
