// Stand-in for the cast companion library's VideoCastManager (not served here): no cast device is
// ever connected, so it is never available and its playback calls refuse.
package com.google.android.libraries.cast.companionlibrary.cast;

import app.player.errors.ServiceException;
import app.player.errors.ServiceRepairException;
import app.player.errors.ServiceUnavailableException;

public class VideoCastManager {

    public boolean isAvailable() {
        return false;
    }

    public void startPlayback() throws ServiceUnavailableException, ServiceRepairException, ServiceException {
        throw new ServiceUnavailableException("No cast device is connected");
    }

    public void pausePlayback() throws ServiceUnavailableException, ServiceRepairException, ServiceException {
        throw new ServiceUnavailableException("No cast device is connected");
    }
}
