/*
 * Runs an exit survey flow. handleUrl records each incoming tag and starts a study for it, and
 * once that study is ready and its resources download, the tag becomes active together with its
 * initial and resources URLs. onResourcesLoaded does the same for the current study and registers
 * a listener with helper. When that listener's onEnterBackground fires and the active tag equals
 * the last received tag, ignoring case, it fills notificationBuilder, shows the notification,
 * finalizes the study, clears the scheduler and unregisters itself. A later trip to the background
 * therefore shows nothing unless the listener is registered again.
 */
package com.zalviria.sdk.coordinator;

import android.app.Activity;

import com.zalviria.sdk.ExpiringCache;
import com.zalviria.sdk.InterceptJsonManager;
import com.zalviria.sdk.NotificationHelper;
import com.zalviria.sdk.NotificationSettings;
import com.zalviria.sdk.ResourceCallback;
import com.zalviria.sdk.ResourceRequest;
import com.zalviria.sdk.StudyCallback;
import com.zalviria.sdk.StudyConfig;

public final class ExitSurveyCoordinator extends CoordinatorBase
{
    com.zalviria.sdk.log.Logger logger2;
    InterceptJsonManager tagManager;
    NotificationSettings notificationBuilder;
    NotificationHelper surveyLauncher;
    ExpiringCache urlEncoder;


    /**
     * Set only by activateTag, and compared with lastReceivedTag before any notification is shown.
     */
    private String currentActiveTag;
    private String resourcesUrl;
    private String tagUrl;
    /**
     * Set by handleUrl for every incoming tag and by onResourcesLoaded. If tag A's download
     * finishes after tag B has arrived, A becomes active but does not match B, so nothing is shown
     * for A; B's own callback later activates B and restores the match.
     */
    private String lastReceivedTag;
    private AppCloseDetector.AppCloseListener exitCallback;

    private StudyCallback tagCallback = new StudyCallback()
    {
        @Override
        public void onStudyReady(StudyConfig config, boolean success)
        {
            String resourcesUrl = null;
            try
            {
                // Only a malformed URL ends the study with an error; a failed download below just
                // logs.
                resourcesUrl = urlBuilder.getResourcesUrl(studyConfig
                        .getStartCode(), String.valueOf(studyConfig.getLastDownloadTime()));
            }
            catch (IllegalArgumentException e)
            {
                endByError("Resources URL malformed.");
                return;
            }
            ResourceRequest resourceRequest = new ResourceRequest();
            resourceRequest.url = resourcesUrl;
            downloader.download(resourceRequest, new ResourceCallback()
            {
                @Override
                public void onSuccess()
                {
                    // The resources must have downloaded and the study must be eligible before the
                    // tag is activated.
                    if (onEnterBackground())
                    {
                        activateTag(config);
                    }
                }

                @Override
                public void onFailure(Exception e)
                {
                    logger2.debug("CoordinatorExitSurvey", "tag not active message: resources not downloaded...");
                }
            });
        }

        @Override
        public void onStudyFailed(String cause)
        {
            logger2.debug("CoordinatorExitSurvey", "tag not active message: " + cause);
        }
    };


    public ExitSurveyCoordinator()
    {
        exitCallback = new AppCloseDetector.AppCloseListener()
        {
            @Override
            public void onEnterForeground()
            {

            }

            @Override
            public void onEnterBackground()
            {
                // A null tag means nothing has been activated or received yet. A mismatch means
                // the active tag is older than the latest one received.
                if (currentActiveTag == null
                        || lastReceivedTag == null
                        || !currentActiveTag.equalsIgnoreCase(lastReceivedTag))
                {
                    logger2.debug("CoordinatorExitSurvey", "not shown notification  currentActiveTag "
                            + (currentActiveTag == null ? "null" : currentActiveTag)
                            + " lastReceivedTag: "
                            + (lastReceivedTag == null ? "null" : lastReceivedTag));
                    return;
                }

                CharSequence appName = tracker.getAppName();
                notificationBuilder.setTitle(appName.toString());
                notificationBuilder.setMessage(settings.getExitSurveyMessage());

                // When getIcon() returns -1, the application's own icon is used instead.
                if (notificationBuilder.getIcon() == -1)
                {
                    int appIcon = context.getApplicationInfo().icon;
                    notificationBuilder.setIcon(appIcon);
                }
                notificationBuilder.setSurveyData(
                        tagUrl,
                        urlEncoder.get(tagUrl),
                        resourcesUrl,
                        urlEncoder.get(resourcesUrl));
                notificationBuilder.setExitSurveyTag(currentActiveTag);

                // After showing, the study is finalized and the listener is removed, so another
                // move to the background does nothing until onResourcesLoaded registers the
                // listener again.
                surveyLauncher.show();
                finalizeStudy(false);
                scheduler.clear();
                scheduler.reset();
                helper.setListener(null);
            }

            @Override
            public void onTimeout()
            {

            }
        };
    }

    private void activateTag(StudyConfig config)
    {
        currentActiveTag = config.getStudyId();

        tagUrl = urlBuilder.getInitialUrl(config.getStudyId());
        resourcesUrl = urlBuilder.getResourcesUrl(
                config.getStartCode(), String.valueOf(config.getLastDownloadTime()));
        logger2.debug("CoordinatorExitSurvey", "new tag active " + config.getStudyId());
    }

    /**
     * An St24 study qualifies only while the exit survey is enabled and not yet done. An St21
     * study qualifies regardless of those two settings.
     */
    final boolean onEnterBackground()
    {
        return (studyConfig.isSt24()
                && settings.isExitSurveyEnabled()
                && !settings.isExitSurveyDone())
                || (studyConfig.isSt21());
    }


    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        helper.onActivityShown(activity);
    }

    @Override
    public boolean handleUrl(String tag)
    {
        logger2.debug("CoordinatorExitSurvey", "processing new tag " + tag);
        // Recorded before the study starts, so a callback for an earlier tag that finishes later
        // cannot match it.
        lastReceivedTag = tag;
        studyConfig.setStudyId(tag);
        tagManager.start(tagCallback, false);
        return true;
    }

    @Override
    public void onDetach(Activity activity)
    {
        // The foreground activity is cleared first, so a later onResourcesLoaded will not
        // re-attach an activity that has already been detached.
        setForegroundActivity(null);
        super.onDetach(activity);
        helper.onActivityHidden(activity);
    }

    @Override
    protected void onResourcesLoaded()
    {
        if (onEnterBackground())
        {
            activateTag(studyConfig);
            // Set to the same id as the active tag so that the exit listener's match check passes
            // for this study.
            lastReceivedTag = studyConfig.getStudyId();
            helper.setListener(exitCallback);
            if (foregroundActivity != null)
            {
                // Repeats onAttach for the activity already in the foreground, now that the
                // listener is registered.
                onAttach(foregroundActivity);
            }
        }
        else
        {
            // An ineligible study is finalized at once, and no listener is registered.
            finalizeStudy(false);
        }
    }

    @Override
    protected void onReadyToStart()
    {

    }

    @Override
    protected void onInterceptAccepted()
    {

    }

    @Override
    public void onPrepare()
    {

    }

    @Override
    public void onFinishRequested()
    {

    }
}
