package com.dalrivio.veflow.entry;

/** The editor SDK's entry: the configuration it opens with, set by the app before it launches the editor. */
public class FlowSdkInit {
    public static FlowConfig flowConfig;
}
