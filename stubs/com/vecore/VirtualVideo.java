// Stand-in for the closed vecore video engine: keeps the timeline the code builds (scenes,
// preview ratio, watermark), "plays" it on a VirtualVideoView by a clock, and exports by writing
// the first media's picture to the output path (as a GIF when the path asks for one), reporting
// progress and the path. It renders nothing.
package com.vecore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.vecore.exception.InvalidArgumentException;
import com.vecore.exception.InvalidStateException;
import com.vecore.listener.ExportListener;
import com.vecore.models.DewatermarkObject;
import com.vecore.models.MediaObject;
import com.vecore.models.Music;
import com.vecore.models.VideoConfig;
import com.vecore.models.Watermark;
import com.vecore.models.caption.CaptionExtObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class VirtualVideo extends BaseVirtual {
    public static final int RESULT_SUCCESS = 0;
    public static final int WHAT_EXPORT_CANCEL = -1;
    public static final int WHAT_EXPORT_FAILED = -2;

    private final List<Scene> scenes = new ArrayList<>();
    private final List<Music> musics = new ArrayList<>();
    private final List<DewatermarkObject> dewatermarks = new ArrayList<>();
    private final List<MediaObject> pipMedia = new ArrayList<>();
    private final List<CaptionExtObject> captions = new ArrayList<>();
    private final List<MediaObject> stickers = new ArrayList<>();
    private float previewAspectRatio = 1f;
    private int originalMixFactor = 100;
    private Watermark watermark;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Scene createScene() {
        return new Scene();
    }

    public void addScene(Scene scene) {
        scenes.add(scene);
    }

    public List<Scene> getScenes() {
        return scenes;
    }

    public void setPreviewAspectRatio(float asp) {
        previewAspectRatio = asp;
    }

    public void setOriginalMixFactor(int factor) {
        originalMixFactor = factor;
    }

    /**
     * Adds background music; a missing file is refused.
     */
    public void addMusic(Music music) throws InvalidArgumentException {
        if (music == null || !new File(music.getPath()).exists()) {
            throw new InvalidArgumentException("music not found");
        }
        musics.add(music);
    }

    /** A mosaic, watermark-removal or blur region (set through DewatermarkObject.setVirtualVideo). */
    public void addDewatermark(DewatermarkObject dewatermark) {
        if (!dewatermarks.contains(dewatermark)) {
            dewatermarks.add(dewatermark);
        }
    }

    public void removeDewatermark(DewatermarkObject dewatermark) {
        dewatermarks.remove(dewatermark);
    }

    public List<DewatermarkObject> getDewatermarks() {
        return dewatermarks;
    }

    /** A picture-in-picture: a media over the scenes, at its own place (show rectangle). */
    public void addPIPMediaObject(MediaObject media) {
        pipMedia.add(media);
    }

    public void deletePIPMediaObject(MediaObject media) {
        pipMedia.remove(media);
    }

    public List<MediaObject> getPIPMediaObjects() {
        return pipMedia;
    }

    /**
     * The captions shown over the timeline (a caption joins through its setVirtualVideo).
     */
    public List<CaptionExtObject> getCaptions() {
        return captions;
    }

    /**
     * Shows a sticker picture over the timeline at the media's place.
     */
    public void addSticker(MediaObject sticker) {
        if (sticker != null && !stickers.contains(sticker)) {
            stickers.add(sticker);
        }
    }

    public void removeSticker(MediaObject sticker) {
        stickers.remove(sticker);
    }

    public List<MediaObject> getStickers() {
        return stickers;
    }

    public void setWatermark(Watermark watermark) {
        this.watermark = watermark;
    }

    /**
     * Attaches the timeline to the view, which then reports it prepared.
     */
    public void build(VirtualVideoView view) throws InvalidStateException {
        if (scenes.isEmpty()) {
            throw new InvalidStateException("no scene");
        }
        view.attach(this);
    }

    private MediaObject firstMedia() {
        for (Scene scene : scenes) {
            if (!scene.getAllMedia().isEmpty()) {
                return scene.getAllMedia().get(0);
            }
        }
        return null;
    }

    /**
     * Writes the first media's picture to [path] in steps of progress; a listener that answers
     * false to onExporting cancels it.
     */
    public void export(Context context, String path, VideoConfig config, ExportListener listener) {
        final MediaObject media = firstMedia();
        handler.post(() -> {
            listener.onExportStart();
            exportStep(1, media, path, listener);
        });
    }

    /** One quarter of the export; the next follows 100 ms later, so a cancel can come in between. */
    private void exportStep(int step, MediaObject media, String path, ExportListener listener) {
        if (!listener.onExporting(step * 250, 1000)) {
            new File(path).delete();
            listener.onExportEnd(WHAT_EXPORT_CANCEL, 0, null);
        } else if (step < 4) {
            new Thread(() -> {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                }
                handler.post(() -> exportStep(step + 1, media, path, listener));
            }).start();
        } else {
            int result = media != null && write(media.getMediaPath(), path) ? RESULT_SUCCESS : WHAT_EXPORT_FAILED;
            listener.onExportEnd(result, 0, result == RESULT_SUCCESS ? path : null);
        }
    }

    private static boolean write(String source, String path) {
        File out = new File(path);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        try (OutputStream stream = new FileOutputStream(out)) {
            if (bitmap == null) {
                java.nio.file.Files.copy(new File(source).toPath(), stream);
            } else if (path.toLowerCase().endsWith(".gif")) {
                GifWriter.write(bitmap, stream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Draws the first media into [bitmap]; false when there is none.
     */
    public boolean getSnapshot(Context context, float position, Bitmap bitmap, boolean accurate) {
        MediaObject media = firstMedia();
        if (media == null) {
            return false;
        }
        Bitmap source = BitmapFactory.decodeFile(media.getMediaPath());
        if (source == null) {
            return false;
        }
        new android.graphics.Canvas(bitmap).drawBitmap(source, null,
                new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        return true;
    }

    public void release() {
        scenes.clear();
        musics.clear();
        dewatermarks.clear();
        pipMedia.clear();
        captions.clear();
        stickers.clear();
        watermark = null;
    }
}
