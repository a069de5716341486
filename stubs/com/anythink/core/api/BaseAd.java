// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.core.api): an ad object an adapter may hand over.
package com.anythink.core.api;

public class BaseAd {
}
