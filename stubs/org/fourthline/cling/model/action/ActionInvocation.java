// Stand-in for the Cling UPnP library (org.fourthline.cling), which no registry serves: an invocation of a
// UPnP action on a service of a renderer, with its input and output arguments.
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;

import java.util.HashMap;
import java.util.Map;

public class ActionInvocation {
    private final Service service;
    private final String actionName;
    private final Map<String, Object> input = new HashMap<>();
    private final Map<String, Object> output = new HashMap<>();

    public ActionInvocation(Service service, String actionName) {
        this.service = service;
        this.actionName = actionName;
    }

    public Service getService() {
        return service;
    }

    public String getActionName() {
        return actionName;
    }

    public void setInput(String name, Object value) {
        input.put(name, value);
    }

    public Object getInput(String name) {
        return input.get(name);
    }

    public void setOutput(String name, Object value) {
        output.put(name, value);
    }

    public Object getOutput(String name) {
        return output.get(name);
    }
}
