// Stands in for the Connect SDK (no registry serves it): why a command sent to a TV failed, with a
// code (an HTTP status where the TV got one, else 0) and a message.
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    private final int code;

    public ServiceCommandError(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ServiceCommandError(" + code + "): " + getMessage();
    }
}
