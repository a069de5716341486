// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.core.api): constants.
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY { RMB_CENT }
}
