// Stand-in for the Cling UPnP library (org.fourthline.cling), which no registry serves: the status of a
// renderer's answer. No renderer can be reached here; the app's responses only hold it.
package org.fourthline.cling.model.message;

public class UpnpResponse {
}
