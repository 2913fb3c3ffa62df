// Stands in for the Connect SDK (no registry serves it): a TV's playlist control. The stand-in TV
// plays one item at a time, so it offers none (MediaLaunchObject.playlistControl is null).
package com.connectsdk.service.capability;

public interface PlaylistControl {
}
