/*
 * Decodes live-playback offsets and speed limits from a Bundle and also acts as a factory for a
 * single flagged extractor. As a listener-group event, it forwards a load event to each listener.
 * fromBundle passes three long offsets and two float speeds straight to the settings constructor,
 * using fixed literal defaults for missing keys. applyContextElement looks the key up in the task
 * context and stores that element and the given value on the call builder.
 */
package app.ui.support;

import analytics.AnalyticsCallback;

import android.net.Uri;
import android.os.Bundle;

import calls.CallBuilder;

import containers.FlaggedExtractor;

import contexts.TaskContext;

import coroutines.ErrorHandler;

import extraction.ContainerExtractor;
import extraction.ContainerExtractorFactory;

import java.util.Map;

import loading.LoadData;
import loading.LoadInfo;

import media.BundleConvertible;
import media.MediaEntry;

import util.ListenerGroup;

public final class LiveConfigDecoder implements BundleConvertible.Factory, ListenerGroup.Event, ContainerExtractorFactory {
    public LiveConfigDecoder() {}

    public static void applyContextElement(TaskContext context, ErrorHandler.Key key, CallBuilder builder, Object value) {
        builder.setElement(context.get(key));
        builder.setResult(value);
    }

    @Override // extraction.ContainerExtractorFactory
    public final ContainerExtractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    @Override // media.BundleConvertible.Factory
    public final BundleConvertible fromBundle(Bundle bundle) {
        // No value is checked here; the arguments go in order: target, min and max offset, then
        // min and max speed, matching the constructor's parameter order.
        return new MediaEntry.LiveSettings(bundle.getLong(MediaEntry.LiveSettings.KEY_TARGET_OFFSET, -9223372036854775807L), bundle.getLong(MediaEntry.LiveSettings.KEY_MIN_OFFSET, -9223372036854775807L), bundle.getLong(MediaEntry.LiveSettings.KEY_MAX_OFFSET, -9223372036854775807L), bundle.getFloat(MediaEntry.LiveSettings.KEY_MIN_SPEED, -3.4028235E38F), bundle.getFloat(MediaEntry.LiveSettings.KEY_MAX_SPEED, -3.4028235E38F));
    }

    public final ContainerExtractor[] createExtractors() {
        // Each call builds a new extractor with flag 0.
        return new ContainerExtractor[]{new FlaggedExtractor(0)};
    }

    /**
     * Each listener passed in must be an AnalyticsCallback, or the cast throws.
     */
    @Override // util.ListenerGroup.Event
    public void invoke(Object o) {
        ((AnalyticsCallback) o).onLoadEvent();
    }

    public LiveConfigDecoder(AnalyticsCallback.EventInfo eventInfo, LoadInfo loadInfo, LoadData loadData) {}
}
