package com.dalrivio.veflow.entry;

/** The editor SDK's configuration. */
public class FlowConfig {
}
