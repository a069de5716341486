// Stand-in for the Cling UPnP library (org.fourthline.cling), which no registry serves: an invocation of a
// UPnP action on a renderer. No renderer can be reached here; the app's responses only hold it.
package org.fourthline.cling.model.action;

public class ActionInvocation {
}
