// Stands in for the Connect SDK (no registry serves it): the answer to one command sent to a TV,
// either its result or the error that stopped it.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
