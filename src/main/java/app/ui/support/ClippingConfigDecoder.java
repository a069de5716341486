/*
 * Decodes clipping settings from a Bundle and also acts as a factory that yields a single
 * container extractor. fromBundle reads each key and falls back to the matching field of the
 * default clip settings when the key is absent. It checks the two positions, fills a builder, and
 * wraps that builder in a clip properties object. Both createExtractors overloads give the same
 * result, so the Uri and map are ignored. newSessionBuilder only reads the scope's coroutine
 * context before returning a fresh builder.
 */
package app.ui.support;

import android.net.Uri;
import android.os.Bundle;

import calls.CallBuilder;

import checks.NullChecks;

import containers.StreamExtractor;

import coroutines.TaskScope;

import extraction.ContainerExtractor;
import extraction.ContainerExtractorFactory;

import java.util.Map;

import media.BundleConvertible;
import media.MediaEntry;

import util.Conditions;

public final class ClippingConfigDecoder implements BundleConvertible.Factory, ContainerExtractorFactory {
    @Override // extraction.ContainerExtractorFactory
    public final ContainerExtractor[] createExtractors(Uri uri, Map map) {
        // The Uri and header map play no part; each call returns a new one-element array.
        return createExtractors();
    }

    @Override // media.BundleConvertible.Factory
    public final BundleConvertible fromBundle(Bundle bundle) {
        MediaEntry.ClipSettings.Builder builder = new MediaEntry.ClipSettings.Builder();
        String str = MediaEntry.ClipSettings.KEY_START_POSITION;
        MediaEntry.ClipSettings defaults = MediaEntry.ClipSettings.DEFAULT;
        // A stored negative start fails the require check; for example 5000 passes and -1 does
        // not.
        long startPosition = bundle.getLong(str, defaults.startPositionMs);
        Conditions.require(startPosition >= 0);
        builder.startPositionMs = startPosition;
        long endPosition = bundle.getLong(MediaEntry.ClipSettings.KEY_END_POSITION, defaults.endPositionMs);
        // Long.MIN_VALUE is accepted as a special end position.
        Conditions.require(endPosition == Long.MIN_VALUE || endPosition >= 0);
        builder.endPositionMs = endPosition;
        // These three flags also fall back to the default settings' values when their keys are
        // missing.
        builder.relativeToLiveWindow = bundle.getBoolean(MediaEntry.ClipSettings.KEY_RELATIVE_TO_LIVE_WINDOW, defaults.relativeToLiveWindow);
        builder.relativeToDefaultPosition = bundle.getBoolean(MediaEntry.ClipSettings.KEY_RELATIVE_TO_DEFAULT_POSITION, defaults.relativeToDefaultPosition);
        builder.startsAtKeyFrame = bundle.getBoolean(MediaEntry.ClipSettings.KEY_STARTS_AT_KEY_FRAME, defaults.startsAtKeyFrame);
        return new MediaEntry.ClipProperties(builder);
    }

    public final ContainerExtractor[] createExtractors() {
        // A new extractor is created on each call, so no two callers share one instance.
        return new ContainerExtractor[]{new StreamExtractor()};
    }

    public static CallBuilder newSessionBuilder(TaskScope scope) {
        // A null scope fails here before any builder is made; the returned builder takes nothing
        // from the scope.
        NullChecks.checkNotNull(scope.getCoroutineContext());
        return new CallBuilder();
    }
}
