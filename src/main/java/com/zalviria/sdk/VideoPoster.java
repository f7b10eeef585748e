package com.zalviria.sdk;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns batches of captured frames into JSON posts and queues them for upload. The index maps
 * persist across posts, so a frame can point to an image, url or title sent in an earlier post.
 */
public final class VideoPoster {

    com.zalviria.sdk.log.Logger logger;
    Lazy2<VideoManager> sessionState;

    Provider<HttpPostTask> postRequestProvider;
    Lazy2<OperationQueue> uploadQueue;

    private int postCount = 0;
    private int mouseCount = 0;
    private int imageIndex = 0;
    private int urlIndex = 0;
    private int titleIndex = 0;

    private int lastPostIndex = 0;
    private int lastImageIndex = 0;

    private HashMap<String,String> imageIndexes = new HashMap<>();
    private HashMap<String, String> urlIndexes = new HashMap<>();
    private HashMap<String, String> titleIndexes = new HashMap<>();

    private int fpsMaster = 0;
    private int fps = 0;

    private boolean previousIsEnd = false;

    /**
     * Clears the counters and index maps only. fps, fpsMaster and previousIsEnd keep their values.
     */
    public final void reset() {
        postCount = 0;
        mouseCount = 0;
        imageIndex = 0;
        urlIndex = 0;
        titleIndex = 0;
        lastPostIndex = 0;
        lastImageIndex = 0;
        imageIndexes.clear();
        urlIndexes.clear();
        titleIndexes.clear();
    }

    /**
     * Empties the caller's list even when building the post fails. postCount still advances on
     * failure, so post ids can skip numbers.
     */
    public final void sendPosts(final List<VideoOptions> frames, final String imgId, final boolean isEnd) {
        // Copy first, because the caller's list is cleared on the next lines.
        ArrayList<VideoOptions> fr = new ArrayList<>(frames);
        mouseCount = frames.size();
        frames.clear();
        boolean looping = false;
        boolean interactive = false;
        boolean iframeController = false;
        boolean progressEnabled = false;
        if(!fr.isEmpty()) {
            // The upload flags come from the last frame only. With no frames they all stay false.
            looping = fr.get(fr.size()-1).looping;
            interactive = fr.get(fr.size()-1).fullscreen;
            iframeController = fr.get(fr.size()-1).controls;
            progressEnabled = fr.get(fr.size()-1).showProgress;
        }
        final String requestBodyString = buildPostJson(fr, postCount, imgId);
        if(requestBodyString != null) {
            uploadPost(requestBodyString, isEnd, postCount, mouseCount, looping, interactive, iframeController, progressEnabled);
            // uploadPost catches its own errors, so the local images are deleted whether or not
            // the upload was queued.
            deleteLocalImages(fr);
        }
        postCount++;
    }

    /**
     * Returns null on any exception. The per-post counters restart at 0 and are joined with
     * postIndex. For example, the third new image in post 2 gets the key "2_2", so keys stay
     * unique across posts.
     */
    private String buildPostJson(ArrayList<VideoOptions> frames,int postIndex, String imgId){
        final ArrayList<String> postImages = new ArrayList<>();
        final ArrayList<String> postUrls = new ArrayList<>();
        final ArrayList<String> postFrames = new ArrayList<>();
        final ArrayList<MouseEvent> mouseEvents = new ArrayList<>();
        imageIndex = 0;
        urlIndex = 0;
        titleIndex = 0;
        try{
            for (VideoOptions frame : frames) {

                String base64 = null;
                String imgIndex = "";
                String urlIndex = "";
                String titleIndex = "";

                String videoId = frame.getVideoId();

                //image
                if (videoId != null && imageIndexes.get(videoId) == null) {
                    // Each videoId is encoded at most once until reset. A failed encode stores no
                    // key, so a later frame with the same id tries again.
                    base64 = encodeImage(videoId);
                    if (base64 != null) {
                        imgIndex = postIndex + "_" + this.imageIndex;
                        imageIndexes.put(videoId, imgIndex);
                        postImages.add(base64);
                        this.imageIndex++;
                    }
                }

                //url
                if (urlIndexes.get(frame.title) == null) {
                    // Every new frame.title gets an entry. This guarantees the lookup further down
                    // always finds a key.
                    urlIndex = postIndex + "_" + this.urlIndex;
                    urlIndexes.put(frame.title, urlIndex);
                    postUrls.add(frame.title);
                    this.urlIndex++;
                }

                //title
                if (frame.getSourceUrl() != null && !"".equalsIgnoreCase(frame.getSourceUrl()) && titleIndexes.get(frame.getSourceUrl()) == null) {
                    // Titles are keyed by source url. Null or empty urls get no entry and no title
                    // reference.
                    titleIndex = postIndex + "_" + this.titleIndex;
                    titleIndexes.put(frame.getSourceUrl(), titleIndex);
                    postFrames.add(frame.getSourceUrl());
                    this.titleIndex++;
                }

                //mouse
                MouseEvent mouseEvent = new MouseEvent();
                // The rates are fetched once and then cached. They are fetched again only while
                // either one is still 0.
                if (fpsMaster == 0 || fps == 0) {
                    fps = sessionState.get().getFps();
                    fpsMaster = sessionState.get().getFpsMax();
                }

                boolean blockFlag = false;

                if (previousIsEnd && !frame.autoplay) {
                    // This is integer division. With fpsMaster 30 and fps 10 the ratio is 3, so
                    // only event positions 0, 3, 6… in this post stay unblocked.
                    int ratio = fpsMaster / fps;
                    blockFlag = !(mouseEvents.size() % ratio == 0);
                } else blockFlag = frame.autoplay;

                // Kept in a field, so it also affects the first frame of the next post.
                previousIsEnd = blockFlag;

                int x = 0, y = 0;
                // qualities holds flattened x,y pairs. When it is non-empty it needs at least two
                // values, and the first pair becomes the pointer position.
                if (frame.qualities.length > 0) {
                    x = frame.qualities[0];
                    y = frame.qualities[1];
                }

                mouseEvent.x = x;
                mouseEvent.y = y;
                mouseEvent.cx = x;
                mouseEvent.cy = y;

                mouseEvent.time = frame.timeoutMs;
                mouseEvent.id = frame.label;
                mouseEvent.urlImageIndex = 0;
                mouseEvent.postImageIndex = 0;

                mouseEvent.orientation = frame.volume;

                // A frame without a newly known image repeats the last image reference. That
                // reference survives between posts until reset.
                int postImageIndex = lastPostIndex;
                int urlImageIndex = lastImageIndex;

                if (videoId != null) {
                    String imgNumber = imageIndexes.get(videoId);
                    if (imgNumber != null) {
                        // Split the "post_index" key back into its two numbers.
                        String[] elements = imgNumber.split("_");
                        postImageIndex = Integer.valueOf(elements[0]);
                        urlImageIndex = Integer.valueOf(elements[1]);
                        lastPostIndex = postImageIndex;
                        lastImageIndex = urlImageIndex;
                    }
                }

                String uu = urlIndexes.get(frame.title);
                String[] us = uu.split("_");
                int postUrlIndex = Integer.valueOf(us[0]);
                int urlPropIndex = Integer.valueOf(us[1]);

                mouseEvent.postImageIndex = postUrlIndex;
                mouseEvent.urlImageIndex = urlPropIndex;

                if (frame.getSourceUrl() != null && !"".equalsIgnoreCase(frame.getSourceUrl())) {
                    String t = titleIndexes.get(frame.getSourceUrl());

                    if (t != null && !"".equalsIgnoreCase(t)) {
                        String[] ts = t.split("_");
                        int postTitleIndex = Integer.valueOf(ts[0]);
                        int titleProptIndex = Integer.valueOf(ts[1]);
                        mouseEvent.postTitleIndex = postTitleIndex;
                        mouseEvent.titleIndex = titleProptIndex;
                    }
                }

                mouseEvent.postImgIndex = postImageIndex;
                mouseEvent.imgIndex = urlImageIndex;

                mouseEvent.blockFlag = blockFlag ? 1 : 0;
                mouseEvent.clickFlag = frame.muted ? 1 : 0;
                mouseEvent.coordinates = frame.qualities;

                mouseEvents.add(mouseEvent);
            }

            ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
            JsonFactory f = new JsonFactory();
            JsonWriter json = f.createGenerator(bOutStream);

            json.beginObject();
            json.writeField("id", postIndex);
            json.beginArray("images");

            //Images
            for (String image : postImages) json.writeValue(image);

            json.endArray();
            json.beginArray("urls");

            //urls
            for (String url : postUrls) json.writeValue(url);

            json.endArray();
            json.writeField("sr-id", imgId);
            json.beginArray("titles");

            for (String frame : postFrames) json.writeValue(frame);
            json.endArray();

            json.writeField("rp", sessionState.get().getScale());
            json.beginArray("mouse");

            for (MouseEvent event : mouseEvents) {

                json.beginObject();

                json.writeField("x", event.x);
                json.writeField("cx", event.cx);
                json.writeField("y", event.y);
                json.writeField("cy", event.cy);
                json.writeField("bl", event.blockFlag);
                json.writeField("cn", event.clickFlag);
                json.writeField("or", event.orientation);

                json.beginObject("ev");
                json.writeField("t", event.time);
                // "i" is left out when id is empty. id must not be null.
                if (event.id.length() > 0) json.writeField("i", event.id);
                json.endObject();

                json.beginObject("url");
                json.writeField("npost", event.postImageIndex);
                json.writeField("nurl", event.urlImageIndex);
                json.endObject();

                // -1 means no title reference was set for this frame.
                if (event.postTitleIndex != -1) {
                    json.beginObject("title");
                    json.writeField("npost", event.postTitleIndex);
                    json.writeField("ntitle", event.titleIndex);
                    json.endObject();
                }

                json.beginObject("img");
                json.writeField("npost", event.postImgIndex);
                json.writeField("nimg", event.imgIndex);
                json.endObject();

                json.beginArray("f");

                // Reads the coordinates as pairs; an odd length would index past the end.
                for (int i = 0; i < event.coordinates.length; i = i + 2) {
                    json.beginObject();
                    json.writeField("x", event.coordinates[i + 0]);
                    json.writeField("y", event.coordinates[i + 1]);
                    json.endObject();
                }

                json.endArray();
                json.endObject();
            }

            json.endArray();
            json.endObject();

            json.close();
            json.flush();

            return bOutStream.toString();
        }catch (Exception e){
            logger.debug("VIDEO_POST", "Error generating the json.. "+e);
            return null;
        }
    }

    /**
     * Reads <outputFile>/<videoId>.jpeg fully into memory and returns it as a JPEG data URI. Any
     * failure, such as a missing file, gives null.
     */
    private String encodeImage(final String videoId){

        String encodedImage = null;
        try {
            File currentFile = new File(sessionState.get().getOutputFile(), videoId+".jpeg");
            //read in binary file
            RandomAccessFile f = new RandomAccessFile(currentFile, "r");
            byte[] b = new byte[(int) f.length()];
            f.read(b);
            f.close();
            encodedImage =  "data:image/jpeg;base64," + Base64.encodeToString(b, Base64.DEFAULT);
        } catch (Exception e1) {
            logger.debug("VIDEO_POST", "ERROR converting image to base64");
            return null;
        }
        return encodedImage;
    }

    /**
     * Deletes each frame's JPEG, then drops frames without a videoId from the given list.
     */
    private void deleteLocalImages(ArrayList<VideoOptions> frames) {
        List<VideoOptions> tmpFrames = new ArrayList<>();

        for (VideoOptions frame: frames) {
            String videoId = frame.getVideoId();
            if(videoId != null){
                File file = new File(sessionState.get().getOutputFile(), videoId+".jpeg");
                if (file.exists()) {
                    try {
                        file.delete();
                    }
                    catch(Exception e){
                        logger.debug("VIDEO_POST", "Error deleting local image"+e);
                        e.printStackTrace();
                    }
                }
                tmpFrames.add(frame);
            }
        }
        frames.retainAll(tmpFrames);
    }

    // Wraps the frame json with the session data and queues the upload request
    private void uploadPost(final String requestBodyString, final boolean isEnd, final int postIndex,
                            final int mouseCount, final boolean looping, final boolean interactive,
                            final boolean iframeController, final boolean progressEnabled) {
        try {
            if(isEnd) logger.debug("VIDEO_POST", "isEnd");
            JSONObject info = sessionState.get().getConfig();
            String videoUrl = info.getString("videourl");
            String user = info.getString("cu");
            // "cu" must contain "_", and the second part becomes idUser. Without it an exception
            // is thrown and the post is dropped by the catch below.
            final String[] u = user.split("_");
            String idUser = u[1];
            String requestSWidth = info.getString("sw");
            String requestSHeight = info.getString("sh");
            String cTask = info.getString("cTask");
            String idTask = extractTaskId(cTask, info);

            String idStudy = info.getString("idStudy");
            String cClient = info.getString("cClient");

            String isEndingPost = isEnd ? "1" : "0";
            String maxWidth = info.getString("maxWidth");


            // A scale of 0.5 is sent as "50.0".
            String rp = String.valueOf(sessionState.get().getScale()*100f);

            String mouseCountStr = String.valueOf(mouseCount);
            // These are the values cached while the post body was built.
            String fpsBackup = String.valueOf(fps);
            String fpsMasterStr = String.valueOf(fpsMaster);
            String compressedString = String.valueOf(sessionState.get().getBatchFactor());
            String postCountStr = String.valueOf(postIndex);

            JsonFactory f = new JsonFactory();
            ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
            JsonWriter json = f.createGenerator(bOutStream);

            json.beginObject();

            json.writeField("file"      , requestBodyString);
            json.writeField("user"      , user);
            json.writeField("idUser"    , idUser);
            json.writeField("nmouse"    , mouseCountStr);
            json.writeField("rp"        , rp);
            json.writeField("msov"      , compressedString);
            json.writeField("fps"       , fpsBackup);
            json.writeField("fpsm"      , fpsMasterStr);
            json.writeField("maxwidth"  , maxWidth);
            json.writeField("swidth"    , requestSWidth);
            json.writeField("sheight"   , requestSHeight);
            json.writeField("post"      , postCountStr);
            json.writeField("idStudy"   , idStudy);
            json.writeField("cTask"     , cTask);
            json.writeField("idTask"    , idTask);
            json.writeField("cClient"   , cClient);
            json.writeField("theend"    , isEndingPost);
            json.writeField("ftaapp"    ,  looping && !iframeController ? "1" : "0");
            json.writeField("ftvapp"    ,  looping && !interactive ? "1" : "0");

            json.endObject();
            json.close();
            json.flush();

            logger.debug("VIDEO_POST", "process json : c");
            final String postBody = bOutStream.toString();

            HttpPostTask task = postRequestProvider.get();

            // The body is gzipped only when the last frame had showProgress and gzip produced
            // bytes.
            if(progressEnabled && HttpClient.gzip(postBody).length > 0)
                task.setCompressedRequest(videoUrl, HttpClient.gzip(postBody));
            else
                task.setRequest(videoUrl, postBody);

            task.setTaskId(cTask);
            task.setPostCount(postIndex);
            uploadQueue.get().enqueue(task);

        } catch (Throwable e1) {
            // Throwable is caught, so a bad post is logged and skipped and never propagates to the
            // caller.
            logger.warning("VIDEO_POST", "L03E008", "Error processing videoPost: " + e1.getMessage());
        }
    }

    /**
     * An explicit idTask wins. Otherwise the part after the first "T" in cTask is used, for
     * example "S12T34" gives "34".
     */
    private static String extractTaskId(String cTask, JSONObject info) {
        if (info.has("idTask")) {
            try {
                return info.getString("idTask");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String[] strings = cTask.split("T");
        return strings[1];
    }

    /**
     * One entry per frame. postTitleIndex stays -1 when the frame has no title reference.
     */
    private final class MouseEvent {

        public int x;
        public int y;
        public int cx;
        public int cy;
        public int blockFlag;
        public int clickFlag;
        public int orientation;

        public int time;
        public String id = "";

        public int postTitleIndex = -1;
        public int titleIndex;

        public int postImgIndex;
        public int imgIndex;

        public int postImageIndex;
        public int urlImageIndex;

        public int[] coordinates;

    }
}
