/*
 * Decodes DRM settings from a Bundle into an immutable settings object and also acts as a factory
 * for a single frame extractor. fromBundle requires a scheme UUID string and turns the nested
 * header bundle into an immutable string map. It then reads three flags that default to false, a
 * track-type list that defaults to empty, and an optional key set id. All of these are copied into
 * a builder for the scheme. buildRequest is an unrelated static helper that tags one request
 * builder and builds another.
 */
package app.ui.support;

import android.net.Uri;
import android.os.Bundle;

import calls.CallBuilder;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.h0;

import containers.FrameExtractor;

import extraction.ContainerExtractor;
import extraction.ContainerExtractorFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import media.BundleConvertible;
import media.MediaEntry;

import okhttp3.Request;

import reflection.ClassReferences;

import requests.RequestTags;

public final class DrmConfigDecoder implements BundleConvertible.Factory, ContainerExtractorFactory {

    public static Request buildRequest(Class clazz, Request.Builder builder, CallBuilder builder2) {
        // Tags the OkHttp request builder with a class reference for clazz, then returns the
        // request built by builder2; the tagged builder is not built here.
        RequestTags.tag(builder, ClassReferences.of(clazz));
        return builder2.build();
    }

    @Override
    public final ContainerExtractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    @Override
    public final BundleConvertible fromBundle(Bundle bundle) {
        ImmutableMap requestHeaders;
        String schemeText = bundle.getString(MediaEntry.DrmSettings.KEY_SCHEME);
        // A missing scheme key throws NullPointerException, and a malformed string makes
        // UUID.fromString throw IllegalArgumentException.
        Objects.requireNonNull(schemeText);
        UUID scheme = UUID.fromString(schemeText);
        // The licence URI may be null and is passed on unchanged.
        Uri uri = (Uri) bundle.getParcelable(MediaEntry.DrmSettings.KEY_LICENSE_URI);
        Bundle headersBundle = bundle.getBundle(MediaEntry.DrmSettings.KEY_REQUEST_HEADERS);
        // An absent header bundle is treated like an empty one, so both take the shared empty-map
        // branch.
        if (headersBundle == null) {
            headersBundle = Bundle.EMPTY;
        }
        // This is an identity comparison, so only the Bundle.EMPTY instance takes this branch;
        // another bundle with no keys goes through the loop and yields an empty copy.
        if (headersBundle == Bundle.EMPTY) {
            requestHeaders = h0.g;
        } else {
            HashMap hashMap = new HashMap();
            if (headersBundle != Bundle.EMPTY) {
                for (String str : headersBundle.keySet()) {
                    String string = headersBundle.getString(str);
                    // Entries whose value does not read as a String come back null and are
                    // dropped; for example {A:"x", B:5} becomes {A=x}.
                    if (string != null) {
                        hashMap.put(str, string);
                    }
                }
            }
            requestHeaders = ImmutableMap.copyOf(hashMap);
        }
        boolean multiSession = bundle.getBoolean(MediaEntry.DrmSettings.KEY_MULTI_SESSION, false);
        boolean playClearWithoutKey = bundle.getBoolean(MediaEntry.DrmSettings.KEY_PLAY_CLEAR_WITHOUT_KEY, false);
        boolean forceDefaultLicenseUri = bundle.getBoolean(MediaEntry.DrmSettings.KEY_FORCE_DEFAULT_LICENSE_URI, false);
        ArrayList arrayList = new ArrayList();
        // An absent list leaves the empty ArrayList in place, so the track types are never null.
        ArrayList integerArrayList = bundle.getIntegerArrayList(MediaEntry.DrmSettings.KEY_SESSION_TRACK_TYPES);
        if (integerArrayList != null) {
            arrayList = integerArrayList;
        }
        ImmutableList trackTypes = ImmutableList.copyOf(arrayList);
        byte[] byteArray = bundle.getByteArray(MediaEntry.DrmSettings.KEY_KEY_SET_ID);
        MediaEntry.DrmSettings.Builder settingsBuilder = new MediaEntry.DrmSettings.Builder(scheme);
        settingsBuilder.licenseUri = uri;
        settingsBuilder.requestHeaders = ImmutableMap.copyOf(requestHeaders);
        settingsBuilder.multiSession = multiSession;
        settingsBuilder.forceDefaultLicenseUri = forceDefaultLicenseUri;
        settingsBuilder.playClearWithoutKey = playClearWithoutKey;
        settingsBuilder.sessionTrackTypes = ImmutableList.copyOf(trackTypes);
        // The key set id is copied, so later changes to the bundle's array do not reach the
        // settings; a missing id stays null.
        settingsBuilder.keySetId = byteArray != null ? Arrays.copyOf(byteArray, byteArray.length) : null;
        return new MediaEntry.DrmSettings(settingsBuilder);
    }

    public final ContainerExtractor[] createExtractors() {
        return new ContainerExtractor[]{new FrameExtractor()};
    }
}
